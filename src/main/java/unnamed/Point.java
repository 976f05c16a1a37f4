/*
 * A mutable pair of integer coordinates that starts at (-1, -1). copyArray copies references, so
 * both arrays share the same Point objects.
 */
package unnamed;

public final class Point
{
	public int x = -1;
	public int y = -1;

	public final void set(int _x, int _y)
	{
		x = _x;
		y = _y;
	}

	public final void copyFrom(Point p)
	{
		x = p.x;
		y = p.y;
	}

	public static Point[] copyArray(Point[] src, int size)
	{
		Point[] dest = new Point[size];
		for (int i = 0; i < size; i++)
		{
			dest[i] = src[i];
		}
		return dest;
	}
}
