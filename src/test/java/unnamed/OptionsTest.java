package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Options from the main menu and from the pause menu turn the sound over; the music obeys. */
public class OptionsTest
{
	@Test
	public void toggleByKeysAndTapsFromBothMenus()
	{
		Midlet.startToMenu(true);
		// Key 8 and FIRE open options (state 6), and key 6 then turns the sound off.
		Midlet.digit(8);
		Midlet.key(Midlet.FIRE);
		Midlet.waitFor(6);
		Midlet.digit(6);
		assertFalse(SoundPage.soundOn);
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitFor(3);
		// With the sound off, the menu holds no player.
		assertNull(GameCanvas.instance.menuPage.music);

		// FIRE on the same highlight opens options again.
		Midlet.key(Midlet.FIRE);
		Midlet.waitFor(6);
		Midlet.frames(20);
		// the check box beside the label, then the right third of the soft-key strip
		Midlet.tap(GameCanvas.screenWidth / 2 + OptionScreen.soundLabel.length() + 45, GameCanvas.screenHeight / 2);
		assertTrue(SoundPage.soundOn);
		Midlet.tap(GameCanvas.screenWidth - 10, GameCanvas.screenHeight - 5);
		Midlet.waitFor(3);
		SoundTest.assertPlaying(true);

		Midlet.newGame();
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitFor(10);
		Midlet.pauseItem(2);
		Midlet.waitFor(6);
		// From the pause menu, key 4 also turns the sound over.
		Midlet.digit(4);
		assertFalse(SoundPage.soundOn);
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitFor(10);
		// Pause item 0 resumes, and the game must then have no player.
		Midlet.pauseItem(0);
		Midlet.waitFor(4);
		assertNull(Midlet.game().music);
	}
}
