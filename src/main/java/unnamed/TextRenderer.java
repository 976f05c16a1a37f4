package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws a line of text with its top at y. An align of 2 centres it on x; any other value puts x
 * at its left edge. A colour of 1 is the title colour, any other the body colour.
 */
public final class TextRenderer
{
	/**
	 * Draws at the top-left of the text, or with align 2 at its top-centre. Colour 1 gives
	 * 0xffcc00 and any other value gives 0xffffff.
	 */
	public static void drawText(Graphics g, String text, int x, int y, int align, int colour)
	{
		g.setFont(Font.getDefaultFont());
		g.setColor(colour == 1 ? 0xffcc00 : 0xffffff);
		g.drawString(text, x, y, Graphics.TOP | (align == 2 ? Graphics.HCENTER : Graphics.LEFT));
	}

	public static void drawText(Graphics g, int value, int x, int y, int align, int colour)
	{
		drawText(g, String.valueOf(value), x, y, align, colour);
	}

	/**
	 * Gives the same output as the int overload of drawText: the value's decimal digits, with the
	 * same align and colour rules.
	 */
	public static void drawNumber(Graphics g, int value, int x, int y, int align, int colour)
	{
		drawText(g, String.valueOf(value), x, y, align, colour);
	}
}
