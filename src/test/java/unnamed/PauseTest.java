package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The pause menu resumes, leaves for the main menu (where "continue" resumes), options and exit. */
public class PauseTest
{
	@Test
	public void pauseResumeContinueOptionsExit()
	{
		Midlet.startToMenu(false);
		Midlet.newGame();
		Chessboard board = Midlet.board();
		// A tap on the left third of the strip pauses the game (state 10).
		Midlet.tap(10, GameCanvas.screenHeight - 10);
		Midlet.waitFor(10);
		Midlet.frames(20);
		// one tap selects item 1, another on item 0 selects it, and a second tap chooses it
		Midlet.tap(GameCanvas.screenWidth / 2, 97);
		Midlet.tap(GameCanvas.screenWidth / 2, 75);
		Midlet.tap(GameCanvas.screenWidth / 2, 75);
		Midlet.waitFor(4);
		// Resuming keeps the same board rather than dealing a new one.
		assertSame(board, Midlet.board());

		// These values differ from a new game's, so the checks below show that continue kept them.
		GameScreen.score = 42;
		GameScreen.level = 3;
		GameScreen.lives = 2;
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitFor(10);
		// Pause item 1 goes to the main menu, where the highlight then stands on continue (0).
		Midlet.pauseItem(1);
		Midlet.waitFor(3);
		assertEquals("continue shows", 0, GameCanvas.instance.menuPage.selectedItem);
		Midlet.key(Midlet.FIRE);
		Midlet.waitFor(4);
		assertSame(board, Midlet.board());
		assertEquals(42, GameScreen.score);
		assertEquals(3, GameScreen.level);
		assertEquals(2, GameScreen.lives);

		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitFor(10);
		// Options from pause, then right soft back; then the exit page, then left soft back. Both
		// return to pause (state 10).
		Midlet.pauseItem(2);
		Midlet.waitFor(6);
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitFor(10);
		Midlet.pauseItem(3);
		Midlet.waitFor(9);
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitFor(10);
	}
}
