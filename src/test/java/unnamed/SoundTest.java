package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

/** Sound on at the question: menu and game music play into the sound card's stand-in and stop. */
public class SoundTest
{
	/** Waits for the menu's (or the game's) player to start, then sees its media time advance. */
	static Player assertPlaying(boolean menu)
	{
		Player player = null;
		// Polls up to 100 times, 30 ms apart: about 3 s for the player to appear and start.
		for (int i = 0; i < 100 && (player == null || player.getState() != Player.STARTED); i++)
		{
			Midlet.sleep(30);
			MusicPlayer music = menu ? GameCanvas.instance.menuPage.music : Midlet.game().music;
			player = music == null ? null : music.player;
		}
		assertEquals(Player.STARTED, player.getState());
		long t = player.getMediaTime();
		Midlet.sleep(400);
		// The media time must have moved after 400 ms, so the line really takes samples.
		assertTrue("media time advances", player.getMediaTime() > t);
		return player;
	}

	@Test
	public void menuAndGameMusicPlayAndStop()
	{
		Midlet.startToMenu(true);
		Player menu = assertPlaying(true);
		// a player that could not be made, when the menu is shown again: the menu goes on, silent
		GameCanvas canvas = GameCanvas.instance;
		canvas.hideNotify();
		Midlet.frames(2);
		canvas.menuPage.music = new MusicPlayer();
		canvas.showNotify();
		Midlet.digit(8);
		// The frame took the key even though the menu's player could not be made.
		assertFalse("key taken", GameCanvas.keyStates[8]);
		Midlet.digit(8);
		Midlet.key(Midlet.FIRE);
		Midlet.waitFor(7);
		assertNull(GameCanvas.instance.menuPage.music);
		// Leaving the menu closes its player and drops the reference.
		assertEquals(Player.CLOSED, menu.getState());
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitFor(3);
		assertPlaying(true);

		Midlet.newGame();
		assertNull(GameCanvas.instance.menuPage.music);
		Player game = assertPlaying(false);
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitFor(10);
		// Pausing closes the game's player, and resuming makes a new one.
		assertEquals(Player.CLOSED, game.getState());
		Midlet.key(Midlet.FIRE);
		Midlet.waitFor(4);
		game = assertPlaying(false);

		// hidden and shown quickly twice: one loop goes on, and so does the music
		canvas.hideNotify();
		canvas.showNotify();
		canvas.hideNotify();
		canvas.showNotify();
		// The quick hide closed the player, even though the loop went on.
		assertEquals(Player.CLOSED, game.getState());
		game = assertPlaying(false);
		int loops = 0;
		// Counts the threads standing in GameCanvas.run. Showing twice must not leave two loops.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
		{
			for (StackTraceElement e : stack)
			{
				loops += e.getClassName().equals("unnamed.GameCanvas") && e.getMethodName().equals("run") ? 1 : 0;
			}
		}
		assertEquals("game loops", 1, loops);
		// the menu key, pressed while hidden, is taken in the first frame back, before the music
		canvas.hideNotify();
		Midlet.frames(2);
		canvas.keyPressed(Midlet.LEFT_SOFT);
		canvas.showNotify();
		Midlet.waitFor(10);
		Midlet.key(Midlet.FIRE);
		Midlet.waitFor(4);
		game = assertPlaying(false);
		// Lives below zero end the game (state 13) and close the player.
		GameScreen.lives = -1;
		Midlet.waitFor(13);
		assertEquals(Player.CLOSED, game.getState());

		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitFor(3);
		Midlet.newGame();
		game = assertPlaying(false);
		GameScreen.level = 7;
		// The win (state 12) also closes the game's player.
		GameScreen.levelCleared = true;
		Midlet.waitFor(12);
		assertEquals(Player.CLOSED, game.getState());
	}
}
