/*
 * Holds a size table and a screen-centred clip rectangle that the menu screens use for hit tests.
 */
package unnamed;

public final class Layout
{

	public static int sizeIndex = 0;

	public static final int[] sizes =
	{ 28, 28 };

	public static int clipLeft, clipTop;
	public static int clipBottom, clipRight;

	public Layout()
	{
	}

	public static int currentSize()
	{
		return sizes[sizeIndex];
	}

	/**
	 * Centres a w by h box. For example, w 176 on a 240-wide screen gives 32 to 208, and a side
	 * not larger than the screen's spans the whole screen.
	 */
	public static void setClip(int w, int h)
	{
		clipLeft = 0;
		clipTop = 0;
		clipRight = GameCanvas.screenWidth;
		clipBottom = GameCanvas.screenHeight;

		if (GameCanvas.screenWidth > w)
		{
			clipLeft = GameCanvas.screenWidth / 2 - w / 2;
			clipRight = GameCanvas.screenWidth / 2 + w / 2;
		}

		if (GameCanvas.screenHeight > h)
		{
			clipTop = GameCanvas.screenHeight / 2 - h / 2;
			clipBottom = GameCanvas.screenHeight / 2 + h / 2;
		}

	}

}
