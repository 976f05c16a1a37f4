/*
 * Shows the top five scores over the dimmed splash background and returns to the menu on the right
 * soft key. load resets the banner, picks image variants by Layout.sizeIndex and reads the stored
 * scores into MenuScreen.highScores. paint slides the banner in and lists the scores, and
 * handlePointer turns a tap on the right soft key into slot 13, which update acts on.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HighScorePage
{
    private Image againIcon = null;
    private Image splashImage = null;
    private Image overlayImage = null;
    private Image bannerImage = null;
    private int scrollY = 0;

    public HighScorePage(GameCanvas gc) {}

    public final void load()
    {
        // Starting at 0 makes the banner slide in again each time the page is loaded.
        scrollY = 0;
        try
        {
            againIcon = Image.createImage("/image/again.png");
            if (Layout.sizeIndex == 0)
            {
                splashImage = Image.createImage("/image/splash0.png");
                bannerImage = Image.createImage("/image/banner0.png");
            }
            else
            {
                splashImage = Image.createImage("/image/splash1.png");
                bannerImage = Image.createImage("/image/banner1.png");
            }
            // A black layer at alpha 126, the size of the splash, is drawn over the splash to dim
            // it.
            overlayImage = ImageFactory.createFilledImage(splashImage.getWidth(), splashImage.getHeight(), 0, 126);
        }
        catch (Exception e)
        {
            System.out.println("Load image high score page fail " + e.toString());
        }
        // Scores are read even when image loading failed.
        HighScoreSaver archive = new HighScoreSaver();
        archive.loadHighScores();
    }

    public final void paint(Graphics g)
    {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setColor(0x87CEFF);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (splashImage != null) g.drawImage(splashImage, GameCanvas.screenWidth / 2 - splashImage.getWidth() / 2, GameCanvas.screenHeight / 2 - splashImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        g.drawImage(overlayImage, GameCanvas.screenWidth / 2 - splashImage.getWidth() / 2, GameCanvas.screenHeight / 2 - splashImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        // The banner moves down one pixel per paint until it reaches Layout.currentSize() / 2.
        if (scrollY < Layout.currentSize() / 2) scrollY++;
        g.drawImage(bannerImage, GameCanvas.screenWidth / 2 - bannerImage.getWidth() / 2, scrollY, Graphics.TOP | Graphics.LEFT);
        // The list starts 25 pixels below a quarter of the screen height and steps 20 pixels per
        // row. For example, height 320 gives rows at 105, 125, 145, 165 and 185.
        int yPos = GameCanvas.screenHeight / 4 + 10;
        yPos += 15;
        for (int i = 0; i < 5; i++)
        {
            // The rank i + 1 is drawn left of the dot and the score to its right.
            TextRenderer.drawText(g, i + 1, GameCanvas.screenWidth / 3 - 12, yPos, 20, 1);
            TextRenderer.drawText(g, ".", GameCanvas.screenWidth / 3, yPos, 0, 1);
            TextRenderer.drawText(g, MenuScreen.highScores[i], GameCanvas.screenWidth / 3 + 10, yPos, 20, 3);
            yPos += 20;
        }
        if (againIcon != null)
        {
            g.drawImage(againIcon, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        }
    }

    public static void handlePointer(int x, int y)
    {
        if (GameCanvas.pointerDown)
        {
            if (SoftKeys.softKeyAt(x, y) == SoftKeys.rightKey)
            {
                GameCanvas.keyStates[13] = true;
                GameCanvas.keyPressedFlags[13] = true;
            }
            GameCanvas.clearPointer();
        }
    }

    public final void update()
    {
        // Leaving resets scrollY and clears all keys so that the menu does not see the same press.
        if (GameCanvas.keyStates[13])
        {
            scrollY = 0;
            System.gc();
            GameCanvas.screenState = 3;
            GameCanvas.clearKeys();
        }
    }
}
