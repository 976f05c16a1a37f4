/*
 * Builds one GameCanvas in the constructor and publishes itself through the static instance;
 * startApp makes that canvas current on every start or resume, and destroyApp reports the MIDlet
 * finished.
 */
package Main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.GameCanvas;

public class MainMidlet extends MIDlet {
	public GameCanvas canvas;

	public static MainMidlet instance;

	public MainMidlet() {
		canvas = new GameCanvas();
		instance = this;
	}

	public void destroyApp(boolean unconditional) {
		try {
			notifyDestroyed();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void pauseApp() {
	}

	public void startApp() throws MIDletStateChangeException {
		Display.getDisplay(this).setCurrent(canvas);
	}
}
