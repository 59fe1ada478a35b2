/*
 * Immutable UNO card with the rule for what may be played and the label drawn on it.
 */
package com.funny.ultimateuno.models;

/** Colour 0-3 or WILD_COLOR; value 0-9 or an action. */
public class Card {
	/**
	 * Action values follow the numbers 0 to 9, so value >= SKIP means an action or wild and value
	 * >= WILD means a wild.
	 */
	public static final int SKIP = 10, REVERSE = 11, DRAW_TWO = 12, WILD = 13, WILD_DRAW_FOUR = 14, WILD_COLOR = 4;
	private static final String[] ACTIONS = { "Skip", "Reverse", "+2", "Wild", "+4" };
	public final int color, value;

	public Card(int color, int value) {
		this.color = color;
		this.value = value;
	}

	public boolean isWild() {
		return value >= WILD;
	}

	public boolean matches(Card top, int currentColor) {
		// The colour in force is compared, not top.color, so the colour named after a wild counts.
		return isWild() || color == currentColor || value == top.value;
	}

	@Override
	public String toString() {
		// value - SKIP indexes ACTIONS, so DRAW_TWO, which is 12, gives "+2".
		return value < SKIP ? String.valueOf(value) : ACTIONS[value - SKIP];
	}
}
