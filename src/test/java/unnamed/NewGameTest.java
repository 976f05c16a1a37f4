package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Menu item 1: level 1, 5 lives, score 0, a 10 x 10 board of pairs, the caption, then play. */
public class NewGameTest
{
	@Test
	public void newGameDealsABoardOfPairs()
	{
		Midlet.startToMenu(false);
		// Gives the menu twenty frames to settle before the tap at y 75.
		Midlet.frames(20);
		// a tap on the highlighted item (1, the first shown) chooses it
		Midlet.tap(GameCanvas.screenWidth / 2, 75);
		Midlet.waitFor(4);
		assertEquals(1, GameScreen.level);
		assertEquals(5, GameScreen.lives);
		assertEquals(0, GameScreen.score);
		assertEquals(10, Chessboard.rows);
		assertEquals(10, Chessboard.cols);
		// Counts kinds 0 to 32. There must be 25 kinds with 4 copies each, which fills all 100
		// cells.
		int[] count = new int[33];
		for (int[] row : Midlet.cells())
		{
			for (int kind : row)
			{
				count[kind]++;
			}
		}
		for (int kind = 0; kind < 33; kind++)
		{
			assertEquals("copies of kind " + kind, kind < 25 ? 4 : 0, count[kind]);
		}
		// the caption is still sliding in: the board takes no input yet
		assertFalse((Boolean) Midlet.get(Midlet.game(), "bannerDone"));
		Midlet.captionGone();
		// Key 6 and then key 8 move the cursor one column right and one row down, to (1, 1).
		Midlet.digit(6);
		Midlet.digit(8);
		assertEquals(1, Midlet.get(Midlet.board(), "selectFirstHorizontalLocation"));
		assertEquals(1, Midlet.get(Midlet.board(), "selectFirstVerticalLocation"));
	}
}
