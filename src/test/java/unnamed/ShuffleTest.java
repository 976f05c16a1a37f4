/*
 * Leaves one joinable pair on a board with no other moves, and clears it. The board must then be
 * reshuffled for a life, keeping the same pieces.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

/** With no pair left to join the board is shuffled, a life is lost, and a move exists again. */
public class ShuffleTest
{
	static int[] kinds(int[][] cells)
	{
		// There are 34 slots because kind + 1 moves the empty cell, -1, into slot 0.
		int[] count = new int[34];
		for (int[] row : cells)
		{
			for (int kind : row)
			{
				count[kind + 1]++;
			}
		}
		return count;
	}

	@Test
	public void noMovesShufflesForALife()
	{
		Midlet.startToMenu(false);
		Midlet.newGame();
		int[][] walls = Midlet.walls();
		walls[4][4] = walls[4][5] = 20;
		Midlet.arrange(walls);
		Midlet.tapCell(4, 4);
		Midlet.tapCell(4, 5);
		// The copy is made to match the cleared cells, so the counts compare only what was moved.
		walls[4][4] = walls[4][5] = -1;
		int[][] cells = Midlet.cells();
		assertEquals(4, GameScreen.lives);
		assertEquals(Arrays.toString(kinds(walls)), Arrays.toString(kinds(cells)));
		assertEquals(-1, cells[4][4]);
		assertEquals(-1, cells[4][5]);
		// The same counts in a different order show that the pieces were moved.
		assertFalse(Arrays.deepEquals(walls, cells));
		// hasNoMoves is called by reflection on the live board.
		assertFalse((Boolean) Midlet.call(Midlet.board(), "hasNoMoves"));
	}
}
