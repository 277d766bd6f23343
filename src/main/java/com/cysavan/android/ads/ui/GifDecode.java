package com.cysavan.android.ads.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits a GIF into its frames. The blocks are walked here; each image is cut out as a
 * one-frame GIF (the file's colour table, the image's control extension, the image at 0,0) and
 * BitmapFactory decodes its pixels. The frames are then laid over one another at their offsets,
 * following each frame's disposal method, so every frame is a full picture.
 */
public class GifDecode {
	List<Bitmap> mFrames = new ArrayList<Bitmap>();
	int mCurrent = 0;

	/**
	 * Reads the whole GIF. On a read error or a file that is not a GIF, the frames read so far
	 * are kept (none at all for a file that is not a GIF).
	 */
	public void read(InputStream is) {
		byte[] b;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			is.close();
			b = out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		if (b.length < 13 || b[0] != 'G' || b[1] != 'I' || b[2] != 'F') {
			return;
		}
		int width = u16(b, 6);
		int height = u16(b, 8);
		int pos = 13;
		if ((b[10] & 0x80) != 0) {
			pos += 3 << ((b[10] & 7) + 1);
		}
		// header and global colour table, copied in front of every frame
		int tableEnd = pos;

		Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(canvasBitmap);
		Bitmap saved = null;
		int gce = -1;
		int lastDisposal = 0;
		int lastLeft = 0, lastTop = 0, lastW = 0, lastH = 0;

		try {
			while (pos < b.length && b[pos] != 0x3b) {
				if (b[pos] == 0x21) {
					// extension: remember a graphic control extension for the next image
					if ((b[pos + 1] & 0xff) == 0xf9) {
						gce = pos;
					}
					pos = skipBlocks(b, pos + 2);
				} else if (b[pos] == 0x2c) {
					int left = u16(b, pos + 1);
					int top = u16(b, pos + 3);
					int w = u16(b, pos + 5);
					int h = u16(b, pos + 7);
					int end = pos + 10;
					if ((b[pos + 9] & 0x80) != 0) {
						end += 3 << ((b[pos + 9] & 7) + 1);
					}
					end = skipBlocks(b, end + 1);

					ByteArrayOutputStream one = new ByteArrayOutputStream();
					one.write(b, 0, tableEnd);
					if (gce >= 0) {
						one.write(b, gce, 8);
					}
					int at = one.size();
					one.write(b, pos, end - pos);
					one.write(0x3b);
					byte[] frame = one.toByteArray();
					// the one-frame GIF's screen is the image's size, and the image sits at 0,0
					putU16(frame, 6, w);
					putU16(frame, 8, h);
					putU16(frame, at + 1, 0);
					putU16(frame, at + 3, 0);
					int disposal = gce >= 0 ? (b[gce + 3] >> 2) & 7 : 0;
					gce = -1;
					pos = end;

					Bitmap image = BitmapFactory.decodeByteArray(frame, 0, frame.length);
					if (image == null) {
						continue;
					}
					// undo the previous frame as its disposal method asks
					if (lastDisposal == 2) {
						canvas.save();
						canvas.clipRect(lastLeft, lastTop, lastLeft + lastW, lastTop + lastH);
						canvas.drawColor(0, PorterDuff.Mode.CLEAR);
						canvas.restore();
					} else if (lastDisposal == 3 && saved != null) {
						canvas.drawColor(0, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(saved, 0, 0, null);
					}
					if (disposal == 3) {
						saved = canvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
					}
					canvas.drawBitmap(image, left, top, null);
					image.recycle();
					mFrames.add(canvasBitmap.copy(Bitmap.Config.ARGB_8888, false));

					lastDisposal = disposal;
					lastLeft = left;
					lastTop = top;
					lastW = w;
					lastH = h;
				} else {
					break;
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// a cut-off file: keep the frames read so far
			e.printStackTrace();
		}
		canvasBitmap.recycle();
		if (saved != null) {
			saved.recycle();
		}
	}

	public int getFrameCount() {
		return mFrames.size();
	}

	/**
	 * The n-th full frame, or null when there is none.
	 */
	public Bitmap getFrame(int n) {
		if (n < 0 || n >= mFrames.size()) {
			return null;
		}
		return mFrames.get(n);
	}

	/**
	 * Steps to the following frame, back to the first after the last, and returns it.
	 */
	public Bitmap next() {
		if (mFrames.isEmpty()) {
			return null;
		}
		mCurrent = (mCurrent + 1) % mFrames.size();
		return mFrames.get(mCurrent);
	}

	static int u16(byte[] b, int at) {
		return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
	}

	static void putU16(byte[] b, int at, int v) {
		b[at] = (byte) v;
		b[at + 1] = (byte) (v >> 8);
	}

	/**
	 * Skips data sub-blocks starting at pos; returns the position after the terminator.
	 */
	static int skipBlocks(byte[] b, int pos) {
		while (b[pos] != 0) {
			pos += (b[pos] & 0xff) + 1;
		}
		return pos + 1;
	}
}
