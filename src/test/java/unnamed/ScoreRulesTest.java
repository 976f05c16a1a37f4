/*
 * Ranks one score into the five stored in the record store and reads the result back. The host is
 * started once for the class so that RMS is there.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** How ScoreBoard ranks a score into the five stored ones. */
public class ScoreRulesTest
{
	@BeforeClass
	public static void host()
	{
		Midlet.start();
	}

	static int[] save(int[] before, int score) throws Exception
	{
		ScoresTest.store(before);
		GameScreen.score = score;
		// saveScore takes its score from the static GameScreen.score set just above.
		new ScoreBoard().saveScore();
		return ScoresTest.stored();
	}

	@Test
	public void ranksEqualsAndBelowAll() throws Exception
	{
		int[] five = { 900, 700, 500, 300, 100 };
		// 600 goes in between 700 and 500, and 100 falls off the end.
		assertArrayEquals(new int[] { 900, 700, 600, 500, 300 }, save(five, 600));
		assertArrayEquals(new int[] { 1000, 900, 700, 500, 300 }, save(five, 1000));
		assertArrayEquals("an equal score is not inserted again", five, save(five, 700));
		assertArrayEquals("below all five", five, save(five, 50));
	}

	@Test
	public void fewerThanFiveStored() throws Exception
	{
		// With two stored, 300 goes in second and the empty places are filled with -1.
		assertArrayEquals(new int[] { 800, 300, 200, -1, -1 }, save(new int[] { 800, 200 }, 300));
	}
}
