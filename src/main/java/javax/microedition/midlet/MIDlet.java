package javax.microedition.midlet;

import javax.microedition.lcdui.CwaActivity;

/**
 * The MIDP application class on Android. The activity stands for the device's application
 * manager: a MIDlet ends by ending the activity.
 */
public abstract class MIDlet {

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	/**
	 * May be called from any thread (the game calls it from its own thread); the activity is
	 * finished on the UI thread.
	 */
	public final void notifyDestroyed() {
		final CwaActivity activity = CwaActivity.cwaActivity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.finish();
			}
		});
	}
}
