package elvaTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import game.Enemy;
import game.Player;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meltavan.shoushike.wvga.App;
import org.meltavan.shoushike.wvga.J2meRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The play jobs (12 to 23), each through the running app: a new game (and, for later content, a
 * room reached the way a portal reaches it), then the job's keys, and what the job promises.
 */
@RunWith(J2meRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	App app;
	GameLogic g;

	@After
	public void stop() {
		if (app != null) {
			Flow.stop(app);
		}
	}

	/** A new game, the player standing in the first room. */
	Player newGame() {
		app = new App();
		g = app.gL;
		Flow.toNewGame(app);
		return landed();
	}

	/** Waits for the player to stand (a room starts it in the air, at least 3 cells up). */
	Player landed() {
		Player p = g.player;
		Flow.await("player on the ground", () -> p.boolState[5] && p.y < 3 * g.gridH);
		return p;
	}

	/** Presses an Android key for ms milliseconds. */
	void tap(int keyCode, long ms) {
		app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		App.run(ms);
		app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		App.run(40);
	}

	/** Walks up to the enemy and attacks it with key 5 until the condition holds. */
	void fight(Enemy e, BooleanSupplier until) {
		Player p = g.player;
		long end = System.currentTimeMillis() + Flow.STEP;
		while (!until.getAsBoolean()) {
			assertTrue("the fight took too long", System.currentTimeMillis() < end);
			if (!Flow.playing(app)) { // a dialogue: next page
				app.key(KeyEvent.KEYCODE_5);
				continue;
			}
			int dx = e.x - p.x;
			int toward = dx > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
			if (Math.abs(dx) > 60) {
				tap(toward, 150);
			} else {
				if (p.face != (dx > 0 ? 1 : 2)) {
					tap(toward, 40);
				}
				tap(KeyEvent.KEYCODE_5, 100);
			}
		}
	}

	/** A dialogue box takes keys once it has opened (shortData[47]) and its delay ran out ([68]). */
	boolean dialogueReady() {
		return g.shortData[47] > 0 && g.shortData[68] == 0;
	}

	/** Holds a direction key until the condition holds, turning the pages of any dialogue on the way. */
	void walk(int keyCode, BooleanSupplier until) {
		long end = System.currentTimeMillis() + Flow.STEP;
		while (!until.getAsBoolean()) {
			assertTrue("walking did not get there", System.currentTimeMillis() < end);
			if (Flow.playing(app)) {
				tap(keyCode, 200);
			} else if (g.eventId[0] != 0 && dialogueReady()) {
				app.key(KeyEvent.KEYCODE_5);
			} else {
				App.run(40);
			}
		}
	}

	/** Turns the pages of the dialogues that come (key 5) until the condition holds. */
	void talkUntil(String what, BooleanSupplier until) {
		long end = System.currentTimeMillis() + Flow.STEP;
		while (!until.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			if (g.eventId[0] != 0 && dialogueReady()) {
				app.key(KeyEvent.KEYCODE_5);
			} else {
				App.run(40);
			}
		}
	}

	/** Lowers blood between two frames, as a blow would leave it. */
	void bleed(game.Actor a, int blood) {
		Flow.between(app, () -> a.blood[0] = blood);
	}

	// job 12
	@Test
	public void moveLeftAndRightWithTheCameraFollowing() {
		Player p = newGame();
		int x = p.x;
		assertEquals(0, g.worldCameraCoord[0]);
		Flow.hold(app, KeyEvent.KEYCODE_6, () -> g.worldCameraCoord[0] > 0);
		assertTrue(p.x > x);
		assertEquals(1, p.face);
		Flow.hold(app, KeyEvent.KEYCODE_DPAD_LEFT, () -> g.worldCameraCoord[0] == 0 && p.x < x);
		assertEquals(2, p.face);
	}

	// job 13
	@Test
	public void jumpDoubleJumpDiagonalJumpSquatAndDrop() {
		Player p = newGame();
		int ground = p.y;
		Flow.hold(app, KeyEvent.KEYCODE_2, () -> p.boolState[4] && p.y > ground); // a jump rises
		Flow.hold(app, KeyEvent.KEYCODE_2, () -> p.boolState[6]); // a second jump in the air
		Flow.await("landing", () -> p.boolState[5] && p.y == ground);
		int x = p.x;
		Flow.hold(app, KeyEvent.KEYCODE_3, () -> p.y > ground); // a diagonal jump rises
		Flow.await("landing", () -> p.boolState[5] && p.y == ground);
		assertTrue("a diagonal jump goes forward", p.x > x + 100);

		// the rooms on the way have no one-way floor; room 7 of scene 0 has (see the report)
		Flow.toScene(app, 0, 7);
		Player q = g.player;
		Flow.between(app, () -> game.Actor.setCoord(q, 120, 200)); // above the lowest platform
		Flow.await("standing on the platform", () -> q.boolState[5] && q.y < 200 && q.AChain[0] == 3);
		int floor = q.y;
		assertTrue("on a platform", floor > 3 * g.gridH);
		Flow.hold(app, KeyEvent.KEYCODE_DPAD_DOWN, () -> q.AChain[0] == 17); // squat
		app.key(KeyEvent.KEYCODE_8);
		Flow.await("dropped through", () -> q.boolState[5] && q.y < floor - g.gridH);
	}

	// job 14
	@Test
	public void attackCombosDamageNumbersAndEnemyDeath() {
		Player p = newGame();
		// key 5 again and again: the first blow (chain 11) runs on into the next ones (12, short,
		// then 18), sampled once a press
		StringBuilder chains = new StringBuilder(" ");
		for (int i = 0; i < 30 && !(chains.indexOf(" 11 ") >= 0 && chains.indexOf(" 18 ") >= 0); i++) {
			tap(KeyEvent.KEYCODE_5, 100);
			chains.append(p.AChain[0]).append(' ');
		}
		assertTrue("combo chains 11, then 18:" + chains, chains.indexOf(" 11 ") >= 0 && chains.indexOf(" 18 ") >= 0);
		Enemy e = g.enemy[0];
		int full = e.blood[0];
		Flow.hold(app, KeyEvent.KEYCODE_6, () -> p.x > 320);
		app.key(KeyEvent.KEYCODE_3); // over the thorn
		fight(e, () -> e.blood[0] < full);
		int[] shown = new int[1];
		Flow.between(app, () -> shown[0] = damageShown(e.shortCounter[4]));
		assertTrue("the damage " + e.shortCounter[4] + " shown in digits", shown[0] > 0);
		fight(e, () -> e.blood[0] == 0);
		Flow.await("enemy gone", () -> !e.enable);
		assertEquals(1, g.killEnemyNum[0]);
		assertTrue(p.exp[0] > 0);
	}

	/** Whether a block of number effects (resource 26, actions 0..19) spells n. */
	int damageShown(int n) {
		String digits = String.valueOf(n);
		int found = 0;
		for (int s = 2; s + digits.length() <= g.roleEffect.effData.length; s++) {
			boolean all = true;
			for (int i = 0; i < digits.length(); i++) {
				int[] eff = g.roleEffect.effData[s + i];
				all &= eff[0] == 26 && eff[1] % 10 == digits.charAt(i) - '0' && eff[1] < 20;
			}
			found += all ? 1 : 0;
		}
		return found;
	}

	// job 15
	@Test
	public void magicCostsMpFiresABulletAndMpComesBack() {
		newGame();
		Flow.toScene(app, 2, 0); // the prologue (scene 0) charges no MP
		Player p = landed();
		int mp = p.magic[0];
		int cost = new int[] { 10, 20, 30, 10, 20, 30, 10, 20, 30 }[g.weaponQuality[p.weaponType][12]];
		Flow.hold(app, KeyEvent.KEYCODE_7, () -> p.magic[0] == mp - cost); // MP spent
		Flow.await("a bullet flying", () -> p.bulletCounts[p.weaponType] > 0);
		Flow.await("MP back", () -> p.magic[0] > mp - cost);
	}

	// job 16
	@Test
	public void hudBarsFollowHpMpAndExp() {
		Player p = newGame();
		App.run(300);
		Bitmap full = Flow.screen(app);
		assertEquals("HP bar full", 0xea361a, full.getPixel(78 + 305, 12) & 0xffffff);
		assertEquals("MP bar full", 0xb5ff, full.getPixel(78 + 295, 27) & 0xffffff);
		assertNotEquals("EXP bar empty", 0x4e9100, full.getPixel(266 + 60, 475) & 0xffffff);
		Flow.between(app, () -> p.exp[0] = p.exp[1] / 2);
		Flow.hold(app, KeyEvent.KEYCODE_6, () -> p.blood[0] < p.blood[1]); // into the thorn
		App.run(300);
		Bitmap hurt = Flow.screen(app);
		assertNotEquals("HP bar shorter", 0xea361a, hurt.getPixel(78 + 305, 12) & 0xffffff);
		assertEquals("HP bar kept", 0xea361a, hurt.getPixel(78 + 150, 12) & 0xffffff);
		assertEquals("EXP bar half", 0x4e9100, hurt.getPixel(266 + 60, 475) & 0xffffff);
	}

	// job 17
	@Test
	public void pickUpARoomItemAndDrinkPotionsWhenLow() {
		Player p = newGame();
		int goods = 0;
		for (int n : g.goodsCounter) {
			goods += n;
		}
		int before = goods;
		int money = p.money[0];
		Flow.hold(app, KeyEvent.KEYCODE_6, () -> g.roomPropRmsData[0][0][0] == 1);
		int after = 0;
		for (int n : g.goodsCounter) {
			after += n;
		}
		assertTrue("the room's item (money or goods) taken", p.money[0] > money || after == before + 1);

		Flow.between(app, () -> {
			g.goodsCounter[12] = 1;
			p.blood[0] = p.blood[1] / 5;
		});
		Flow.await("potion drunk", () -> g.goodsCounter[12] == 0 && p.blood[0] > p.blood[1] / 5);
	}

	// job 18
	@Test
	public void doorsLeadToTheNextRoomAndPortalsToOtherScenes() {
		Player p = newGame();
		Flow.hold(app, KeyEvent.KEYCODE_6, () -> p.x > 320);
		app.key(KeyEvent.KEYCODE_3); // over the thorn
		Flow.hold(app, KeyEvent.KEYCODE_6, () -> Flow.gameState(app) == 34);
		Flow.await("next room", () -> Flow.playing(app) && g.roomId == 1);
		assertEquals(14, g.player.x);

		// the mission room of scene 2, whose portal leads back to the hub (scene 1)
		Flow.toScene(app, 2, 26);
		Player q = landed();
		Flow.hold(app, KeyEvent.KEYCODE_6, () -> q.x >= 400);
		long end = System.currentTimeMillis() + Flow.STEP;
		while (g.sceneId != 1) { // 5 at the portal, then yes to its question
			assertTrue("the portal did not take the player", System.currentTimeMillis() < end);
			if (Flow.playing(app) || dialogueReady()) {
				app.key(KeyEvent.KEYCODE_5);
			} else {
				App.run(40);
			}
		}
		Flow.await("the hub", () -> Flow.playing(app) && g.sceneId == 1);
	}

	// job 19
	@Test
	public void savePointSavesAndRefillsAndDialoguesTurnPages() {
		newGame();
		Flow.toScene(app, 0, 1);
		Player p = landed();
		bleed(p, 100);
		Flow.between(app, () -> p.magic[0] = 10);
		// a new game writes an empty record (flag -1), never a saved one
		byte[] before = Flow.record(g.archiveName, 1);
		assertTrue("no save yet", before == null || before[0] != 1);
		Flow.hold(app, KeyEvent.KEYCODE_6, () -> Flow.menuState(app) == 14);
		Flow.await("saved", () -> Flow.playing(app));
		byte[] record = Flow.record(g.archiveName, 1);
		assertEquals(1 + 1900 * 4, record.length);
		assertEquals(1, record[0]);
		assertEquals(p.blood[1], p.blood[0]);
		assertEquals(p.magic[1], p.magic[0]);

		Flow.hold(app, KeyEvent.KEYCODE_6, () -> g.eventId[0] == 24); // the merchant talks
		assertEquals(0, g.shortData[43]);
		Flow.await("dialogue box open", () -> dialogueReady());
		app.key(KeyEvent.KEYCODE_5);
		assertEquals("next page", 1, g.shortData[43]);
		Flow.await("dialogue box open", () -> dialogueReady());
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals("dialogue over", 0, g.eventId[0]);
	}

	// job 19: a dialogue line whose last character goes past the width shows it on a new line;
	// the screen tint covers the rectangle asked for, also away from the origin
	@Test
	public void wrappedLastCharacterAndTintAwayFromTheOriginAreDrawn() {
		app = new App();
		Flow.await("sound prompt (state 42)", () -> Flow.gameState(app) == 42);
		javax.microedition.lcdui.Image img = javax.microedition.lcdui.Image.createImage(800, 480);
		javax.microedition.lcdui.Font font = app.canvas.fonts[0];
		int w = font.charWidth('\u4e00');
		int h = font.getHeight();
		app.canvas.drawString(img.getGraphics(), "\u4e00\u4e00\u4e00", 0, 0, 0, h, 2 * w + 1, 4 | 16, font);
		int dark = 0;
		for (int y = h; y < 2 * h; y++) {
			for (int x = 0; x < w; x++) {
				dark += img.bitmap.getPixel(x, y) == 0xffffffff ? 0 : 1;
			}
		}
		assertTrue("third character on the second line", dark > 0);
		app.canvas.fillArgbRect(255, 0, 100, 100, 50, 50, img.getGraphics());
		assertEquals(0xff000000, img.bitmap.getPixel(120, 120));
	}

	/**
	 * From play: to the boss room of a scene through the door of the room before it (room 0 of the
	 * scene reached as a portal reaches it, the player put by its right door), then the boss's
	 * tip card, closed with 5. Returns the boss.
	 */
	Enemy toBossRoom(int scene, int room) {
		Flow.toScene(app, scene, 0);
		Player p = landed();
		Flow.between(app, () -> game.Actor.setCoord(p, 720, p.y));
		walk(KeyEvent.KEYCODE_6, () -> g.roomId == room);
		Flow.await("boss tip card", () -> Flow.menuState(app) == 25);
		app.key(KeyEvent.KEYCODE_5);
		Flow.await("play", () -> Flow.playing(app));
		return g.enemy[0];
	}

	/**
	 * Wakes the boss (it wakes for a player above the ground, so jumping near it), then lands
	 * a killing blow on it through the game's hit routine, checkBeHitted, between frames: the
	 * bosses hover above the ground attacks' reach and only the air attack lands, a few points
	 * against tens of thousands of HP at the start, so a kill by keys would take far too long.
	 */
	void kill(Enemy boss) throws Exception {
		Player p = g.player;
		long end = System.currentTimeMillis() + Flow.STEP;
		while (!boss.actived) {
			assertTrue("the boss did not wake", System.currentTimeMillis() < end);
			int dx = boss.x - p.x;
			if (Math.abs(dx) > 150) {
				tap(dx > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT, 150);
			} else {
				tap(KeyEvent.KEYCODE_2, 80);
			}
		}
		while (!Flow.playing(app)) { // the boss's greeting
			assertTrue("the greeting did not end", System.currentTimeMillis() < end);
			app.key(KeyEvent.KEYCODE_5);
		}
		java.lang.reflect.Method hit = GameLogic.class.getDeclaredMethod("checkBeHitted", game.Actor.class, int.class,
				int.class, int.class, int.class, int.class, int.class, int.class, int.class);
		hit.setAccessible(true);
		Exception[] failed = new Exception[1];
		Flow.between(app, () -> {
			try {
				// blows of 30000 (the damage is kept in a short), taken whole as a thorn's are
				for (int i = 0; i < 10 && boss.blood[0] > 0; i++) {
					g.shortData[5] = 1;
					boss.shortCounter[0] = boss.shortCounter[1];
					// a box round the boss: 400 wide, from 400 above it to 400 below (y counts up)
					hit.invoke(g, boss, boss.x - 200, boss.y + 400, 400, 800, 30000, 0, 100, 0);
				}
			} catch (Exception e) {
				failed[0] = e;
			}
		});
		if (failed[0] != null) {
			throw failed[0];
		}
		assertEquals(0, boss.blood[0]);
	}

	// job 20
	@Test
	public void enemyKillLevelUpScreenBossTipCardHpBarAndKillTime() throws Exception {
		newGame();
		Flow.toScene(app, 2, 0);
		Player p = landed();
		Flow.between(app, () -> p.exp[0] = p.exp[1] - 1);
		Enemy e = g.enemy[0];
		fight(e, () -> e.blood[0] == 0);
		Flow.await("level-up screen", () -> Flow.menuState(app) == 23);
		assertEquals(2, p.level[0]);
		app.key(KeyEvent.KEYCODE_5);
		Flow.await("play", () -> Flow.playing(app));

		Enemy boss = toBossRoom(16, 6);
		assertEquals(17, boss.type);
		App.run(300);
		assertEquals("boss HP bar", 0xea361a, Flow.screen(app).getPixel(147 + 460, 474) & 0xffffff);
		kill(boss);
		talkUntil("kill-time result", () -> Flow.menuState(app) == 22);
		talkUntil("play", () -> Flow.playing(app));
		assertEquals(1, g.bossRoomState[16][0][1][6]);
	}

	// job 21
	@Test
	public void weaponLevelUpScreenThenEnchantMenu() {
		newGame();
		Flow.toScene(app, 2, 0);
		Player p = landed();
		// the first weapon starts at the top level (4); a weapon found later starts at 1
		Flow.between(app, () -> {
			g.weaponData[p.weaponIndex][2] = 1;
			p.weaponLevel = 1;
			g.weaponExp[p.weaponIndex] = g.needWeaponExp(p.weaponType, p.weaponLevel) - 1;
		});
		fight(g.enemy[0], () -> p.weaponLevel == 2);
		Flow.await("weapon level-up screen", () -> Flow.menuState(app) == 24);
		app.key(KeyEvent.KEYCODE_5);
		Flow.await("enchant menu", () -> Flow.gameState(app) == 4 && Flow.menuState(app) == 28);
		Flow.pressUntil(app, KeyEvent.KEYCODE_SOFT_RIGHT, () -> g.menuType == 1); // leave?
		Flow.pressUntil(app, KeyEvent.KEYCODE_5, () -> Flow.playing(app));
	}

	// job 22
	@Test
	public void deathGameOverContinueReloadsTheSaveOrQuits() {
		Player p = newGame();
		Flow.save(app);
		int x = p.x;
		assertEquals(0, g.goodsCounter[8]); // no revive potion
		bleed(p, 5);
		Flow.hold(app, KeyEvent.KEYCODE_6, () -> Flow.menuState(app) == 19); // into the thorn
		assertEquals("game over, not revive", 0, g.menuType);
		app.key(KeyEvent.KEYCODE_SOFT_LEFT);
		Flow.await("the save reloaded", () -> Flow.playing(app));
		Player q = g.player;
		assertEquals(x, q.x);
		assertEquals(q.blood[1], q.blood[0]);

		bleed(q, 5);
		Flow.hold(app, KeyEvent.KEYCODE_6, () -> Flow.menuState(app) == 19);
		app.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		Flow.await("main menu", () -> Flow.inMainMenu(app));
	}

	// job 23
	@Test
	public void lastBossLeadsToTheEndScreens() throws Exception {
		newGame();
		Enemy boss = toBossRoom(21, 6);
		assertEquals(19, boss.type);
		kill(boss);
		talkUntil("kill-time result", () -> Flow.menuState(app) == 22);
		Flow.await("ending text", () -> Flow.gameState(app) == 4 && Flow.menuState(app) == 21);
		app.key(KeyEvent.KEYCODE_0);
		Flow.await("end screen", () -> Flow.menuState(app) == 30);
		Flow.await("end screen takes keys", () -> g.shortData[39] == 0);
		app.key(KeyEvent.KEYCODE_0);
		talkUntil("play again", () -> Flow.playing(app));
	}
}
