package javax.microedition.lcdui;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * MIDP drawing over an android.graphics.Canvas (of an Image's bitmap or of the screen buffer).
 * Coordinates are pixels with (0, 0) at the top left; the clip is applied to the android canvas,
 * so everything drawn through it, com.nokia.mid.ui.DirectGraphics included, is clipped.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	/**
	 * Row per Sprite transform 0..7 (TRANS_NONE, TRANS_MIRROR_ROT180, TRANS_MIRROR, TRANS_ROT180,
	 * TRANS_MIRROR_ROT270, TRANS_ROT90, TRANS_ROT270, TRANS_MIRROR_ROT90): a point (u, v) of a
	 * width x height region goes to x = a*u + b*v + tw*width + th*height and y = d*u + e*v +
	 * tw'*width + th'*height, as {a, b, tw, th, d, e, tw', th'}. Transforms 4..7 swap width and
	 * height.
	 */
	private static final int[][] TRANSFORMS = {
		{ 1, 0, 0, 0, 0, 1, 0, 0 },
		{ 1, 0, 0, 0, 0, -1, 0, 1 },
		{ -1, 0, 1, 0, 0, 1, 0, 0 },
		{ -1, 0, 1, 0, 0, -1, 0, 1 },
		{ 0, 1, 0, 0, 1, 0, 0, 0 },
		{ 0, -1, 0, 1, 1, 0, 0, 0 },
		{ 0, 1, 0, 0, -1, 0, 1, 0 },
		{ 0, -1, 0, 1, -1, 0, 1, 0 } };

	/** The android canvas drawn on; DirectGraphics draws on it too. */
	public final android.graphics.Canvas canvas;
	private int clipSave;
	private int clipX, clipY, clipWidth, clipHeight;
	private int color;
	private Font font;
	private final Paint fillPaint = new Paint();
	private final Paint strokePaint = new Paint();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bitmapPaint = new Paint();
	private final Matrix matrix = new Matrix();
	private final float[] values = new float[9];
	private final Rect srcRect = new Rect();
	private final RectF dstRect = new RectF();

	/**
	 * A new Graphics as MIDP gives it: clip on the whole width x height surface, colour black,
	 * the medium font.
	 */
	Graphics(android.graphics.Canvas canvas, int width, int height) {
		this.canvas = canvas;
		fillPaint.setAntiAlias(false);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setAntiAlias(false);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(0);
		bitmapPaint.setFilterBitmap(false);
		clipSave = canvas.save();
		setClip(0, 0, width, height);
		setColor(0);
		setFont(null);
	}

	public void setColor(int RGB) {
		color = RGB & 0xffffff;
		fillPaint.setColor(0xff000000 | color);
		strokePaint.setColor(0xff000000 | color);
		textPaint.setColor(0xff000000 | color);
	}

	public int getColor() {
		return color;
	}

	/**
	 * A null font selects the default (medium) font.
	 */
	public void setFont(Font font) {
		this.font = font != null ? font : Font.getFont(0, 0, Font.SIZE_MEDIUM);
		textPaint.setTextSize(this.font.paint.getTextSize());
		textPaint.setTypeface(this.font.paint.getTypeface());
	}

	/**
	 * Replaces the clip (it is not intersected with the old one).
	 */
	public void setClip(int x, int y, int width, int height) {
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
		canvas.restoreToCount(clipSave);
		clipSave = canvas.save();
		canvas.clipRect(x, y, x + Math.max(width, 0), y + Math.max(height, 0));
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	/**
	 * Fills width x height pixels.
	 */
	public void fillRect(int x, int y, int width, int height) {
		if (width <= 0 || height <= 0) {
			return;
		}
		canvas.drawRect(x, y, x + width, y + height, fillPaint);
	}

	/**
	 * The outline covers width + 1 x height + 1 pixels.
	 */
	public void drawRect(int x, int y, int width, int height) {
		if (width < 0 || height < 0) {
			return;
		}
		fillRect(x, y, width + 1, 1);
		fillRect(x, y + height, width + 1, 1);
		fillRect(x, y, 1, height + 1);
		fillRect(x + width, y, 1, height + 1);
	}

	/**
	 * Like drawRect, with corners of arcWidth x arcHeight ellipse arcs.
	 */
	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		if (width < 0 || height < 0) {
			return;
		}
		dstRect.set(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f);
		canvas.drawRoundRect(dstRect, arcWidth / 2f, arcHeight / 2f, strokePaint);
	}

	/**
	 * Both end points are drawn.
	 */
	public void drawLine(int x1, int y1, int x2, int y2) {
		if (x1 == x2 || y1 == y2) {
			fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1) + 1, Math.abs(y2 - y1) + 1);
		} else {
			// Bresenham's pixels, as MIDP draws a line (android's hairlines miss end points).
			int dx = Math.abs(x2 - x1);
			int dy = Math.abs(y2 - y1);
			int sx = x1 < x2 ? 1 : -1;
			int sy = y1 < y2 ? 1 : -1;
			int err = dx - dy;
			float[] points = new float[(Math.max(dx, dy) + 1) * 2];
			for (int i = 0; i < points.length; i += 2) {
				points[i] = x1 + 0.5f;
				points[i + 1] = y1 + 0.5f;
				int e2 = 2 * err;
				if (e2 > -dy) {
					err -= dy;
					x1 += sx;
				}
				if (e2 < dx) {
					err += dx;
					y1 += sy;
				}
			}
			canvas.drawPoints(points, strokePaint);
		}
	}

	/**
	 * Anchor: LEFT, HCENTER or RIGHT with TOP, BASELINE or BOTTOM of the font's line; 0 is TOP |
	 * LEFT.
	 */
	public void drawString(String str, int x, int y, int anchor) {
		x = anchorX(x, font.stringWidth(str), anchor);
		if ((anchor & BASELINE) == 0) {
			if ((anchor & BOTTOM) != 0) {
				y -= font.getHeight();
			}
			y += font.baseline;
		}
		canvas.drawText(str, x, y, textPaint);
	}

	/**
	 * Anchor: LEFT, HCENTER or RIGHT with TOP, VCENTER or BOTTOM of the image; 0 is TOP | LEFT.
	 */
	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.bitmap, anchorX(x, img.getWidth(), anchor),
				anchorY(y, img.getHeight(), anchor), bitmapPaint);
	}

	/**
	 * Draws the width x height region of src at (x_src, y_src) turned by a Sprite transform
	 * 0..7; the anchor places the turned region (height x width for transforms 4..7).
	 */
	public void drawRegion(Image src, int x_src, int y_src, int width, int height, int transform,
			int x_dest, int y_dest, int anchor) {
		int[] t = TRANSFORMS[transform];
		int w = transform < 4 ? width : height;
		int h = transform < 4 ? height : width;
		values[Matrix.MSCALE_X] = t[0];
		values[Matrix.MSKEW_X] = t[1];
		values[Matrix.MTRANS_X] = anchorX(x_dest, w, anchor) + t[2] * width + t[3] * height;
		values[Matrix.MSKEW_Y] = t[4];
		values[Matrix.MSCALE_Y] = t[5];
		values[Matrix.MTRANS_Y] = anchorY(y_dest, h, anchor) + t[6] * width + t[7] * height;
		values[Matrix.MPERSP_0] = 0;
		values[Matrix.MPERSP_1] = 0;
		values[Matrix.MPERSP_2] = 1;
		matrix.setValues(values);
		srcRect.set(x_src, y_src, x_src + width, y_src + height);
		dstRect.set(0, 0, width, height);
		canvas.save();
		canvas.concat(matrix);
		canvas.drawBitmap(src.bitmap, srcRect, dstRect, bitmapPaint);
		canvas.restore();
	}

	static int anchorX(int x, int width, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - width / 2;
		}
		if ((anchor & RIGHT) != 0) {
			return x - width;
		}
		return x;
	}

	static int anchorY(int y, int height, int anchor) {
		if ((anchor & VCENTER) != 0) {
			return y - height / 2;
		}
		if ((anchor & BOTTOM) != 0) {
			return y - height;
		}
		return y;
	}
}
