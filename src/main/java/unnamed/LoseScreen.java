/*
 * Loads a background chosen by screen size and the corner image, and paints each one only when it
 * loaded. It then waits for key 13, which a right soft-key tap can also raise through
 * handlePointer. On leaving, it prepares menuPage before switching state and only then drops its
 * own images.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game-over screen. Key 13 goes back to state 3 with gameOver and continueGame cleared.
 */
public final class LoseScreen
{

	private Image background = null;
	private Image againImage = null;

	public LoseScreen(GameCanvas canvas)
	{
	}

	public final void loadImages()
	{
		try
		{
			if (Layout.sizeIndex == 0)
			{
				background = Image.createImage("/image/losebg0.png");
			}
			else
			{
				background = Image.createImage("/image/losebg1.png");
			}
			againImage = Image.createImage("/image/again.png");
		}
		catch (Exception ex)
		{
			System.out.println("Load image splash fail " + ex.toString());
		}
	}

	public final void paint(Graphics g)
	{
		if (background != null)
		{
			g.drawImage(background, GameCanvas.screenWidth / 2,
					GameCanvas.screenHeight / 2, Graphics.VCENTER
							| Graphics.HCENTER);
		}
		if (againImage != null)
		{
			// On screens wider than 240 pixels, the image sits at the right edge of a 240-pixel
			// column centred on the screen. A 320-wide screen puts its left edge at 280 minus its
			// width.
			if (GameCanvas.screenWidth > 240)
			{
				g.drawImage(againImage, GameCanvas.screenWidth / 2 + 120
						- againImage.getWidth(), GameCanvas.screenHeight
						- againImage.getHeight(), Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				g
						.drawImage(againImage, GameCanvas.screenWidth
								- againImage.getWidth(),
								GameCanvas.screenHeight
										- againImage.getHeight(), Graphics.TOP
										| Graphics.LEFT);
			}
		}
	}

	private void releaseImages()
	{
		background = null;
		againImage = null;
		System.gc();
	}

	public static void handlePointer(int x, int y)
	{
		if (GameCanvas.pointerDown)
		{
			int softKey = SoftKeys.softKeyAt(x, y);
			if (softKey == SoftKeys.rightKey)
			{
				GameCanvas.keyStates[13] = true;
				GameCanvas.keyPressedFlags[13] = true;
			}
			// The pointer is cleared whether or not the tap hit the soft key, so one touch is
			// handled once.
			GameCanvas.clearPointer();
		}
	}

	public final void update()
	{
		if (GameCanvas.keyStates[13])
		{
			GameScreen.gameOver = false;
			MenuScreen.continueGame = false;
			GameCanvas.instance.menuPage.loadImages();
			GameCanvas.screenState = 3;
			releaseImages();
			GameCanvas.clearKeys();
		}
		GameCanvas.clearKeys();
	}
}
