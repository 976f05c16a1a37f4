package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest
{
	@Test
	public void logoQuestionSplashMenuWithEitherAnswer()
	{
		Midlet.startToMenu(true);
		assertTrue(SoundPage.soundOn);
		// the question again, entered as IntroScreen enters it, answered "off"
		GameCanvas.instance.soundPage.load();
		GameCanvas.screenState = 1;
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitFor(3);
		assertFalse(SoundPage.soundOn);
	}
}
