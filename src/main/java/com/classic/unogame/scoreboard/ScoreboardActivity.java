/*
 * Runs a scoreboard screen driven by a SaveFile: one inflated row per player, a round label, and
 * game and round chronometers. onCreate builds the SaveFile from the intent extras, and in START
 * MODE 2 it overwrites the fields with a saved game's state. addRound passes the typed points to
 * SaveFile.addRound, and refresh redraws the labels after both. save records the elapsed times and
 * serializes the SaveFile.
 */
package com.classic.unogame.scoreboard;

import android.app.Activity;
import android.os.*;
import android.text.format.DateFormat;
import android.view.*;
import android.widget.*;

import com.classic.unogame.R;
import com.classic.unogame.custom.FileSaveLoad;
import com.classic.unogame.utils.Utils;
import com.github.johnpersano.supertoasts.SuperToast;

import java.util.ArrayList;

/** START MODE 1 starts a game; 2 carries on from a saved one. */
public class ScoreboardActivity extends Activity {
	private SaveFile game;
	private ViewGroup players;
	private Chronometer gameTime, roundTime;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scoreboard);
		Bundle extras = getIntent().getExtras();
		game = new SaveFile(extras.getStringArrayList("PLAYER NAMES"), extras.getInt("NUMBER OF PLAYERS"), extras.getInt("PLAYING UP TO"));
		if(extras.getInt("START MODE") == 2) {
			game.numberOfActivePlayers = extras.getInt("NUMBER OF ACTIVE PLAYERS");
			game.listOfPlayers = extras.getIntArray("LIST OF PLAYERS");
			game.listOfRounds = (ArrayList<int[]>) extras.getSerializable("LIST OF ROUNDS");
			game.indexDealingCards = extras.getInt("INDEX DEALING CARDS");
			game.dealingCardIndexes = (ArrayList<Integer>) extras.getSerializable("DEALING_CARD_INDEXES");
			game.gameElapsedTime = extras.getLong("GAME ELAPSED TIME");
			game.roundElapsedTime = extras.getLong("ROUND ELAPSED TIME");
			game.roundNumber = extras.getInt("ROUND NUMBER");
			game.outPlayers = extras.getBooleanArray("OUT PLAYERS");
		}
		gameTime = findViewById(R.id.scoreboardGameTime);
		roundTime = findViewById(R.id.scoreboardRoundTime);
		// Setting the base in the past by the stored elapsed time makes a restored chronometer
		// carry on from the saved value; a new game has 0 and starts from zero.
		gameTime.setBase(SystemClock.elapsedRealtime() - game.gameElapsedTime);
		roundTime.setBase(SystemClock.elapsedRealtime() - game.roundElapsedTime);
		gameTime.start();
		roundTime.start();
		players = findViewById(R.id.scoreboardPlayers);
		// Rows are inflated in player order, so child i belongs to player i, which row relies on.
		for(int i = 0; i < game.numberOfPlayers; i++)
			getLayoutInflater().inflate(R.layout.scoreboard_item, players);

		refresh();
	}

	/** An empty field counts as no points. */
	public void addRound(View button) {
		int[] points = new int[game.numberOfPlayers];
		for(int i = 0; i < points.length; i++) {
			String text = row(i, R.id.scoreboardPoints).getText().toString();
			// Players already out get 0 whatever was typed in their field.
			points[i] = game.outPlayers[i] || text.isEmpty() ? 0 : Integer.parseInt(text);
			row(i, R.id.scoreboardPoints).setText("");
		}
		game.addRound(points);
		// Only the round timer restarts; the game timer keeps running.
		roundTime.setBase(SystemClock.elapsedRealtime());
		refresh();
	}

	private TextView row(int player, int viewId) {
		return players.getChildAt(player).findViewById(viewId);
	}

	private void refresh() {
		TextView round = findViewById(R.id.scoreboardRound);
		round.setText(getString(R.string.scoreboard_round, game.roundNumber));
		// With one active player left, the loop puts that player's name in the round label as
		// winner and adds no dealer mark. Out players get the out mark in every case.
		for(int i = 0; i < game.numberOfPlayers; i++) {
			String text = getString(R.string.scoreboard_player, game.playerNames.get(i), game.listOfPlayers[i]);
			if(game.outPlayers[i])
				text += getString(R.string.scoreboard_out);
			else if(game.numberOfActivePlayers == 1)
				round.setText(getString(R.string.scoreboard_winner, game.playerNames.get(i)));
			else if(i == game.indexDealingCards)
				text += getString(R.string.scoreboard_deals);
			row(i, R.id.scoreboardPlayer).setText(text);
		}
		// Adding rounds stops once at most one player is still active.
		findViewById(R.id.scoreboardAddRound).setEnabled(game.numberOfActivePlayers > 1);
	}

	public void save(View button) {
		// Elapsed times are read back from the chronometer bases, reversing the setBase in
		// onCreate, so a reloaded game resumes them.
		game.gameElapsedTime = SystemClock.elapsedRealtime() - gameTime.getBase();
		game.roundElapsedTime = SystemClock.elapsedRealtime() - roundTime.getBase();
		String message = getString(R.string.scoreboard_saved);
		try {
			// The file name is the current time to the second, so two saves in the same second
			// write the same file and the later one replaces the earlier.
			FileSaveLoad.save(game, DateFormat.format("dd_MM_yyyy_HH:mm:ss", System.currentTimeMillis()) + ".bin", this);
		} catch(Exception e) {
			// On failure the toast shows the exception text instead of the saved message.
			message = e.toString();
		}
		SuperToast.createDarkSuperToast(getApplicationContext(), message, 2000,
				android.R.style.Animation_Translucent, Utils.CUSTOM_FONT, SuperToast.BACKGROUND_UNO, 18).show();
	}
}
