/*
 * Reads the five stored high scores into MenuScreen.highScores. Slots past the stored data read as
 * -1, and false means the store could not be read.
 */
package unnamed;

public final class HighScoreSaver
{
    public RecordStoreHelper store = new RecordStoreHelper();

    public final boolean loadHighScores()
    {
        if (store.open(true))
        {
            for (int i = 0; i < 5; i++)
            {
                MenuScreen.highScores[i] = store.readInt();
            }
            store.close();
            store = null;
            return true;
        }
        return false;
    }
}
