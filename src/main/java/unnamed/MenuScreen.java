/*
 * Shows the main menu. loadImages places things from the splash and banner sizes, paint slides the
 * banner down and then lists seven items, and update moves the selection with keys 2 and 8 and
 * opens the chosen screen on key 5. Item 0 is offered only while continueGame is set, so firstItem
 * is 0 or 1 and lower indices are skipped. pointerPressed maps a tap to a row, selecting it on the
 * first tap and activating it on the second. Menu music starts in update and stops on any
 * selection.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public final class MenuScreen
{

	private GameCanvas game;
	private int scrollLimit;
	private boolean scrolled;
	private int firstItem = 0;
	private int introY;
	private int itemsY = 0;
	private int introTargetY;
	private int itemSpacing = 22;
	private int layoutDivisor = 2;
	public static boolean continueGame;
	private Image splashImage = null;
	private Image backgroundImage = null;
	private Image bannerImage = null;
	/**
	 * Seven items, each with a normal [0] and a highlighted [1] image.
	 */
	private Image[][] menuIcons = new Image[7][2];
	public int selectedItem = 0;
	public static int[] highScores = new int[5];
	public MusicPlayer music = null;

	public MenuScreen(GameCanvas canvas)
	{
		game = canvas;
		continueGame = false;
		scrolled = false;
	}

	public final void loadImages()
	{
		GameScreen.gameOver = false;
		GameScreen.gameWon = false;

		introY = 0;
		try
		{
			menuIcons = new Image[7][2];
			for (int i = 0; i < 7; i++)
			{
				menuIcons[i][0] = Image.createImage("/image/" + i + "0.png");
				menuIcons[i][1] = Image.createImage("/image/" + i + "1.png");
			}

			if (Layout.sizeIndex == 0)
			{
				splashImage = Image.createImage("/image/splash0.png");
				bannerImage = Image.createImage("/image/banner0.png");
			}
			else
			{
				splashImage = Image.createImage("/image/splash1.png");
				bannerImage = Image.createImage("/image/banner1.png");
			}

			backgroundImage = ImageFactory.createFilledImage(splashImage.getWidth(), splashImage.getHeight(), 0, 126);
		}
		catch (Exception e)
		{
			System.out.println("Load image menu page fail");
		}
		firstItem = continueGame ? 0 : 1;
		selectedItem = firstItem;
		scrolled = scrollLimit > GameCanvas.screenHeight;
		if (scrolled)
		{
			itemsY -= itemSpacing;
		}
		layoutDivisor = scrolled ? 6 : 2;
		// When the splash is taller than the screen the banner starts at the top; otherwise it
		// starts where the centred splash begins. Items sit below the banner with a gap of
		// currentSize / layoutDivisor + 4, for example 28 / 2 + 4 = 18 pixels.
		if (GameCanvas.screenHeight < splashImage.getHeight())
		{
			introY = 0;
			introTargetY = 0;
			itemsY = Layout.currentSize() / layoutDivisor + bannerImage.getHeight() + 4;
		}
		else
		{
			introY = GameCanvas.screenHeight / 2 - splashImage.getHeight() / 2;
			introTargetY = introY;
			itemsY = Layout.currentSize() / layoutDivisor + bannerImage.getHeight() + 4 + introY;
		}
		// Bottom of the last row: one itemSpacing per visible item. For example, 6 rows of 22 add
		// 132 pixels when item 0 is hidden.
		scrollLimit = itemsY + (7 - this.selectedItem) * itemSpacing;
	}

	public final void paint(Graphics g)
	{
		g.setColor(0x87ceff);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

		if (splashImage != null)
		{
			g.drawImage(splashImage, GameCanvas.screenWidth / 2 - splashImage.getWidth() / 2, GameCanvas.screenHeight / 2 - splashImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		}
		g.drawImage(backgroundImage, GameCanvas.screenWidth / 2 - splashImage.getWidth() / 2, GameCanvas.screenHeight / 2 - splashImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);

		// introY moves down 1 pixel per paint until it passes introTargetY + currentSize /
		// layoutDivisor. Only then are the items drawn, clipped to start at the banner's top.
		if (introY <= introTargetY + Layout.currentSize() / layoutDivisor)
		{
			introY++;
		}
		g.drawImage(bannerImage, GameCanvas.screenWidth / 2 - bannerImage.getWidth() / 2, introY, Graphics.TOP | Graphics.LEFT);

		if (introY > introTargetY + Layout.currentSize() / layoutDivisor)
		{

			g.setClip(0, introY, GameCanvas.screenWidth, GameCanvas.screenHeight);
			for (int i = firstItem; i < 7; i++)
			{

				if (i == this.selectedItem)
				{
					g.drawImage(menuIcons[i][1], GameCanvas.screenWidth / 2 - menuIcons[i][1].getWidth() / 2, itemsY + itemSpacing * (i - firstItem), Graphics.TOP | Graphics.LEFT);
				}
				else
				{
					g.drawImage(menuIcons[i][0], GameCanvas.screenWidth / 2 - menuIcons[i][0].getWidth() / 2, itemsY + itemSpacing * (i - firstItem), Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}

	private void releaseImages()
	{
		splashImage = null;
		backgroundImage = null;
		bannerImage = null;

		for (int i = 0; i < 7; i++)
		{
			menuIcons[i][0] = null;
			menuIcons[i][1] = null;
		}
		menuIcons = null;
		System.gc();
	}

	public final void pointerPressed(int x, int y)
	{
		if (GameCanvas.pointerDown)
		{
			if (x >= Layout.clipLeft && x <= Layout.clipRight && y >= itemsY && y < scrollLimit)
			{
				// Row from the tap. For example, itemsY 100 and y 150 give 50 / 22 = 2, plus
				// firstItem 1, which is item 3.
				int tapped = (y - itemsY) / itemSpacing;
				int idx = tapped + firstItem;
				if (this.selectedItem == idx)
				{
					GameCanvas.keyStates[5] = true;
					GameCanvas.keyPressedFlags[5] = true;
				}
				else
				{
					this.selectedItem = idx;
				}
				GameCanvas.clearPointer();
			}
			GameCanvas.clearPointer();
		}
		GameCanvas.clearPointer();
	}

	public final void update()
	{
		if (SoundPage.soundOn)
		{
			if (music == null)
			{
				music = new MusicPlayer();
				music.play("menu", -1);
				music.start();
			}
			else if (music.player != null && music.player.getState() != Player.STARTED)
			{
				music.start();
			}
		}
		// Moving up past firstItem wraps to item 6, and moving down past 6 wraps back to
		// firstItem.
		if (GameCanvas.keyStates[2])
		{
			selectedItem--;
			if (selectedItem < firstItem)
			{
				selectedItem = 6;
			}
		}
		if (GameCanvas.keyStates[8])
		{
			selectedItem++;
			if (selectedItem > 6)
			{
				selectedItem = firstItem;
			}
		}
		if (GameCanvas.keyStates[5])
		{
			// music is non-null here when sound is on, because the block above creates it in the
			// same call.
			if (SoundPage.soundOn)
			{
				music.stop();
				music = null;
			}
			switch (selectedItem)
			{
			// Continue keeps the current game and only reloads its images, while case 1 resets it
			// through start. Both release the menu images; the other cases keep them for the
			// return to the menu.
			case 0:
				continueGame = true;

				game.gamePage.reloadImages();
				GameCanvas.screenState = 4;
				GameCanvas.clearKeys();

				releaseImages();
				break;

			case 1:
				continueGame = false;

				game.gamePage.start();
				GameCanvas.screenState = 4;
				GameCanvas.clearKeys();

				releaseImages();
				break;

			case 2:
				game.optionsPage.loadImages();
				GameCanvas.screenState = 6;
				GameCanvas.clearKeys();
				break;

			case 3:
				game.helpPage.loadImages();
				GameCanvas.screenState = 7;
				GameCanvas.clearKeys();
				break;

			case 4:
				game.highScorePage.load();
				GameCanvas.screenState = 11;
				GameCanvas.clearKeys();
				break;

			case 5:
				game.aboutPage.loadImages();
				GameCanvas.screenState = 8;
				GameCanvas.clearKeys();
				break;

			case 6:
				game.exitPage.load();
				GameCanvas.screenState = 9;
				GameCanvas.clearKeys();
				break;

			default:
				break;
			}
			GameCanvas.clearKeys();
		}
		GameCanvas.clearKeys();
	}

}
