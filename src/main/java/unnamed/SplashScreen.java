/*
 * loadImage chooses the splash by Layout.sizeIndex and resets the counter, so it must run before
 * update starts counting.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows the splash centred on a light blue fill for 50 updates, then loads menuPage and switches
 * to state 3.
 */
public final class SplashScreen
{

	private Image image;
	private int frameCount;
	private GameCanvas canvas;

	public SplashScreen(GameCanvas canvas)
	{
		image = null;
		this.canvas = canvas;
	}

	public final void loadImage()
	{
		frameCount = 0;
		try
		{
			if (Layout.sizeIndex == 0)
			{
				image = Image.createImage("/image/splash0.png");
			}
			else
			{
				image = Image.createImage("/image/splash1.png");
			}
		}
		catch (Exception ex)
		{
			System.out.println("Load imag splash fail " + ex.toString());
		}
	}

	public final void paint(Graphics g)
	{
		g.setColor(0x87CEFF);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		if (image != null)
		{
			g.drawImage(image, GameCanvas.screenWidth / 2 - image.getWidth()
					/ 2, GameCanvas.screenHeight / 2 - image.getHeight() / 2,
					Graphics.TOP | Graphics.LEFT);
		}
	}

	public final void update()
	{
		frameCount++;
		// Testing for exactly 50 makes the switch happen once; later updates keep counting past 50
		// without loading menuPage again.
		if (frameCount == 50)
		{
			GameCanvas.clearKeys();
			canvas.menuPage.loadImages();
			GameCanvas.screenState = 3;
		}
		GameCanvas.clearKeys();
	}
}
