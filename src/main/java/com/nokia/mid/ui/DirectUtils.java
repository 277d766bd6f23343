package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The Nokia UI API's factory for DirectGraphics and ARGB-filled images.
 */
public class DirectUtils {

	public static DirectGraphics getDirectGraphics(Graphics g) {
		return new DirectGraphics(g);
	}

	/**
	 * A mutable image with every pixel set to argb (0 gives a fully transparent image).
	 */
	public static Image createImage(int width, int height, int argb) {
		Image image = Image.createImage(width, height);
		image.bitmap.eraseColor(argb);
		return image;
	}
}
