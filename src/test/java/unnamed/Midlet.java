package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.microemu.app.Headless;

/**
 * Starts Main.MainMidlet in MicroEmulator's Headless host, in this JVM and on its class loader,
 * and drives it as the host does: key codes and taps into GameCanvas.instance.
 */
public final class Midlet
{
	/**
	 * These key codes are passed straight to keyPressed. Digits are sent as their character codes,
	 * '0' + d.
	 */
	public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5;

	public static void start()
	{
		// The system class loader makes the MIDlet's statics the same ones the tests read and
		// write. 240 x 320 is the screen size.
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

	/** Moves the main menu's highlight to an item and chooses it. */
	public static void menuItem(int item)
	{
		choose(GameCanvas.instance.menuPage, item);
	}

	/** Moves the pause menu's highlight to an item and chooses it. */
	public static void pauseItem(int item)
	{
		choose(GameCanvas.instance.pausePage, item);
	}

	/** Key 8 moves a menu's highlight down, wrapping round, until it stands on the item. */
	private static void choose(Object menu, int item)
	{
		// The item must be one that key 8 can reach, or this loop never ends.
		while (((Integer) get(menu, "selectedItem")).intValue() != item)
		{
			digit(8);
		}
		key(FIRE);
	}

	/** Main menu item 1, then waits until the level caption has gone and the board takes input. */
	public static void newGame()
	{
		menuItem(1);
		waitFor(4);
		captionGone();
	}

	public static void captionGone()
	{
		// Gives up after 15 s without failing, so the caller's next assertion shows the fault.
		long end = System.currentTimeMillis() + 15000;
		while (!Boolean.TRUE.equals(get(game(), "bannerDone")) && System.currentTimeMillis() < end)
		{
			sleep(10);
		}
	}

	public static GameScreen game()
	{
		return GameCanvas.instance.gamePage;
	}

	public static Chessboard board()
	{
		return game().board;
	}

	/** Lays out the board's own two grids: kinds[r][c], -1 for an empty cell. */
	public static void arrange(int[][] kinds)
	{
		// Each row is cloned, so a test may change its kinds afterwards without touching the
		// board.
		int[][] data = new int[kinds.length][];
		// Adds one ring of -1 round the grid so paths can run outside the cells: 10 x 10 becomes
		// 12 x 12.
		int[][] bordered = new int[kinds.length + 2][kinds[0].length + 2];
		for (int r = 0; r < kinds.length; r++)
		{
			data[r] = (int[]) kinds[r].clone();
		}
		for (int r = 0; r < bordered.length; r++)
		{
			for (int c = 0; c < bordered[0].length; c++)
			{
				boolean inside = r > 0 && c > 0 && r <= kinds.length && c <= kinds[0].length;
				bordered[r][c] = inside ? kinds[r - 1][c - 1] : -1;
			}
		}
		set(board(), "data", data);
		set(board(), "borderedData", bordered);
	}

	/** A full 10 x 10 board whose cells (r, 2k) and (r, 2k + 1) hold one kind: every pair adjoins. */
	public static int[][] pairs()
	{
		int[][] kinds = new int[10][10];
		for (int i = 0; i < 100; i++)
		{
			// For example, i = 0 and 1 give kind 0, and i = 50 and 51 give kind 0 again: 25 kinds
			// with 4 copies each.
			kinds[i / 10][i % 10] = i / 2 % 25;
		}
		return kinds;
	}

	/** A full 10 x 10 board on which no two pieces of a kind can be joined. */
	public static int[][] walls()
	{
		int[][] kinds = new int[10][10];
		for (int i = 0; i < 100; i++)
		{
			// The kind is (r + 3c) mod 10. Since 3 and 10 share no factor, each kind appears once
			// in every row and once in every column.
			kinds[i / 10][i % 10] = (i / 10 + 3 * (i % 10)) % 10;
		}
		return kinds;
	}

	public static Object call(Object o, String method)
	{
		try
		{
			java.lang.reflect.Method m = o.getClass().getDeclaredMethod(method);
			m.setAccessible(true);
			return m.invoke(o);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	public static int[][] cells()
	{
		return (int[][]) get(board(), "data");
	}

	public static void tapCell(int r, int c)
	{
		// Taps 5 px inside the cell's top-left corner, so the tap lands in cell (r, c).
		tap(Chessboard.leftScreen + c * Chessboard.cellWidth + 5, Chessboard.topScreen + r * Chessboard.cellHeight + 5);
	}

	public static Object get(Object o, String name)
	{
		try
		{
			return field(o, name).get(o);
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}
	}

	public static void set(Object o, String name, Object value)
	{
		try
		{
			field(o, name).set(o, value);
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}
	}

	private static Field field(Object o, String name)
	{
		try
		{
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f;
		}
		catch (NoSuchFieldException e)
		{
			throw new RuntimeException(e);
		}
	}

	public static void waitFor(int state)
	{
		long end = System.currentTimeMillis() + 15000;
		while (GameCanvas.screenState != state && System.currentTimeMillis() < end)
		{
			sleep(10);
		}
		// Fails if the state did not arrive within 15 s.
		assertEquals("screenState", state, GameCanvas.screenState);
		// Waits two more frames after the state changes, before the caller acts on the new page.
		frames(2);
	}

	/** Presses a key and waits until the page has acted on it and cleared the keys. */
	public static void key(int code)
	{
		GameCanvas.instance.keyPressed(code);
		settle();
	}

	public static void digit(int d)
	{
		key('0' + d);
	}

	/** Taps and waits until the page's pointer handler has cleared the pointer and keys. */
	public static void tap(int x, int y)
	{
		GameCanvas.instance.pointerPressed(x, y);
		long end = System.currentTimeMillis() + 2000;
		// Waits for the frame loop to read the press. The release is sent only afterwards, so the
		// page sees the pointer held.
		while (GameCanvas.pointerDown && System.currentTimeMillis() < end)
		{
			sleep(5);
		}
		settle();
		GameCanvas.instance.pointerReleased(x, y);
	}

	private static void settle()
	{
		long end = System.currentTimeMillis() + 2000;
		boolean pending = true;
		while (pending && System.currentTimeMillis() < end)
		{
			sleep(5);
			pending = false;
			// Key states 0 to 13 are checked. The keys count as settled when all are false, or
			// after 2 s.
			for (int i = 0; i < 14; i++)
			{
				pending |= GameCanvas.keyStates[i];
			}
		}
		frames(2);
	}

	public static void frames(int n)
	{
		// Each frame is taken as about 45 ms.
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
