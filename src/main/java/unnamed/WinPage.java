/*
 * Shows the win background, saves the score once and returns to the menu on the right soft key.
 * load picks the background by Layout.sizeIndex and sets saveScorePending, so the first update
 * after each load calls ScoreBoard.saveScore. handlePointer turns a tap on the right soft key into
 * slot 13.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class WinPage
{
    private Image winBackground;
    private Image againIcon;
    private GameCanvas game;
    private boolean saveScorePending;

    public WinPage(GameCanvas gc)
    {
        this.game = gc;
        saveScorePending = true;
    }

    public final void load()
    {
        try
        {
            if (Layout.sizeIndex == 0)
            {
                winBackground = Image.createImage("/image/winbg0.png");
            }
            else
            {
                winBackground = Image.createImage("/image/winbg1.png");
            }
            againIcon = Image.createImage("/image/again.png");
        }
        catch (Exception e)
        {
            System.out.println("Load image splash fail " + e.toString());
        }
        // Set again on every load, so each win saves once.
        saveScorePending = true;
    }

    public final void paint(Graphics g)
    {
        if (winBackground != null)
        {
            g.drawImage(winBackground, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        if (againIcon != null)
        {
            // The again icon is right-aligned to the background's width, measured from
            // Layout.clipLeft, and rests on Layout.clipBottom.
            g.drawImage(againIcon, Layout.clipLeft + winBackground.getWidth() - againIcon.getWidth(), Layout.clipBottom - againIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
    }

    private void releaseImages()
    {
        if (againIcon != null)
        {
            againIcon = null;
        }
        if (winBackground != null)
        {
            winBackground = null;
        }
        System.gc();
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
        if (saveScorePending)
        {
            // The flag is cleared before saving, so a failed save is not retried; the early return
            // only skips the rest of this frame.
            saveScorePending = false;
            System.out.println("Save score");
            try
            {
                ScoreBoard board = new ScoreBoard();
                if (board.saveScore())
                {
                    System.out.println("Ghi hight score thanh cong");
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return;
            }
        }
        if (GameCanvas.keyStates[13])
        {
            // Resets the game flags and reloads the menu images before switching to state 3.
            GameScreen.gameOver = false;
            MenuScreen.continueGame = false;
            game.menuPage.loadImages();
            GameCanvas.screenState = 3;
            releaseImages();
            GameCanvas.clearKeys();
        }
        GameCanvas.clearKeys();
    }
}
