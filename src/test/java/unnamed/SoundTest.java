package unnamed;

import static org.junit.Assert.assertEquals;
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
		for (int i = 0; i < 100 && (player == null || player.getState() != Player.STARTED); i++)
		{
			Midlet.sleep(30);
			MusicPlayer music = menu ? GameCanvas.instance.scoresPage.music : Midlet.game().music;
			player = music == null ? null : music.player;
		}
		assertEquals(Player.STARTED, player.getState());
		long t = player.getMediaTime();
		Midlet.sleep(400);
		assertTrue("media time advances", player.getMediaTime() > t);
		return player;
	}

	@Test
	public void menuAndGameMusicPlayAndStop()
	{
		Midlet.startToMenu(true);
		Player menu = assertPlaying(true);
		Midlet.digit(8);
		Midlet.digit(8);
		Midlet.key(Midlet.FIRE);
		Midlet.waitFor(7);
		assertNull(GameCanvas.instance.scoresPage.music);
		assertEquals(Player.CLOSED, menu.getState());
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitFor(3);
		assertPlaying(true);

		Midlet.newGame();
		assertNull(GameCanvas.instance.scoresPage.music);
		Player game = assertPlaying(false);
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitFor(10);
		assertEquals(Player.CLOSED, game.getState());
		Midlet.key(Midlet.FIRE);
		Midlet.waitFor(4);
		game = assertPlaying(false);
		GameScreen.lives = -1;
		Midlet.waitFor(13);
		assertEquals(Player.CLOSED, game.getState());

		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitFor(3);
		Midlet.newGame();
		game = assertPlaying(false);
		GameScreen.level = 7;
		GameScreen.levelCleared = true;
		Midlet.waitFor(12);
		assertEquals(Player.CLOSED, game.getState());
	}
}
