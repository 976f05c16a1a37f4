package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

import Main.MainMidlet;

/** The exit page: back returns where it came from, confirm ends the MIDlet. */
public class ExitTest
{
	@Test
	public void backFromBothMenusThenQuit()
	{
		Midlet.start();
		// the sound question answered by a tap on the left third of the soft-key strip
		Midlet.tap(10, GameCanvas.screenHeight - 5);
		Midlet.waitFor(3);
		assertFalse(SoundPage.soundOn);
		// Item 6 opens the exit page (state 9), and left soft goes back to the menu (state 3).
		Midlet.menuItem(6);
		Midlet.waitFor(9);
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitFor(3);

		Midlet.menuItem(1);
		Midlet.waitFor(4);
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitFor(10);
		// From a game, pause item 3 opens the exit page. The first tap returns to the game, and
		// right soft later quits.
		Midlet.pauseItem(3);
		Midlet.waitFor(9);
		Midlet.tap(10, GameCanvas.screenHeight - 5);
		Midlet.waitFor(10);
		Midlet.pauseItem(3);
		Midlet.waitFor(9);
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.frames(10);
		assertNotSame(MainMidlet.instance, MIDletBridge.getCurrentMIDlet());
		assertFalse("the frame loop has ended", GameCanvas.running);
	}
}
