/*
 * Asks whether to quit the game, using the sound page's layout. load picks image variants by
 * Layout.sizeIndex, gives the splash size to Layout.setClip and sets where the banner starts.
 * paint draws the dimmed splash, the banner, the question and two choice icons. handlePointer maps
 * soft key taps to slots 12 and 13. On slot 12, update returns to the pause page or the menu; on
 * slot 13, it ends the MIDlet through MainMidlet.instance.
 */
package unnamed;

import Main.MainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashExitPage
{
    private Image splashImage = null;
    private Image overlayImage = null;
    private Image bannerImage = null;
    private int bannerY = 0;
    private Image checkIcon = null;
    private Image exitIcon = null;
    private int splashY;

    public SplashExitPage(GameCanvas gc) {}

    public final void load()
    {
        bannerY = 0;
        try
        {
            checkIcon = Image.createImage("/image/check.png");
            exitIcon = Image.createImage("/image/exit.png");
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
            overlayImage = ImageFactory.createFilledImage(splashImage.getWidth(), splashImage.getHeight(), 0, 126);
        }
        catch (Exception e)
        {
            System.out.println("Load image exit game page fail " + e.toString());
        }
        Layout.setClip(splashImage.getWidth(), splashImage.getHeight());
        // The banner starts at the top when the splash is taller than the screen, otherwise at the
        // splash's top edge.
        if (GameCanvas.screenHeight < splashImage.getHeight())
        {
            splashY = 0;
            this.bannerY = 0;
        }
        else
        {
            splashY = GameCanvas.screenHeight / 2 - splashImage.getHeight() / 2;
            this.bannerY = splashY;
        }
    }

    public final void paint(Graphics g)
    {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setColor(0x87CEFF);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (splashImage != null) g.drawImage(splashImage, GameCanvas.screenWidth / 2 - splashImage.getWidth() / 2, GameCanvas.screenHeight / 2 - splashImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        g.drawImage(overlayImage, GameCanvas.screenWidth / 2 - splashImage.getWidth() / 2, GameCanvas.screenHeight / 2 - splashImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        // Here the limit is Layout.currentSize() / 2 measured from the screen top, so a banner
        // that load placed lower does not move.
        if (bannerY < Layout.currentSize() / 2) bannerY++;
        g.drawImage(bannerImage, GameCanvas.screenWidth / 2 - bannerImage.getWidth() / 2, bannerY, Graphics.TOP | Graphics.LEFT);
        if (Layout.sizeIndex == 1)
        {
            TextRenderer.drawText(g, "B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t game kh\u00f4ng ?", GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, 2, 3);
        }
        else
        {
            TextRenderer.drawText(g, "B\u1ea1n c\u00f3 mu\u1ed1n ", GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, 2, 3);
            TextRenderer.drawText(g, "tho\u00e1t game kh\u00f4ng ? ", GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 + 15, 2, 3);
        }
        // The exit icon sits bottom-left of the clip area and the check icon bottom-right.
        g.drawImage(exitIcon, Layout.clipLeft, Layout.clipBottom - exitIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
        g.drawImage(checkIcon, Layout.clipLeft + splashImage.getWidth() - checkIcon.getWidth(), Layout.clipBottom - checkIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Called only on the way back; the exit path keeps its images.
     */
    private void releaseImages()
    {
        splashImage = null;
        overlayImage = null;
        bannerImage = null;
        checkIcon = null;
        exitIcon = null;
        System.gc();
    }

    public static void handlePointer(int x, int y)
    {
        // A tap counts once, because clearPointer drops pointerDown.
        if (GameCanvas.pointerDown)
        {
            if (SoftKeys.softKeyAt(x, y) == SoftKeys.leftKey)
            {
                GameCanvas.keyStates[12] = true;
                GameCanvas.keyPressedFlags[12] = true;
            }
            else if (SoftKeys.softKeyAt(x, y) == SoftKeys.rightKey)
            {
                GameCanvas.keyStates[13] = true;
                GameCanvas.keyPressedFlags[13] = true;
            }
            GameCanvas.clearPointer();
        }
    }

    public final void update()
    {
        if (GameCanvas.keyStates[12])
        {
            // When GameScreen.menuRequested is set this goes to state 10, the pause page;
            // otherwise it goes to state 3, the menu.
            GameCanvas.screenState = GameScreen.menuRequested ? 10 : 3;
            releaseImages();
        }
        if (GameCanvas.keyStates[13])
        {
            // Asks the MIDlet to end with destroyApp(true), then clears keys in case control
            // returns here.
            MainMidlet.instance.destroyApp(true);
            GameCanvas.clearKeys();
        }
        // Clearing every frame drops any press this page does not use.
        GameCanvas.clearKeys();
    }
}
