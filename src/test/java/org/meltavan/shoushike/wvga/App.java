package org.meltavan.shoushike.wvga;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import elvaTec.GameLogic;
import elvaTec.MainCanvas;

/**
 * The host's part, for the start command and the tests: builds meltavanActivity through
 * Robolectric's activity controller as a phone starts it, lets its game thread run while the UI
 * thread does its work, and sends keys and taps. Used with J2meRunner, 800x480 qualifiers and
 * native graphics.
 */
public class App {
	public final ActivityController<meltavanActivity> controller;
	public final meltavanActivity activity;
	public final MainCanvas canvas;
	public final GameLogic gL;

	public App() {
		device();
		controller = Robolectric.buildActivity(meltavanActivity.class).create().start().resume().visible();
		activity = controller.get();
		canvas = (MainCanvas) activity.findViewById(R.id.cs);
		gL = canvas.gL;
	}

	/** The phone's part: the banner asks the device for its id, and the music plays on it. */
	static void device() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(500, 0));
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("000000000000000");
	}

	/** Lets the game thread run for ms milliseconds while the UI thread does its work. */
	public static void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Runs until the condition holds, at most ms milliseconds; tells whether it came to hold. */
	public static boolean waitFor(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			run(20);
		}
		return true;
	}

	/** Presses and releases an Android key, held long enough for a few game frames. */
	public void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		run(300);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		run(300);
	}

	/** Touches and lets go of a point of the 800x480 game screen. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(300);
		touch(MotionEvent.ACTION_UP, x, y);
		run(300);
	}

	/** Sends a touch action (MotionEvent.ACTION_DOWN, ACTION_UP) at a point of the 800x480 game screen. */
	public void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * canvas.getWidth() / 800f,
				y * canvas.getHeight() / 480f, 0));
	}

	/** Writes what the screen shows to a PNG. */
	public void shot(File file) throws Exception {
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new android.graphics.Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
