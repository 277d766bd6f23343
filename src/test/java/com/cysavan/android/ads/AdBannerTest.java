package com.cysavan.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysavan.android.ads.data.AdConfig;
import com.cysavan.android.ads.ui.IAdvertisementUI;
import com.cysavan.android.ads.ui.PictureTextAdvertisementUI;
import com.cysavan.android.ads.ui.TextAdvertisementUI;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.CwaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meltavan.shoushike.wvga.App;
import org.meltavan.shoushike.wvga.J2meRunner;
import org.meltavan.shoushike.wvga.R;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import adserver.AdServer;

/**
 * The ad banner (jobs 32, 33) in the running app, with ads from the stand-in ad server. The
 * banner's period, and the one the server sends, is 1 s so that ads rotate quickly.
 */
@RunWith(J2meRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdBannerTest {
	static final int WAIT = 30000;
	App app;
	AdView ad;

	@Before
	public void start() {
		AdConfig.interval = 1;
		AdServer.interval = 1;
		app = new App();
		ad = (AdView) app.activity.findViewById(R.id.ad);
	}

	/** Stops the banner's fetching and the game thread, so that neither outlives the test. */
	@After
	public void end() {
		ad.timer.cancel();
		app.canvas.exitGame();
		App.waitFor(() -> app.activity.isFinishing(), WAIT);
		AdServer.stop();
	}

	/** The visible text of the banner. */
	String shown() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ad.getChildCount(); i++) {
			View v = ad.getChildAt(i);
			if (v.getVisibility() == View.VISIBLE && v instanceof TextView) {
				sb.append(((TextView) v).getText()).append('|');
			}
		}
		return sb.toString();
	}

	/** Touches the middle of the banner, through the activity's window. */
	void tap(int action) {
		int[] at = new int[2];
		ad.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		app.activity.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + ad.getWidth() / 2, at[1] + ad.getHeight() / 2, 0));
	}

	/** Whether the banner's visible image view shows a bitmap. */
	boolean picture() {
		for (int i = 0; i < ad.getChildCount(); i++) {
			View v = ad.getChildAt(i);
			if (v.getVisibility() == View.VISIBLE && v instanceof ImageView) {
				return ((ImageView) v).getDrawable() instanceof BitmapDrawable;
			}
		}
		return false;
	}

	// job 32: the welcome text until an ad comes, then text, picture, animation and picture+text ads
	// in turn, each reported as presented when the next one comes
	@Test
	public void bannerShowsWelcomeThenEachAdTypeAndReportsPresented() throws Exception {
		App.run(1500);
		assertTrue(shown(), shown().startsWith("欢迎订购"));
		AdServer.start(443);
		Set<Class<?>> types = new HashSet<Class<?>>();
		assertTrue(App.waitFor(() -> {
			IAdvertisementUI ui = ad.getCurrentAd();
			String text = shown();
			if (ui instanceof TextAdvertisementUI ? text.startsWith("Text ad ")
					: ui instanceof PictureTextAdvertisementUI ? text.startsWith("Picture and text ad ") && picture()
					: picture()) {
				types.add(ui.getClass());
			}
			return types.size() == 4;
		}, WAIT));
		Set<String> presented = new HashSet<String>();
		for (Map<String, String> r : AdServer.results()) {
			assertEquals("000000000000000", r.get("uid"));
			if ("2".equals(r.get("t"))) {
				presented.add(r.get("aid"));
			}
		}
		assertTrue(presented.toString(), presented.size() >= 3);

		// a restart that meets a task already cancelled schedules a new one
		TimerTask old = ad.task;
		old.cancel();
		ad.newScheduler(1000);
		assertTrue(App.waitFor(() -> ad.task != old, WAIT));
	}

	// job 32: the interval the first ad brings replaces the banner's own: with an hour, it stays
	@Test
	public void firstAdSetsTheInterval() throws Exception {
		IAdvertisementUI welcome = ad.getCurrentAd();
		AdServer.interval = 3600;
		AdServer.start(443);
		assertTrue(App.waitFor(() -> ad.getCurrentAd() != welcome, WAIT));
		IAdvertisementUI first = ad.getCurrentAd();
		App.run(3000);
		assertSame(first, ad.getCurrentAd());
	}

	// job 33: a tap on an ad with added value shows its list; its entries start their intents, the
	// back entry restores the game view with the keys, and the actions are reported with the next ad
	@Test
	public void tapOnAddedValueAdShowsListWhoseEntriesStartIntents() throws Exception {
		AdServer.start(443);
		assertTrue(App.waitFor(() -> shown().startsWith("Text ad "), WAIT));
		tap(MotionEvent.ACTION_DOWN);
		tap(MotionEvent.ACTION_UP);
		assertTrue(App.waitFor(() -> app.activity.findViewById(android.R.id.list) != null, WAIT));
		ListView list = (ListView) app.activity.findViewById(android.R.id.list);
		assertFalse(app.canvas.isAttachedToWindow());
		// the banner is detached with the game view: its timer is stopped until it comes back
		assertThrows(IllegalStateException.class, () -> ad.timer.schedule(new TimerTask() {
			public void run() {
			}
		}, 1000));
		String[] rows = { "Stand-in advertiser: call, visit, save, listen or text", "客服电话", "客服网站", "记住我们", "客服语音", "客服短信", "返回" };
		assertEquals(1 + rows.length, list.getCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], list.getItemAtPosition(i + 1));
		}
		Intent[] started = new Intent[5];
		for (int i = 0; i < 5; i++) {
			list.performItemClick(list.getAdapter().getView(i + 2, null, list), i + 2, i + 2);
			started[i] = shadowOf(app.activity).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_DIAL, started[0].getAction());
		assertEquals("tel:5550100", started[0].getDataString());
		assertEquals(Intent.ACTION_VIEW, started[1].getAction());
		assertEquals("https://ads.example/ad/site", started[1].getDataString());
		assertEquals(ContactsContract.Intents.Insert.ACTION, started[2].getAction());
		assertEquals("Stand-in Advertiser", started[2].getStringExtra(ContactsContract.Intents.Insert.NAME));
		assertEquals(Intent.ACTION_SENDTO, started[4].getAction());
		assertEquals("smsto:5550100", started[4].getDataString());
		assertEquals("Hello from the stand-in ad", started[4].getStringExtra("sms_body"));
		list.performItemClick(list.getAdapter().getView(7, null, list), 7, 7);
		assertTrue(App.waitFor(() -> app.activity.findViewById(android.R.id.list) == null, WAIT));
		assertTrue(app.canvas.isAttachedToWindow());
		assertEquals(View.VISIBLE, ad.getVisibility());
		app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
		assertEquals(1, app.gL.GameKeyState[app.gL.getGameKey(12)]);
		app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_5));
		// 6 (shown) | 16 phone | 32 site | 64 contact | 128 voice | 8 SMS
		assertTrue(App.waitFor(() -> AdServer.results().stream().anyMatch(r -> "254".equals(r.get("t"))), WAIT));

		assertTrue(App.waitFor(() -> shown().startsWith("Text ad ") || shown().startsWith("Picture and text ad "), WAIT));
		tap(MotionEvent.ACTION_DOWN);
		assertTrue(App.waitFor(() -> app.activity.findViewById(android.R.id.list) != null, WAIT));
		Timer stopped = ad.timer;
		app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(App.waitFor(() -> app.canvas.isAttachedToWindow(), WAIT));
		assertEquals(0, CwaActivity.flag_back);
		assertTrue(App.waitFor(() -> ad.timer != stopped, WAIT));
	}
}
