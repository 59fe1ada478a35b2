package com.classic.unogame;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
