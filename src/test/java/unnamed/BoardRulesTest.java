package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules under matching: the path search, and the shift that each level makes after a match. */
public class BoardRulesTest
{
	/**
	 * Runs once for the class, so both tests play in the one game started here.
	 */
	@BeforeClass
	public static void game()
	{
		Midlet.startToMenu(false);
		Midlet.newGame();
	}

	/** Selects two cells by taps; true when they were cleared for a point. */
	static boolean cleared(int r1, int c1, int r2, int c2)
	{
		// A clear adds exactly one point, so a score one higher than before means the pair went.
		int score = GameScreen.score;
		Midlet.tapCell(r1, c1);
		Midlet.tapCell(r2, c2);
		return GameScreen.score == score + 1;
	}

	@Test
	public void pathSearch()
	{
		// These pairs are tested one after another, so each clear must leave the later pairs where
		// they were set.
		GameScreen.level = 1;
		int[][] walls = Midlet.walls();
		// blocked: the straight line is broken at (7, 4) and the cells are walled in
		walls[7][2] = walls[7][6] = 21;
		walls[7][3] = walls[7][5] = -1;
		// straight
		walls[5][2] = walls[5][6] = 20;
		walls[5][3] = walls[5][4] = walls[5][5] = -1;
		// one bend, at (1, 3)
		walls[1][1] = walls[3][3] = 22;
		walls[1][2] = walls[1][3] = walls[2][3] = -1;
		// two bends round the outside of the board
		walls[0][5] = walls[0][8] = 23;
		Midlet.arrange(walls);
		assertEquals("blocked", false, cleared(7, 2, 7, 6));
		assertEquals("straight", true, cleared(5, 2, 5, 6));
		assertEquals("one bend", true, cleared(1, 1, 3, 3));
		assertEquals("round the outside", true, cleared(0, 5, 0, 8));
	}

	/** Clears the pair (r1, c1) (r2, c2) at a level; the marker 5 moves from one cell to another. */
	static void shift(int level, int r1, int c1, int r2, int c2, int fromR, int fromC, int toR, int toC)
	{
		GameScreen.level = level;
		int[][] kinds = new int[10][10];
		for (int[] row : kinds)
		{
			Arrays.fill(row, -1);
		}
		kinds[r1][c1] = kinds[r2][c2] = 3;
		kinds[fromR][fromC] = 5;
		// a pair that no shift here moves, so a move is always left and nothing is shuffled
		kinds[9][8] = kinds[9][9] = 8;
		Midlet.arrange(kinds);
		assertEquals(true, cleared(r1, c1, r2, c2));
		int[][] cells = Midlet.cells();
		assertEquals("level " + level + " moves the marker", 5, cells[toR][toC]);
		assertEquals("level " + level + " leaves its cell", -1, cells[fromR][fromC]);
		// The path search reads borderedData, which is data framed by one ring of cells. After a
		// shift the two grids must still agree.
		int[][] bordered = (int[][]) Midlet.get(Midlet.board(), "borderedData");
		for (int r = 0; r < 10; r++)
		{
			for (int c = 0; c < 10; c++)
			{
				assertEquals("the path search sees the shifted board", cells[r][c], bordered[r + 1][c + 1]);
			}
		}
	}

	@Test
	public void eachLevelShifts()
	{
		// The arguments are the level, the pair, the marker's start and where it must land. For
		// example, level 2 moves (5, 3) up to (4, 3) once (2, 3) and (2, 4) clear.
		shift(2, 2, 3, 2, 4, 5, 3, 4, 3);
		shift(3, 2, 3, 2, 4, 0, 3, 1, 3);
		shift(4, 2, 3, 3, 3, 2, 6, 2, 5);
		shift(5, 2, 3, 3, 3, 3, 1, 3, 2);
		shift(6, 2, 3, 2, 4, 4, 3, 3, 3);
		shift(6, 6, 3, 6, 4, 5, 3, 6, 3);
		shift(7, 2, 3, 2, 4, 0, 3, 1, 3);
		shift(7, 6, 3, 6, 4, 9, 4, 8, 4);
	}
}
