/*
 * Asks whether to turn sound on before the splash screen. load picks image variants by
 * Layout.sizeIndex, gives the splash size to Layout.setClip and centres the splash vertically.
 * paint draws the dimmed splash, a sliding banner, a sound icon, the prompt and two choice icons.
 * handlePointer turns soft key taps into slots 12 and 13, and update sets soundOn from them, loads
 * the splash page and switches to state 2. soundOn is static and is also read by
 * GameCanvas.hideNotify.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SoundPage
{
    public Image splashImage = null;
    public Image overlayImage = null;
    public Image bannerImage = null;
    private int bannerY = 0;
    private int splashY;
    public static boolean soundOn = false;
    private Image soundIcon = null;
    private Image checkIcon = null;
    private Image exitIcon = null;
    private GameCanvas game;

    public SoundPage(GameCanvas gc)
    {
        game = gc;
        // Sound is on by default until the player answers.
        soundOn = true;
        bannerY = 0;
    }

    public final void load()
    {
        soundOn = true;
        bannerY = 0;
        try
        {
            soundIcon = Image.createImage("/image/sound.png");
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
            System.out.println("Load image sound page fail !" + e.toString());
        }
        // Layout.setClip gets the splash size before paint places the icons from Layout.clipLeft
        // and Layout.clipBottom.
        Layout.setClip(splashImage.getWidth(), splashImage.getHeight());
        // If the splash is taller than the screen, both start at the top. Otherwise, for example,
        // height 320 and a 240-pixel splash give splashY = 40, and the banner starts there.
        if (GameCanvas.screenHeight < splashImage.getHeight())
        {
            splashY = 0;
            bannerY = 0;
        }
        else
        {
            splashY = GameCanvas.screenHeight / 2 - splashImage.getHeight() / 2;
            bannerY = splashY;
        }
    }

    public final void paint(Graphics g)
    {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setColor(0x87CEFF);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (splashImage != null)
        {
            g.drawImage(splashImage, GameCanvas.screenWidth / 2 - splashImage.getWidth() / 2, GameCanvas.screenHeight / 2 - splashImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        }
        g.drawImage(overlayImage, GameCanvas.screenWidth / 2 - splashImage.getWidth() / 2, GameCanvas.screenHeight / 2 - splashImage.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        // The banner slides down one pixel per paint until it is Layout.currentSize() / 2 below
        // splashY.
        if (bannerY < splashY + Layout.currentSize() / 2)
        {
            bannerY++;
        }
        g.drawImage(bannerImage, GameCanvas.screenWidth / 2 - bannerImage.getWidth() / 2, bannerY, Graphics.TOP | Graphics.LEFT);
        // The sound icon ends at the vertical centre, and the prompt is drawn 5 pixels below it.
        g.drawImage(soundIcon, GameCanvas.screenWidth / 2 - soundIcon.getWidth() / 2, GameCanvas.screenHeight / 2 - soundIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
        TextRenderer.drawText(g, "B\u1eadt \u00e2m thanh ?", GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 + 5, 2, 3);
        // The exit icon sits at the clip area's bottom-left and the check icon at its
        // bottom-right; in update, slot 12 turns sound off and slot 13 turns it on.
        g.drawImage(exitIcon, Layout.clipLeft, Layout.clipBottom - exitIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
        g.drawImage(checkIcon, Layout.clipLeft + splashImage.getWidth() - checkIcon.getWidth(), Layout.clipBottom - checkIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Nulls every image and asks for garbage collection; load must run again before the next
     * paint.
     */
    private void releaseImages()
    {
        splashImage = null;
        overlayImage = null;
        bannerImage = null;
        checkIcon = null;
        exitIcon = null;
        soundIcon = null;
        System.gc();
    }

    public static void handlePointer(int x, int y)
    {
        // A tap counts once, because clearPointer drops pointerDown after the check.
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
        // Both choices load the splash page's images before switching to state 2, so its first
        // paint has them.
        if (GameCanvas.keyStates[12])
        {
            soundOn = false;
            releaseImages();
            GameCanvas.clearKeys();
            game.splashPage.loadImage();
            GameCanvas.screenState = 2;
            releaseImages();
        }
        if (GameCanvas.keyStates[13])
        {
            soundOn = true;
            GameCanvas.clearKeys();
            game.splashPage.loadImage();
            GameCanvas.screenState = 2;
            releaseImages();
        }
        // Keys are cleared every frame, so a press this page does not use is discarded.
        GameCanvas.clearKeys();
    }
}
