package unnamed;

public final class SoftKeys
{
	public static int leftKey = 0;
	public static int fireKey = 1;
	public static int rightKey = 3; // Trở về
	public static int keyHeight = 20;
	public static int keyBoundary = 0;

	/**
	 * Splits the bottom keyHeight pixels of the clip area into thirds and returns leftKey,
	 * fireKey, rightKey, or -1 outside the strip. keyBoundary ends the left third; the middle and
	 * right ranges are the next two thirds of the clip width. For example, a clip of 0..240 gives a
	 * boundary of 80: left is 0-80, fire is 81-159 and right is 160-240.
	 */
	public static int softKeyAt(int x, int y)
	{
		if (y > Layout.clipBottom - keyHeight && y <= Layout.clipBottom)
		{
			if (x >= Layout.clipLeft && x <= Layout.clipRight)
			{
				int third = (Layout.clipRight - Layout.clipLeft) / 3;
				keyBoundary = Layout.clipLeft + third;
				if (x >= Layout.clipLeft && x <= keyBoundary)
				{
					System.out.println("LeftSoftKey");
					return leftKey;
				}
				else if (x > keyBoundary && x < keyBoundary + third)
				{
					System.out.println("fire LeftSoftKey");
					return fireKey;
				}
				else if (x >= keyBoundary + third && x <= keyBoundary + third * 2)
				{
					System.out.println("RightSoftKey");
					return rightKey;
				}
			}
		}
		return -1;
	}
}
