/*
 * Reads and writes record 1 of "dbpokemon" as little-endian ints, outside the game. It wins games
 * by forcing the last level cleared and checks the stored top five. It also checks that the
 * high-score page, menu item 4 and state 11, loads them again.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** A win ranks its score into record store "dbpokemon"; the high-score page lists the five. */
public class ScoresTest
{
	/** The five little-endian ints of record 1, or fewer when fewer are stored. */
	static int[] stored() throws Exception
	{
		RecordStore store = RecordStore.openRecordStore("dbpokemon", true);
		// With an empty store this gives an empty array, so the caller gets no ints.
		byte[] b = store.getNumRecords() == 0 ? new byte[0] : store.getRecord(1);
		store.closeRecordStore();
		int[] ints = new int[b.length / 4];
		for (int i = 0; i < ints.length; i++)
		{
			// The top byte is left unmasked, so its sign gives the int's sign. For example, bytes
			// ff ff ff ff read as -1.
			ints[i] = b[4 * i] & 255 | (b[4 * i + 1] & 255) << 8 | (b[4 * i + 2] & 255) << 16 | b[4 * i + 3] << 24;
		}
		return ints;
	}

	static void store(int[] ints) throws Exception
	{
		byte[] b = new byte[ints.length * 4];
		for (int i = 0; i < b.length; i++)
		{
			// Byte i is byte i % 4 of its int, lowest first. For example, 600 is written as 58 02
			// 00 00.
			b[i] = (byte) (ints[i / 4] >> 8 * (i % 4));
		}
		RecordStore store = RecordStore.openRecordStore("dbpokemon", true);
		// In a new store addRecord makes record 1, which setRecord then overwrites in later calls.
		if (store.getNumRecords() == 0)
		{
			store.addRecord(b, 0, b.length);
		}
		else
		{
			store.setRecord(1, b, 0, b.length);
		}
		store.closeRecordStore();
	}

	/** Wins a game that has the score given before its last level bonus. */
	static int win(int score)
	{
		Midlet.newGame();
		GameScreen.score = score;
		// Level 7 with levelCleared set makes the next frame end the game on the win page, state
		// 12, without any taps on cells.
		GameScreen.level = 7;
		GameScreen.levelCleared = true;
		Midlet.waitFor(12);
		Midlet.tap(GameCanvas.screenWidth - 10, GameCanvas.screenHeight - 5);
		Midlet.waitFor(3);
		// The score read after the win, bonus included, is the one expected in the store.
		return GameScreen.score;
	}

	static void openHighScores()
	{
		Midlet.menuItem(4);
		Midlet.waitFor(11);
	}

	@Test
	public void winsAreSavedAndListed() throws Exception
	{
		Midlet.startToMenu(false);
		openHighScores();
		assertEquals("nothing stored yet", 0, stored().length);
		Midlet.tap(GameCanvas.screenWidth - 10, GameCanvas.screenHeight - 5);
		Midlet.waitFor(3);

		int first = win(0);
		// The first win fills the places after it with 0s.
		assertArrayEquals(new int[] { first, 0, 0, 0, 0 }, stored());
		int second = win(500);
		assertArrayEquals(new int[] { second, first, 0, 0, 0 }, stored());

		// Zeroing the static array first shows that opening the page reads the scores from the
		// store again.
		java.util.Arrays.fill(MenuScreen.highScores, 0);
		openHighScores();
		assertArrayEquals(new int[] { second, first, 0, 0, 0 }, MenuScreen.highScores);
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitFor(3);
	}
}
