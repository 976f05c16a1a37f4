/*
 * Runs one play session. start or reloadImages prepares the board layout and HUD images, then each
 * frame the canvas drives update and paint, while pointerPressed turns taps into board moves or
 * key flags. A level banner slides in first, and only after it finishes does update advance the
 * board and the miss timer. The public static fields (level, score, lives and the game flags) are
 * shared with other classes. Each way out loads the next page's images, sets
 * GameCanvas.screenState and then calls releaseImages, so the HUD images are null once the screen
 * has switched.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

/**
 * One game session: owns the board, the HUD images and the in-game music, and moves
 * GameCanvas.screenState to the win, game-over or pause screen when the session ends.
 */
public final class GameScreen
{

	private GameCanvas game;
	public Chessboard board;
	private int bannerX = 0;
	private int bannerY = 0;
	/**
	 * Runs from 1 to 7. It also indexes digitImages as level - 1, and moving past 7 ends the game
	 * as won.
	 */
	public static int level;
	public Image timeImage = null;
	public Image timeBackground = null;
	public static int score;
	public static int lives;
	public static boolean gameOver;
	public static boolean gameWon;

	public static boolean menuRequested;

	private Image liveIcon;
	private Image levelImage;
	private Image menuIcon;
	private Image moneyIcon;
	private Image levelIcon;
	private boolean bannerDone;
	private int tickCount;
	public static boolean eyeVisible;
	/**
	 * Full width of the time bar in pixels. timeStep is a tenth of it, and missCount counts the
	 * steps lost, so the bar shows timeBarWidth - missCount * timeStep pixels.
	 */
	public int timeBarWidth;
	public int timeStep;
	public int frameCount;
	public int missCount;
	private Image eyeImage;
	public static boolean levelCleared;
	private Image[] digitImages;
	public MusicPlayer music;

	public GameScreen(GameCanvas canvas)
	{
		timeBarWidth = 0;
		timeStep = 0;
		frameCount = 0;
		missCount = 0;

		game = canvas;
		score = 0;
		bannerDone = false;
		eyeVisible = false;
	}

	/**
	 * Begins a new game at level 1 with 5 lives and score 0. The layout must be computed before
	 * board.init so the board is sized for this screen. An IOException stops loading at the
	 * failing image and is only printed; drawHud checks each image for null.
	 */
	public final void start()
	{
		lives = 5;

		board = new Chessboard();
		eyeVisible = false;
		levelCleared = false;
		menuRequested = false;
		gameOver = false;
		gameWon = false;
		bannerDone = false;
		level = 1;
		score = 0;

		computeLayout();
		board.init();

		try
		{
			timeBackground = Image.createImage("/image/bgtime.png");
			timeImage = Image.createImage("/image/time.png");

			levelIcon = Image.createImage("/image/lv.png");
			moneyIcon = Image.createImage("/image/money.png");
			menuIcon = Image.createImage("/image/menu.png");
			liveIcon = Image.createImage("/image/live.png");
			levelImage = Image.createImage("/image/level.png");

			digitImages = new Image[7];

			for (int i = 0; i < digitImages.length; i++)
			{
				digitImages[i] = Image.createImage("/image/n" + (i + 1) + ".png");
			}

			eyeImage = Image.createImage("/image/eye.png");
		}
		catch (IOException e)
		{
			System.out.println("Load image background error:" + e.toString());
		}

		timeBarWidth = 0;
		timeStep = 0;
		frameCount = 0;
		missCount = 0;

		// With no time image, the width and step stay 0 and drawHud skips the bar, so only
		// update's missCount > 10 check can end the game on time.
		if (timeImage != null)
		{
			timeBarWidth = timeImage.getWidth();
			timeStep = timeBarWidth / 10;
		}

		bannerX = 0;
		bannerY = 0;
	}

	/**
	 * Fits an even number of cells, at most 12 per side with a cell of margin, then centres the
	 * board. For example, with 20-pixel cells on a 240x320 screen: cols 240/20-1 = 11, made even
	 * to 10; rows 15 are capped to 12; 120 cells is not over 120; the tall-screen rule drops rows
	 * to 10; top = (320-200)/2 = 60 and left = (240-200)/2 = 20.
	 */
	private static void computeLayout()
	{
		Chessboard.cols = GameCanvas.screenWidth / Chessboard.cellWidth;
		Chessboard.rows = GameCanvas.screenHeight / Chessboard.cellHeight;

		Chessboard.cols--;
		Chessboard.rows--;
		if (Chessboard.cols > 12)
		{
			Chessboard.cols = 12;
		}
		if (((Chessboard.cols / 2) * 2) != Chessboard.cols)
		{
			Chessboard.cols = (Chessboard.cols / 2) * 2;
		}
		if (Chessboard.rows > 12)
		{
			Chessboard.rows = 12;
		}
		if (((Chessboard.rows / 2) * 2) != Chessboard.rows)
		{
			Chessboard.rows = (Chessboard.rows / 2) * 2;
		}

		// Above 120 cells, two cells are taken from whichever screen side is longer.
		if (Chessboard.rows * Chessboard.cols > 120)
		{
			if (GameCanvas.screenWidth > GameCanvas.screenHeight)
			{
				Chessboard.cols -= 2;
			}
			else
			{
				Chessboard.rows -= 2;
			}
		}

		if (GameCanvas.screenHeight >= 320 && GameCanvas.screenWidth <= 240)
		{
			Chessboard.rows -= 2;
		}
		Chessboard.topScreen = (GameCanvas.screenHeight - (Chessboard.rows * Chessboard.cellHeight)) / 2;
		Chessboard.leftScreen = (GameCanvas.screenWidth - (Chessboard.cols * Chessboard.cellWidth)) / 2;
	}

	/**
	 * Used to continue a game. It recomputes layout and reloads the images, but leaves the board,
	 * level, score, lives and timer as they were.
	 */
	public final void reloadImages()
	{
		computeLayout();

		try
		{
			timeBackground = Image.createImage("/image/bgtime.png");
			timeImage = Image.createImage("/image/time.png");

			liveIcon = Image.createImage("/image/live.png");
			levelIcon = Image.createImage("/image/lv.png");
			moneyIcon = Image.createImage("/image/money.png");
			menuIcon = Image.createImage("/image/menu.png");
			levelImage = Image.createImage("/image/level.png");

			digitImages = new Image[7];

			for (int i = 0; i < digitImages.length; i++)
			{
				digitImages[i] = Image.createImage("/image/n" + (i + 1) + ".png");
			}

			eyeImage = Image.createImage("/image/eye.png");
		}
		catch (IOException e)
		{
			System.out.println("Load image background error: " + e.toString());
		}
	}

	/**
	 * Prepares the next level while keeping level, score and lives. Clearing bannerDone makes the
	 * new level's banner play before the board and timer resume.
	 */
	private void resetLevel()
	{

		menuRequested = false;
		levelCleared = false;
		gameOver = false;
		gameWon = false;
		bannerDone = false;
		eyeVisible = false;

		timeBarWidth = 0;
		timeStep = 0;
		frameCount = 0;
		missCount = 0;

		bannerX = 0;

		bannerY = 0;

		board.init();

		if (timeImage != null)
		{
			timeBarWidth = timeImage.getWidth();
			timeStep = timeBarWidth / 10;
		}
	}

	/**
	 * Draws level, score and lives along the top, the menu icon bottom-left and the time bar
	 * bottom-centre. It also ends the game when the bar is 3 pixels or less, so game over can
	 * start from paint as well as from update.
	 */
	private void drawHud(Graphics g)
	{
		if (levelIcon != null)
		{
			g.drawImage(levelIcon, 0, 0, Graphics.TOP | Graphics.LEFT);
			TextRenderer.drawNumber(g, level, levelIcon.getWidth() + 8, 5, 1, 1);
		}

		if (moneyIcon != null)
		{
			g.drawImage(moneyIcon, GameCanvas.screenWidth / 3 + 10, 0, Graphics.TOP | Graphics.LEFT);

			TextRenderer.drawNumber(g, score, GameCanvas.screenWidth / 3 + moneyIcon.getWidth() + 25, 5, 1, 1);
		}

		if (liveIcon != null)
		{
			g.drawImage(liveIcon, GameCanvas.screenWidth - liveIcon.getWidth() - 30, 0, Graphics.TOP | Graphics.LEFT);

			TextRenderer.drawNumber(g, lives, GameCanvas.screenWidth - liveIcon.getWidth() - 5, 5, 1, 1);
		}

		if (menuIcon != null)
		{
			g.drawImage(menuIcon, 0, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
		}

		if (timeBackground != null)
		{
			g.drawImage(timeBackground, GameCanvas.screenWidth / 2, GameCanvas.screenHeight - timeBackground.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		}

		if (timeImage != null)
		{

			// Only the left part of the bar is drawn. For example, a 100-pixel image gives steps
			// of 10, so after 4 misses 60 pixels show.
			g.drawRegion(timeImage, 0, 0, timeBarWidth - (missCount * timeStep), timeImage.getHeight(), 0, GameCanvas.screenWidth / 2 - timeBackground.getWidth() / 2 + 3, GameCanvas.screenHeight - timeBackground.getHeight() / 2 - 3, Graphics.TOP | Graphics.LEFT);

			// With that 100-pixel bar, 10 misses leave 0 pixels and end the game here, one miss
			// before update's missCount > 10 check would.
			if (timeBarWidth - (missCount * timeStep) <= 3)
			{
				gameOver = true;

				game.gameOverPage.loadImages();
				GameCanvas.screenState = 13;

				releaseImages();

				missCount = 0;
			}
		}

		// The eye hint is shown only when lives > 0, the same test pointerPressed and update use
		// before a hint.
		if (eyeImage != null && eyeVisible && lives > 0)
		{
			g.drawImage(eyeImage, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	/**
	 * Nulls the HUD images and, when sound is on, stops and drops the music player. update creates
	 * a fresh player the next time it runs with sound on and no game over or win.
	 */
	public final void releaseImages()
	{

		if (menuIcon != null)
		{
			menuIcon = null;
		}

		if (moneyIcon != null)
		{
			moneyIcon = null;
		}

		if (levelIcon != null)
		{
			levelIcon = null;
		}

		if (liveIcon != null)
		{
			liveIcon = null;
		}

		if (timeBackground != null)
		{
			timeBackground = null;
		}

		if (timeImage != null)
		{
			timeImage = null;
		}

		if (levelImage != null)
		{
			levelImage = null;
		}

		if (digitImages != null)
		{
			for (int i = 0; i < digitImages.length; i++)
			{
				digitImages[i] = null;
			}
		}
		digitImages = null;

		if (SoundPage.soundOn && music != null)
		{
			music.stop();
			music = null;
		}

		System.gc();
	}

	/**
	 * Moves the banner down 5 pixels per paint until it rests at the vertical centre, with the
	 * level's digit to its right.
	 */
	private void drawLevelBanner(Graphics g)
	{
		if (levelImage != null && digitImages != null)
		{
			bannerX = GameCanvas.screenWidth / 2 - 5;
			bannerY += 5;
			if (bannerY > GameCanvas.screenHeight / 2)
			{
				bannerY = GameCanvas.screenHeight / 2;
			}

			g.drawImage(levelImage, bannerX, bannerY, Graphics.HCENTER | Graphics.VCENTER);

			g.drawImage(digitImages[level - 1], bannerX + levelImage.getWidth() / 2 + 10, bannerY, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * The board and HUD are drawn only while neither gameOver nor menuRequested is set.
	 */
	public final void paint(Graphics g)
	{

		if (!gameOver && !menuRequested)
		{
			board.paint(g);
			drawHud(g);

			g.setColor(0xff0000);

		}

		// The banner shows for about 80 frames. After that, bannerDone turns true, and that flag is
		// what lets the board and the timer run in update.
		if (!bannerDone)
		{
			tickCount++;
			if (tickCount > 80)
			{
				tickCount = 0;
				bannerDone = true;
			}

			drawLevelBanner(g);
		}

	}

	/**
	 * Level 7 is the last. Moving past it shows the win page; otherwise resetLevel starts the next
	 * level.
	 */
	private void nextLevel()
	{
		System.out.println("Qua man moi");
		level++;
		if (level == 8)
		{
			gameWon = true;

			game.winPage.load();
			GameCanvas.screenState = 12;

			releaseImages();

			GameCanvas.clearKeys();
		}
		else
		{
			resetLevel();
		}
	}

	/**
	 * The bottom 40 pixels form a control strip. A tap in its left 20 pixels sets key 12, which
	 * update treats as pause. A tap in its right 25 pixels sets key 13 for a hint while the eye
	 * shows. Other taps in the strip do nothing, and taps above it go to the board.
	 */
	public final void pointerPressed(int x, int y)
	{
		if (GameCanvas.pointerDown)
		{
			if (y >= GameCanvas.screenHeight - 40 && y <= GameCanvas.screenHeight)
			{
				if (x >= 0 && x <= 20)
				{

					GameCanvas.keyStates[12] = true;
					GameCanvas.clearPointer();
				}
				else
				{
					if (eyeVisible && lives > 0 && x >= (GameCanvas.screenWidth - 25) && x <= GameCanvas.screenWidth)
					{

						GameCanvas.keyStates[13] = true;
						GameCanvas.clearPointer();
					}
				}
			}
			else
			{
				board.handleTap(x, y);
			}
			GameCanvas.clearPointer();
		}
	}

	/**
	 * Order matters. Pause is checked first and returns at once, so nothing else runs on the
	 * released images. Then come the hint, music, the board and timer once the banner is done, the
	 * lives check, and last the level-clear reward.
	 */
	public final void update()
	{
		if (GameCanvas.keyStates[12] && GameCanvas.screenState == 4)
		{
			if (SoundPage.soundOn && music != null)
			{
				music.stop();
				music = null;
			}
			menuRequested = true;

			game.pausePage.loadImages();
			GameCanvas.screenState = 10;

			releaseImages();

			GameCanvas.clearKeys();
			return;
		}

		if (eyeVisible && lives > 0 && GameCanvas.keyStates[13] && GameCanvas.screenState == 4)
		{
			board.showHint();
		}

		if (SoundPage.soundOn && !gameOver && !gameWon)
		{
			if (music == null)
			{
				music = new MusicPlayer();
				music.play("background", -1);
				music.start();
			}
			else if (music.player != null && music.player.getState() != Player.STARTED)
			{
				music.start();
			}
		}

		if (!gameOver && !menuRequested && bannerDone)
		{
			board.update();
			// Counts updates. At 1282 the count restarts and one more miss is recorded.
			frameCount++;
			if (frameCount > 1281)
			{
				frameCount = 0;
				missCount++;

			}
			if (missCount > 10)
			{
				GameCanvas.clearKeys();

				System.out.println("Game over ");
				gameOver = true;
				game.gameOverPage.loadImages();
				GameCanvas.screenState = 13;

				releaseImages();
				missCount = 0;
			}
		}

		// The game ends only below 0 lives, so play goes on at 0 lives, though without the eye
		// hint.
		if (lives < 0)
		{
			GameCanvas.clearKeys();

			gameOver = true;
			game.gameOverPage.loadImages();
			GameCanvas.screenState = 13;

			releaseImages();
			missCount = 0;
		}

		if (levelCleared)
		{
			// Pays 100 for each miss short of 10, and 5 or fewer misses earn a life. For example,
			// 3 misses give 700 points and +1 life. This must run before nextLevel, which resets
			// missCount.
			score += (10 - missCount) * 100;

			if (missCount <= 5)
			{
				lives++;
			}

			nextLevel();
			GameCanvas.clearKeys();
		}
	}

}
