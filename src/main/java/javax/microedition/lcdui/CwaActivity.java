/*
 * Base Android activity for the MIDlet port. Its constructor stores the instance in a static field
 * that Util and GameMIDlet read. onCreate gives Util the application context and, if
 * setFullWindow(true) was called beforehand, removes the title bar and goes full screen. onPause
 * and onResume pass hide and show notifications to the static curCanvas unless flag_back is -1.
 */
package javax.microedition.lcdui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.Util;

/**
 * Activity是个局部单例模式。 <br>
 * 构造时记录当前实例，供其它类通过 cwaActivity 访问。
 */

public class CwaActivity extends Activity {
	String cwa = "www.studio.example";
	String cwaEmail = "dev@studio.example";

	public static Canvas curCanvas;
	public static CwaActivity cwaActivity;
	
	/**
	 * This is -1 while the back-key exit prompt is showing; any other value lets pause and resume
	 * reach the canvas.
	 */
	public static int flag_back = 0;

	protected static MIDlet midlet;

	protected void setMidlet(MIDlet m) {
		midlet = m;
	}

	protected CwaActivity() {
		cwa(cwa);
		cwa(cwaEmail);
		// It is static so Util's static initializer can read it, and it holds only the most
		// recently constructed activity.
		cwaActivity = this;
	}

	protected CwaActivity(CwaActivity c) {
	}

	void cwa(String s) {
	}

	private boolean isFullWindow = false;

	public void setFullWindow(boolean full) {
		isFullWindow = full;
	}

	/**
	 * 方向改变
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
			newConfig.orientation = Configuration.ORIENTATION_LANDSCAPE;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Util's static initializer runs on this first access and reads cwaActivity, which the
		// constructor has already set.
		Util.context = this.getApplicationContext();
		super.onCreate(savedInstanceState);
		if (isFullWindow) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	public void showCurrentCanvas() {
		if (CwaActivity.curCanvas != null) {
			cwaActivity.setContentView(CwaActivity.curCanvas);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (flag_back != -1 && CwaActivity.curCanvas != null) {// 正常的状态
			CwaActivity.curCanvas.hideNotify();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (flag_back != -1 && CwaActivity.curCanvas != null) {// 正常的状态
			CwaActivity.curCanvas.showNotify();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Exiting the process also discards every static field, so a later launch begins with
		// fresh state.
		System.exit(0);
	}

	/*
	 * 解决快捷键冲突
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getKeyCode()) {
		// Camera and focus keys are consumed here and never reach the default dispatch.
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_FOCUS:
			return true;
		default:
			return super.dispatchKeyEvent(event);
		}
	}
}
