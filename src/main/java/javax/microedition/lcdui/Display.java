package javax.microedition.lcdui;

import android.view.View;

import javax.microedition.midlet.MIDlet;

/**
 * The device screen: the activity's content.
 */
public class Display {
	private static Display display;

	public static Display getDisplay(MIDlet m) {
		if (display == null) {
			display = new Display();
		}
		return display;
	}

	/**
	 * The canvas becomes CwaActivity.curCanvas and is shown with the key focus. A canvas that is
	 * already in the activity's layout stays where it is; any other becomes the content view.
	 */
	public void setCurrent(final Canvas canvas) {
		CwaActivity.curCanvas = canvas;
		CwaActivity.cwaActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (canvas.getParent() == null) {
					CwaActivity.cwaActivity.showCurrentCanvas();
				}
				canvas.setVisibility(View.VISIBLE);
				canvas.requestFocus();
			}
		});
	}
}
