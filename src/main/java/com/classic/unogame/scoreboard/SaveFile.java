/*
 * Serializable state of one scoreboard game: names, totals, every round's points with its dealer,
 * the current dealer, elapsed times and who is out. ScoreboardActivity builds it and feeds each
 * round to addRound. When restoring a game it sets the package-private fields directly, and it
 * saves the whole object with FileSaveLoad.
 */
package com.classic.unogame.scoreboard;

import java.io.Serializable;
import java.util.*;

public class SaveFile implements Serializable {
	/**
	 * roundNumber is the round being played, so it starts at 1.
	 */
	int numberOfPlayers, numberOfActivePlayers, playingUpToValue, indexDealingCards, roundNumber = 1;
	ArrayList<String> playerNames;
	int[] listOfPlayers; // totals
	ArrayList<int[]> listOfRounds = new ArrayList<int[]>();
	ArrayList<Integer> dealingCardIndexes = new ArrayList<Integer>();
	long gameElapsedTime, roundElapsedTime;
	boolean[] outPlayers;

	SaveFile(ArrayList<String> playerNames, int numberOfPlayers, int playingUpToValue) {
		this.playerNames = playerNames;
		this.numberOfPlayers = numberOfActivePlayers = numberOfPlayers;
		this.playingUpToValue = playingUpToValue;
		listOfPlayers = new int[numberOfPlayers];
		outPlayers = new boolean[numberOfPlayers];
	}

	/** Who reaches the limit is out and deals no more. */
	void addRound(int[] points) {
		// Points of players already out are skipped, so their totals stay fixed. With a limit of
		// 100, a total of 80 plus 30 gives 110 and the player goes out.
		for(int i = 0; i < numberOfPlayers; i++) {
			if(outPlayers[i])
				continue;
			listOfPlayers[i] += points[i];
			if(listOfPlayers[i] >= playingUpToValue) {
				outPlayers[i] = true;
				numberOfActivePlayers--;
			}
		}
		listOfRounds.add(points);
		dealingCardIndexes.add(indexDealingCards);
		roundNumber++;
		// The dealer moves on, wrapping round, to the next player still in: with three players,
		// dealer 0 and player 1 out, the dealer becomes 2. Without the guard the loop would never
		// end once every player is out.
		if(numberOfActivePlayers > 0)
			do
				indexDealingCards = (indexDealingCards + 1) % numberOfPlayers;
			while(outPlayers[indexDealingCards]);
	}

	public int getNumberOfPlayers() {
		return numberOfPlayers;
	}

	public int getNumberOfActivePlayers() {
		return numberOfActivePlayers;
	}

	public int getPlayingUpToValue() {
		return playingUpToValue;
	}

	public ArrayList<String> getPlayerNames() {
		return playerNames;
	}

	public int[] getListOfPlayers() {
		return listOfPlayers;
	}

	public ArrayList<int[]> getListOfRounds() {
		return listOfRounds;
	}

	public int getIndexDealingCards() {
		return indexDealingCards;
	}

	public ArrayList<Integer> getDealingCardIndexes() {
		return dealingCardIndexes;
	}

	public long getGameElapsedTime() {
		return gameElapsedTime;
	}

	public long getRoundElapsedTime() {
		return roundElapsedTime;
	}

	public int getRoundNumber() {
		return roundNumber;
	}

	public boolean[] getOutPlayers() {
		return outPlayers;
	}

	@Override
	public String toString() {
		return playerNames + " " + Arrays.toString(listOfPlayers);
	}
}
