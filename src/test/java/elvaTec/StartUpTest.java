package elvaTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;

import javax.microedition.lcdui.CwaActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meltavan.shoushike.wvga.App;
import org.meltavan.shoushike.wvga.J2meRunner;
import org.meltavan.shoushike.wvga.R;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import game.MediaControl;
import game.Origin;

/** Start-up: the activity, the cover, the loading, the sound prompt and the title movie. */
@RunWith(J2meRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartUpTest {
	App app;

	@After
	public void stop() {
		if (app != null) {
			Flow.stop(app);
		}
	}

	/**
	 * The cover lasts 12 frames (about a second) from the first one shown, and may be over before
	 * the test looks; this puts the game back at its first state, from where it runs the cover and
	 * the loading again by itself.
	 */
	void backToCover() {
		Flow.between(app, () -> {
			app.gL.gameState[0] = 41;
			app.gL.count[0] = 0;
		});
	}

	static int rgb(Bitmap b, int x, int y) {
		return b.getPixel(x, y) & 0xffffff;
	}

	/** Colours equal within a little blur (the view scales the 800x480 frame to its size). */
	static void assertColour(int expected, int actual) {
		for (int shift = 0; shift < 24; shift += 8) {
			int d = ((expected >> shift) & 0xff) - ((actual >> shift) & 0xff);
			assertTrue(String.format("%06x != %06x", expected, actual), Math.abs(d) <= 24);
		}
	}

	// Job 1
	@Test
	public void startShowsGameCanvasWhoseThreadRunsToSoundPrompt() {
		app = new App();
		assertSame(app.canvas, app.activity.findViewById(R.id.cs));
		assertSame(app.canvas, CwaActivity.curCanvas);
		assertSame(app.canvas, app.canvas.instance.canvas);
		Flow.await("sound prompt reached with no input", () -> Flow.gameState(app) == 42);
		assertTrue(app.canvas.isAttachedToWindow());
		assertTrue(app.canvas.hasFocus());
	}

	// Job 2
	@Test
	public void coverDrawsSplashCentredOnBlack() throws Exception {
		app = new App();
		backToCover();
		Flow.await("a cover frame", () -> Flow.gameState(app) == 41 && app.gL.count[0] >= 2);
		Bitmap b = Flow.screen(app);
		Bitmap png = BitmapFactory.decodeStream(app.activity.getAssets().open("01.png"));
		// 01.png (400x200) is drawn from (200, 240), top and centre, on black.
		assertColour(0, rgb(b, 100, 100));
		assertColour(0, rgb(b, 190, 340));
		assertColour(png.getPixel(200, 100) & 0xffffff, rgb(b, 400, 340));
		assertColour(png.getPixel(1, 100) & 0xffffff, rgb(b, 201, 340));
		assertColour(png.getPixel(398, 100) & 0xffffff, rgb(b, 598, 340));
		Flow.await("loading after the cover", () -> Flow.gameState(app) == 33);
	}

	// Job 3
	@Test
	public void loadingDrawsBarAndTipReadsNoSaveAndLoadsTitleMusic() {
		app = new App();
		backToCover();
		Flow.await("loading half way", () -> Flow.gameState(app) == 33 && app.gL.count[2] >= 12);
		Bitmap b = Flow.screen(app);
		// role_34_0 at ((800-620)/2, 440); the bar (0xd84000) shows in its open middle, 40,12 in.
		assertColour(0x8898d0, rgb(b, 91, 441));
		assertColour(0xd84000, rgb(b, 200, 452));
		boolean tip = false;
		for (int x = 300; x < 500 && !tip; x++) {
			tip = rgb(b, x, 230) != 0;
		}
		assertTrue("tip line drawn", tip);
		Flow.await("sound prompt", () -> Flow.gameState(app) == 42);
		assertEquals(-1, app.gL.shortData[34]);
		assertNotNull(app.gL.snd[5]);
	}

	// Job 4
	@Test
	public void soundPromptNoMutesAndSavesIt() {
		app = new App();
		Flow.await("sound prompt", () -> Flow.gameState(app) == 42);
		app.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		assertEquals(0, MediaControl.mediaData[0][1]);
		assertEquals(0, Flow.record("media_state", 1)[1]);
		Flow.await("title movie", () -> Flow.gameState(app) != 42);
	}

	// Job 4: yes (here key 5) brings back the default music level after a mute, and saves it.
	@Test
	public void soundPromptYesRestoresDefaultLevelAndSavesIt() {
		app = new App();
		Flow.await("sound prompt", () -> Flow.gameState(app) == 42);
		Flow.between(app, () -> {
			MediaControl.setMute(1);
			MediaControl.writeMediaState();
		});
		app.key(KeyEvent.KEYCODE_5);
		int level = MediaControl.mediaData[2][1];
		assertTrue(level > 0);
		assertEquals(level, MediaControl.mediaData[0][1]);
		assertEquals(level, Flow.record("media_state", 1)[1]);
	}

	// Job 5
	@Test
	public void titleMoviePlaysThenMainMenu() {
		app = new App();
		Flow.await("sound prompt", () -> Flow.gameState(app) == 42);
		// The shipped title movie lasts 8 frames, so it is watched while the key is still down.
		app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SOFT_LEFT));
		Flow.await("title movie 49", () -> Flow.gameState(app) == 27 && app.gL.storyMovie != null
				&& app.gL.storyMovie.type == 49);
		app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SOFT_LEFT));
		Flow.await("main menu", () -> Flow.inMainMenu(app));
		assertEquals(0, Flow.cursor(app));
	}

	// Jobs 3 and 5: with a save, the loading reads its flag, the title countdown is short and
	// ignores key 0 until it runs out, then a tap skips the movie to the main menu on "continue".
	@Test
	public void bootWithSaveReadsFlagAndSkipsTitleOnlyAfterCountdown() {
		app = new App();
		Flow.toNewGame(app);
		Flow.save(app);
		Flow.stop(app);
		app = new App();
		Flow.await("sound prompt", () -> Flow.gameState(app) == 42);
		assertEquals(1, app.gL.shortData[34]);
		// The movie is made longer than its countdown, so that it is still running when the
		// countdown ends.
		short[] frame = Origin.resoure[49].actionData[0][0];
		short ticks = frame[0];
		frame[0] = 30000;
		try {
			app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SOFT_LEFT));
			Flow.await("title movie", () -> Flow.gameState(app) == 27);
			app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SOFT_LEFT));
			assertTrue(app.gL.shortData[74] > 0 && app.gL.shortData[74] <= 25);
			app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0));
			App.run(250);
			app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0));
			assertEquals(27, Flow.gameState(app));
			Flow.await("countdown over", () -> app.gL.shortData[74] == 0);
			App.run(500);
			assertEquals(27, Flow.gameState(app));
			app.tap(400, 240);
			Flow.await("main menu", () -> Flow.inMainMenu(app));
			assertEquals(1, Flow.cursor(app));
		} finally {
			frame[0] = ticks;
		}
	}
}
