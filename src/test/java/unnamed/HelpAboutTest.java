/*
 * Checks the Help and About pages, which are states 7 and 8. Each is reached from the main menu,
 * state 3, and is left by the right soft key or by a tap. The loop opens both pages twice, so a
 * page entered a second time must slide and scroll again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Help and About: the banner slides in, the text scrolls up and loops, back returns to the menu. */
public class HelpAboutTest
{
	static void scrollsAndLoops(Object page)
	{
		Midlet.frames(20);
		// After 20 frames the slide must have stopped at half of Layout.currentSize(), read
		// through reflection.
		assertEquals("banner in place", Layout.currentSize() / 2, Midlet.get(page, "scrollOffset"));
		int y = ((Integer) Midlet.get(page, "textY")).intValue();
		Midlet.frames(5);
		assertTrue("scrolls up", ((Integer) Midlet.get(page, "textY")).intValue() < y);
		// -2000 puts the text far above the top, so within 3 frames the page must reset textY
		// below 200.
		Midlet.set(page, "textY", Integer.valueOf(-2000));
		Midlet.frames(3);
		assertTrue("starts again from the bottom", ((Integer) Midlet.get(page, "textY")).intValue() > 200);
	}

	@Test
	public void helpAndAboutScrollAndReturn()
	{
		Midlet.startToMenu(false);
		// The second pass shows that leaving a page leaves it ready to be opened again.
		for (int i = 0; i < 2; i++)
		{
			Midlet.menuItem(3);
			Midlet.waitFor(7);
			scrollsAndLoops(GameCanvas.instance.helpPage);
			Midlet.key(Midlet.RIGHT_SOFT);
			Midlet.waitFor(3);
			Midlet.menuItem(5);
			Midlet.waitFor(8);
			scrollsAndLoops(GameCanvas.instance.aboutPage);
			// This taps the right third of the soft-key strip, the same action as RIGHT_SOFT on
			// the Help page.
			Midlet.tap(GameCanvas.screenWidth - 10, GameCanvas.screenHeight - 5);
			Midlet.waitFor(3);
		}
	}
}
