/*
 * Shows the help text on black: a banner slides down until it has moved half of
 * Layout.currentSize(). The text scrolls up one pixel per paint in the window between the banner
 * and a bottom-right image, and it starts again after its last line leaves that window. loadImages
 * must run before paint, because paint reads both image sizes without a null check. handlePointer
 * turns a right soft-key tap into key 13. update then returns to state 3 and releases the images,
 * so loadImages is needed again before the next paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HelpScreen
{
	public String help[][] =
	{
		{
			"Giới thiệu chung", "Game Pokémon", "Chơi 1 người",
					"Phiên bản 1.0.0", "Công ty Example Games"
		},
		{
				"Bao gồm 7 Level ", " Mỗi level dịch chuyển",
				"các con theo chiều", "khác nhau",
				"Level càng cao thì", "độ khó cao hơn"
		},
		{
				"Cách chơi:", "Dùng phím :", "Phím 2, 4, 6, 8 hoặc ",
				"up, left,down, right để ", "di chuyển chọn con",
				"vật giống nhau để ăn.", "Phím : 5 hoặc Fire để đồng ý",
				"Người chơi có thể dùng", "giúp đỡ để tìm cặp ",
				"giống nhau.Một lần giúp", "thì bị trừ đi một mạng.",
				"Sau đó bấm ok để ăn"
		},
		{
				"Tính điểm: ", "Nếu chọn được 1 cặp giống ",
				"nhau thì được 1 điểm.", "Thời gian một màn là 10 phút",
				"Nếu chơi trước 10 phút", "Thì kết thúc thời gian ",
				"còn lại số phút x 100", " ra số điểm của màn đó.",
				"Nếu chơi trước 5 phút", "thì sẽ được cộng thêm",
				"một mạng sống nữa.", "Kết thúc 7 màn thì chiến ",
				"thắng.Điểm là tổng của 7", "màn cộng lại.Thua nếu",
				"hết mạng hoặc hết thời gian"
		}
	};
	private int textX = 0;
	private int textY = 0;
	private int lineHeight = 15;
	private Image againImage = null;
	private Image bannerImage = null;
	private int scrollOffset = 0;
	/**
	 * Holds the screen height capped at 320 and is used only to place the first line. A 400-pixel
	 * screen gives 320 and a start of 270; a 240-pixel screen gives a start of 190.
	 */
	private int screenHeight;

	public HelpScreen(GameCanvas canvas)
	{
	}

	public final void loadImages()
	{
		textX = GameCanvas.screenWidth / 2;
		screenHeight = GameCanvas.screenHeight > 320 ? 320
				: GameCanvas.screenHeight;
		textY = screenHeight - 50;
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
			System.out.println("Load image again fail !");
		}
	}

	public final void paint(Graphics g)
	{
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		g.setColor(0x000000);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		g.setClip(0, 0, GameCanvas.screenWidth, bannerImage.getHeight() + 20);
		// scrollOffset moves the banner down one pixel per paint until it reaches half of
		// Layout.currentSize(), and then it stays there.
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
		for (int j = 0; j < help.length; j++)
		{
			for (int i = 0; i < help[j].length; i++)
			{
				if (i == 0)
				{
					TextRenderer.drawText(g, help[j][i], textX,
							offsetY + lineHeight, 2, 1);
				}
				else
				{
					TextRenderer.drawText(g, help[j][i], textX,
							offsetY + lineHeight, 2, 3);
				}
				offsetY += lineHeight;
			}
			offsetY += 10;
		}
		// The four groups hold 38 lines of 15 pixels plus four 10-pixel gaps, 610 pixels in all.
		// The text restarts once textY + 610 is above the banner bottom plus 15.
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

	private void releaseImages()
	{
		againImage = null;
		bannerImage = null;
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
			GameCanvas.clearPointer();
		}
	}

	public final void update()
	{
		if (GameCanvas.keyStates[13])
		{
			System.gc();
			// Only textY is reset here; loadImages resets both textY and scrollOffset the next
			// time the page is entered.
			textY = GameCanvas.screenHeight - 50;
			GameCanvas.screenState = 3;
			releaseImages();
			GameCanvas.clearKeys();
		}
	}
}
