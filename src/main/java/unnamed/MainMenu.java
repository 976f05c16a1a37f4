/*
 * Draws a four-entry main menu over a splash image. A banner slides down one pixel per paint, and
 * the entries appear only after it has travelled half of Layout.currentSize(). loadImages must run
 * before paint, because paint reads the splash, overlay and banner images without a null check. Up
 * and down keys, or taps through handlePointer, move selectedItem. Key 5 loads the page for the
 * chosen entry, then sets screenState.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenu
{
	/**
	 * Indexed first by entry, then by look: column 0 is drawn normally and column 1 when that
	 * entry is selected.
	 */
	private Image menuIcons[][] = new Image[4][2];
	private int selectedItem = 0;
	private Image splashImage = null;
	private Image menuBackground = null;
	private Image bannerImage = null;
	private int itemSpacing = 22;
	private MusicPlayer sound = null;
	private int menuTop;
	private int menuBaseY;
	private int menuStartY = 0;
	private int menuEndY;
	private GameCanvas canvas;
	public int status = 0;

	public MainMenu(GameCanvas canvas)
	{
		this.canvas = canvas;
	}

	public final void loadImages()
	{
		menuTop = 0;
		selectedItem = 0;
		try
		{
			menuIcons = new Image[4][2];
			menuIcons[0][0] = Image.createImage("/image/00.png");
			menuIcons[0][1] = Image.createImage("/image/01.png");
			menuIcons[1][0] = Image.createImage("/image/70.png");
			menuIcons[1][1] = Image.createImage("/image/71.png");
			menuIcons[2][0] = Image.createImage("/image/20.png");
			menuIcons[2][1] = Image.createImage("/image/21.png");
			menuIcons[3][0] = Image.createImage("/image/80.png");
			menuIcons[3][1] = Image.createImage("/image/81.png");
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
			// An image the size of the splash, made by ImageFactory and drawn over the splash at
			// the same position.
			menuBackground = ImageFactory.createFilledImage(splashImage.getWidth(),
					splashImage.getHeight(), 0, 126);
		}
		catch (Exception ex)
		{
			System.out.println("Load image menu playing fail "
					+ ex.toString());
		}
		itemSpacing = 22;
		// When the splash is taller than the screen, it is not centred and menuTop starts at 0.
		// Otherwise a 320-pixel screen with a 300-pixel splash gives menuTop 10, and the entry
		// column moves down by the same amount.
		if (GameCanvas.screenHeight < splashImage.getHeight())
		{
			menuTop = 0;
			menuBaseY = 0;
			menuStartY = Layout.currentSize() / 2 + bannerImage.getHeight() + 4;
		}
		else
		{
			menuTop = GameCanvas.screenHeight / 2 - splashImage.getHeight() / 2;
			menuBaseY = menuTop;
			menuStartY = Layout.currentSize() / 2 + bannerImage.getHeight() + 4
					+ menuTop;
		}
		// With selectedItem just reset to 0, this is menuStartY + 88, the bottom of four 22-pixel
		// rows. handlePointer uses it as the lower limit for taps.
		menuEndY = menuStartY + (4 - selectedItem) * itemSpacing;
	}

	public final void paint(Graphics g)
	{
		g.setColor(0x87CEFF);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		if (splashImage != null)
		{
			g.drawImage(splashImage, GameCanvas.screenWidth / 2
					- splashImage.getWidth() / 2, GameCanvas.screenHeight
					/ 2 - splashImage.getHeight() / 2, Graphics.TOP
					| Graphics.LEFT);
		}
		g.drawImage(menuBackground, GameCanvas.screenWidth / 2
				- splashImage.getWidth() / 2, GameCanvas.screenHeight / 2
				- splashImage.getHeight() / 2, Graphics.TOP
				| Graphics.LEFT);
		if (menuTop <= menuBaseY + Layout.currentSize() / 2)
		{
			menuTop += 1;
		}
		g.drawImage(bannerImage, GameCanvas.screenWidth / 2
				- bannerImage.getWidth() / 2, menuTop, Graphics.TOP
				| Graphics.LEFT);
		// The last increment above makes this true on the same paint. The clip then starts at
		// menuTop, so nothing is drawn above the banner's current top.
		if (menuTop > menuBaseY + Layout.currentSize() / 2)
		{
			g.setClip(0, menuTop, GameCanvas.screenWidth,
					GameCanvas.screenHeight);
			for (int i = 0; i < menuIcons.length; i++)
			{
				if (i == selectedItem)
				{
					g.drawImage(menuIcons[i][1], GameCanvas.screenWidth / 2
							- menuIcons[i][1].getWidth() / 2, menuStartY + itemSpacing
							* i, Graphics.TOP | Graphics.LEFT);
				}
				else
				{
					g.drawImage(menuIcons[i][0], GameCanvas.screenWidth / 2
							- menuIcons[i][0].getWidth() / 2, menuStartY + itemSpacing
							* i, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}

	private void releaseImages()
	{
		splashImage = null;
		menuBackground = null;
		bannerImage = null;
		for (int i = 0; i < 4; i++)
		{
			menuIcons[i][0] = null;
			menuIcons[i][1] = null;
		}
		menuIcons = null;
		System.gc();
	}

	public final void handlePointer(int x, int y)
	{
		if (GameCanvas.pointerDown)
		{
			if (!(x < Layout.clipLeft || x > Layout.clipRight
					|| y < menuStartY || y >= menuEndY))
			{
				// Rows are 22 pixels high, so a tap 50 pixels below menuStartY picks entry 2. A
				// first tap only selects an entry; a second tap on the same entry raises key 5.
				int nextItem = (y - menuStartY) / itemSpacing;
				if (selectedItem == nextItem)
				{
					GameCanvas.keyStates[5] = true;
					GameCanvas.keyPressedFlags[5] = true;
				}
				else
				{
					selectedItem = nextItem;
				}
				GameCanvas.clearPointer();
			}
			GameCanvas.clearPointer();
		}
		GameCanvas.clearPointer();
	}

	public final void update()
	{
		// Selection wraps in both directions: up from 0 goes to 3, and down from 3 goes to 0.
		if (GameCanvas.keyStates[2])
		{
			selectedItem--;
			if (selectedItem < 0)
			{
				selectedItem = 3;
			}
		}
		if (GameCanvas.keyStates[8])
		{
			selectedItem++;
			if (selectedItem > 3)
			{
				selectedItem = 0;
			}
		}
		if (GameCanvas.keyStates[5])
		{
			if (sound != null)
			{
				sound.stop();
			}
			switch (selectedItem)
			{
			// Starting a game reloads the game screen's images and enters state 4 before this menu
			// drops its own images.
			case 0:
				GameScreen.menuRequested = false;
				canvas.gamePage.reloadImages();
				GameCanvas.screenState = 4;
				GameCanvas.clearKeys();
				releaseImages();
			break;
			// Sets continueGame, reloads menuPage and releases the game screen's images before
			// dropping this menu's own.
			case 1:
				GameCanvas.clearKeys();
				GameScreen.menuRequested = false;
				MenuScreen.continueGame = true;
				canvas.menuPage.loadImages();
				GameCanvas.screenState = 3;
				canvas.gamePage.releaseImages();
				releaseImages();
			break;
			// The options and exit entries load their pages and keep this menu's images loaded.
			case 2:
				canvas.optionsPage.loadImages();
				GameCanvas.screenState = 6;
				GameCanvas.clearKeys();
			break;
			case 3:
				canvas.exitPage.load();
				GameCanvas.screenState = 9;
				GameCanvas.clearKeys();
			break;
			}
			GameCanvas.clearKeys();
		}
		GameCanvas.clearKeys();
	}
}
