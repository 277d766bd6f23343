package elvaTec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.Enemy;
import game.GameRms;
import game.Origin;
import game.Player;
import game.XUtils;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meltavan.shoushike.wvga.App;
import org.meltavan.shoushike.wvga.J2meRunner;
import org.robolectric.annotation.Config;

/**
 * The rules the play jobs rest on, checked on the game's own logic with the shipped data. Each test
 * starts the app, waits for its boot, then holds the game thread's lock (the lock it runs each
 * frame under) and steps frames itself: first the new-game loading (state 32) into the first room
 * of scene 0, then what the test needs.
 */
@RunWith(J2meRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameRulesTest {
	App app;
	GameLogic g;

	@Before
	public void firstRoom() {
		app = new App();
		Flow.await("sound prompt (state 42)", () -> Flow.gameState(app) == 42);
		g = app.gL;
	}

	@After
	public void stop() {
		Flow.stop(app);
	}

	/** Runs the new-game loading as the main menu starts it, to the first room in play. */
	void load() {
		g.shortData[34] = -1;
		GameLogic.setCommanState(g.gameState, 32);
		g.count[2] = 0;
		for (int i = 0; i < 200 && g.gameState[0] != 7; i++) {
			g.update();
		}
		assertEquals(7, g.gameState[0]);
	}

	/** Runs game frames (logic only) until the condition holds, at most n. */
	boolean frames(int n, java.util.function.BooleanSupplier until) {
		for (int i = 0; i < n; i++) {
			if (until.getAsBoolean()) {
				return true;
			}
			g.update();
		}
		return until.getAsBoolean();
	}

	Object call(String name, Object... args) throws Exception {
		for (Class<?> c = GameLogic.class; c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(name) && m.getParameterCount() == args.length) {
					m.setAccessible(true);
					return m.invoke(g, args);
				}
			}
		}
		throw new NoSuchMethodException(name);
	}

	void press(int key) {
		g.setKeyState(key, 1);
		g.update();
		g.setKeyState(key, 0);
	}

	// job 13: the jump curve of rolejump.mid, doubled at load; one extra jump in the air; landing
	@Test
	public void jumpRisesLandsAndDoubleJumpsOnce() throws Exception {
		synchronized (app.canvas) {
			load();
			Player p = g.player;
			byte[][][] file = XUtils.getByte3DArray("rolejump.mid");
			assertEquals(2 * file[0][0][0], g.roleJump[0][0][0]);
			frames(40, () -> false);
			assertTrue("stands on the ground", p.boolState[5]);
			int ground = p.y;
			press(9);
			assertTrue(p.boolState[4]);
			assertEquals(8, p.AChain[0]);
			frames(6, () -> false);
			int high = p.y;
			assertTrue(high > ground);
			press(9);
			assertTrue("second jump", p.boolState[6]);
			assertEquals(14, p.AChain[0]);
			assertEquals(g.roleJump[0][0][0], p.v);
			frames(3, () -> false);
			int v = p.v;
			press(9);
			assertTrue("no third jump", p.v <= v);
			assertTrue("lands again", frames(200, () -> p.boolState[5]));
			assertEquals(ground, p.y);
			assertFalse(p.boolState[4]);
		}
	}

	/** An attack's hit on a's whole box, as updateRoleBehit makes it (shortData[5] 0: not a thorn). */
	short hit(game.Actor a, int dmg, int att) throws Exception {
		g.shortData[5] = 0;
		int[] r = (int[]) call("getColliArea", a);
		return (Short) call("checkBeHitted", a, r[0], r[1], r[2], r[3], dmg, att, 100, 0);
	}

	// job 14: a hit lowers blood, shows its digits, a miss or a hit on a dead enemy does nothing,
	// and the killing hit gives exp and counts the kill
	@Test
	public void hitLowersBloodShowsDigitsAndKillsAtZero() throws Exception {
		synchronized (app.canvas) {
			load();
			Enemy e = g.enemy[0];
			frames(40, () -> false);
			game.Actor.setCoord(g.player, e.x - 120, g.player.y);
			assertTrue("enemy wakes", frames(100, () -> e.actived));
			call("updateActorActionChain", g.player, 11, 0); // the first attack of key 5
			int full = e.blood[0];
			g.shortData[5] = 0;
			assertEquals(3000, (short) call("checkBeHitted", e, e.x + 300, e.y, 10, 10, 200, 0, 100, 0));
			assertEquals(full, e.blood[0]);
			assertEquals(1000, hit(e, 70, 0));
			int dmg = e.shortCounter[4];
			assertTrue(dmg > 0);
			assertEquals(full - dmg, e.blood[0]);
			String digits = String.valueOf(dmg); // big digits (10..19) for a critical hit
			for (int i = 0; i < digits.length(); i++) {
				int[] eff = g.roleEffect.effData[g.shortData[81] + i];
				assertEquals(26, eff[0]);
				assertEquals(digits.charAt(i) - '0' + (e.boolState[12] ? 10 : 0), eff[1]);
				assertEquals(1, eff[8]);
			}
			int exp = g.player.exp[0];
			int kills = g.killEnemyNum[0];
			for (int i = 0; i < 100 && e.blood[0] > 0; i++) {
				hit(e, 100, 0);
			}
			assertEquals(0, e.blood[0]);
			assertTrue(e.boolState[1]);
			assertTrue(g.player.exp[0] > exp);
			assertEquals(kills + 1, g.killEnemyNum[0]);
			assertEquals(3000, hit(e, 2000, 0));
		}
	}

	// job 14: a hit on the player takes at least 1 and leaves 15 frames in which nothing hits
	@Test
	public void playerHitTakesAtLeastOneThenGraceFrames() throws Exception {
		synchronized (app.canvas) {
			load();
			Player p = g.player;
			frames(40, () -> false);
			int full = p.blood[0];
			assertEquals(1000, hit(p, 1, 0));
			assertEquals(full - 1, p.blood[0]);
			assertEquals(3000, hit(p, 1000, 0));
			assertEquals(full - 1, p.blood[0]);
			frames(15, () -> false);
			assertEquals(1000, hit(p, 1000, 0));
			assertTrue(p.blood[0] < full - 1);
		}
	}

	// jobs 7, 19: a save is loaded back as it was written (blood and magic full); a record of
	// another size reads as no save and is replaced by an empty one
	@Test
	public void saveLoadsBackAsWrittenAndBadRecordIsNoSave() throws Exception {
		synchronized (app.canvas) {
			load();
			Player p = g.player;
			p.level[0] = 7;
			p.blood[1] = 444;
			p.blood[0] = 1;
			p.money[0] = 1234;
			game.Actor.setCoord(p, 200, 120);
			g.goodsCounter[12] = 3;
			g.roomEnemyRmsData[0][1] = 1;
			call("savePlayerData");
			assertEquals(444, p.blood[0]);
			GameRms rms = new GameRms(g.archiveName);
			assertEquals(1, rms.getRecordNums());
			byte[] record = rms.getRecord(1);
			rms.close();
			assertEquals(1 + 1900 * 4, record.length);
			assertEquals(1, record[0]);
			p.level[0] = 1;
			p.money[0] = 0;
			g.goodsCounter[12] = 0;
			g.roomEnemyRmsData[0][1] = 0;
			call("loadPlayerData");
			p = g.player;
			assertEquals(1, g.shortData[34]);
			assertEquals(7, p.level[0]);
			assertEquals(444, p.blood[0]);
			assertEquals(1234, p.money[0]);
			assertEquals(200, p.x);
			assertEquals(120, p.y);
			assertEquals(3, g.goodsCounter[12]);
			assertEquals(1, g.roomEnemyRmsData[0][1]);
			assertEquals(g.getNeedExp(7), p.exp[1]);

			rms = new GameRms(g.archiveName);
			rms.setRecord(1, new byte[10], 0, 10);
			rms.close();
			call("loadPlayerData");
			assertEquals(-1, g.shortData[34]);
			rms = new GameRms(g.archiveName);
			record = rms.getRecord(1);
			rms.close();
			assertEquals(1 + 1900 * 4, record.length);
			assertEquals(-1, record[0]);
			call("resetData"); // as the loading does after a load that finds no save
		}
	}

	// job 20: exp past the need raises the level, several in one gain, each adding 20 HP and 10 MP
	// and refilling both; one gain counts at most 9999; nothing at the top level
	@Test
	public void expRaisesLevelsAndRefillsUpToTheCap() throws Exception {
		synchronized (app.canvas) {
			load();
			Player p = g.player;
			assertEquals(60, g.getNeedExp(1));
			p.blood[0] = 1;
			call("addExp", p, 59);
			assertEquals(1, p.level[0]);
			assertEquals(59, p.exp[0]);
			call("addExp", p, 1 + g.getNeedExp(2) + 5);
			assertEquals(3, p.level[0]);
			assertEquals(5, p.exp[0]);
			assertEquals(350 + 40, p.blood[1]);
			assertEquals(p.blood[1], p.blood[0]);
			assertEquals(100 + 20, p.magic[1]);
			assertEquals(p.magic[1], p.magic[0]);
			assertEquals(g.getNeedExp(3), p.exp[1]);

			p.level[0] = 40;
			p.exp[0] = 0;
			call("addExp", p, 20000);
			assertEquals(40, p.level[0]);
			assertEquals(9999, p.exp[0]);
			p.level[0] = p.level[1];
			call("addExp", p, 20000);
			assertEquals(9999, p.exp[0]);
			assertEquals(p.level[1], p.level[0]);
		}
	}

	/** Loads another scene as a portal does (scene set, room 0, state 35). */
	void toScene(int scene) {
		g.sceneId = scene;
		g.roomId = 0;
		GameLogic.setCommanState(g.gameState, 35);
		g.count[2] = 0;
		assertTrue(frames(50, () -> g.gameState[0] == 7));
		assertEquals(scene, g.sceneId);
	}

	boolean casting() {
		int c = g.player.AChain[0];
		return c == 13 || c == 22 || c == 23;
	}

	// job 15: a spell is free in the prologue (scene 0), costs needUseMagic elsewhere, is refused
	// without enough MP, and MP comes back by one every playerMagicBack[1] frames
	@Test
	public void magicCostsMpOutsideThePrologueAndRegenerates() throws Exception {
		synchronized (app.canvas) {
			load();
			Player p = g.player;
			frames(40, () -> false);
			press(14);
			assertTrue(casting());
			assertEquals(p.magic[1], p.magic[0]);
			assertTrue(frames(200, () -> p.AChain[0] == 0));

			toScene(2);
			frames(40, () -> false);
			int cost = (Integer) call("needUseMagic", (int) g.weaponQuality[p.weaponType][12]);
			int mp = p.magic[0];
			press(14);
			assertTrue(casting());
			assertEquals(mp - cost, p.magic[0]);
			assertTrue(frames(200, () -> p.AChain[0] == 0));

			p.magic[0] = cost - 1;
			g.playerMagicBack[0] = g.playerMagicBack[1];
			press(14);
			assertFalse(casting());
			assertEquals(cost - 1, p.magic[0]);
			frames(g.playerMagicBack[1] - 1, () -> false);
			assertEquals(cost, p.magic[0]);
		}
	}

	// job 17: at a quarter of max HP or less the best owned HP potion (14, then 13, then 12) is
	// offered, none above it or when none is owned; MP potions (15, then 16) at a fifth of max MP
	@Test
	public void lowHpOrMpOffersTheBestOwnedPotion() throws Exception {
		synchronized (app.canvas) {
			load();
			Player p = g.player;
			frames(40, () -> false);
			for (int i = 12; i <= 16; i++) {
				g.goodsCounter[i] = 0;
			}
			p.blood[0] = p.blood[1] / 4;
			frames(2, () -> false);
			assertEquals(0, g.shortData[61]);
			g.goodsCounter[12] = 1;
			g.goodsCounter[13] = 1;
			p.blood[0] = p.blood[1] / 4 + 1;
			frames(2, () -> false);
			assertEquals(0, g.shortData[61]);
			p.blood[0] = p.blood[1] / 4;
			frames(1, () -> false);
			assertEquals(1, g.shortData[61]);
			assertEquals(13, g.shortData[69]);
			assertEquals(57, g.gameEffect.effData[6][1]);

			g.goodsCounter[16] = 1;
			p.magic[0] = p.magic[1] / 5;
			frames(1, () -> false);
			assertEquals(1, g.shortData[76]);
			assertEquals(16, g.shortData[75]);
			assertEquals(64, g.gameEffect.effData[8][1]);
		}
	}

	// job 22: dying with a revive potion offers revival (menu 19, type 1); yes spends the potion
	// and refills; no turns the offer into the game-over choice (type 0)
	@Test
	public void deathWithRevivePotionOffersRevival() throws Exception {
		synchronized (app.canvas) {
			load();
			Player p = g.player;
			frames(40, () -> false);
			g.goodsCounter[8] = 2;
			p.blood[0] = 1;
			assertEquals(1000, hit(p, 1000, 0));
			assertEquals(0, p.blood[0]);
			assertTrue(frames(300, () -> g.menuState[0] == 19));
			assertEquals(1, g.menuType);
			press(-6);
			assertEquals(0, g.menuState[0]);
			assertEquals(7, g.gameState[0]);
			assertEquals(1, g.goodsCounter[8]);
			assertEquals(p.blood[1], p.blood[0]);

			frames(60, () -> false);
			p.blood[0] = 1;
			assertEquals(1000, hit(p, 1000, 0));
			assertTrue(frames(300, () -> g.menuState[0] == 19));
			assertEquals(1, g.menuType);
			press(-7);
			assertEquals(19, g.menuState[0]);
			assertEquals(0, g.menuType);
			assertEquals(1, g.goodsCounter[8]);
		}
	}

	// job 21: weapon exp at the need raises the weapon a level, empties the exp and queues the
	// level-up screen (event 93); a weapon at the top level (4) stays there
	@Test
	public void weaponExpRaisesTheWeaponLevelUpToFour() throws Exception {
		synchronized (app.canvas) {
			load();
			Player p = g.player;
			frames(40, () -> false);
			assertEquals("a new game's weapon is at the top", 4, p.weaponLevel);
			g.weaponExp[p.weaponIndex] = 100000;
			frames(1, () -> false);
			assertEquals(4, p.weaponLevel);
			assertEquals(100000, g.weaponExp[p.weaponIndex]);

			g.weaponData[p.weaponIndex][2] = 1;
			p.weaponLevel = 1;
			int need = g.needWeaponExp(p.weaponType, 1);
			g.weaponExp[p.weaponIndex] = need - 1;
			frames(1, () -> false);
			assertEquals(1, p.weaponLevel);
			g.weaponExp[p.weaponIndex] = need;
			frames(1, () -> false);
			assertEquals(2, p.weaponLevel);
			assertEquals(2, g.weaponData[p.weaponIndex][2]);
			assertEquals(0, g.weaponExp[p.weaponIndex]);
			assertEquals(1, g.shortData[23]);
			assertTrue(g.eventId[0] == 93 || java.util.Arrays.stream(g.EventOrder).anyMatch(e -> e == 93));
		}
	}

	// jobs 14, 20: a type 3 enemy hit by a weapon of magic kind 3-5 while its counter 7 is 1 goes
	// to state 9; a boss whose dying chain (state 2 after 4) ends is switched off, still in state 2
	@Test
	public void enemyReactionsAndTheDyingBossChain() throws Exception {
		synchronized (app.canvas) {
			load();
			Enemy e = g.enemy[0];
			g.player.weaponType = 8; // weaponQuality[8][12] is 5
			e.boolState[1] = false;
			e.shortCounter[7] = 1;
			g.updateRoleBlood(g.player, e, 3);
			assertEquals(9, e.state[0]);

			int c = 0;
			while (g.ActionChain[e.skinDataType][c].length == 0) {
				c++;
			}
			short[] chain = g.ActionChain[e.skinDataType][c];
			int end = 0;
			while (chain[end] != -2) {
				end++;
			}
			call("updateActorActionChain", e, c, end); // at its end
			e.state[0] = 2;
			e.state[1] = 4;
			e.enable = true;
			call("controlBossAi", e);
			assertFalse(e.enable);
			assertEquals(2, e.state[0]);
		}
	}

	// job 14: an effect (here a damage digit) played three times goes back to its first frame
	// twice, then switches off
	@Test
	public void effectPlaysItsTailCountThenStops() throws Exception {
		synchronized (app.canvas) {
			load();
			short[][] action = Origin.resoure[26].actionData[1];
			short tail = action[action.length - 1][0];
			int[] eff = new int[12];
			call("setEffect", eff, 1, 0, 0, 1, 26, 1, 1, -1, 1, 3);
			int loops = 0;
			for (int i = 0; i < 1000 && eff[8] > 0; i++) {
				call("updateActorEffect", eff, g.gameEffect);
				loops += eff[2] == 0 && eff[3] == 0 && eff[8] > 0 ? 1 : 0;
			}
			action[action.length - 1][0] = tail;
			assertEquals(2, loops);
			assertEquals(0, eff[8]);
		}
	}

	// job 15: the held magic (chain 23) let go before its bullet is out ends the hold, not the game
	@Test
	public void heldMagicLetGoWithoutItsBulletEndsTheHold() throws Exception {
		synchronized (app.canvas) {
			load();
			Player p = g.player;
			p.weaponType = 9; // weaponQuality[9][4] is 2: held while the key is down
			p.bullets[9][0][0] = 0;
			call("updateActorActionChain", p, 23, 9); // at -4, the wait for the key to go up
			p.forceAction = true;
			Thread t = new Thread(() -> {
				try {
					call("controlActionChainPlay", p, p);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			t.setDaemon(true);
			t.start();
			t.join(5000);
			assertFalse("the chain loops for ever", t.isAlive());
			assertEquals("back to standing, as with the bullet out", 0, p.AChain[0]);
		}
	}

	// jobs 5, 6, 19: the story movie state (27) draws also when its movie is already let go
	@Test
	public void storyStateDrawsWithoutAMovie() throws Exception {
		synchronized (app.canvas) {
			load();
			g.storyMovie = null;
			g.gameState[0] = 27;
			g.buildGraphics();
		}
	}
}
