/*
 * Connects the MIDlet lifecycle to an Android view. Start and pause calls are passed on to the
 * game canvas as showNotify and hideNotify.
 */
package elvaTec;

import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.meltavan.shoushike.wvga.R;

/**
 * @Description: 主类，继承于MIDlet类，MIDlet程序的核心类
 */

public class GameMIDlet extends MIDlet{

	public MainCanvas canvas;

	@SuppressWarnings("static-access")
	public GameMIDlet() {
		// This needs CwaActivity.cwaActivity set, and a layout containing this id already applied,
		// or findViewById returns null.
		canvas = (MainCanvas) CwaActivity.cwaActivity.findViewById(R.id.cs);
		canvas.instance = this;
		Display.getDisplay(this).setCurrent(canvas);

	}

	public void startApp() {

		canvas.showNotify();
	}

	public void pauseApp() {

		canvas.hideNotify();
	}

	public void destroyApp(boolean unconditional) {

	}
}
