/*
 * Builds a solid-colour image with per-pixel alpha. Each pixel is alpha << 24 | rgb, so rgb 0 with
 * alpha 126 gives 0x7E000000.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageFactory
{
    public static Image createFilledImage(int width, int height, int rgb, int alpha)
    {
        int[] data = new int[width * height];
        int alphaShifted = alpha << 24;
        for (int i = 0; i < data.length; i++)
        {
            // rgb must fit in the low 24 bits; any higher bits would merge into the alpha byte.
            data[i] = alphaShifted | rgb;
        }
        Image result = Image.createRGBImage(data, width, height, true);
        return result;
    }
}
