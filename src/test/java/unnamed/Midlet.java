package unnamed;

import static org.junit.Assert.assertEquals;

import org.microemu.app.Headless;

/**
 * Starts Main.MainMidlet in MicroEmulator's Headless host, in this JVM and on its class loader,
 * and drives it as the host does: key codes and taps into GameCanvas.instance.
 */
public final class Midlet
{
	public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5;

	public static void start()
	{
		Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "240", "320", "Main.MainMidlet" });
		waitFor(1);
	}

	/** Starts the MIDlet and answers the sound question, then waits for the main menu. */
	public static void startToMenu(boolean sound)
	{
		start();
		key(sound ? RIGHT_SOFT : LEFT_SOFT);
		waitFor(3);
	}

	public static void waitFor(int state)
	{
		long end = System.currentTimeMillis() + 15000;
		while (GameCanvas.screenState != state && System.currentTimeMillis() < end)
		{
			sleep(10);
		}
		assertEquals("screenState", state, GameCanvas.screenState);
	}

	public static void key(int code)
	{
		GameCanvas.instance.keyPressed(code);
		frames(3);
	}

	public static void digit(int d)
	{
		key('0' + d);
	}

	public static void tap(int x, int y)
	{
		GameCanvas.instance.pointerPressed(x, y);
		frames(3);
		GameCanvas.instance.pointerReleased(x, y);
	}

	public static void frames(int n)
	{
		sleep(n * 45L);
	}

	public static void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}
}
