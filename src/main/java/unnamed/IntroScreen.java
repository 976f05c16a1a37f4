package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * First screen: the logo centred on white for 50 updates, then the sound page is loaded and
 * state 1 is set.
 */
public final class IntroScreen
{

	public Image image;
	public int frameCount;
	private GameCanvas canvas;

	public IntroScreen(GameCanvas canvas)
	{
		image = null;
		this.canvas = canvas;
		frameCount = 0;
	}

	public final void loadImage()
	{
		frameCount = 0;
		try
		{
			image = Image.createImage("/image/jamo.png");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public final void paint(Graphics g)
	{
		g.setColor(0xffffff);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		if (image != null)
		{
			g.drawImage(image, GameCanvas.screenWidth / 2,
					GameCanvas.screenHeight / 2, Graphics.VCENTER
							| Graphics.HCENTER);
		}
	}

	private void releaseImage()
	{
		image = null;
		System.gc();
	}

	public final void update()
	{
		frameCount++;
		// The sound page is loaded before the state change, so its first paint already has an
		// image. The logo is released afterwards.
		if (frameCount >= 50)
		{
			canvas.soundPage.load();
			GameCanvas.screenState = 1;
			releaseImage();
		}
		GameCanvas.clearKeys();
	}
}
