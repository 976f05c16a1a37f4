/*
 * Runs the game as one full-screen canvas. A single loop thread updates the current page, repaints
 * it and paces each frame, while the system key and pointer callbacks write into shared static
 * arrays and fields that the pages read. screenState picks which page object run updates and paint
 * draws, and the pages change it themselves to move between screens. Key slots 0 to 9 hold digits,
 * 10 holds star, 11 pound, and 12 and 13 the soft keys, while slots 2, 4, 6, 8 and 5 also carry
 * the direction and fire game actions. hideNotify and showNotify stop and restart the loop thread.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable
{
    /**
     * Page that run and paint dispatch to: 0 intro, 1 sound prompt, 2 splash, 3 menu, 4 game, 6
     * options, 7 help, 8 about, 9 exit prompt, 10 pause page, 11 high scores, 12 win, 13 game
     * over; 5 does nothing.
     */
    public static int screenState = 0;
    public static int screenHeight;
    public static int screenWidth;
    public static boolean running;
    /**
     * Set by hideNotify so that the first loop pass after a restart does no update, no repaint and
     * no frame wait.
     */
    public static boolean skipFrame = false;
    /**
     * Both arrays are indexed by key slot and are reset together by clearKeys and clearKeysExcept.
     */
    public static boolean[] keyPressedFlags = new boolean[14];
    public static boolean[] keyStates = new boolean[14];
    public static boolean reversedSoftKeys;
    /**
     * Last pointer position and whether it is held; a page handler acts only while pointerDown is
     * true and then calls clearPointer, so each tap is used once.
     */
    public static int pointerX;
    public static int pointerY;
    public static boolean pointerDown;
    /**
     * Set in the constructor so that static code can reach the page objects.
     */
    public static GameCanvas instance;
    public Thread gameThread;
    public IntroScreen introPage = new IntroScreen(this);
    public SoundPage soundPage = new SoundPage(this);
    public SplashScreen splashPage = new SplashScreen(this);
    public GameScreen gamePage = new GameScreen(this);
    public MenuScreen menuPage = new MenuScreen(this);
    public OptionScreen optionsPage = new OptionScreen(this);
    public HelpScreen helpPage = new HelpScreen(this);
    public AboutScreen aboutPage = new AboutScreen(this);
    public SplashExitPage exitPage = new SplashExitPage(this);
    public MainMenu pausePage = new MainMenu(this);
    public HighScorePage highScorePage = new HighScorePage(this);
    public WinPage winPage = new WinPage(this);
    public LoseScreen gameOverPage = new LoseScreen(this);
    /**
     * Time of the last updated frame in milliseconds, never below 1.
     */
    public long frameTimeMillis = 0L;

    public GameCanvas()
    {
        setFullScreenMode(true);
        // Devices reporting -20 for FIRE send -21/-22 for the soft keys
        reversedSoftKeys = getKeyCode(FIRE) == -20;
        introPage = new IntroScreen(this);
        introPage.loadImage();
        screenState = 0;
        instance = this;
        pointerDown = false;
        screenWidth = getWidth();
        screenHeight = getHeight();
        // screenWidth must be set first, because updateScreenSize reads it.
        updateScreenSize();
    }

    private static void updateScreenSize()
    {
        // Screens under 300 pixels wide get size index 1, which the pages use to load the images
        // ending in 1. For example, width 240 gives 1 and width 360 gives 0.
        Layout.sizeIndex = screenWidth < 300 ? 1 : 0;
    }

    /**
     * Resets every slot except keyIndex, so a direction or soft key press cancels the other keys
     * while staying set itself.
     */
    private static void clearKeysExcept(int keyIndex)
    {
        for (int i = 0; i < 14; i++)
        {
            if (i != keyIndex)
            {
                keyPressedFlags[i] = false;
                keyStates[i] = false;
            }
        }
    }

    /**
     * Pages call this after handling input; any press that no page read before this call is lost.
     */
    public static void clearKeys()
    {
        for (int i = 0; i < 14; i++)
        {
            keyPressedFlags[i] = false;
            keyStates[i] = false;
        }
    }

    public final void keyPressed(int keyCode)
    {
        if (reversedSoftKeys)
        {
            // Game actions UP, LEFT, RIGHT, DOWN and FIRE map to indices 2, 4, 6, 8
            // and 5. On these devices they are checked before raw codes.
            switch (getGameAction(keyCode))
            {
            case UP:
                keyStates[2] = true;
                keyPressedFlags[2] = true;
                clearKeysExcept(2);
                return;
            case LEFT:
                keyStates[4] = true;
                keyPressedFlags[4] = true;
                clearKeysExcept(4);
                return;
            case RIGHT:
                keyStates[6] = true;
                keyPressedFlags[6] = true;
                clearKeysExcept(6);
                return;
            case DOWN:
                keyStates[8] = true;
                keyPressedFlags[8] = true;
                clearKeysExcept(8);
                return;
            case FIRE:
                keyStates[5] = true;
                keyPressedFlags[5] = true;
                return;
            }
            // Reached only when no game action matched; the device's soft key codes are then
            // remapped onto the -6 and -7 cases below.
            if (keyCode == -21)
                keyCode = -6;
            else if (keyCode == -22) keyCode = -7;
        }
        switch (keyCode)
        {
        // Digits are stored at keyCode - KEY_NUM0. Digits 0, 1, 3, 5, 7 and 9 leave other
        // keys set; 5 is fire, like -5.
        case KEY_NUM0:
        case KEY_NUM1:
        case KEY_NUM3:
        case KEY_NUM5:
        case KEY_NUM7:
        case KEY_NUM9:
            keyStates[keyCode - KEY_NUM0] = true;
            keyPressedFlags[keyCode - KEY_NUM0] = true;
            return;
        case KEY_NUM2:
        case KEY_NUM4:
        case KEY_NUM6:
        case KEY_NUM8:
            keyStates[keyCode - KEY_NUM0] = true;
            keyPressedFlags[keyCode - KEY_NUM0] = true;
            clearKeysExcept(keyCode - KEY_NUM0);
            return;
        // Star and pound set only keyStates and leave the other slots alone.
        case KEY_POUND:
            keyStates[11] = true;
            return;
        case KEY_STAR:
            keyStates[10] = true;
            return;
        // -5 counts as fire: it shares slot 5 with the 5 digit and clears nothing.
        case -5:
            keyStates[5] = true;
            keyPressedFlags[5] = true;
            return;
        // -6 and -7 fill soft key slots 12 and 13 and clear every other slot.
        case -6:
            keyStates[12] = true;
            keyPressedFlags[12] = true;
            clearKeysExcept(12);
            return;
        case -7:
            keyStates[13] = true;
            keyPressedFlags[13] = true;
            clearKeysExcept(13);
            return;
        }
        // Codes not matched above fall back to their game action, so arrow keys reach the
        // direction slots on any device.
        switch (getGameAction(keyCode))
        {
        case UP:
            keyStates[2] = true;
            keyPressedFlags[2] = true;
            clearKeysExcept(2);
            return;
        case LEFT:
            keyStates[4] = true;
            keyPressedFlags[4] = true;
            clearKeysExcept(4);
            return;
        case RIGHT:
            keyStates[6] = true;
            keyPressedFlags[6] = true;
            clearKeysExcept(6);
            return;
        case DOWN:
            keyStates[8] = true;
            keyPressedFlags[8] = true;
            clearKeysExcept(8);
            return;
        case FIRE:
            keyStates[5] = true;
            keyPressedFlags[5] = true;
            return;
        }
    }

    /**
     * Only records the position; the page for the current state reads it on the next loop pass.
     */
    public final void pointerPressed(int x, int y)
    {
        pointerDown = true;
        pointerX = x;
        pointerY = y;
    }

    /**
     * Clears pointerDown, which each page pointer handler checks before it acts.
     */
    public final void pointerReleased(int x, int y)
    {
        pointerDown = false;
        pointerX = x;
        pointerY = y;
    }

    public static void clearPointer()
    {
        pointerDown = false;
    }

    /**
     * Stops and drops the music only in state 3 or 4 and only with sound on. The loop is then
     * ended by clearing running and gameThread, and skipFrame makes the next thread skip its first
     * pass.
     */
    public final void hideNotify()
    {
        if (SoundPage.soundOn)
        {
            if (screenState == 3 && instance.menuPage.music != null)
            {
                instance.menuPage.music.stop();
                instance.menuPage.music = null;
            }
            else if (screenState == 4 && instance.gamePage.music != null)
            {
                instance.gamePage.music.stop();
                instance.gamePage.music = null;
            }
        }
        running = false;
        skipFrame = true;
        gameThread = null;
    }

    /**
     * Starts a new loop thread only when none is recorded, which is the case at first show and
     * after hideNotify.
     */
    public final void showNotify()
    {
        running = true;
        if (gameThread == null)
        {
            gameThread = new Thread(this);
            gameThread.start();
        }
    }

    /**
     * Clears the screen to black and then lets the current page draw over it; state 5 leaves it
     * black.
     */
    public final void paint(Graphics g)
    {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        switch (screenState)
        {
        case 0:
            introPage.paint(g);
            break;
        case 1:
            soundPage.paint(g);
            break;
        case 2:
            splashPage.paint(g);
            break;
        case 3:
            menuPage.paint(g);
            break;
        case 4:
            gamePage.paint(g);
            break;
        case 6:
            optionsPage.paint(g);
            break;
        case 13:
            gameOverPage.paint(g);
            break;
        case 7:
            helpPage.paint(g);
            break;
        case 8:
            aboutPage.paint(g);
            break;
        case 9:
            exitPage.paint(g);
            break;
        case 10:
            pausePage.paint(g);
            break;
        case 11:
            highScorePage.paint(g);
            break;
        case 12:
            winPage.paint(g);
            break;
        case 5:
            break;
        }
    }

    public final void run()
    {
        // A loop that hideNotify dropped ends, even if showNotify has set running again.
        while (running && gameThread == Thread.currentThread())
        {
            long startTime = System.currentTimeMillis();
            if (skipFrame)
            {
                skipFrame = false;
            }
            else
            {
                // Most states first pass the stored pointer position to the page's pointer handler
                // and then update it; states 0 and 2 only update.
                switch (screenState)
                {
                case 0:
                    introPage.update();
                    break;
                case 1:
                    SoundPage.handlePointer(pointerX, pointerY);
                    soundPage.update();
                    break;
                case 2:
                    splashPage.update();
                    break;
                case 3:
                    menuPage.pointerPressed(pointerX, pointerY);
                    menuPage.update();
                    break;
                case 4:
                    gamePage.pointerPressed(pointerX, pointerY);
                    gamePage.update();
                    break;
                case 6:
                    OptionScreen.pointerPressed(pointerX, pointerY);
                    optionsPage.update();
                    break;
                case 13:
                    LoseScreen.handlePointer(pointerX, pointerY);
                    gameOverPage.update();
                    break;
                case 7:
                    HelpScreen.handlePointer(pointerX, pointerY);
                    helpPage.update();
                    break;
                case 8:
                    AboutScreen.handlePointer(pointerX, pointerY);
                    aboutPage.update();
                    break;
                case 9:
                    SplashExitPage.handlePointer(pointerX, pointerY);
                    exitPage.update();
                    break;
                case 10:
                    pausePage.handlePointer(pointerX, pointerY);
                    pausePage.update();
                    break;
                case 11:
                    HighScorePage.handlePointer(pointerX, pointerY);
                    highScorePage.update();
                    break;
                case 12:
                    WinPage.handlePointer(pointerX, pointerY);
                    winPage.update();
                    break;
                case 5:
                    break;
                }
                // serviceRepaints waits for paint to finish, so the measured frame time includes
                // drawing.
                repaint();
                serviceRepaints();
                frameTimeMillis = System.currentTimeMillis() - startTime;
                // A zero measurement is raised to 1 ms, so frameTimeMillis is never 0.
                frameTimeMillis = frameTimeMillis == 0L ? 1L : frameTimeMillis;
                // Busy-wait so each frame lasts at least 41 ms
                int targetFrameTime = 41;
                // Example: if update and paint took 15 ms, the loop yields until 41 ms have passed
                // since startTime, about 26 ms more. A 50 ms frame starts the next frame at once.
                if (frameTimeMillis < targetFrameTime)
                {
                    do
                    {
                        if (System.currentTimeMillis() - startTime >= targetFrameTime)
                        {
                            break;
                        }
                        Thread.yield();
                    }
                    while (true);
                }
            }
        }
    }
}
