package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Sound off at the question: no player in the menu or in the game. */
public class SoundOffTest
{
	@Test
	public void noMusicAnywhere()
	{
		// Answering false to the sound question means neither page ever makes a player.
		Midlet.startToMenu(false);
		assertFalse(SoundPage.soundOn);
		assertNull(GameCanvas.instance.menuPage.music);
		Midlet.newGame();
		assertNull(Midlet.game().music);
	}
}
