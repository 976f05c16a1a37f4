/*
 * Drives the time limit and lives by setting GameScreen fields directly and running frames.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A miss every 1282 active frames; past 10 misses, or below 0 lives, the game-over page. */
public class TimeTest
{
	@Test
	public void missesAndLivesEndTheGame()
	{
		Midlet.startToMenu(false);
		Midlet.newGame();
		GameScreen game = Midlet.game();
		// 1280 is two frames short of 1282, so 4 frames are enough for one miss.
		game.frameCount = 1280;
		Midlet.frames(4);
		assertEquals(1, game.missCount);
		assertEquals(194, game.timeBarWidth);
		assertEquals(19, game.timeStep);
		// Ten misses still leaves play going on state 4. The miss that follows, at frame 1282,
		// makes 11 and brings the game-over page, state 13.
		game.missCount = 10;
		Midlet.frames(4);
		assertEquals(4, GameCanvas.screenState);
		game.frameCount = 1281;
		Midlet.waitFor(13);
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitFor(3);

		Midlet.newGame();
		// Zero lives still plays; only -1 ends the game.
		GameScreen.lives = 0;
		Midlet.frames(4);
		assertEquals(4, GameCanvas.screenState);
		GameScreen.lives = -1;
		Midlet.waitFor(13);
		Midlet.tap(GameCanvas.screenWidth - 10, GameCanvas.screenHeight - 5);
		Midlet.waitFor(3);
	}
}
