package unnamed;

public final class ScoreBoard
{

	public RecordStoreHelper recordStore = new RecordStoreHelper();

	/**
	 * Returns where the current score ranks among the five high scores, or 5 if it ranks below all
	 * of them. A score equal to an existing entry returns 10, so duplicates are never inserted.
	 */
	private static int findRankIndex()
	{
		int idx;
		for (idx = 0; idx < 5; idx++)
		{
			if (MenuScreen.highScores[idx] == GameScreen.score)
			{
				return 10;
			}
			if (MenuScreen.highScores[idx] < GameScreen.score)
			{
				return idx;
			}
		}
		return idx;
	}

	private static void loadScores()
	{
		HighScoreSaver scores = new HighScoreSaver();
		scores.loadHighScores();
	}

	public final boolean saveScore()
	{
		// The stored table is read before the store is opened for writing: a host that keeps no
		// open count (MicroEmulator) closes the shared store when the reader closes it.
		loadScores();
		if (recordStore.open(false))
		{
			int idx;
			if ((idx = findRankIndex()) < 5)
			{
				// Moves lower entries down one place, dropping the last, to open the slot at idx.
				for (int i = 4; i > idx; i--)
				{
					MenuScreen.highScores[i] = MenuScreen.highScores[i - 1];
				}
				System.out.println("PlayGame.iTotalSorce:" + GameScreen.score);
				MenuScreen.highScores[idx] = GameScreen.score;
			}
			// All five entries are written back even when the table is unchanged.
			for (int i = 0; i < 5; i++)
			{
				recordStore.writeInt(MenuScreen.highScores[i]);
			}
			recordStore.save();
			recordStore.close();
			recordStore = null;
			return true;
		}
		else
		{
			recordStore.save();
			recordStore.close();
			return false;
		}
	}

}
