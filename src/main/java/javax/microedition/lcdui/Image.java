package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.rms.Util;

/**
 * A MIDP image holding an android Bitmap. Images decoded from files or bytes are immutable;
 * images made by size are mutable and can be drawn on through getGraphics.
 */
public class Image {
	/** The pixels; Graphics and com.nokia.mid.ui.DirectGraphics draw from and onto it. */
	public final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Reads a PNG from the app's assets; a leading "/" (the root of a MIDlet jar) is dropped.
	 * 
	 * @throws IOException when the asset is missing or cannot be decoded
	 */
	public static Image createImage(String name) throws IOException {
		if (name.startsWith("/")) {
			name = name.substring(1);
		}
		InputStream is = Util.getResourceAsStream(name);
		if (is == null) {
			throw new IOException(name);
		}
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(is);
		} finally {
			is.close();
		}
		if (bitmap == null) {
			throw new IOException(name);
		}
		return new Image(bitmap);
	}

	/**
	 * A mutable image, filled white as in MIDP.
	 */
	public static Image createImage(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xffffffff);
		return new Image(bitmap);
	}

	/**
	 * Decodes PNG bytes (as XUtils.readPngData builds them).
	 * 
	 * @throws IllegalArgumentException when the bytes are no image
	 */
	public static Image createImage(byte[] imageData, int imageOffset, int imageLength) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, imageOffset, imageLength);
		if (bitmap == null) {
			throw new IllegalArgumentException("image data");
		}
		return new Image(bitmap);
	}

	/**
	 * A new Graphics on a mutable image. android.graphics.Canvas throws IllegalStateException for
	 * an immutable one, as MIDP does.
	 */
	public Graphics getGraphics() {
		return new Graphics(new android.graphics.Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
