/*
 * Computer seat whose difficulty decides which playable card it plays and which colour it names.
 */
package com.funny.ultimateuno.models;

public class ComputerPlayer extends Player {
	public enum ComputerPlayerMode { NORMAL, MEDIUM, HARD }

	private final ComputerPlayerMode mode;

	public ComputerPlayer(ComputerPlayerMode mode) {
		this.mode = mode;
	}

	/** Null to draw. MEDIUM keeps wilds for last; HARD too, but acts first on a next player close to going out. */
	public Card chooseCard(Card top, int currentColor, int nextHandSize) {
		Card choice = null;
		// Only a strictly higher rank replaces the choice, so ties go to the earliest card. NORMAL
		// ranks every card 1 and plays the first one that fits.
		for(Card card : hand)
			if(card.matches(top, currentColor) && (choice == null || rank(card, nextHandSize) > rank(choice, nextHandSize)))
				choice = card;
		return choice;
	}

	private int rank(Card card, int nextHandSize) {
		// Skip, Reverse, +2 and +4 outrank every other card when the mode is HARD and the next
		// hand has two cards or fewer.
		if(mode == ComputerPlayerMode.HARD && nextHandSize <= 2 && card.value >= Card.SKIP && card.value != Card.WILD)
			return 2;
		return mode == ComputerPlayerMode.NORMAL || !card.isWild() ? 1 : 0;
	}

	/** NORMAL names any colour; the others the one they hold most. */
	public int chooseColor() {
		if(mode == ComputerPlayerMode.NORMAL)
			return (int) (Math.random() * 4);
		// Slot 4 counts wilds and is never picked. Ties go to the lower colour, and a hand of only
		// wilds gives 0.
		int[] counts = new int[5];
		for(Card card : hand)
			counts[card.color]++;
		int most = 0;
		for(int color = 1; color < 4; color++)
			if(counts[color] > counts[most])
				most = color;
		return most;
	}
}
