package elvaTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meltavan.shoushike.wvga.App;
import org.meltavan.shoushike.wvga.J2meRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Menus in play: the pause menu (menu 2: 0 portable shop, 1 continue, 2 help, 3 settings, 4 main
 * menu), the game-system menu (state 4, menu 11, tabs 21..25) and the shop (state 4, menu 12, tabs
 * 27 buy and 28 sell; levels 0 list, 1 quantity, 2 confirm, 3 message of menuType).
 */
@RunWith(J2meRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenusTest {
	App app;

	@After
	public void stop() {
		if (app != null) {
			Flow.stop(app);
		}
	}

	int level() {
		return app.gL.menuLevel[app.gL.menuTable];
	}

	/** White pixels where the pause menu writes its "not open yet" line, bottom centre. */
	int noticePixels() {
		App.run(300);
		Bitmap b = Flow.screen(app);
		int n = 0;
		for (int y = 450; y < 480; y++) {
			for (int x = 300; x < 500; x++) {
				n += (b.getPixel(x, y) & 0xffffff) == 0xffffff ? 1 : 0;
			}
		}
		return n;
	}

	/** Into play with the portable shop owned (goodsCounter[0]), then into the shop with *. */
	void toShop() {
		Flow.toNewGame(app);
		Flow.between(app, () -> app.gL.goodsCounter[0] = 1);
		app.key(KeyEvent.KEYCODE_STAR);
		assertEquals(12, Flow.menuState(app));
		assertEquals(0, app.gL.menuTable);
	}

	// Job 24
	@Test
	public void pauseMenuShowsLockedShopAndContinues() {
		app = new App();
		Flow.toNewGame(app);
		app.tap(138, 440);
		assertEquals(2, Flow.menuState(app));
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_UP, () -> Flow.cursor(app) == 0);
		assertTrue(noticePixels() > 0);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(7, Flow.gameState(app));
		assertEquals(2, Flow.menuState(app));
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_DOWN, () -> Flow.cursor(app) == 1);
		assertEquals(0, noticePixels());
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(Flow.playing(app));
	}

	// Job 24: help and settings come back to the pause menu, right soft key closes it, the owned
	// portable shop opens, and the last entry goes to the main menu.
	@Test
	public void pauseEntriesOpenHelpSettingsShopAndMainMenu() {
		app = new App();
		Flow.toNewGame(app);
		app.key(KeyEvent.KEYCODE_SOFT_LEFT);
		assertEquals(2, Flow.cursor(app));
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(4, Flow.gameState(app));
		assertEquals(4, Flow.menuState(app));
		app.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		assertEquals(7, Flow.gameState(app));
		assertEquals(2, Flow.menuState(app));
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_DOWN, () -> Flow.cursor(app) == 3);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(3, Flow.menuState(app));
		app.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		assertEquals(2, Flow.menuState(app));
		app.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		assertTrue(Flow.playing(app));
		Flow.between(app, () -> app.gL.goodsCounter[0] = 1);
		app.key(KeyEvent.KEYCODE_SOFT_LEFT);
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_UP, () -> Flow.cursor(app) == 0);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(12, Flow.menuState(app));
		app.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		assertTrue(Flow.playing(app));
		Flow.quitToMainMenu(app);
	}

	// Job 25
	@Test
	public void systemMenuTabsMoveWithLeftRight() {
		app = new App();
		Flow.toNewGame(app);
		app.tap(510, 440);
		assertEquals(11, Flow.menuState(app));
		assertEquals(0, app.gL.menuTable);
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_RIGHT, () -> app.gL.menuTable == 1);
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_LEFT, () -> app.gL.menuTable == 0);
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_LEFT, () -> app.gL.menuTable == 4);
		app.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		assertTrue(Flow.playing(app));
	}

	// Job 25: the equipped weapon is not equipped again, a potion is refused at full health and
	// used when hurt.
	@Test
	public void systemMenuRefusesEquippedWeaponAndPotionAtFullHealth() {
		app = new App();
		Flow.toNewGame(app);
		app.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_RIGHT, () -> app.gL.menuTable == 1);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(3, level());
		assertEquals(1, app.gL.menuType);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(0, level());
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_RIGHT, () -> app.gL.menuTable == 2);
		assertEquals(12, app.gL.GoodsOrder[Flow.cursor(app)]);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(3, level());
		assertEquals(1, app.gL.menuType);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		int max = app.gL.player.blood[1];
		Flow.between(app, () -> app.gL.player.blood[0] = max - 150);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(2, level());
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(3, level());
		assertEquals(0, app.gL.menuType);
		assertEquals(max - 50, app.gL.player.blood[0]);
		assertEquals(0, app.gL.goodsCounter[12]);
	}

	// Job 26
	@Test
	public void shopBuysWithQuantityAndSellsGoods() {
		app = new App();
		toShop();
		int money = app.gL.player.money[0];
		int owned = app.gL.goodsCounter[12];
		assertEquals(12, app.gL.BusinessmanShopOrder[Flow.cursor(app)]);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(1, level());
		app.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(2, app.gL.shortData[8]);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(2, level());
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(3, level());
		assertEquals(money - 200, app.gL.player.money[0]);
		assertEquals(owned + 2, app.gL.goodsCounter[12]);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_RIGHT, () -> app.gL.menuTable == 1);
		assertEquals(12, app.gL.BusinessmanSaleOrder[Flow.cursor(app)]);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(1, level());
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(3, level());
		assertEquals(money - 200 + 50, app.gL.player.money[0]);
		assertEquals(owned + 1, app.gL.goodsCounter[12]);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		app.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		assertTrue(Flow.playing(app));
	}

	// Job 26: messages instead of a sale for a full stack (menuType 2), too little gold (1) and an
	// item owned once already (4).
	@Test
	public void shopRefusesFullStackNoGoldAndOwnedItem() {
		app = new App();
		toShop();
		assertEquals(1000, app.gL.player.money[0]);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		app.key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(10 - app.gL.goodsCounter[12], app.gL.shortData[8]);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(10, app.gL.goodsCounter[12]);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(3, level());
		assertEquals(2, app.gL.menuType);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_DOWN, () -> Flow.cursor(app) == 1);
		assertTrue(app.gL.player.money[0] < app.gL.needMoney(app.gL.BusinessmanShopOrder[1], 1));
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(3, level());
		assertEquals(1, app.gL.menuType);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		// The bag (id 2) as sold from level 10 on, and bought already.
		Flow.between(app, () -> {
			app.gL.BusinessmanShopOrder = new byte[] { 12, 15, 17, 18, 2 };
			app.gL.goodsCounter[2] = 1;
		});
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_UP, () -> Flow.cursor(app) == 4);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(3, level());
		assertEquals(4, app.gL.menuType);
	}

	// Job 26: a bought weapon goes straight to confirm and can be sold back; the equipped one
	// cannot be sold (menuType 1).
	@Test
	public void shopSellsBoughtWeaponButNotEquippedOne() {
		app = new App();
		toShop();
		int weapons = app.gL.WeaponOrder.length;
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_DOWN, () -> Flow.cursor(app) == 3);
		assertEquals(18, app.gL.BusinessmanShopOrder[3]);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(2, level());
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(weapons + 1, app.gL.WeaponOrder.length);
		int money = app.gL.player.money[0];
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_RIGHT, () -> app.gL.menuTable == 1);
		// The sale list is the goods, then the two weapons in the order of their types.
		int goods = app.gL.BusinessmanGoodsOrder.length;
		int equipped = app.gL.BusinessmanSaleOrder[goods] == app.gL.player.weaponIndex ? goods : goods + 1;
		assertEquals(app.gL.player.weaponIndex, app.gL.BusinessmanSaleOrder[equipped]);
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_DOWN, () -> Flow.cursor(app) == equipped);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(3, level());
		assertEquals(1, app.gL.menuType);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		Flow.pressUntil(app, KeyEvent.KEYCODE_DPAD_DOWN, () -> Flow.cursor(app) == 2 * goods + 1 - equipped);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(2, level());
		int price = app.gL.player.money[1];
		assertTrue(price > 0);
		app.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(money + price, app.gL.player.money[0]);
		assertEquals(weapons, app.gL.WeaponOrder.length);
	}
}
