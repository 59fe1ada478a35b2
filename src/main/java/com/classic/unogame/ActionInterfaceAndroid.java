/*
 * Bridges game-engine callbacks to Android, and only closeGame does work: it picks the preference
 * keys for the difficulty played, sets up the shared preferences from the held activity if needed,
 * and increments the stored game count and, on a win, the win count.
 */
package com.classic.unogame;

import android.app.Activity;

import com.classic.unogame.utils.Utils;
import com.funny.ultimateuno.framework.ActionInterface;
import com.funny.ultimateuno.models.ComputerPlayer;

public class ActionInterfaceAndroid implements ActionInterface {
	private Activity activity;	
	
	public ActionInterfaceAndroid(Activity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void showToast(CharSequence toastMessage) {
	}

	@Override
	public void showAlertBox(String alertBoxTitle, String alertBoxMessage,
			String alertBoxButtonText) {

	}

	@Override
	public boolean startGame() {
		return false;
	}

	@Override
	public void showAlertDialog() {
		
	}
	
	@Override
	public void closeGame(boolean isWon, ComputerPlayer.ComputerPlayerMode gameType) {
		String GAME_COUNT_STRING = "";
		String GAME_WON_STRING = "";
		
		// Each difficulty has its own pair of keys, so totals for NORMAL, MEDIUM and HARD are
		// counted separately.
		if(gameType == ComputerPlayer.ComputerPlayerMode.NORMAL) {
			GAME_COUNT_STRING = Utils.NORMAL_GAMES_COUNT;
			GAME_WON_STRING = Utils.NORMAL_GAMES_WON;
		} else if(gameType == ComputerPlayer.ComputerPlayerMode.MEDIUM) {
			GAME_COUNT_STRING = Utils.MEDIUM_GAMES_COUNT;
			GAME_WON_STRING = Utils.MEDIUM_GAMES_WON;
		} else if(gameType == ComputerPlayer.ComputerPlayerMode.HARD) {
			GAME_COUNT_STRING = Utils.HARD_GAMES_COUNT;
			GAME_WON_STRING = Utils.HARD_GAMES_WON;
		}
		
		// sharedPrefs is a static field on Utils, so it is set up from this activity only on first
		// use.
		if(Utils.sharedPrefs == null) {
			Utils.init(activity);
		}
	
		int currentGameCount=Utils.sharedPrefs.getInt(GAME_COUNT_STRING, 0);
		int currentWinCount=Utils.sharedPrefs.getInt(GAME_WON_STRING, 0);

		currentGameCount++;
		if(isWon) {
			currentWinCount++;
		}
		
		// Each value is committed in its own edit, game count first; e.g. stored 4 played and 1
		// won with isWon true become 5 and 2.
		Utils.sharedPrefs.edit().putInt(GAME_COUNT_STRING, currentGameCount).commit();
		Utils.sharedPrefs.edit().putInt(GAME_WON_STRING, currentWinCount).commit();
	}
}
