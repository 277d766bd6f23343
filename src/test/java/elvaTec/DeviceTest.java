package elvaTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.CwaActivity;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meltavan.shoushike.wvga.App;
import org.meltavan.shoushike.wvga.J2meRunner;
import org.meltavan.shoushike.wvga.R;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The device jobs (27-31) through the running app: music, touch, keys, the back key and home.
 */
@RunWith(J2meRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceTest {
	App app;
	GameLogic gL;

	@Before
	public void start() {
		app = new App();
		gL = app.gL;
	}

	@After
	public void end() {
		Flow.stop(app);
	}

	/** The entry under the main menu's cursor. */
	int entry() {
		return gL.MenuMainOrder[Flow.cursor(app)];
	}

	/** Moves the main menu's cursor one entry to the right with the arrow key. */
	void right() {
		int was = entry();
		Flow.hold(app, KeyEvent.KEYCODE_DPAD_RIGHT, () -> entry() != was);
	}

	/** The MediaPlayer playing music_n now; fails when it does not play. */
	ShadowMediaPlayer music(int n) {
		Player p = (Player) gL.snd[n];
		assertEquals(R.raw.music_0 + n, p.sound);
		ShadowMediaPlayer mp = shadowOf(p.mp);
		assertEquals(R.raw.music_0 + n, mp.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, mp.getState());
		return mp;
	}

	// job 27: the title music plays at the default level; the settings menu stops it, and leaving
	// the menu plays it again
	@Test
	public void musicStopsForSettingsAndResumes() {
		Flow.toMainMenu(app);
		ShadowMediaPlayer title = music(5);
		assertEquals(0.4f, title.getLeftVolume(), 0.001f);
		while (entry() != 6) {
			right();
		}
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		Flow.await("settings", () -> Flow.menuState(app) == 3);
		assertEquals(ShadowMediaPlayer.State.END, title.getState());
		assertEquals(-1, gL.playSound);
		app.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		Flow.await("main menu with music", () -> Flow.menuState(app) == 1 && gL.snd[5] != null);
		assertNotSame(title, music(5));
	}

	// job 28: a press on the main menu's right arrow holds key 6 (13), which moves the cursor;
	// letting go clears every key and the cursor stays
	@Test
	public void touchPressMapsToKeyAndReleaseClearsIt() {
		Flow.toMainMenu(app);
		int was = entry();
		app.touch(MotionEvent.ACTION_DOWN, 590, 430);
		assertEquals(1, gL.GameKeyState[gL.getGameKey(13)]);
		Flow.await("cursor moved", () -> entry() != was);
		app.touch(MotionEvent.ACTION_UP, 590, 430);
		Flow.await("key released", () -> gL.GameKeyState[gL.getGameKey(13)] == 0);
		int now = entry();
		App.run(1000);
		assertEquals(now, entry());
		for (int k : gL.GameKeyState) {
			assertEquals(0, k);
		}
	}

	// job 29: each Android key reaches the game's key state as its MIDP code (on the pause
	// screen, which reads only the right soft key); the right soft key then leaves it
	@Test
	public void androidKeysReachGameAsMidpCodes() {
		Flow.toMainMenu(app);
		app.controller.pause();
		app.controller.resume();
		assertEquals(29, Flow.gameState(app));
		int[][] keys = { { KeyEvent.KEYCODE_0, 7 }, { KeyEvent.KEYCODE_5, 12 }, { KeyEvent.KEYCODE_9, 16 },
				{ KeyEvent.KEYCODE_DPAD_UP, -1 }, { KeyEvent.KEYCODE_DPAD_DOWN, -2 }, { KeyEvent.KEYCODE_DPAD_LEFT, -3 },
				{ KeyEvent.KEYCODE_DPAD_RIGHT, -4 }, { KeyEvent.KEYCODE_DPAD_CENTER, -5 }, { KeyEvent.KEYCODE_ENTER, -5 },
				{ KeyEvent.KEYCODE_SOFT_LEFT, -6 }, { KeyEvent.KEYCODE_STAR, 42 }, { KeyEvent.KEYCODE_POUND, 35 },
				{ KeyEvent.KEYCODE_DEL, -11 } };
		for (int[] k : keys) {
			app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, k[0]));
			assertEquals("key " + k[0], 1, gL.GameKeyState[gL.getGameKey(k[1])]);
			app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, k[0]));
			assertEquals("key " + k[0], 0, gL.GameKeyState[gL.getGameKey(k[1])]);
		}
		assertEquals(29, Flow.gameState(app));
		app.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		Flow.await("main menu", () -> Flow.gameState(app) == 4);
	}

	// job 30: BACK stops the music and the game and asks "确认退出？"; no resumes both, yes ends
	// the game and the activity
	@Test
	public void backKeyAsksBeforeExit() {
		Flow.toMainMenu(app);
		ShadowMediaPlayer title = music(5);
		app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确认退出？", shadowOf(dialog).getMessage().toString());
		assertEquals(ShadowMediaPlayer.State.END, title.getState());
		assertTrue(app.canvas.threadPause);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Flow.await("dialog answered", () -> CwaActivity.flag_back == 0);
		assertFalse(app.canvas.threadPause);
		music(5);
		right();

		app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flow.await("activity finishing", () -> app.activity.isFinishing());
	}

	// job 31: leaving the app pauses the game on the pause screen (state 29) without music;
	// coming back runs it again, and a tap on the right soft key's place resumes menu and music
	@Test
	public void homeAndReturnShowPauseScreen() {
		Flow.toMainMenu(app);
		ShadowMediaPlayer title = music(5);
		app.controller.pause().stop();
		assertEquals(29, Flow.gameState(app));
		assertTrue(app.canvas.threadPause);
		assertEquals(ShadowMediaPlayer.State.END, title.getState());
		app.controller.restart().resume();
		assertFalse(app.canvas.threadPause);
		App.run(500);
		assertEquals(29, Flow.gameState(app));
		app.tap(585, 460);
		Flow.await("main menu with music", () -> Flow.gameState(app) == 4 && gL.snd[5] != null);
		music(5);
	}
}
