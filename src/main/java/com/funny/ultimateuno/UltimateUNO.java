/*
 * Runs a four-seat UNO game and draws it with libGDX; seat 0 plays by touch and seats 1 to 3 are
 * ComputerPlayers. The constructor builds and deals the deck. play, pickColor and draw move the
 * turn through passTurn and take, and playComputerTurn reuses them for the computer. render reads
 * touches, lets a computer move about once a second, and draws the hand with either the pile top
 * or the colour choice. setActionInterface must be called before any hand can empty.
 */
package com.funny.ultimateuno;

import com.badlogic.gdx.*;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.*;
import com.badlogic.gdx.graphics.g2d.*;
import com.funny.ultimateuno.framework.ActionInterface;
import com.funny.ultimateuno.models.*;

import java.util.*;

/** The player (0) against three computer players; the rules need no GL. */
public class UltimateUNO implements ApplicationListener {
	/**
	 * Indexed by card colour; index 4, WILD_COLOR, tints wild cards in the hand.
	 */
	private static final Color[] COLORS = { Color.RED, Color.YELLOW, Color.GREEN, new Color(0.4f, 0.6f, 1, 1), Color.LIGHT_GRAY };
	private final ComputerPlayer.ComputerPlayerMode mode;
	private final boolean musicOn;
	private ActionInterface actionInterface;
	final ArrayList<Card> deck = new ArrayList<Card>(), pile = new ArrayList<Card>();
	final Player[] players = new Player[4];
	int current, direction = 1, color, winner = -1;
	boolean choosingColor;
	private float sinceMove, width, cardWidth, middle;
	private SpriteBatch batch;
	private BitmapFont font;
	private Texture cardTexture;
	private Music music;

	public UltimateUNO(ComputerPlayer.ComputerPlayerMode mode, boolean musicOn) {
		this.mode = mode;
		this.musicOn = musicOn;
		// Each colour adds one 0, two of each value from 1 to DRAW_TWO, one Wild and one Wild Draw
		// Four. That is 27 cards per colour, so 108 in all.
		for(int color = 0; color < 4; color++) {
			deck.add(new Card(color, 0));
			for(int value = 1; value <= Card.DRAW_TWO; value++) {
				deck.add(new Card(color, value));
				deck.add(new Card(color, value));
			}
			deck.add(new Card(Card.WILD_COLOR, Card.WILD));
			deck.add(new Card(Card.WILD_COLOR, Card.WILD_DRAW_FOUR));
			players[color] = color == 0 ? new Player() : new ComputerPlayer(mode);
		}
		Collections.shuffle(deck);
		// Deals seven rounds: i from 0 to 27 serves seats 0, 1, 2, 3, 0 and so on.
		for(int i = 0; i < 7 * 4; i++)
			take(i % 4);
		// Reshuffles until the top card is a number, so the first pile card is never an action or
		// a wild.
		while(deck.get(0).value >= Card.SKIP)
			Collections.shuffle(deck);
		pile.add(deck.remove(0));
		color = top().color;
	}

	public void setActionInterface(ActionInterface actionInterface) {
		this.actionInterface = actionInterface;
	}

	Card top() {
		return pile.get(pile.size() - 1);
	}

	private int next() {
		// Adding 4 keeps the sum non-negative when play runs backwards: from seat 0 with direction
		// -1 it gives (0 - 1 + 4) % 4 = 3.
		return (current + direction + 4) % 4;
	}

	/** Refuses a card that doesn't match; a wild waits for its colour. */
	boolean play(Card card) {
		// Besides a card that does not match, any card is also refused once there is a winner or
		// while a colour is awaited.
		if(winner >= 0 || choosingColor || !card.matches(top(), color))
			return false;
		Player player = players[current];
		player.hand.remove(card);
		pile.add(card);
		color = card.color;
		if(player.hand.isEmpty()) {
			winner = current;
			actionInterface.closeGame(winner == 0, mode);
		} else if(card.isWild()) {
			choosingColor = true;
			if(player instanceof ComputerPlayer)
				pickColor(((ComputerPlayer) player).chooseColor());
		} else
			passTurn(card.value);
		return true;
	}

	void pickColor(int color) {
		this.color = color;
		choosingColor = false;
		// The wild's own effect is applied only now, so after a Wild Draw Four the next seat takes
		// four cards and loses its turn.
		passTurn(top().value);
	}

	void draw() {
		take(current);
		passTurn(-1);
	}

	void playComputerTurn() {
		// Valid only while current is a computer seat; the next seat's hand size is what HARD mode
		// uses.
		Card card = ((ComputerPlayer) players[current]).chooseCard(top(), color, players[next()].hand.size());
		if(card == null)
			draw();
		else
			play(card);
	}

	/** After the effect of the card just played (-1: none). */
	private void passTurn(int value) {
		// Reversing before moving sends play back: from seat 0 with direction 1, the next seat
		// becomes 3.
		if(value == Card.REVERSE)
			direction = -direction;
		current = next();
		int penalty = value == Card.DRAW_TWO ? 2 : value == Card.WILD_DRAW_FOUR ? 4 : 0;
		for(int i = 0; i < penalty; i++)
			take(current);
		// A +2 or +4 also skips the seat that took the cards: if seat 0 plays +2 going forward,
		// seat 1 takes two and seat 2 moves.
		if(penalty > 0 || value == Card.SKIP)
			current = next();
	}

	/** An empty deck is refilled from the pile but its top. */
	private void take(int player) {
		if(deck.isEmpty()) {
			deck.addAll(pile.subList(0, pile.size() - 1));
			pile.subList(0, pile.size() - 1).clear();
			Collections.shuffle(deck);
		}
		// If the pile held only its top card, the deck stays empty and nothing is taken.
		if(!deck.isEmpty())
			players[player].hand.add(deck.remove(0));
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		font = new BitmapFont();
		font.setColor(Color.BLACK);
		cardTexture = new Texture(Gdx.files.internal("card.png"));
		if(musicOn) {
			music = Gdx.audio.newMusic(Gdx.files.internal("music.wav"));
			music.setLooping(true);
			music.play();
		}
	}

	@Override
	public void resize(int width, int height) {
		batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
		this.width = width;
		cardWidth = width / 10f;
		font.setScale(cardWidth / 60);
		middle = height / 2 - cardWidth;
	}

	@Override
	public void render() {
		if(batch == null)
			return;
		ArrayList<Card> hand = players[0].hand;
		// Hand cards shrink once there are more than ten: 14 cards on 700 pixels get 50 each.
		float handWidth = width / Math.max(10, hand.size());
		if(Gdx.input.justTouched())
			touch(Gdx.input.getX(), Gdx.graphics.getHeight() - Gdx.input.getY(), handWidth);
		// sinceMove grows only on computer turns, so each computer move comes just over a second
		// after the last one.
		if(winner < 0 && current > 0 && (sinceMove += Gdx.graphics.getDeltaTime()) > 1) {
			sinceMove = 0;
			playComputerTurn();
		}
		Gdx.gl.glClearColor(0.6f, 0.45f, 0.3f, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		batch.begin();
		for(int i = 0; i < hand.size(); i++)
			drawCard(hand.get(i).toString(), COLORS[hand.get(i).color], i * handWidth, 0, handWidth);
		for(int i = 0; choosingColor && i < 4; i++)
			drawCard("", COLORS[i], i * width / 4, middle, cardWidth);
		if(!choosingColor) {
			drawCard("UNO", Color.GRAY, width / 2 - cardWidth, middle, cardWidth);
			drawCard(top().toString(), COLORS[color], width / 2 + 10, middle, cardWidth);
		}
		if(winner >= 0)
			font.draw(batch, (winner == 0 ? "You" : "Computer " + winner) + " won! Tap to leave.", 10, middle - 20);
		batch.end();
	}

	/**
	 * After a win any tap leaves, and during a computer turn taps are ignored. Otherwise a tap
	 * picks a colour by quarter of the width, plays the hand card under it in the bottom card-high
	 * row, or draws on the left half above middle. For example, on 800 pixels x = 300 names colour
	 * 1, and with handWidth 80, x = 170 plays card 2.
	 */
	private void touch(float x, float y, float handWidth) {
		if(winner >= 0)
			exit();
		else if(current > 0)
			return;
		else if(choosingColor)
			pickColor((int) (x * 4 / width));
		else if(y < cardWidth * 1.5f && x < handWidth * players[0].hand.size())
			play(players[0].hand.get((int) (x / handWidth)));
		else if(y > middle && x < width / 2)
			draw();
	}

	private void drawCard(String symbol, Color tint, float x, float y, float widthOfCard) {
		batch.setColor(tint);
		batch.draw(cardTexture, x, y, widthOfCard, cardWidth * 1.5f);
		font.draw(batch, symbol, x + 6, y + cardWidth);
	}

	public void exit() {
		Gdx.app.exit();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/** Called on leaving and again by libGDX. */
	@Override
	public void dispose() {
		// batch is set to null below, so a second call does nothing.
		if(batch == null)
			return;
		batch.dispose();
		font.dispose();
		cardTexture.dispose();
		if(music != null)
			music.dispose();
		batch = null;
	}
}
