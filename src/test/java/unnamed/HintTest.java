package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** After a match the eye marks a joinable pair for a life, once per match; by key or by a tap. */
public class HintTest
{
	@Test
	public void hintOncePerMatch()
	{
		Midlet.startToMenu(false);
		Midlet.newGame();
		Midlet.arrange(Midlet.pairs());
		// Before any match the eye key does nothing, so lives stay at 5.
		Midlet.key(Midlet.RIGHT_SOFT);
		assertEquals("no eye before a match", 5, GameScreen.lives);

		Midlet.tapCell(0, 0);
		Midlet.tapCell(0, 1);
		Midlet.frames(6);
		// The key is pressed twice, yet only one life goes: the hint is given once per match.
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.key(Midlet.RIGHT_SOFT);
		assertEquals(4, GameScreen.lives);
		// FIRE completes the hinted pair, (0, 2) and (0, 3).
		Midlet.key(Midlet.FIRE);
		int[][] cells = Midlet.cells();
		assertEquals(-1, cells[0][2]);
		assertEquals(-1, cells[0][3]);
		assertEquals(2, GameScreen.score);

		Midlet.frames(6);
		// A tap on the eye; its hint lets a single tap on (0, 5) clear (0, 4) too.
		Midlet.tap(GameCanvas.screenWidth - 10, GameCanvas.screenHeight - 10);
		assertEquals(3, GameScreen.lives);
		Midlet.tapCell(0, 5);
		assertEquals(-1, cells[0][4]);
		assertEquals(-1, cells[0][5]);
		assertEquals(3, GameScreen.score);
	}
}
