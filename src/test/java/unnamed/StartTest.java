package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Logo, the sound question, splash, main menu; SoundOffTest answers the question the other way. */
public class StartTest
{
	@Test
	public void logoQuestionSplashMenu()
	{
		Midlet.start();
		assertTrue("the logo showed for 50 frames", GameCanvas.instance.introPage.frameCount >= 50);
		assertTrue(GameCanvas.instance.soundPage.splashImage != null);
		Midlet.key(Midlet.RIGHT_SOFT);
		// Answering the question leads to the splash (state 2) and then to the menu (state 3).
		Midlet.waitFor(2);
		Midlet.waitFor(3);
		assertTrue(SoundPage.soundOn);
	}
}
