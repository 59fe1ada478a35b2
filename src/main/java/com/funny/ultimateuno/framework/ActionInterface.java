/*
 * Callbacks from the libGDX game to the platform UI. UltimateUNO calls only closeGame, passing
 * whether seat 0 won and the difficulty.
 */
package com.funny.ultimateuno.framework;

import com.funny.ultimateuno.models.ComputerPlayer;

public interface ActionInterface {
	void showToast(CharSequence toastMessage);

	void showAlertBox(String alertBoxTitle, String alertBoxMessage, String alertBoxButtonText);

	boolean startGame();

	void showAlertDialog();

	void closeGame(boolean isWon, ComputerPlayer.ComputerPlayerMode gameType);
}
