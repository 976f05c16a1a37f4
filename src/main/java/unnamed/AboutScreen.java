/*
 * Shows a credits page on black: a banner slides down from the top, and the text groups scroll
 * upward one pixel per paint inside a window between the banner and an image in the bottom-right
 * corner. loadImages sets the start positions and picks the banner by Layout.sizeIndex. It must
 * run before paint, because paint reads both image sizes without a null check. A tap on the right
 * soft key becomes key 13 through handlePointer, and update then returns to state 3.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AboutScreen
{
	/**
	 * Each inner array is one group, and groups are separated by an extra 10 pixels. The first
	 * string of a group is drawn with a different final argument to TextRenderer.drawText than the
	 * strings after it.
	 */
	public String credits[][] =
	{
		{
			"Giới thiệu chung", "Game Pokémon", "Chơi 1 người",
					"Phiên bản 1.0.0"
		},
		{
			"Mobile Game Manager : ", "Alex Carter"
		},
		{
			"Developer : ", "Sam Miller"
		},
		{
			"Designer : ", "Jordan Blake"
		},
		{
				"Tester : ", "Taylor Reed", "Morgan Hale"
		},
		{
				"Bản quyền :", "Công ty Example Games"
		}
	};
	private int textX = 0;
	private int textY = 0;
	private int lineHeight = 15;
	private Image againImage = null;
	private Image bannerImage = null;
	private int scrollOffset = 0;

	public AboutScreen(GameCanvas canvas)
	{
	}

	public final void loadImages()
	{
		textX = GameCanvas.screenWidth / 2;
		// Text starts 50 pixels above the bottom, capped at 270 on screens taller than 320; for
		// example, a 300-pixel screen starts at 250.
		textY = GameCanvas.screenHeight > 320 ? 270
				: GameCanvas.screenHeight - 50;
		scrollOffset = 0;
		try
		{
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
		catch (Exception ex)
		{
			System.out.println("Load image about fail " + ex.toString());
		}
	}

	public final void paint(Graphics g)
	{
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		g.setColor(0x000000);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		g.setClip(0, 0, GameCanvas.screenWidth, bannerImage.getHeight() + 20);
		if (scrollOffset < Layout.currentSize() / 2)
		{
			scrollOffset++;
		}
		g.drawImage(bannerImage, GameCanvas.screenWidth / 2
				- bannerImage.getWidth() / 2, scrollOffset, Graphics.TOP
				| Graphics.LEFT);
		g.setClip(
				0,
				bannerImage.getHeight() + 15,
				GameCanvas.screenWidth,
				GameCanvas.screenHeight - bannerImage.getHeight()
						- againImage.getHeight() - 20);
		textY--;
		textX = GameCanvas.screenWidth / 2;
		int offsetY = textY;
		for (int j = 0; j < credits.length; j++)
		{
			for (int i = 0; i < credits[j].length; i++)
			{
				if (i == 0)
				{
					TextRenderer.drawText(g, credits[j][i], textX,
							offsetY + lineHeight, 2, 1);
				}
				else
				{
					TextRenderer.drawText(g, credits[j][i], textX,
							offsetY + lineHeight, 2, 3);
				}
				offsetY += lineHeight;
			}
			offsetY += 10;
		}
		// The 15 lines of 15 pixels plus six 10-pixel gaps make the block 285 pixels tall. The
		// scroll therefore restarts from the bottom once textY + 285 rises above the banner height
		// plus 15.
		if (offsetY < bannerImage.getHeight() + 15)
		{
			textY = GameCanvas.screenHeight > 320 ? 270
					: GameCanvas.screenHeight - 50;
		}
		g.setClip(0, GameCanvas.screenHeight - bannerImage.getHeight()
				- againImage.getHeight() - 20, GameCanvas.screenWidth,
				GameCanvas.screenHeight);
		if (againImage != null)
		{
			g.drawImage(againImage, GameCanvas.screenWidth,
					GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
		}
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
			GameCanvas.clearPointer();
		}
	}

	public final void update()
	{
		if (GameCanvas.keyStates[13])
		{
			textX = GameCanvas.screenWidth / 2;
			textY = GameCanvas.screenHeight - 50;
			scrollOffset = 0;
			GameCanvas.screenState = 3;
			GameCanvas.clearKeys();
		}
	}
}
