package elvaTec;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import javax.microedition.rms.RecordStore;

import org.meltavan.shoushike.wvga.App;

/**
 * Test helper shared by the job tests: brings a started App, through the game's own keys, to the
 * main menu or into play, and reads the game's package-private state. Android keys reach the game
 * as: SOFT_LEFT -6, SOFT_RIGHT -7, DPAD_CENTER -5, DPAD up/down/left/right -1..-4, digits 0..9 as
 * 7..16, STAR 42. End every test with stop(app) so no game thread outlives it.
 */
public final class Flow {
	/** The longest wait for one step of the game (boot, a movie, a loading screen). */
	public static final long STEP = 60000;

	private Flow() {
	}

	public static int gameState(App app) {
		return app.gL.gameState[0];
	}

	public static int menuState(App app) {
		return app.gL.menuState[0];
	}

	/** In play with the player under control: state 7, no menu, no event running. */
	public static boolean playing(App app) {
		return app.gL.gameState[0] == 7 && app.gL.menuState[0] == 0 && app.gL.eventId[0] == 0;
	}

	/** Main menu shown and taking keys (shortData[73] is its input gate). */
	public static boolean inMainMenu(App app) {
		return app.gL.gameState[0] == 4 && app.gL.menuState[0] == 1 && app.gL.shortData[73] == 1;
	}

	/** The cursor of the menu now shown (the entry index in its order array). */
	public static int cursor(App app) {
		GameLogic gL = app.gL;
		return gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0];
	}

	/** Waits for the condition, failing the test with what if it does not come within STEP. */
	public static void await(String what, BooleanSupplier condition) {
		assertTrue("timed out waiting for " + what, App.waitFor(condition, STEP));
	}

	/**
	 * Presses a key until the condition holds, at most 12 times. For menu lists and tabs, which
	 * read keys only on one frame in four (keyMenuProcess), so one press may be missed.
	 */
	public static void pressUntil(App app, int keyCode, BooleanSupplier condition) {
		for (int i = 0; i < 12 && !condition.getAsBoolean(); i++) {
			app.key(keyCode);
		}
		assertTrue("key " + KeyEvent.keyCodeToString(keyCode) + " had no effect", condition.getAsBoolean());
	}

	/** From start-up: answers the sound prompt with yes (left soft key) and waits for the main menu. */
	public static void toMainMenu(App app) {
		await("sound prompt (state 42)", () -> gameState(app) == 42);
		app.key(KeyEvent.KEYCODE_SOFT_LEFT);
		await("main menu", () -> inMainMenu(app));
	}

	/**
	 * From start-up with no save: main menu, its first entry (new game), the intro movie and the
	 * loading, to the first room of scene 0 in play state 7.
	 */
	public static void toNewGame(App app) {
		toMainMenu(app);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		await("first room in play", () -> playing(app));
	}

	/**
	 * From play: the pause menu (left soft key), its last entry "back to main menu" and the
	 * loading, to the main menu.
	 */
	public static void quitToMainMenu(App app) {
		app.key(KeyEvent.KEYCODE_SOFT_LEFT);
		await("pause menu", () -> menuState(app) == 2);
		pressUntil(app, KeyEvent.KEYCODE_DPAD_DOWN, () -> cursor(app) == 4);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		await("main menu", () -> inMainMenu(app));
	}

	/** Record id of the app's record store name as now stored, or null if there is none. */
	public static byte[] record(String name, int id) {
		try {
			RecordStore rs = RecordStore.openRecordStore(name, false);
			try {
				return rs.getNumRecords() < id ? null : rs.getRecord(id);
			} finally {
				rs.closeRecordStore();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** Runs r on the test thread while the game thread waits, between two of its frames. */
	public static void between(App app, Runnable r) {
		synchronized (app.canvas) {
			r.run();
		}
	}

	/** Saves the game in play as the save point does (GameLogic.savePlayerData), between frames. */
	public static void save(App app) {
		between(app, () -> {
			try {
				Method m = GameLogic.class.getDeclaredMethod("savePlayerData");
				m.setAccessible(true);
				m.invoke(app.gL);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** The game screen as last drawn, in 800x480 game pixels (needs native graphics). */
	public static Bitmap screen(App app) {
		Bitmap b = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		android.graphics.Canvas c = new android.graphics.Canvas(b);
		c.scale(800f / app.canvas.getWidth(), 480f / app.canvas.getHeight());
		app.canvas.draw(c);
		return b;
	}

	/** Ends the game thread the way the game does (exitGame), so no test leaves one running. */
	public static void stop(App app) {
		app.canvas.exitGame();
		App.waitFor(() -> app.activity.isFinishing(), 5000);
	}

	/** Holds an Android key down while the game runs until the condition holds (at most STEP). */
	public static void hold(App app, int keyCode, BooleanSupplier until) {
		app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		boolean held = App.waitFor(until, STEP);
		app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		App.run(100);
		assertTrue("holding " + KeyEvent.keyCodeToString(keyCode) + " did not get there", held);
	}

	/**
	 * From play: to a room of a scene the way a portal sends the player (GameLogic.gameRun on the
	 * end of the portal's fade: scene and room set, boss rooms reset, state 35 loads the scene),
	 * then waits for play there.
	 */
	public static void toScene(App app, int scene, int room) {
		between(app, () -> {
			GameLogic gL = app.gL;
			gL.sceneId = scene;
			gL.roomId = room;
			for (int i = 0; i < gL.bossRoomState[scene].length; i++) {
				gL.bossRoomState[scene][i][1][6] = 0;
			}
			GameLogic.setCommanState(gL.gameState, 35);
			gL.count[2] = 0;
		});
		await("scene " + scene + " room " + room, () -> gameState(app) == 7 && app.gL.sceneId == scene
				&& app.gL.roomId == room && app.gL.count[2] == 0);
	}
}
