package javax.microedition.lcdui;

import android.graphics.Paint;

/**
 * A MIDP font backed by an android Paint text size. Face and style are always the system face,
 * plain, as the game asks for; only the size is used. Sizes are in pixels of the 800x480 game
 * screen: small 24 (the game's main font: one Chinese character is 24 wide and 24 high), medium
 * 28, large 32.
 */
public class Font {
	public static final int SIZE_SMALL = 8;
	public static final int SIZE_MEDIUM = 0;
	public static final int SIZE_LARGE = 16;

	private static final Font SMALL = new Font(24);
	private static final Font MEDIUM = new Font(28);
	private static final Font LARGE = new Font(32);

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int height;
	/** Distance from the top of a line to its baseline. */
	final int baseline;

	private Font(int pixelSize) {
		paint.setTextSize(pixelSize);
		height = pixelSize;
		// The baseline divides the line as ascent divides ascent + descent.
		Paint.FontMetrics fm = paint.getFontMetrics();
		float lineHeight = fm.descent - fm.ascent;
		baseline = lineHeight > 0 ? Math.round(pixelSize * -fm.ascent / lineHeight) : pixelSize;
	}

	public static Font getFont(int face, int style, int size) {
		switch (size) {
		case SIZE_SMALL:
			return SMALL;
		case SIZE_LARGE:
			return LARGE;
		default:
			return MEDIUM;
		}
	}

	public int getHeight() {
		return height;
	}

	public int stringWidth(String str) {
		return Math.round(paint.measureText(str));
	}

	public int charWidth(char ch) {
		return Math.round(paint.measureText(String.valueOf(ch)));
	}
}
