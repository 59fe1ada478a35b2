/*
 * A seat's hand, whose cards UltimateUNO adds and removes directly.
 */
package com.funny.ultimateuno.models;

import java.util.ArrayList;

public class Player {
	public final ArrayList<Card> hand = new ArrayList<Card>();
}
