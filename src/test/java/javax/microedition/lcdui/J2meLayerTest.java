/*
 * Checks the J2ME layer's rules (lcdui drawing, images, input, record stores, media) against a
 * bare Host activity that setUp builds through Robolectric before each test. The Host holds a
 * 400x240 Screen canvas, so the game's 800x480 space shows at half size, and the Screen logs each
 * key, pointer and visibility callback as a short string in one ordered list. The midp and ink
 * helpers work out where pixels and text should land, so drawing results can be checked pixel by
 * pixel. MediaControl.mediaData is static and some tests change it, so its first row is cloned
 * when the test object is built and copied back after each test.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meltavan.shoushike.wvga.App;
import org.meltavan.shoushike.wvga.J2meRunner;
import org.meltavan.shoushike.wvga.R;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import game.MediaControl;

/**
 * Rules of the J2ME layer (lcdui, media, rms, com.nokia.mid.ui) that the game's jobs rest on, on a
 * bare CwaActivity holding a 400x240 canvas.
 */
@RunWith(J2meRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J2meLayerTest {
	/**
	 * Each callback adds one entry to log: P and R carry the key code the canvas received, and D
	 * and U the point in game pixels. A test can then compare the whole sequence as a single
	 * string.
	 */
	public static class Screen extends Canvas {
		final List<String> log = new ArrayList<String>();
		/**
		 * This field is written by whichever thread runs paint and read by the test thread after
		 * join; volatile makes that write visible to the reader.
		 */
		volatile Thread painter;

		public Screen(android.content.Context c) {
			super(c, null);
		}

		protected void paint(Graphics g) {
			painter = Thread.currentThread();
			g.setColor(0xff0000);
			// The frame is 800x480 red with its top-left 400x240 blue, both in game pixels. At
			// half scale the blue covers the view's top-left 200x120, so a shot has blue at (190,
			// 110) and red at (210, 130).
			g.fillRect(0, 0, 800, 480);
			g.setColor(0x0000ff);
			g.fillRect(0, 0, 400, 240);
		}

		protected void keyPressed(int k) {
			log.add("P" + k);
		}

		protected void keyReleased(int k) {
			log.add("R" + k);
		}

		protected void pointerPressed(int x, int y) {
			log.add("D" + x + "," + y);
		}

		protected void pointerReleased(int x, int y) {
			log.add("U" + x + "," + y);
		}

		protected void showNotify() {
			log.add("show");
		}

		protected void hideNotify() {
			log.add("hide");
		}
	}

	/**
	 * The view is fixed at 400x240, so touches and painting pass through a factor of two.
	 * setCurrent makes this screen the canvas that canvasInputPaintAndNotify expects as
	 * CwaActivity.curCanvas.
	 */
	public static class Host extends CwaActivity {
		Screen screen;

		public void onCreate(Bundle b) {
			super.onCreate(b);
			FrameLayout root = new FrameLayout(this);
			screen = new Screen(this);
			root.addView(screen, new FrameLayout.LayoutParams(400, 240));
			setContentView(root);
			Display.getDisplay(null).setCurrent(screen);
		}
	}

	ActivityController<Host> controller;
	Host host;
	/** The game's sound settings, kept in a static field, are put back after each test. */
	final byte[] settings = MediaControl.mediaData[0].clone();

	/**
	 * Copies the saved values back into the same row object instead of replacing it, so
	 * mediaData[0] stays the same array.
	 */
	@After
	public void restoreSettings() {
		System.arraycopy(settings, 0, MediaControl.mediaData[0], 0, settings.length);
	}

	@Before
	public void setUp() {
		// Every media source reports a 500 ms duration with no preparation delay. Idling the main
		// looper for 600 ms in mediaSettingsAndPlayer therefore runs a sound to its end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		controller = Robolectric.buildActivity(Host.class).setup();
		host = controller.get();
	}

	/** Pixel (x, y) of a w x h region after a MIDP Sprite transform. */
	static int[] midp(int transform, int x, int y, int w, int h) {
		// Transform numbers 0 to 7 follow the MIDP Sprite order. Cases 4 to 7 swap the axes, so
		// the result lies in an h x w box. Example: transform 5 on a 2x3 region sends (1, 0) to (3
		// - 1 - 0, 1) = (2, 1).
		switch (transform) {
		case 0: return new int[] { x, y };
		case 1: return new int[] { x, h - 1 - y };
		case 2: return new int[] { w - 1 - x, y };
		case 3: return new int[] { w - 1 - x, h - 1 - y };
		case 4: return new int[] { y, x };
		case 5: return new int[] { h - 1 - y, x };
		case 6: return new int[] { y, w - 1 - x };
		default: return new int[] { h - 1 - y, w - 1 - x };
		}
	}

	// jobs 2, 16: drawRegion puts each pixel where MIDP's transform and anchor put it, nothing else
	@Test
	public void drawRegionTransformsLandWhereMidpPutsThem() {
		// Six pixels at columns 1..2 and rows 1..3 each get a distinct colour, 0x10 to 0x60, so
		// each can be found again after any transform. The region (1, 1, 2, 3) drawn below covers
		// exactly these six pixels.
		Image src = DirectUtils.createImage(5, 5, 0);
		Graphics sg = src.getGraphics();
		for (int i = 0; i < 6; i++) {
			sg.setColor(0x10 * (i + 1));
			sg.fillRect(1 + i % 2, 1 + i / 2, 1, 1);
		}
		int[] anchors = { Graphics.TOP | Graphics.LEFT, Graphics.BOTTOM | Graphics.RIGHT, Graphics.VCENTER | Graphics.HCENTER };
		for (int t = 0; t < 8; t++) {
			for (int anchor : anchors) {
				Image dst = Image.createImage(20, 20);
				dst.getGraphics().drawRegion(src, 1, 1, 2, 3, t, 10, 10, anchor);
				// Transforms 4 to 7 turn the 2x3 region into a 3x2 one.
				int w = t < 4 ? 2 : 3, h = t < 4 ? 3 : 2;
				// HCENTER and VCENTER subtract half the size, rounded down. Example: w 3 centred
				// on 10 starts at 9.
				int x0 = (anchor & Graphics.RIGHT) != 0 ? 10 - w : (anchor & Graphics.HCENTER) != 0 ? 10 - w / 2 : 10;
				int y0 = (anchor & Graphics.BOTTOM) != 0 ? 10 - h : (anchor & Graphics.VCENTER) != 0 ? 10 - h / 2 : 10;
				int white = 0;
				for (int y = 0; y < 20; y++) {
					for (int x = 0; x < 20; x++) {
						// The destination starts white, so exactly 394 white pixels (400 - 6)
						// proves that nothing besides the six copied pixels was drawn.
						white += dst.bitmap.getPixel(x, y) == 0xffffffff ? 1 : 0;
					}
				}
				assertEquals("transform " + t + " anchor " + anchor, 400 - 6, white);
				for (int i = 0; i < 6; i++) {
					int[] p = midp(t, i % 2, i / 2, 2, 3);
					// The copied pixels come out fully opaque, which is why the expected colour is
					// ORed with 0xff000000.
					assertEquals("transform " + t + " anchor " + anchor + " pixel " + i, 0xff000000 | 0x10 * (i + 1),
							dst.bitmap.getPixel(x0 + p[0], y0 + p[1]));
				}
			}
		}
	}

	// jobs 2, 16: the outline of drawRect covers w + 1 x h + 1; drawString anchors on the font's line
	@Test
	public void rectOutlineAndStringAnchors() {
		Image img = Image.createImage(200, 80);
		Graphics g = img.getGraphics();
		g.setColor(0);
		// The outline spans x 1..4 and y 1..3. So (4, 3) is its far corner, (5, 3) lies just
		// outside, and (2, 2) is inside and left unfilled.
		g.drawRect(1, 1, 3, 2);
		assertEquals(0xff000000, img.bitmap.getPixel(4, 3));
		assertEquals(0xffffffff, img.bitmap.getPixel(5, 3));
		assertEquals(0xffffffff, img.bitmap.getPixel(2, 2));
		Font f = Font.getFont(0, 0, Font.SIZE_SMALL);
		g.setFont(f);
		// With TOP, the ink starts at or below y 10 and ends within one font height of it.
		int[] top = ink(img, g, Graphics.TOP | Graphics.LEFT, 10);
		assertTrue(top[0] >= 10 && top[1] < 10 + f.getHeight());
		int[] bottom = ink(img, g, Graphics.BOTTOM | Graphics.HCENTER, 70);
		// With BOTTOM, the ink ends above y 70. With HCENTER, it straddles x 100.
		assertTrue(bottom[1] < 70 && bottom[0] >= 70 - f.getHeight());
		assertTrue(bottom[2] < 100 && bottom[3] > 100);
		int[] base = ink(img, g, Graphics.BASELINE | Graphics.RIGHT, 50);
		// "HH" has no descender, so with BASELINE its lowest inked row sits within one pixel of
		// 49. With RIGHT, all of the ink lies left of x 100.
		assertTrue(Math.abs(base[1] - 49) <= 1);
		assertTrue(base[3] < 100);
	}

	/** Draws "HH" at x 100 and returns the inked rows and columns {top, bottom, left, right}. */
	static int[] ink(Image img, Graphics g, int anchor, int y) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, 200, 80);
		g.setColor(0);
		g.drawString("HH", 100, y, anchor);
		// The box starts inverted so the first inked pixel sets all four bounds. If nothing is
		// inked, it stays at 999 and -1, and the callers' checks fail.
		int[] box = { 999, -1, 999, -1 };
		for (int j = 0; j < 80; j++) {
			for (int i = 0; i < 200; i++) {
				// Text may be anti-aliased, so any pixel whose blue channel is below half counts
				// as ink.
				if ((img.bitmap.getPixel(i, j) & 0xff) < 0x80) {
					box[0] = Math.min(box[0], j);
					box[1] = Math.max(box[1], j);
					box[2] = Math.min(box[2], i);
					box[3] = Math.max(box[3], i);
				}
			}
		}
		return box;
	}

	// jobs 16, 24: Nokia flips and counter-clockwise turns, and fillPolygon blends its ARGB colour
	// inside the clip only
	@Test
	public void directGraphicsFlipsAndAlphaPolygon() {
		// This 2x1 image is black at x 0 and green at x 1. A fresh Graphics draws in black, so the
		// fill turns only the left pixel black.
		Image two = DirectUtils.createImage(2, 1, 0xff00ff00);
		two.getGraphics().fillRect(0, 0, 1, 1);
		Image dst = Image.createImage(20, 20);
		DirectGraphics dg = DirectUtils.getDirectGraphics(dst.getGraphics());
		dg.drawImage(two, 0, 0, 0, DirectGraphics.FLIP_HORIZONTAL);
		// The turns are counter-clockwise: ROTATE_90 lifts the green right pixel to the top, and
		// ROTATE_270 puts it at the bottom. The white pixel at (1, 5) shows that a turned image is
		// one pixel wide.
		dg.drawImage(two, 0, 5, 0, DirectGraphics.ROTATE_90);
		dg.drawImage(two, 5, 5, 0, DirectGraphics.FLIP_HORIZONTAL | DirectGraphics.ROTATE_90);
		dg.drawImage(two, 10, 5, 0, DirectGraphics.ROTATE_270);
		assertArrayEquals(new int[] { 0xff00ff00, 0xff000000 }, new int[] { dst.bitmap.getPixel(0, 0), dst.bitmap.getPixel(1, 0) });
		assertArrayEquals(new int[] { 0xff00ff00, 0xff000000 }, new int[] { dst.bitmap.getPixel(0, 5), dst.bitmap.getPixel(0, 6) });
		assertArrayEquals(new int[] { 0xff000000, 0xff00ff00 }, new int[] { dst.bitmap.getPixel(5, 5), dst.bitmap.getPixel(5, 6) });
		assertArrayEquals(new int[] { 0xff000000, 0xff00ff00 }, new int[] { dst.bitmap.getPixel(10, 5), dst.bitmap.getPixel(10, 6) });
		assertEquals(0xffffffff, dst.bitmap.getPixel(1, 5));

		Image p = Image.createImage(10, 10);
		Graphics pg = p.getGraphics();
		pg.setClip(0, 0, 4, 4);
		// The 8x8 square is drawn at half-alpha black with a 4x4 clip. Pixels inside the clip
		// blend white toward mid-grey and stay opaque, while (5, 1), outside the clip, stays
		// white.
		DirectUtils.getDirectGraphics(pg).fillPolygon(new int[] { 0, 8, 8, 0 }, 0, new int[] { 0, 0, 8, 8 }, 0, 4, 0x80000000);
		int grey = p.bitmap.getPixel(1, 1);
		assertEquals(0xff, grey >>> 24);
		assertTrue(Integer.toHexString(grey), (grey & 0xff) > 0x70 && (grey & 0xff) < 0x90);
		assertEquals(0xffffffff, p.bitmap.getPixel(5, 1));
	}

	// jobs 2, 3: images from assets and PNG bytes; a missing or broken one is an error the game catches
	@Test
	public void imageCreationAndItsErrors() throws Exception {
		assertEquals(0xffffffff, Image.createImage(3, 3).bitmap.getPixel(1, 1));
		Image left = Image.createImage("/left.png");
		assertTrue(left.getWidth() > 0 && left.getHeight() > 0);
		assertThrows(IOException.class, () -> Image.createImage("/missing.png"));
		assertThrows(IOException.class, () -> Image.createImage("map_0.mid"));
		// An image loaded from a file is immutable, so asking it for a Graphics throws.
		assertThrows(IllegalStateException.class, () -> left.getGraphics());
		Image two = DirectUtils.createImage(2, 1, 0xff00ff00);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Three padding bytes go before the PNG so that the offset-and-length overload is used.
		// Decoding from offset 0 includes the padding and fails with IllegalArgumentException.
		out.write(new byte[3]);
		two.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		byte[] png = out.toByteArray();
		Image decoded = Image.createImage(png, 3, png.length - 3);
		assertEquals(2, decoded.getWidth());
		assertEquals(0xff00ff00, decoded.bitmap.getPixel(1, 0));
		assertThrows(IllegalArgumentException.class, () -> Image.createImage(png, 0, png.length));
	}

	// jobs 28, 29, 31: keys and touches reach the canvas in MIDP codes and 800x480 game pixels,
	// repeats and BACK do not; paint runs on the caller's thread and shows scaled; pause/resume
	// notify the canvas unless the exit dialog is up
	@Test
	public void canvasInputPaintAndNotify() throws Exception {
		Screen c = host.screen;
		assertSame(c, CwaActivity.curCanvas);
		c.log.clear();
		host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
		// The repeat (repeat count 1) and the BACK press add nothing to the log.
		host.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5, 1));
		host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_5));
		host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		long t = SystemClock.uptimeMillis();
		// View points are doubled into game pixels: (100, 60) becomes (200, 120), and (399, 239)
		// becomes (798, 478).
		c.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 60, 0));
		c.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 399, 239, 0));
		assertEquals("[P12, R12, D200,120, U798,478]", c.log.toString());

		// repaint followed by serviceRepaints on a separate thread must run paint on that same
		// thread. join bounds the wait at five seconds, and isAlive then catches a hang.
		Thread painter = new Thread(() -> {
			c.repaint();
			c.serviceRepaints();
		});
		painter.start();
		painter.join(5000);
		assertFalse(painter.isAlive());
		assertSame(painter, c.painter);
		Bitmap shot = Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888);
		c.draw(new android.graphics.Canvas(shot));
		assertEquals(0xff0000ff, shot.getPixel(190, 110));
		assertEquals(0xffff0000, shot.getPixel(210, 130));

		c.log.clear();
		// The first pause and resume log hide and show. With flag_back at -1, the second cycle
		// logs nothing. The static flag is set back to 0 afterwards.
		controller.pause().resume();
		CwaActivity.flag_back = -1;
		controller.pause().resume();
		CwaActivity.flag_back = 0;
		assertEquals("[hide, show]", c.log.toString());
	}

	// jobs 4, 7, 8: records outlive closing the store (ids from 1, never reused); missing stores,
	// closed stores and bad ids are errors
	@Test
	public void recordStoreKeepsRecordsAcrossReopen() throws Exception {
		RecordStore rs = RecordStore.openRecordStore("s", true);
		// Opening a store that is already open returns the same object.
		assertSame(rs, RecordStore.openRecordStore("s", false));
		// Offset 1 and length 3 store {1, 2, 3}, and record ids start at 1.
		assertEquals(1, rs.addRecord(new byte[] { 9, 1, 2, 3 }, 1, 3));
		assertEquals(2, rs.addRecord(new byte[] { 5 }, 0, 1));
		rs.setRecord(1, new byte[] { 7, 7 }, 0, 2);
		// The store was opened twice, so it stays open after one close and needs a second close
		// before it reports RecordStoreNotOpenException.
		rs.closeRecordStore();
		assertEquals(2, rs.getNumRecords());
		rs.closeRecordStore();
		assertThrows(RecordStoreNotOpenException.class, () -> rs.getNumRecords());
		assertThrows(RecordStoreNotFoundException.class, () -> RecordStore.openRecordStore("t", false));
		RecordStore again = RecordStore.openRecordStore("s", false);
		// Reopening after the last close gives a new object, but the records written before are
		// still there.
		assertNotSame(rs, again);
		assertArrayEquals(new byte[] { 7, 7 }, again.getRecord(1));
		byte[] buf = { 0, 0, 0 };
		// Copies record 2 into buf from index 1 and returns the record's length, 1.
		assertEquals(1, again.getRecord(2, buf, 1));
		assertArrayEquals(new byte[] { 0, 5, 0 }, buf);
		RecordEnumeration e = again.enumerateRecords(null, null, false);
		assertEquals(1, e.nextRecordId());
		assertEquals(2, e.nextRecordId());
		assertThrows(InvalidRecordIDException.class, () -> e.nextRecordId());
		assertThrows(InvalidRecordIDException.class, () -> again.getRecord(0));
		// Ids keep counting even for an empty record, so the next one is 3.
		assertEquals(3, again.addRecord(new byte[0], 0, 0));
		again.closeRecordStore();
	}

	// jobs 4, 8, 27: settings survive a new MediaControl; a player plays its raw sound at the set
	// level, pauses and resumes, plays again after its end (which its listener hears), and a
	// muted setting plays nothing
	@Test
	public void mediaSettingsAndPlayer() throws Exception {
		MediaControl.mediaData[0][1] = 3;
		// writeMediaState saves level 3. Building a MediaControl reads it back and overwrites the
		// 0 set just before.
		MediaControl.writeMediaState();
		MediaControl.mediaData[0][1] = 0;
		MediaControl mc = new MediaControl();
		assertEquals(3, MediaControl.mediaData[0][1]);

		Player p = (Player) mc.soundInitial(R.raw.music_2, MediaControl.FM_MIDI);
		assertEquals(Player.UNREALIZED, p.getState());
		mc.soundPlay(p, MediaControl.FM_MIDI, MediaControl.MEDIA_BGM, -1, 1);
		assertEquals(Player.STARTED, p.getState());
		ShadowMediaPlayer shadow = shadowOf(p.mp);
		assertEquals(R.raw.music_2, shadow.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
		// The stored level 3 plays at volume 0.8.
		assertEquals(0.8f, shadow.getLeftVolume(), 0.001f);
		mc.soundStop(p, MediaControl.FM_MIDI);
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());
		p.start();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
		// Closing releases the player and puts it in the END state, so any later start throws
		// IllegalStateException.
		MediaControl.soundClose(p, MediaControl.FM_MIDI);
		assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
		assertThrows(IllegalStateException.class, () -> p.start());

		Player once = Manager.createPlayer(R.raw.music_3, "audio/midi");
		List<String> heard = new ArrayList<String>();
		once.addPlayerListener((player, event, data) -> heard.add(event));
		once.start();
		// 600 ms passes the 500 ms duration from setUp, so the listener hears END_OF_MEDIA exactly
		// once. Starting the player again then plays it from the start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals("[" + PlayerListener.END_OF_MEDIA + "]", heard.toString());
		once.start();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(once.mp).getState());

		MediaControl.setMute(MediaControl.MEDIA_BGM);
		Player muted = Manager.createPlayer(R.raw.music_3, "audio/midi");
		// With background music muted, soundPlay leaves the new player unrealized.
		mc.soundPlay(muted, MediaControl.FM_MIDI, MediaControl.MEDIA_BGM, -1, 1);
		assertEquals(Player.UNREALIZED, muted.getState());
	}
}
