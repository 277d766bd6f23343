package org.meltavan.shoushike.wvga;

import android.view.KeyEvent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import adserver.AdServer;

/**
 * Starts the app as its users do, with Robolectric as its host: not a test, the README's start
 * command runs it. It starts the stand-in ad server and the activity, lets the game run, and sends
 * the steps of -Dsteps (separated by spaces): "wait:MS", "key:NAME" (an Android key code's name
 * without KEYCODE_, such as 5 or DPAD_LEFT) and "tap:X:Y" (a point of the 800x480 screen). Before
 * the first step and after each one it writes the screen to target/screens/NN.png.
 */
@RunWith(J2meRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() throws Exception {
		AdServer.start(443);
		App app = new App();
		File dir = new File("target/screens");
		dir.mkdirs();
		String steps = System.getProperty("steps", "").trim();
		String[] list = steps.isEmpty() ? new String[0] : steps.split("\\s+");
		shot(app, dir, 0);
		for (int i = 0; i < list.length; i++) {
			String[] step = list[i].split(":");
			if (step[0].equals("wait")) {
				App.run(Long.parseLong(step[1]));
			} else if (step[0].equals("key")) {
				app.key(KeyEvent.keyCodeFromString("KEYCODE_" + step[1]));
			} else if (step[0].equals("tap")) {
				app.tap(Integer.parseInt(step[1]), Integer.parseInt(step[2]));
			}
			shot(app, dir, i + 1);
		}
		AdServer.stop();
	}

	static void shot(App app, File dir, int n) throws Exception {
		File file = new File(dir, String.format("%02d.png", n));
		app.shot(file);
		System.out.println("screen: " + file);
	}
}
