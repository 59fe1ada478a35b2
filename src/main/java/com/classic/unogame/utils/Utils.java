/*
 * Holds the preference keys for music and for games played and won per difficulty, with the
 * preferences object and the app font in static fields. init fills both fields from a Context.
 * isMusicOn and overrideFonts call init when their field is still null, so either can be called
 * first.
 */
package com.classic.unogame.utils;

import android.content.*;
import android.graphics.Typeface;
import android.view.*;
import android.widget.TextView;

public class Utils {
	public static final String NORMAL_GAMES_COUNT = "normal games", NORMAL_GAMES_WON = "normal won";
	public static final String MEDIUM_GAMES_COUNT = "medium games", MEDIUM_GAMES_WON = "medium won";
	public static final String HARD_GAMES_COUNT = "hard games", HARD_GAMES_WON = "hard won", MUSIC_ON = "music";
	public static SharedPreferences sharedPrefs;
	public static Typeface CUSTOM_FONT;

	public static void init(Context context) {
		sharedPrefs = context.getSharedPreferences("uno", Context.MODE_PRIVATE);
		CUSTOM_FONT = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
	}

	public static boolean isMusicOn(Context context) {
		if(sharedPrefs == null)
			init(context);
		// Music counts as on until it has been switched off.
		return sharedPrefs.getBoolean(MUSIC_ON, true);
	}

	public static void overrideFonts(Context context, View view) {
		if(CUSTOM_FONT == null)
			init(context);
		if(view instanceof TextView)
			((TextView) view).setTypeface(CUSTOM_FONT);
		// The recursion reaches every descendant, so every TextView under the view, buttons
		// included, gets the font.
		for(int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			overrideFonts(context, ((ViewGroup) view).getChildAt(i));
	}
}
