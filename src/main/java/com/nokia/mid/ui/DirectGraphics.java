package com.nokia.mid.ui;

import android.graphics.Paint;
import android.graphics.Path;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The Nokia UI API's drawing with flips, rotations and alpha, on a MIDP Graphics (and its clip).
 */
public class DirectGraphics {
	public static final int FLIP_HORIZONTAL = 0x2000;
	public static final int FLIP_VERTICAL = 0x4000;
	public static final int ROTATE_90 = 90;
	public static final int ROTATE_180 = 180;
	public static final int ROTATE_270 = 270;

	/**
	 * The Sprite transform of a mirror (index 0..1) followed by a clockwise turn of 0..3 quarters,
	 * at index mirror * 4 + quarters.
	 */
	private static final int[] TRANSFORMS = { 0, 5, 3, 6, 2, 7, 1, 4 };

	private final Graphics g;
	private final Paint polygonPaint = new Paint();
	private final Path path = new Path();

	DirectGraphics(Graphics g) {
		this.g = g;
	}

	/**
	 * Draws img flipped and then turned counter-clockwise as manipulation says (0 for none); the
	 * anchor (0 is TOP | LEFT) places the result.
	 */
	public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
		int mirror = 0;
		int quarters = 0;
		if ((manipulation & FLIP_HORIZONTAL) != 0) {
			mirror ^= 1;
		}
		if ((manipulation & FLIP_VERTICAL) != 0) {
			// A vertical flip is a horizontal one turned by 180 degrees.
			mirror ^= 1;
			quarters += 2;
		}
		// Counter-clockwise degrees to clockwise quarters.
		quarters += 4 - (manipulation & 0x1ff) / 90;
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), TRANSFORMS[mirror * 4 + quarters % 4],
				x, y, anchor);
	}

	/**
	 * Fills the polygon of nPoints corners (xPoints[xOffset + i], yPoints[yOffset + i]) with an
	 * ARGB colour, blended by its alpha.
	 */
	public void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints,
			int argbColor) {
		path.reset();
		path.moveTo(xPoints[xOffset], yPoints[yOffset]);
		for (int i = 1; i < nPoints; i++) {
			path.lineTo(xPoints[xOffset + i], yPoints[yOffset + i]);
		}
		path.close();
		polygonPaint.setStyle(Paint.Style.FILL);
		polygonPaint.setColor(argbColor);
		g.canvas.drawPath(path, polygonPaint);
	}
}
