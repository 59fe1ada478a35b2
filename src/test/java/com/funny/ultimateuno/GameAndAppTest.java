/*
 * Robolectric tests that drive the activities and the game rules. They cover the screens opened
 * from the menu and the pre-game screen, the back-key dialogs, and a whole computer-only game
 * counted in the stats. They also check card effects, each difficulty's choices, and a scoreboard
 * that is kept, saved, loaded and deleted, with a bad save refused. click returns the next intent
 * an activity started, and assertTarget resolves it through the package manager.
 */
package com.funny.ultimateuno;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.classic.unogame.*;
import com.classic.unogame.scoreboard.*;
import com.classic.unogame.utils.Utils;
import com.funny.ultimateuno.models.*;
import com.funny.ultimateuno.models.ComputerPlayer.ComputerPlayerMode;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameAndAppTest {

	private <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Clicks a view, then a dialog button (0: none). */
	private Intent click(Activity activity, int viewId, int dialogButtonId) {
		if(viewId != 0)
			activity.findViewById(viewId).performClick();
		if(dialogButtonId != 0)
			ShadowDialog.getLatestDialog().findViewById(dialogButtonId).performClick();
		// Null when the activity has started nothing since the last call, as after a refused
		// scoreboard.
		return shadowOf(activity).getNextStartedActivity();
	}

	private void assertTarget(Class<?> activity, Intent intent) {
		// A throwaway activity supplies its package manager, so action intents such as SCOREBOARD
		// resolve to the class registered for them.
		assertEquals(activity.getName(), start(Activity.class, null).getPackageManager().resolveActivity(intent, 0).activityInfo.name);
	}

	@Test
	public void mainMenuStartsEachScreenAndHelpShowsTheRulesInTheAppFont() {
		MainMenuActivity menu = start(MainMenuActivity.class, null);
		assertTarget(PreGameActivity.class, click(menu, R.id.mainMenuGameButton, 0));
		assertTarget(PreScoreboardActivity.class, click(menu, R.id.mainMenuScoreboardButton, R.id.alertDialogNegative));
		assertTarget(LoadScoreboardActivity.class, click(menu, R.id.mainMenuScoreboardButton, R.id.alertDialogPositive));
		Intent help = click(menu, R.id.mainMenuOptionsButton, 0);
		assertTarget(HelpActivity.class, help);
		ViewGroup content = start(HelpActivity.class, help).findViewById(android.R.id.content);
		// The rules text is expected as the first child of the layout's root view.
		TextView rules = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertTrue(rules.getText().toString().contains("+4: you name the colour"));
		assertSame(Utils.CUSTOM_FONT, rules.getTypeface());
	}

	@Test
	public void backAsksInTheMenuAndTheGameAndOnlyYesLeaves() {
		// Lets GameActivity set up libGDX under Robolectric without loading native libraries.
		GdxNativesLoader.disableNativesLoading = true;
		// Extra 2 is hard mode, as the button-to-extra mapping checked in the pre-game test shows.
		GameActivity game = start(GameActivity.class, new Intent().putExtra(GameActivity.COMPUTER_PLAYER_MODE, 2));
		assertEquals(1, ((ViewGroup) game.findViewById(R.id.surface)).getChildCount());
		for(Activity activity : new Activity[] { start(MainMenuActivity.class, null), game }) {
			activity.onBackPressed();
			click(activity, 0, R.id.alertDialogNegative);
			// No must close the dialog and leave the activity running; only yes then finishes it.
			assertFalse(ShadowDialog.getLatestDialog().isShowing() || activity.isFinishing());
			activity.onBackPressed();
			click(activity, 0, R.id.alertDialogPositive);
			assertTrue(activity.isFinishing());
		}
	}

	/** A computer player takes the player's seat. */
	@Test(timeout = 10000)
	public void preGameStartsEachModeAndShowsAWholeGameRecordedOnce() {
		// Clearing the static preferences makes isMusicOn initialise them again, as at a fresh
		// start.
		Utils.sharedPrefs = null;
		PreGameActivity preGame = start(PreGameActivity.class, null);
		int[] buttons = { R.id.preGameNormal, R.id.preGameMedium, R.id.preGameHard };
		for(int mode = 0; mode < 3; mode++)
			assertEquals(mode, click(preGame, buttons[mode], 0).getIntExtra(GameActivity.COMPUTER_PLAYER_MODE, -1));
		click(preGame, R.id.preGameMusic, 0);
		// One click must turn music off from its default of on.
		assertFalse(Utils.isMusicOn(preGame));

		UltimateUNO game = new UltimateUNO(ComputerPlayerMode.HARD, false);
		game.setActionInterface(new ActionInterfaceAndroid(preGame));
		ComputerPlayer you = new ComputerPlayer(ComputerPlayerMode.NORMAL);
		you.hand.addAll(game.players[0].hand);
		// Seat 0 becomes a NORMAL computer holding the same cards, so playComputerTurn can run
		// every seat.
		game.players[0] = you;
		// Without render there is no one-second delay; the timeout bounds the loop.
		while(game.winner < 0)
			game.playComputerTurn();
		TextView stats = start(PreGameActivity.class, null).findViewById(R.id.preGameStats);
		// Only the medium and hard lines are checked: one hard game, won only if seat 0 won.
		assertTrue(stats.getText().toString().endsWith("Medium: 0 played, 0 won\nHard: 1 played, " + (game.winner == 0 ? 1 : 0) + " won"));
	}

	/** The player puts the card on a red 5. */
	private UltimateUNO play(int color, int value) {
		UltimateUNO game = new UltimateUNO(ComputerPlayerMode.NORMAL, false);
		game.pile.add(new Card(0, 5));
		game.color = 0;
		// current starts at 0, so seat 0 plays the replaced first card on top of the red 5.
		game.players[0].hand.set(0, new Card(color, value));
		game.play(game.players[0].hand.get(0));
		return game;
	}

	@Test
	public void cardsMustMatchActionCardsActAndModesChooseDifferently() {
		// Colour 3 with value 7 matches neither red nor 5, so the card is refused and the hand
		// keeps seven cards.
		assertEquals(7, play(3, 7).players[0].hand.size());
		assertEquals(3, play(3, 5).color);
		// From seat 0 going forward, Skip hands the turn to seat 2 and Reverse to seat 3, and +2
		// leaves seat 1 with 7 + 2 = 9 cards.
		assertEquals(2, play(0, Card.SKIP).current);
		assertEquals(3, play(0, Card.REVERSE).current);
		assertEquals(9, play(0, Card.DRAW_TWO).players[1].hand.size());
		UltimateUNO game = play(Card.WILD_COLOR, Card.WILD_DRAW_FOUR);
		// Wild Draw Four waits for pickColor; then seat 1 holds 7 + 4 = 11 cards and the turn
		// passes to seat 2.
		game.pickColor(3);
		assertEquals(3, game.color);
		assertEquals(11, game.players[1].hand.size());
		assertEquals(2, game.current);
		// NORMAL plays the first playable card, the Wild, and MEDIUM keeps the Wild and plays the
		// 5. HARD leads with Skip against a one-card hand but not against a three-card hand.
		assertEquals("Wild", choice(ComputerPlayerMode.NORMAL, 1));
		assertEquals("5", choice(ComputerPlayerMode.MEDIUM, 1));
		assertEquals("Skip", choice(ComputerPlayerMode.HARD, 1));
		assertEquals("5", choice(ComputerPlayerMode.HARD, 3));
	}

	/** What the mode plays on a blue 5 from a Wild, a blue 5 and a blue Skip. */
	private String choice(ComputerPlayerMode mode, int nextHandSize) {
		ComputerPlayer player = new ComputerPlayer(mode);
		player.hand.addAll(Arrays.asList(new Card(Card.WILD_COLOR, Card.WILD), new Card(3, 5), new Card(3, Card.SKIP)));
		// Non-NORMAL modes name colour 3, since they hold two such cards and the Wild's slot is
		// ignored.
		assertTrue(mode == ComputerPlayerMode.NORMAL || player.chooseColor() == 3);
		return player.chooseCard(player.hand.get(1), 3, nextHandSize).toString();
	}

	/** The scoreboard PRE_SCOREBOARD opens, or null. */
	private ScoreboardActivity scoreboard(String names) {
		PreScoreboardActivity pre = start(PreScoreboardActivity.class, null);
		((TextView) pre.findViewById(R.id.preScoreboardNames)).setText(names);
		((TextView) pre.findViewById(R.id.preScoreboardUpTo)).setText("100");
		Intent intent = click(pre, R.id.preScoreboardStart, 0);
		return intent == null ? null : start(ScoreboardActivity.class, intent);
	}

	/** Enters a round; gives the round or winner and each player's line. */
	private String round(Activity scoreboard, int... points) {
		ViewGroup rows = scoreboard.findViewById(R.id.scoreboardPlayers);
		for(int i = 0; i < points.length; i++)
			((TextView) rows.getChildAt(i).findViewById(R.id.scoreboardPoints)).setText("" + points[i]);
		if(points.length > 0)
			scoreboard.findViewById(R.id.scoreboardAddRound).performClick();
		String shown = ((TextView) scoreboard.findViewById(R.id.scoreboardRound)).getText().toString();
		for(int i = 0; i < rows.getChildCount(); i++)
			shown += "|" + ((TextView) rows.getChildAt(i).findViewById(R.id.scoreboardPlayer)).getText();
		return shown;
	}

	/** Waits for the list; taps the first row, then a dialog button; gives the row's text. */
	private String tapFirstRow(Activity load, int dialogButtonId) throws InterruptedException {
		ListView list = load.findViewById(R.id.loadGameListView);
		// Waits about five seconds at most, running the main looper, until the latest dialog stops
		// showing.
		for(int wait = 0; wait < 500 && ShadowDialog.getLatestDialog().isShowing(); wait++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		String text = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.loadGameName)).getText().toString();
		shadowOf(list).performItemClick(0);
		click(load, 0, dialogButtonId);
		list.layout(0, 0, 9, list.getBottom() + 1);
		return text;
	}

	@Test
	public void scoreboardKeepsScoreAndItsSavesAreListedLoadedAndDeleted() throws Exception {
		assertNull(scoreboard("Ann\n"));
		assertEquals("Enter two names or more, and the points", getTextOfLatestToast());
		// Ann, Bob and Cid play to 100; the blank line is dropped.
		ScoreboardActivity scoreboard = scoreboard("Ann\nBob\n\nCid");
		round(scoreboard, 30, 0, 50);
		round(scoreboard, 80, 10, 20);
		// Totals run 30/0/50, then 110/10/70 with Ann out. Round 3 adds nothing for Ann, and the
		// deal passes from Cid over Ann to Bob.
		assertEquals("Round 4|Ann: 110 (out)|Bob: 30 (deals)|Cid: 80", round(scoreboard, 0, 20, 10));
		String shown = round(scoreboard, 0, 5, 30);
		// Cid reaches 110, leaving only Bob active, so the label names him and his line gets no
		// deal mark.
		assertEquals("Bob wins!|Ann: 110 (out)|Bob: 35|Cid: 110 (out)", shown);
		click(scoreboard, R.id.scoreboardSave, 0);
		assertEquals("Scoreboard saved", getTextOfLatestToast());
		assertTrue(scoreboard.getFilesDir().list()[0].matches("\\d+_\\d+_\\d+_[\\d:]+\\.bin"));

		LoadScoreboardActivity load = start(LoadScoreboardActivity.class, null);
		tapFirstRow(load, 0);
		Intent intent = click(load, 0, R.id.alertDialogNegative);
		assertTarget(ScoreboardActivity.class, intent);
		assertEquals(shown, round(start(ScoreboardActivity.class, intent)));
		tapFirstRow(load, R.id.alertDialogPositive);
		assertEquals("Scoreboard deleted", getTextOfLatestToast());
		// After the delete the list shows its placeholder, and tapping it gives a toast.
		assertEquals("No saved scoreboards", tapFirstRow(load, 0));
		assertEquals("Save a scoreboard first", getTextOfLatestToast());

		// An empty file has no serialization header, so loading it fails, yet its name is still
		// listed in date form.
		load.openFileOutput("1_2_3_4.bin", 0).close();
		assertEquals("1.2.3. - 4", tapFirstRow(start(LoadScoreboardActivity.class, null), R.id.alertDialogNegative));
		assertEquals("This file could not be loaded", getTextOfLatestToast());
	}
}
