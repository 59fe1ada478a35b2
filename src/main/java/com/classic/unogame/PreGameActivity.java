/*
 * Lets the player pick a computer difficulty and start GameActivity with it, switch music on or
 * off, and read games played and won per difficulty. onCreate has to call Utils.isMusicOn first,
 * because that call initialises Utils.sharedPrefs when it is still null, and setMusic and onResume
 * then use that field directly.
 */
package com.classic.unogame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.classic.unogame.utils.Utils;

public class PreGameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pre_game);
		((CheckBox) findViewById(R.id.preGameMusic)).setChecked(Utils.isMusicOn(this));
	}

	public void setMusic(View box) {
		Utils.sharedPrefs.edit().putBoolean(Utils.MUSIC_ON, ((CheckBox) box).isChecked()).commit();
	}

	public void startGame(View button) {
		// Only the hard and medium buttons are matched by id; any other view wired to this method
		// starts normal mode.
		int playerMode = button.getId() == R.id.preGameHard ? GameActivity.HARD_MODE
				: button.getId() == R.id.preGameMedium ? GameActivity.MEDIUM_MODE : GameActivity.NORMAL_MODE;
		startActivity(new Intent(this, GameActivity.class).putExtra(GameActivity.COMPUTER_PLAYER_MODE, playerMode));
	}

	@Override
	protected void onResume() {
		// The stats are reread on every resume, so counts changed during a game show on return; a
		// key that was never written shows 0.
		super.onResume();
		((TextView) findViewById(R.id.preGameStats)).setText(getString(R.string.pre_game_stats,
				Utils.sharedPrefs.getInt(Utils.NORMAL_GAMES_COUNT, 0), Utils.sharedPrefs.getInt(Utils.NORMAL_GAMES_WON, 0),
				Utils.sharedPrefs.getInt(Utils.MEDIUM_GAMES_COUNT, 0), Utils.sharedPrefs.getInt(Utils.MEDIUM_GAMES_WON, 0),
				Utils.sharedPrefs.getInt(Utils.HARD_GAMES_COUNT, 0), Utils.sharedPrefs.getInt(Utils.HARD_GAMES_WON, 0)));
	}
}
