package com.cysavan.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.cysavan.android.ads.data.AdConfig;
import com.cysavan.android.ads.data.AdRequestData;
import com.cysavan.android.ads.data.AdResponseData;
import com.cysavan.android.ads.ui.AnimationAdvertisementUI;
import com.cysavan.android.ads.ui.GifDecode;
import com.cysavan.android.ads.ui.IAdvertisementUI;
import com.cysavan.android.ads.ui.PictureAdvertisementUI;
import com.cysavan.android.ads.ui.PictureTextAdvertisementUI;
import com.cysavan.android.ads.ui.TextAdvertisementUI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meltavan.shoushike.wvga.App;
import org.meltavan.shoushike.wvga.J2meRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import adserver.AdServer;

/**
 * Rules of the ad library that the banner (jobs 32, 33) rests on.
 */
@RunWith(J2meRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdLibraryTest {
	@After
	public void end() {
		AdServer.stop();
	}

	/**
	 * A GIF of width x height with a colour table of black, red, blue, green and yellow; each frame
	 * is {left, top, w, h, colour, disposal, transparent}, its first pixel the transparent colour
	 * when transparent is 1.
	 */
	static byte[] gif(int width, int height, int[]... frames) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.writeBytes("GIF89a".getBytes());
		o.writeBytes(new byte[] { (byte) width, (byte) (width >> 8), (byte) height, (byte) (height >> 8), (byte) 0xf2, 0, 0 });
		o.writeBytes(new byte[] { 0, 0, 0, -1, 0, 0, 0, 0, -1, 0, -1, 0, -1, -1, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1 });
		for (int[] f : frames) {
			o.writeBytes(new byte[] { 0x21, (byte) 0xf9, 4, (byte) (f[5] << 2 | f[6]), 10, 0, 0, 0 });
			o.writeBytes(new byte[] { 0x2c, (byte) f[0], 0, (byte) f[1], 0, (byte) f[2], 0, (byte) f[3], 0, 0, 3 });
			// 4-bit codes, a clear code (8) before every two pixels so the code size stays 4; end 9
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			int acc = 0, bits = 0;
			for (int i = 0; i <= f[2] * f[3]; i++) {
				int[] codes = i == f[2] * f[3] ? new int[] { 9 } : i % 2 == 0 ? new int[] { 8, i == 0 && f[6] == 1 ? 0 : f[4] } : new int[] { f[4] };
				for (int c : codes) {
					acc |= c << bits;
					bits += 4;
					if (bits == 8) {
						data.write(acc);
						acc = bits = 0;
					}
				}
			}
			if (bits > 0) {
				data.write(acc);
			}
			byte[] d = data.toByteArray();
			for (int at = 0; at < d.length; at += 255) {
				o.write(Math.min(255, d.length - at));
				o.write(d, at, Math.min(255, d.length - at));
			}
			o.write(0);
		}
		o.write(0x3b);
		return o.toByteArray();
	}

	// job 32: each GIF frame is a full picture: offsets, "keep", "restore to background" and a
	// transparent pixel; next() wraps; a cut-off file keeps its whole frames, a non-GIF has none
	@Test
	public void gifDecodeBuildsFullFrames() {
		byte[] g = gif(40, 20, new int[] { 0, 0, 40, 20, 1, 1, 0 }, new int[] { 20, 5, 10, 10, 2, 2, 0 },
				new int[] { 0, 0, 10, 10, 3, 1, 0 }, new int[] { 30, 10, 4, 4, 4, 1, 1 });
		GifDecode d = new GifDecode();
		d.read(new ByteArrayInputStream(g));
		assertEquals(4, d.getFrameCount());
		Bitmap[] f = { d.getFrame(0), d.getFrame(1), d.getFrame(2), d.getFrame(3) };
		assertEquals(40, f[1].getWidth());
		assertEquals(20, f[1].getHeight());
		assertEquals(0xffff0000, f[0].getPixel(25, 10));
		assertEquals(0xff0000ff, f[1].getPixel(25, 10));
		assertEquals(0xffff0000, f[1].getPixel(5, 5));
		assertEquals(0, f[2].getPixel(25, 10));
		assertEquals(0xff00ff00, f[2].getPixel(5, 5));
		assertEquals(0xffff0000, f[2].getPixel(35, 2));
		assertEquals(0xffff0000, f[3].getPixel(30, 10));
		assertEquals(0xffffff00, f[3].getPixel(31, 11));
		assertSame(f[1], d.next());
		d.next();
		d.next();
		assertSame(f[0], d.next());
		assertNull(d.getFrame(4));

		GifDecode cut = new GifDecode();
		cut.read(new ByteArrayInputStream(Arrays.copyOf(g, g.length - 10)));
		assertEquals(3, cut.getFrameCount());
		GifDecode none = new GifDecode();
		none.read(new ByteArrayInputStream("not a gif at all".getBytes()));
		assertEquals(0, none.getFrameCount());
		assertNull(none.next());
	}

	// job 32: each response type gets its UI, another type none
	@Test
	public void adUiForEachResponseType() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdView view = new AdView(activity, null);
		AdManager m = view.getAdManager();
		assertTrue(m.getAdUI(1, view) instanceof PictureAdvertisementUI);
		assertTrue(m.getAdUI(2, view) instanceof AnimationAdvertisementUI);
		assertTrue(m.getAdUI(3, view) instanceof TextAdvertisementUI);
		assertTrue(m.getAdUI(4, view) instanceof PictureTextAdvertisementUI);
		assertNull(m.getAdUI(0, view));
		assertNull(m.getAdUI(5, view));
	}

	/** The live threads that step a GifView's frames. */
	static long frameThreads() {
		return Thread.getAllStackTraces().entrySet().stream().filter(e -> Arrays.stream(e.getValue())
				.anyMatch(f -> f.getClassName().endsWith("ui.GifView") && f.getMethodName().equals("run"))).count();
	}

	// job 32: an ad UI given no image refuses the data and still closes; an animation's frame thread
	// ends when its ad is removed
	@Test
	public void adUisCloseAfterRefusedDataAndStopTheirFrames() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdView view = new AdView(activity, null);
		for (int type : new int[] { 1, 2, 4 }) {
			IAdvertisementUI ui = view.getAdManager().getAdUI(type, view);
			assertFalse(ui.setData(new AdResponseData()));
			ui.rmAdvertisementUI();
		}
		long before = frameThreads();
		IAdvertisementUI anim = view.getAdManager().getAdUI(2, view);
		AdResponseData data = new AdResponseData();
		data.image_istream = new ByteArrayInputStream(gif(4, 4, new int[] { 0, 0, 4, 4, 1, 1, 0 }, new int[] { 0, 0, 4, 4, 2, 1, 0 }));
		assertTrue(anim.setData(data));
		assertTrue(App.waitFor(() -> frameThreads() == before + 1, 5000));
		anim.rmAdvertisementUI();
		assertTrue(App.waitFor(() -> frameThreads() <= before, 5000));
	}

	// jobs 32, 33: the settings are read from any context, on a device with no id or GSM cell, and
	// keep one location listener however often they are read
	@Test
	public void configFromAnyContextWithoutDeviceIdOrCell() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setDeviceId(null);
		AdConfig.initConfig(app);
		AdConfig.initConfig(app);
		assertEquals("meltavan-wvga", AdConfig.adappid);
		assertTrue(new AdRequestData(true).toQueryString().contains("&id=meltavan-wvga&"));
		LocationManager lm = app.getSystemService(LocationManager.class);
		assertEquals(1, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
		Location at = new Location(LocationManager.GPS_PROVIDER);
		at.setLongitude(116.5);
		at.setLatitude(39.5);
		shadowOf(lm).simulateLocation(LocationManager.GPS_PROVIDER, at);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("116.5,39.5", AdConfig.location_gps);
	}

	// jobs 32, 33: the response's image fixes its type by content type (PNG picture, GIF
	// animation, BMP as sent); added value comes from ext, text or header image; a failed image
	// or request gives no stream or no response; results carry the config's sid and aid
	@Test
	public void responsesAsTheBannerReadsThem() throws Exception {
		AdManager m = new AdManager();
		AdServer.start(443);
		Set<Integer> types = new HashSet<Integer>();
		for (int i = 0; i < 12 && types.size() < 4; i++) {
			AdResponseData r = m.getAdvertisement(i == 0);
			types.add(r.type);
			if (r.ad_img.endsWith(".png")) {
				assertEquals(1, r.type);
				assertEquals(300, BitmapFactory.decodeStream(r.image_istream).getWidth());
			} else if (r.ad_img.endsWith(".gif")) {
				assertEquals(2, r.type);
				GifDecode d = new GifDecode();
				d.read(r.image_istream);
				assertEquals(2, d.getFrameCount());
				assertTrue(d.getFrame(0).getPixel(1, 1) != d.getFrame(1).getPixel(1, 1));
			} else if (r.ad_img.endsWith(".bmp")) {
				assertEquals(4, r.type);
				assertTrue(r.hasAddedValue());
			} else {
				assertEquals(3, r.type);
				assertNull(r.image_istream);
				assertEquals("5550100", r.ext_phone);
				assertTrue(r.hasAddedValue());
			}
		}
		assertEquals(4, types.size());

		AdResponseData broken = new AdResponseData(new JSONObject("{\"type\":1,\"ad-img\":\"http://ads.example/ad/img/none.png\"}"));
		assertEquals(1, broken.type);
		assertNull(broken.image_istream);
		assertFalse(broken.hasAddedValue());
		assertFalse(new AdResponseData(new JSONObject("{\"type\":3,\"ad-ext\":8192}")).hasAddedValue());
		assertTrue(new AdResponseData(new JSONObject("{\"type\":3,\"ad-txt\":\"t\"}")).hasAddedValue());
		assertTrue(new AdResponseData(new JSONObject("{\"type\":3,\"ext-img\":\"i\"}")).hasAddedValue());

		AdConfig.sid = "s9";
		AdConfig.aid = "a9";
		m.sendResult(4 | 2);
		Map<String, String> last = AdServer.results().get(AdServer.results().size() - 1);
		assertEquals("6 s9 a9", last.get("t") + " " + last.get("sid") + " " + last.get("aid"));
		AdServer.stop();
		assertNull(m.getAdvertisement(false));
	}
}
