/*
 * Clears the only pair left on a board to finish a level, first at level 1 and then at the last
 * level, 7, which leads to the win page, state 12.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** A cleared board pays (10 - misses) x 100, a life at 5 misses or fewer, and deals the next level. */
public class LevelTest
{
	static void clearLastPair(int misses)
	{
		int[][] last = new int[10][10];
		for (int[] row : last)
		{
			java.util.Arrays.fill(row, -1);
		}
		last[0][0] = last[0][1] = 3;
		Midlet.arrange(last);
		// missCount is set only after arrange and before the taps, so the bonus is worked out from
		// this value.
		Midlet.game().missCount = misses;
		Midlet.tapCell(0, 0);
		Midlet.tapCell(0, 1);
	}

	@Test
	public void levelBonusNextLevelAndWin()
	{
		Midlet.startToMenu(false);
		Midlet.newGame();
		clearLastPair(5);
		// The pair is worth 1 and the bonus is (10 - 5) x 100 = 500; with 5 misses the life count
		// also goes from 5 to 6.
		assertEquals(1 + 500, GameScreen.score);
		assertEquals(6, GameScreen.lives);
		assertEquals(2, GameScreen.level);
		assertEquals(0, Midlet.game().missCount);
		int dealt = 0;
		for (int[] row : Midlet.cells())
		{
			for (int kind : row)
			{
				dealt += kind >= 0 ? 1 : 0;
			}
		}
		assertEquals("a new full board", 100, dealt);
		assertFalse("the caption again", (Boolean) Midlet.get(Midlet.game(), "bannerDone"));

		Midlet.captionGone();
		GameScreen.level = 7;
		clearLastPair(6);
		// 501 + 1 + (10 - 6) x 100 = 902. Six misses is more than 5, so lives stay at 6.
		assertEquals(502 + 400, GameScreen.score);
		assertEquals(6, GameScreen.lives);
		Midlet.waitFor(12);
	}
}
