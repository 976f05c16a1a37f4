package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Two joinable cells of one kind are cleared for a point, by taps or by keys; others are dropped. */
public class MatchTest
{
	@Test
	public void matchByTapsAndKeysDropOthers()
	{
		Midlet.startToMenu(false);
		Midlet.newGame();
		Midlet.arrange(Midlet.pairs());
		Midlet.tapCell(0, 0);
		Midlet.tapCell(0, 1);
		int[][] cells = Midlet.cells();
		assertEquals(-1, cells[0][0]);
		assertEquals(-1, cells[0][1]);
		assertEquals(1, GameScreen.score);
		assertTrue(GameScreen.eyeVisible);

		// the path shows for a few frames, then the cursor stands on the second cell
		Midlet.frames(6);
		// From (0, 1), key 6 moves right and key 5 selects, so this picks (0, 2) and then (0, 3).
		Midlet.digit(6);
		Midlet.digit(5);
		Midlet.digit(6);
		Midlet.digit(5);
		assertEquals(-1, cells[0][2]);
		assertEquals(-1, cells[0][3]);
		assertEquals(2, GameScreen.score);

		// two kinds, then one kind with no path: nothing is cleared and the selection is dropped
		Midlet.tapCell(1, 0);
		Midlet.tapCell(1, 2);
		Midlet.tapCell(2, 4);
		Midlet.tapCell(7, 4);
		assertEquals(5, cells[1][0]);
		assertEquals(6, cells[1][2]);
		assertEquals(12, cells[2][4]);
		assertEquals(12, cells[7][4]);
		assertEquals(2, GameScreen.score);
		assertEquals(1, Midlet.get(Midlet.board(), "step"));

		// a pair that does not join, chosen while the last match's path still shows
		quickTap(1, 0);
		quickTap(1, 1);
		quickTap(2, 4);
		quickTap(7, 4);
		// Draws one frame on an offscreen 240 x 320 image, in this thread, while that selection
		// state is pending.
		GameCanvas.instance.paint(Image.createImage(240, 320).getGraphics());
		assertEquals(3, GameScreen.score);
		// (1, 2) and (1, 3) still join afterwards, so the dropped selection left nothing behind.
		Midlet.tapCell(1, 2);
		Midlet.tapCell(1, 3);
		assertEquals(4, GameScreen.score);
	}

	/** Taps a cell and waits only until the next frame has acted on it. */
	private static void quickTap(int r, int c)
	{
		// This is the same point as tapCell: 5 px inside the cell's top-left corner.
		GameCanvas.instance.pointerPressed(Chessboard.leftScreen + c * Chessboard.cellWidth + 5, Chessboard.topScreen + r * Chessboard.cellHeight + 5);
		// Waits at most 500 x 2 ms, until the frame loop has taken the press and cleared key 5.
		for (int i = 0; i < 500 && (GameCanvas.pointerDown || GameCanvas.keyStates[5]); i++)
		{
			Midlet.sleep(2);
		}
	}
}
