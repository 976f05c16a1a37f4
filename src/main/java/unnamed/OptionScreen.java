/*
 * Shows the sound option. loadImages copies the global sound flag, paint slides a banner in and
 * then draws the label with the check or exit image, and a tap on that image or key 4 or 6 flips
 * SoundPage.soundOn. Key 13, also raised by the right soft key, releases the images and leaves.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OptionScreen
{

	public static String soundLabel = "Mở âm thanh game:  ";

	private Image againImage = null;
	private Image bannerImage = null;
	private Image checkImage = null;
	private Image exitImage = null;

	private int slideY = 0;
	private int selection = 0;
	/**
	 * Mirrors SoundPage.soundOn; it is copied in loadImages and after each toggle in update.
	 */
	public static boolean soundOn = true;

	public OptionScreen(GameCanvas canvas)
	{

	}

	public final void loadImages()
	{
		slideY = 0;

		soundOn = SoundPage.soundOn;

		try
		{
			checkImage = Image.createImage("/image/check.png");
			exitImage = Image.createImage("/image/exit.png");
			againImage = Image.createImage("/image/again.png");

			if (Layout.sizeIndex == 0)
			{
				bannerImage = Image.createImage("/image/banner0.png");
			}
			else
			{
				bannerImage = Image.createImage("/image/banner1.png");
			}
		}
		catch (Exception e)
		{
			System.out.println("Load iamge option page fail " + e.toString());
		}
	}

	public final void paint(Graphics g)
	{
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		g.setColor(0x000000);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		// slideY grows 1 pixel per paint up to currentSize / 2, which is 14 for both sizes. The
		// option row appears only once the banner has arrived.
		if (slideY < Layout.currentSize() / 2)
		{
			slideY++;
		}

		g.drawImage(bannerImage, GameCanvas.screenWidth / 2 - bannerImage.getWidth() / 2, slideY, Graphics.TOP | Graphics.LEFT);
		if (slideY >= Layout.currentSize() / 2)
		{
			int cy = GameCanvas.screenHeight / 2;

			if (SoundPage.soundOn)
			{

				TextRenderer.drawText(g, soundLabel, GameCanvas.screenWidth / 2, cy, 2, selection == 0 ? 3 : 1);

				// The icon is offset from the centre by the label's character count plus 40, not
				// by its drawn width. pointerPressed's hit zone, from +20 to +60 on the same
				// offset, relies on this.
				g.drawImage(checkImage, GameCanvas.screenWidth / 2 + soundLabel.length() + 40, cy - 7, Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				TextRenderer.drawText(g, soundLabel, GameCanvas.screenWidth / 2, cy, 2, selection == 0 ? 3 : 1);

				g.drawImage(exitImage, GameCanvas.screenWidth / 2 + soundLabel.length() + 40, cy - 3, Graphics.TOP | Graphics.LEFT);
			}
		}

		if (againImage != null)
		{
			g.drawImage(againImage, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	private void releaseImages()
	{
		againImage = null;
		bannerImage = null;
		checkImage = null;
		exitImage = null;

		System.gc();
	}

	public static void pointerPressed(int x, int y)
	{
		if (GameCanvas.pointerDown)
		{
			if (SoftKeys.softKeyAt(x, y) == SoftKeys.rightKey)
			{
				GameCanvas.keyStates[13] = true;
				GameCanvas.keyPressedFlags[13] = true;
			}
			else
			{
				if (x >= Layout.clipLeft && x <= Layout.clipRight && y >= Layout.clipTop && y <= Layout.clipBottom)
				{
					if (x >= (GameCanvas.screenWidth / 2 + soundLabel.length() + 20) && x <= (GameCanvas.screenWidth / 2 + soundLabel.length() + 60))
					{

						int cy = GameCanvas.screenHeight / 2;
						// The icon's hit box is 20 pixels tall, from cy - 10 to cy + 10.
						if (y >= (cy - 10) && y <= (cy + 10))
						{
							SoundPage.soundOn = !SoundPage.soundOn;
						}
					}
				}
			}
			GameCanvas.clearPointer();
		}
	}

	public final void update()
	{
		if (GameCanvas.keyStates[4])
		{
			// With selection at 0, key 4 flips the global sound flag and copies it into soundOn;
			// key 6 below does the same.
			if (selection == 0)
			{
				SoundPage.soundOn = !SoundPage.soundOn;
				soundOn = SoundPage.soundOn;
			}
			else
			{
				if (SoundPage.soundOn)
				{
					soundOn = !soundOn;
				}
			}
		}
		if (GameCanvas.keyStates[6])
		{
			if (selection == 0)
			{
				SoundPage.soundOn = !SoundPage.soundOn;
				soundOn = SoundPage.soundOn;
			}
			else
			{
				if (SoundPage.soundOn)
				{
					soundOn = !soundOn;
				}
			}
		}
		if (GameCanvas.keyStates[13])
		{
			slideY = 0;
			// Goes back to screen 10, the pause page GameScreen opens with menuRequested set,
			// while that flag is still true; otherwise it goes to screenState 3.
			GameCanvas.screenState = GameScreen.menuRequested ? 10 : 3;

			releaseImages();

			GameCanvas.clearKeys();
		}

		GameCanvas.clearKeys();
	}

}
