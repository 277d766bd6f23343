/*
 * Drives the main menu of a freshly started App with Flow's key helpers and checks what each entry
 * does. New game and continue are told apart by the game states seen on the way to play (37, the
 * intro movie 44, the loading 32); settings by the music level, which must match both
 * MediaControl.mediaData and the "media_state" record; help by its page counter shortData[66];
 * about by a changed screen; exit by the finishing activity. Tests that need a save make one in
 * the first room and come back through the pause menu. Each test creates its own App, and the
 * @After stops it.
 */
package elvaTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meltavan.shoushike.wvga.App;
import org.meltavan.shoushike.wvga.J2meRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import game.MediaControl;

/** The main menu (state 4, menu 1): entries 0 new game, 1 continue, 2 settings, 3 help, 4 about, 5 exit. */
@RunWith(J2meRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest {
	/**
	 * Record 1 of this store starts with 1 once the game is saved and with -1 once the save is
	 * cleared.
	 */
	static final String SAVE = "zhan3_android_chs";

	App app;

	@After
	public void stop() {
		// The check is there because app stays null if new App() throws, and the test's own
		// failure is then the one reported.
		if (app != null) {
			Flow.stop(app);
		}
	}

	/** Waits for play, noting the game states passed on the way and whether movie 44 ran. */
	Set<Integer> statesUntilPlay() {
		Set<Integer> seen = new HashSet<Integer>();
		// The condition runs on each poll, so the set gathers every state passed while waiting;
		// the intro movie is noted as 44 because it shows in storyMovie, not in gameState.
		Flow.await("play", () -> {
			seen.add(Flow.gameState(app));
			if (app.gL.storyMovie != null && app.gL.storyMovie.type == 44) {
				seen.add(44);
			}
			return Flow.playing(app);
		});
		return seen;
	}

	/** A game saved in the first room, then the main menu reached through the pause menu. */
	void savedGameAtMainMenu() {
		Flow.toNewGame(app);
		Flow.save(app);
		Flow.quitToMainMenu(app);
	}

	int musicLevel() {
		// Comparing with byte 1 of the stored record proves that each level change was written at
		// once, not only held in memory.
		assertEquals(MediaControl.mediaData[0][1], Flow.record("media_state", 1)[1]);
		return MediaControl.mediaData[0][1];
	}

	// Job 6
	@Test
	public void newGameRunsIntroMovieAndLoadingToFirstRoom() {
		app = new App();
		Flow.toMainMenu(app);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		Set<Integer> seen = statesUntilPlay();
		assertTrue(seen.toString(), seen.contains(37) && seen.contains(44) && seen.contains(32));
		assertEquals(0, app.gL.sceneId);
		assertEquals(0, app.gL.roomId);
	}

	// Job 6: with a save, new game asks first; fire does not confirm, right soft key cancels,
	// left soft key clears the save and starts the intro movie.
	@Test
	public void newGameOverSaveConfirmsOnlyWithLeftSoftKey() {
		app = new App();
		savedGameAtMainMenu();
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_UP, () -> Flow.cursor(app) == 0);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		// With a save present, fire opens the confirm (menuType 1); a second fire leaves it open
		// and the game in state 4.
		assertEquals(1, app.gL.menuType);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(1, app.gL.menuType);
		assertEquals(4, Flow.gameState(app));
		app.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		assertEquals(0, app.gL.menuType);
		// After the cancel, the record still starts with 1, so the save was kept.
		assertEquals(1, Flow.record(SAVE, 1)[0]);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		app.key(KeyEvent.KEYCODE_SOFT_LEFT);
		// The save is cleared on the spot, and shortData[34] is -1, the mark a new game's loading
		// starts from.
		assertEquals(-1, Flow.record(SAVE, 1)[0]);
		assertEquals(-1, app.gL.shortData[34]);
		Flow.await("intro movie", () -> app.gL.storyMovie != null && app.gL.storyMovie.type == 44);
	}

	// Job 7
	@Test
	public void continueLoadsTheSave() {
		app = new App();
		Flow.toNewGame(app);
		// Changed between frames so the game thread cannot overwrite the value in the middle of a
		// frame.
		Flow.between(app, () -> app.gL.player.money[0] = 4321);
		Flow.save(app);
		// Setting 1 after the save means 4321 after continue can only come from the save.
		Flow.between(app, () -> app.gL.player.money[0] = 1);
		Flow.quitToMainMenu(app);
		// The quit leaves the cursor on continue (1), so fire picks it without moving.
		assertEquals(1, Flow.cursor(app));
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		Set<Integer> seen = statesUntilPlay();
		assertTrue(seen.toString(), seen.contains(32) && !seen.contains(44));
		assertEquals(4321, app.gL.player.money[0]);
		assertEquals(0, app.gL.roomId);
	}

	// Job 7: without a save, continue plays the intro movie of a new game.
	@Test
	public void continueWithoutSaveStartsNewGame() {
		app = new App();
		Flow.toMainMenu(app);
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_DOWN, () -> Flow.cursor(app) == 1);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		Flow.await("intro movie", () -> app.gL.storyMovie != null && app.gL.storyMovie.type == 44);
	}

	// Job 8
	@Test
	public void settingsChangeMusicLevelAndSaveItAtOnce() {
		app = new App();
		Flow.toMainMenu(app);
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_DOWN, () -> Flow.cursor(app) == 2);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(3, Flow.menuState(app));
		int level = musicLevel();
		app.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(level + 1, musicLevel());
		app.key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(level, musicLevel());
		app.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		assertTrue(Flow.inMainMenu(app));
	}

	// Job 9
	@Test
	public void helpTurnsPagesAndGoesBack() {
		app = new App();
		Flow.toMainMenu(app);
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_DOWN, () -> Flow.cursor(app) == 3);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(4, Flow.menuState(app));
		assertEquals(0, app.gL.shortData[66]);
		assertEquals(2, app.gL.shortData[67]);
		app.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(1, app.gL.shortData[66]);
		app.key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(0, app.gL.shortData[66]);
		app.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		assertTrue(Flow.inMainMenu(app));
	}

	// Job 10
	@Test
	public void aboutShowsItsScreenAndGoesBack() {
		app = new App();
		Flow.toMainMenu(app);
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_DOWN, () -> Flow.cursor(app) == 4);
		Bitmap menu = Flow.screen(app);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(5, Flow.menuState(app));
		// sameAs compares pixels, so the about screen must differ from the menu drawn just before.
		assertFalse(Flow.screen(app).sameAs(menu));
		app.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		assertTrue(Flow.inMainMenu(app));
	}

	// Job 11
	@Test
	public void exitEndsTheActivity() {
		app = new App();
		Flow.toMainMenu(app);
		// Up from entry 0 wraps to the last entry, 5.
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_UP, () -> Flow.cursor(app) == 5);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		Flow.await("activity finishing", () -> app.activity.isFinishing());
		assertTrue(app.canvas.exit);
	}

	// Jobs 8, 9 and the menu cursor: the cursor wraps both ways, help pages wrap both ways, the
	// music level stays within 0..4 and is saved at each end, and DEL goes back like right soft.
	@Test
	public void menuCursorAndHelpPagesWrapMusicLevelStaysInRange() {
		app = new App();
		Flow.toMainMenu(app);
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_UP, () -> Flow.cursor(app) == 5);
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_DOWN, () -> Flow.cursor(app) == 0);
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_DOWN, () -> Flow.cursor(app) == 3);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		app.key(KeyEvent.KEYCODE_DPAD_LEFT);
		// Left on the first page wraps to the last of the 2 pages.
		assertEquals(1, app.gL.shortData[66]);
		app.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(0, app.gL.shortData[66]);
		app.key(KeyEvent.KEYCODE_DEL);
		assertTrue(Flow.inMainMenu(app));
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_UP, () -> Flow.cursor(app) == 2);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		// One press more than the level, so the last press is made at 0 and must leave it there.
		for (int i = musicLevel(); i >= 0; i--) {
			app.key(KeyEvent.KEYCODE_DPAD_LEFT);
		}
		assertEquals(0, musicLevel());
		// Five presses from 0: four reach 4 and the fifth tries to pass it.
		for (int i = 0; i <= 4; i++) {
			app.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		assertEquals(4, musicLevel());
	}
}
