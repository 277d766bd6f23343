/*
 * Static helper library for a handheld game. It loads length-prefixed binary resources into nested
 * arrays and string tables, turns a compact resource into a displayable image, and offers small
 * math, random, packing and drawing helpers. The loaders open resources through
 * Util.getResourceAsStream and swallow every exception, so callers get null or a partly filled
 * array on failure. readPngData writes each chunk with a zero placeholder checksum, then fills all
 * four through CRCChecksum, which uses the CRC table that update_crc builds on first use. getBytes
 * packs the big-endian fields it writes.
 */
package game;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.Util;

public class XUtils implements GameCons, PhyCons {
	/**
	 * Built lazily by the first update_crc call, or by an explicit make_crc_table call; 256
	 * entries, one per byte value.
	 */
	public static int[] crc_table;
	public static int lines_per_page = 0;
	/**
	 * Holds the most recently constructed instance, since each constructor call overwrites it.
	 */
	public static XUtils xu;
	public static byte[] modulus = new byte[3];
	public static Font[] fonts;
	/**
	 * Used only by getUnsigRandom; getRandom draws from the separate generator rnd.
	 */
	private static Random random;
	public static final int[] transforms;
	public static int[] leftTrans;
	public static int page_nums = 0;
	public static int str_index = -1;
	public static int lines = 0;

	static {
		// Index 0 keeps its default of 0, so modulus ends up holding 0, 1 and -1.
		XUtils.modulus[1] = 1;
		XUtils.modulus[2] = -1;
		// fonts[0..2] run small to large.
		XUtils.fonts = new Font[] { Font.getFont(0, 0, Font.SIZE_SMALL),
				Font.getFont(0, 0, Font.SIZE_MEDIUM), Font.getFont(0, 0, Font.SIZE_LARGE) };
		XUtils.random = new Random();
		// Indexed by drawRegionImage's manipulation argument, so valid indices are 0 to 7; each
		// entry is the transform code handed to Graphics.drawRegion.
		transforms = new int[] { 0, 5, 3, 6, 2, 4, 1, 7 };
		leftTrans = new int[] { 4, 5, 6, 7, 0, 1, 2, 3 };
	}

	public XUtils() {
		xu = this;
	}

	public static void print(final Object obj) {
	}

	public static void println(final Object obj) {
	}

	/**
	 * Returns the four corners as x,y pairs, starting at (x, y) and going clockwise with y
	 * increasing upward; x=0, y=0, width=3, height=2 gives {0,0, 2,0, 2,-1, 0,-1}.
	 */
	public static int[] getCoords(final int x, final int y, final int width,
			final int height) {
		final int[] coords = { x, y, x + width - 1, y, x + width - 1, y
				- height + 1, x, y - height + 1 };
		return coords;
	}

	/**
	 * Same corner order as getCoords, but y grows downward, so the same input gives {0,0, 2,0,
	 * 2,1, 0,1}.
	 */
	public static int[] getCoords_leng(final int x, final int y,
			final int width, final int height) {
		final int[] coords = { x, y, x + width - 1, y, x + width - 1, y + height
				- 1, x, y + height - 1 };
		return coords;
	}

	/**
	 * Keeps a two-slot history: the old current value moves to c[1] before the new state lands in
	 * c[0], so the order of these two assignments matters.
	 */
	public static void setCommanState(final byte[] c, final int state) {
		c[1] = c[0];
		c[0] = (byte) state;
	}

	public static void setCommanState(final int[] c, final int state) {
		c[1] = c[0];
		c[0] = state;
	}

	/**
	 * Integer square root, built one result bit at a time and rounded down. The first trial bit is
	 * 2^20, so roots reach at most 2047 and only inputs below 2^22 get their true root. For 16,
	 * nothing fits until k=16, where j becomes 16; the halvings at k=4 and k=1 then bring it to 4.
	 */
	public static int sqrt(final long i) {
		long i2 = i;
		int j = 0;
		for (int k = 1048576; k != 0; k >>= 2) {
			final int l = j + k;
			j >>= 1;
			if (l <= i2) {
				i2 -= l;
				j += k;
			}
		}
		return j;
	}

	/**
	 * Runs a collection first so the figure excludes garbage that can be reclaimed; the shift by
	 * 10 turns bytes into kilobytes.
	 */
	public static String getFreeMem() {
		System.gc();
		return "FreeMem : "
				+ (Runtime.getRuntime().freeMemory() >> 10)
				+ "k";
	}

	public static String getTotalMem() {
		System.gc();
		return "TotaMem : "
				+ (Runtime.getRuntime().totalMemory() >> 10)
				+ "k";
	}

	public static String getUsedMem() {
		System.gc();
		return "UsedMem : "
				+ (Runtime.getRuntime().totalMemory() - Runtime.getRuntime()
						.freeMemory() >> 10) + "k";
	}

	public static int get2x(final int x) {
		return x * x;
	}

	/**
	 * Repeated multiplication, so n of 0 or less returns 1 and large results wrap as int; getnx(3,
	 * 4) is 81.
	 */
	public static int getnx(final int x, final int n) {
		int num = 1;
		for (int i = 0; i < n; ++i) {
			num *= x;
		}
		return num;
	}

	/**
	 * Deletes each "%%" together with the 8 characters after it, 10 characters in all, searching
	 * again from the start after every cut; "ab%%12345678cd" becomes "abcd". Fewer than 8
	 * characters after a marker makes substring throw.
	 */
	public static void filterString(final String[] s) {
		final int off = 10;
		for (int i = 0; i < s.length; ++i) {
			for (int index = s[i].indexOf("%%"); index >= 0; index = s[i]
					.indexOf("%%")) {
				if (index == 0) {
					s[i] = s[i].substring(index + off, s[i].length());
				} else {
					s[i] = s[i].substring(0, index)
							+ s[i].substring(index + off, s[i].length());
				}
			}
		}
	}

	public static void drawRound(final int Ox, final int Oy, final int r,
			final int color, final Graphics g) {
		g.setColor(color);
		// A bounding square of side 2r, whose arc size equals its side, draws a circle of radius r
		// centred on (Ox, Oy).
		g.drawRoundRect(Ox - r, Oy - r, r + r, r + r, r + r, r + r);
	}

	/**
	 * Big-endian: the most significant of the len lowest bytes comes first; num 0x1234 with len 2
	 * gives {0x12, 0x34}.
	 */
	public static byte[] getBytes(final long num, final int len) {
		final byte[] rtn = new byte[len];
		int i = len - 1;
		int j = 0;
		while (i >= 0) {
			rtn[j] = (byte) (num >> i * 8 & 0xFFL);
			--i;
			++j;
		}
		return rtn;
	}

	/**
	 * Reads b as a big-endian signed value and returns -2147483647 for null. Lengths other than 1,
	 * 2, 4 and 8 add nothing, so they return 0.
	 */
	public static long _getNum(final byte[] b) {
		long rtn = 0L;
		if (b != null) {
			final int len = b.length;
			int i = len - 1;
			int j = 0;
			while (i >= 0) {
				switch (len) {
				case 1: {
					// Casting each term to byte or short sign-extends it, so two-byte input acts
					// as a signed 16-bit value: {0xFF, 0xFE} gives -256 + 254 = -2.
					rtn += (byte) ((b[j] & 0xFF) << i * 8);
					break;
				}
				case 2: {
					rtn += (short) ((b[j] & 0xFF) << i * 8);
					break;
				}
				case 4: {
					// The int shift can go negative for the top byte, so four-byte input comes
					// back as a signed 32-bit value.
					rtn += (b[j] & 0xFF) << i * 8;
					break;
				}
				case 8: {
					rtn += (long) (b[j] & 0xFF) << i * 8;
					break;
				}
				}
				--i;
				++j;
			}
			return rtn;
		}
		return -2147483647L;
	}

	/**
	 * Little-endian counterpart of _getNum, with the first byte least significant: {0x01, 0x02}
	 * gives 1 + 0x200 = 513. Unlike _getNum, null input makes b.length throw.
	 */
	protected static long getNum(final byte[] b) {
		long rtn = 0;
		final int len = b.length;
		for (int i = 0; i < len; ++i) {
			switch (len) {
			case 1: {
				rtn += (byte) ((b[i] & 0xFF) << i * 8);
				break;
			}
			case 2: {
				rtn += (short) ((b[i] & 0xFF) << i * 8);
				break;
			}
			case 4: {
				// Truncating the running sum to int keeps four-byte input within signed 32-bit
				// range.
				rtn = (int) (rtn + ((b[i] & 0xFF) << i * 8));
				break;
			}
			case 8: {
				rtn += (long) (b[i] & 0xFF) << i * 8;
				break;
			}
			}
		}
		return rtn;
	}

	/**
	 * Resource layout: a short outer count, then for each entry a short inner count, then for each
	 * inner array a short length followed by that many bytes. A count of 0 or less leaves rtn
	 * null, and rtn.length then throws inside the try, so null comes back.
	 */
	public static byte[][][] getByte3DArray(final String fileName) {
		byte[][][] rtn = null;
		try {
			final InputStream input = Util.getResourceAsStream(fileName);
			final DataInputStream dis = new DataInputStream(input);
			int t = dis.readShort();
			if (t > 0) {
				rtn = new byte[t][][];
			}
			for (int i = 0; i < rtn.length; ++i) {
				rtn[i] = new byte[dis.readShort()][];
				for (int j = 0; j < rtn[i].length; ++j) {
					t = dis.readShort();
					rtn[i][j] = new byte[t];
					for (int k = 0; k < t; ++k) {
						rtn[i][j][k] = dis.readByte();
					}
				}
			}
			input.close();
		} catch (Exception ex) {
		}
		return rtn;
	}

	public static byte[][][][] getByte4DArray(final String fileName) {
		byte[][][][] rtn = null;
		try {
			final InputStream input = Util.getResourceAsStream(fileName);
			final DataInputStream dis = new DataInputStream(input);
			int t = dis.readShort();
			if (t > 0) {
				rtn = new byte[t][][][];
			}

			for (int i = 0; i < rtn.length; ++i) {
				rtn[i] = new byte[dis.readShort()][][];
				for (int m = 0; m < rtn[i].length; ++m) {
					t = dis.readShort();
					rtn[i][m] = new byte[t][];
					for (int j = 0; j < rtn[i][m].length; ++j) {
						t = dis.readShort();
						rtn[i][m][j] = new byte[t];
						for (int k = 0; k < t; ++k) {
							rtn[i][m][j][k] = dis.readByte();
						}
					}
				}
			}
			input.close();
		} catch (Exception ex) {
		}
		return rtn;
	}

	/**
	 * Same layout as getByte3DArray with short elements, but a count of 0 returns an empty array;
	 * a read failure partway returns the outer array with the entries read so far. The stream is
	 * not closed here.
	 */
	public static short[][][] getShort3DArray(final InputStream is) {
		short[][][] rtn = null;
		if (is != null) {
			try {
				final DataInputStream dis = new DataInputStream(is);
				int t = dis.readShort();
				if (t >= 0) {
					rtn = new short[t][][];
				}
				for (int i = 0; i < rtn.length; ++i) {
					rtn[i] = new short[dis.readShort()][];
					for (int j = 0; j < rtn[i].length; ++j) {
						t = dis.readShort();
						rtn[i][j] = new short[t];
						for (int k = 0; k < t; ++k) {
							rtn[i][j][k] = dis.readShort();
						}
					}
				}
			} catch (Exception ex) {
			}
		}
		return rtn;
	}

	/**
	 * Four levels of short counts and then short values, in the same nesting as getByte4DArray;
	 * the stream is not closed here.
	 */
	public static short[][][][] getShort4DArray(final InputStream is) {
		short[][][][] rtn = null;
		if (is != null) {
			try {
				final DataInputStream dis = new DataInputStream(is);
				int t = dis.readShort();
				if (t >= 0) {
					rtn = new short[t][][][];
				}
				for (int i = 0; i < rtn.length; ++i) {
					rtn[i] = new short[dis.readShort()][][];
					for (int m = 0; m < rtn[i].length; ++m) {
						t = dis.readShort();
						rtn[i][m] = new short[t][];
						for (int j = 0; j < rtn[i][m].length; ++j) {
							t = dis.readShort();
							rtn[i][m][j] = new short[t];
							for (int k = 0; k < t; ++k) {
								rtn[i][m][j][k] = dis.readShort();
							}
						}
					}
				}
			} catch (Exception ex) {
			}
		}
		return rtn;
	}

	/**
	 * Elements are 4-byte ints, but every count is a short. The stream is closed on success, and a
	 * null stream ends up returning null through the swallowed exception.
	 */
	public static int[][][] getInt3DArray(final InputStream is) {
		int[][][] rtn = null;
		try {
			final DataInputStream dis = new DataInputStream(is);
			int t = dis.readShort();
			if (t >= 0) {
				rtn = new int[t][][];
			}
			for (int i = 0; i < rtn.length; ++i) {
				rtn[i] = new int[dis.readShort()][];
				for (int j = 0; j < rtn[i].length; ++j) {
					t = dis.readShort();
					rtn[i][j] = new int[t];
					for (int k = 0; k < t; ++k) {
						rtn[i][j][k] = dis.readInt();
					}
				}
			}
			is.close();
		} catch (Exception ex) {
		}
		return rtn;
	}

	public static byte[][] getByte2DArray(final String fileName) {
		byte[][] rtn = null;
		try {
			final InputStream input = Util.getResourceAsStream(fileName);
			final DataInputStream dis = new DataInputStream(input);
			int t = dis.readShort();
			if (t >= 0) {
				rtn = new byte[t][];
			}
			for (int i = 0; i < rtn.length; ++i) {
				rtn[i] = new byte[dis.readShort()];
				for (int j = 0; j < rtn[i].length; ++j) {
					rtn[i][j] = dis.readByte();
				}
			}
			input.close();
		} catch (Exception ex) {
		}
		return rtn;
	}

	/**
	 * A short count followed by that many ints; closing dis also closes is. A count of 0 or less
	 * gives null.
	 */
	public static int[] getIntArray(final InputStream is) {
		int[] rtn = null;
		if (is != null) {
			final DataInputStream dis = new DataInputStream(is);
			try {
				final int t = dis.readShort();
				if (t > 0) {
					rtn = new int[t];
				}
				for (int i = 0; i < rtn.length; ++i) {
					rtn[i] = dis.readInt();
				}
				dis.close();
			} catch (Exception ex) {
			}
		}
		return rtn;
	}

	/**
	 * Returns null when the lookup throws, so callers such as getShort2DArray receive null and
	 * skip reading.
	 */
	public static InputStream getInputStream(final String fileName) {
		InputStream stream = null;
		try {
			stream = Util.getResourceAsStream(fileName);
		} catch (Exception ex) {
		}
		return stream;
	}

	public static short[][] getShort2DArray(final InputStream is) {
		short[][] rtn = null;
		if (is != null) {
			try {
				final DataInputStream dis = new DataInputStream(is);
				final int t = dis.readShort();
				if (t >= 0) {
					rtn = new short[t][];
				}
				for (int i = 0; i < rtn.length; ++i) {
					rtn[i] = new short[dis.readShort()];
					for (int j = 0; j < rtn[i].length; ++j) {
						rtn[i][j] = dis.readShort();
					}
				}
			} catch (Exception ex) {
			}
		}
		return rtn;
	}

	public static int[][] getInt2DArray(final String fileName) {
		int[][] rtn = null;
		try {
			final InputStream input = Util.getResourceAsStream(fileName);
			final DataInputStream dis = new DataInputStream(input);
			final int t = dis.readShort();
			if (t >= 0) {
				rtn = new int[t][];
			}
			for (int i = 0; i < rtn.length; ++i) {
				rtn[i] = new int[dis.readShort()];
				for (int j = 0; j < rtn[i].length; ++j) {
					rtn[i][j] = dis.readInt();
				}
			}
			input.close();
		} catch (Exception ex) {
		}
		return rtn;
	}

	public static int isByteInArray(final byte value, final byte[] array) {
		int i;
		for (i = 0; i < array.length; ++i) {
			if (value == array[i]) {
				return i;
			}
		}
		return -1;
	}

	public static int isShortInArray(final short value, final short[] array) {
		int i;
		for (i = 0; i < array.length; ++i) {
			if (value == array[i]) {
				return i;
			}
		}
		return -1;
	}

	public static int isCharInArray(final char value, final char[] array) {
		int i;
		for (i = 0; i < array.length; ++i) {
			if (value == array[i]) {
				return i;
			}
		}
		return -1;
	}

	public static int isIntegerInArray(final int value, final int[] array) {
		int i;
		for (i = 0; i < array.length; ++i) {
			if (value == array[i]) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Inputs are percentages from 0 to 100, scaled to 0 to 255 before mixing; c=m=y=0 and k=50
	 * give k_ = 127 and each channel 255*128/255 = 128, so 0x808080.
	 */
	public static int cmyk2rgb(final int c, final int m, final int y,
			final int k) {
		final int c_ = c * 255 / 100;
		final int m_ = m * 255 / 100;
		final int y_ = y * 255 / 100;
		final int k_ = k * 255 / 100;
		final int r = (255 - c_) * (255 - k_) / 255;
		final int g = (255 - m_) * (255 - k_) / 255;
		final int b = (255 - y_) * (255 - k_) / 255;
		// Packs the channels as 0xRRGGBB with no alpha byte.
		return (r << 16) + (g << 8) + b;
	}

	public static Image createImage(final String path) {
		Image image = null;
		try {
			image = Image.createImage(path);
		} catch (Exception ex) {
		}
		return image;
	}

	public static Image createImage(final int width, final int height) {
		Image image = null;
		try {
			image = Image.createImage(width, height);
		} catch (Exception ex) {
		}
		return image;
	}

	/**
	 * Returns the first index holding b, or -1; searching an empty array returns -1.
	 */
	public static int getIndexIntArray(final int b, final int[] array) {
		int i;
		for (i = 0; i < array.length; ++i) {
			if (array[i] == b) {
				return i;
			}
		}
		return -1;
	}

	public static int getIndexArray(final int b, final short[] array) {
		int i;
		for (i = 0; i < array.length; ++i) {
			if (array[i] == b) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * resX, resY, resW and resH pick the source rectangle; manipulation is an index into
	 * transforms, not a transform code.
	 */
	public static void drawRegionImage(final Graphics g, final Image image,
			final int x, final int y, final int anchor,
			final int manipulation, final int resX, final int resY,
			final int resW, final int resH) {
		g.drawRegion(image, resX, resY, resW, resH, XUtils.transforms[manipulation],
				x, y, anchor);
	}

	/**
	 * Layout: 4 ignored bytes, a 4-byte key, offset further bytes, a 4-byte length, then the
	 * payload. Each payload byte is XORed with the key and cast back to byte, so only the key's
	 * low 8 bits affect the result.
	 */
	public static byte[] readStreamFromStream(final String filename,
			final int offset) {
		byte[] buff = null;
		try {
			final InputStream input = Util.getResourceAsStream(filename);
			final DataInputStream dis = new DataInputStream(input);
			dis.skip(4L);
			final int mixer = dis.readInt();
			dis.skip(offset);
			buff = new byte[dis.readInt()];
			for (int j = 0; j < buff.length; ++j) {
				buff[j] = (byte) (dis.read() ^ mixer);
			}
			input.close();
		} catch (Exception ex) {
		}
		return buff;
	}

	/**
	 * Copies len bytes starting at b[off]; the range must lie inside b or the loop throws.
	 */
	public static byte[] readByteFromByte(final byte[] b, final int off,
			final int len) {
		final byte[] buff = new byte[len];
		for (int i = 0; i < len; ++i) {
			buff[i] = b[off + i];
		}
		return buff;
	}

	/**
	 * Order is x, y, width, height, matching the argument order of Graphics.setClip for restoring
	 * the clip later.
	 */
	public static int[] getCurrentClip(final Graphics g) {
		final int[] rtn = { g.getClipX(), g.getClipY(), g.getClipWidth(),
				g.getClipHeight() };
		return rtn;
	}

	/**
	 * The remainder keeps the sign of nextInt, so results fall between -(factor-1) and factor-1.
	 */
	public static int getUnsigRandom(final int factor) {
		return XUtils.random.nextInt() % factor;
	}

	/**
	 * Masking off the sign bit keeps the result in 0 to max-1; a max of 0 throws
	 * ArithmeticException.
	 */
	public static int getRandom(final int max) {
		return (XUtils.rnd.nextInt() & Integer.MAX_VALUE) % max;
	}

	public static int getSign(final int num) {
		return (num > 0) ? 1 : ((num < 0) ? -1 : 0);
	}

	/**
	 * Counts the characters of the decimal string, so a minus sign counts: -5 gives 2.
	 */
	public static int getIntDigit(final int num) {
		return (num + "").length();
	}

	/**
	 * Smallest number with bit decimal digits: 3 gives 100; bit of 1 or less gives 1.
	 */
	public static int getLeastInt(final int bit) {
		int n = 1;
		for (int i = 0; i < bit - 1; ++i) {
			n *= 10;
		}
		return n;
	}

	/**
	 * Measures a fixed single-character string, giving one per-glyph width for the font.
	 */
	public static int getFontWidth(final Font font) {

		return font.stringWidth("\u5b57");
	}

	/**
	 * Same nesting as getByte4DArray, with each string stored as a signed length byte followed by
	 * that many 16-bit chars. A failure inside the string loop returns the partly filled table at
	 * once, without closing the stream.
	 */
	public static String[][][][] get4DStrings(final String fileName) {
		String[][][][] rtn = null;
		StringBuffer strb = new StringBuffer();
		try {
			final InputStream input = Util.getResourceAsStream(fileName);
			final DataInputStream dis = new DataInputStream(input);
			int t = dis.readShort();
			if (t > 0) {
				rtn = new String[t][][][];
			}

			for (int m = 0; m < rtn.length; ++m) {
				rtn[m] = new String[dis.readShort()][][];
				for (int n = 0; n < rtn[m].length; ++n) {
					t = dis.readShort();
					rtn[m][n] = new String[t][];
					for (int i = 0; i < rtn[m][n].length; ++i) {
						t = dis.readShort();
						rtn[m][n][i] = new String[t];
						try {
							for (int j = 0; j < rtn[m][n][i].length; ++j) {
								int k = 0;
								final int num = dis.readByte();
								while (k < num) {
									strb.append((char) dis.readShort());
									++k;
								}
								rtn[m][n][i][j] = strb.toString();
								// A fresh buffer per string keeps the previous string's characters
								// out of the next one.
								strb = new StringBuffer();
							}
						} catch (Exception ex2) {
							return rtn;
						}
					}
				}
			}
			input.close();
		} catch (Exception ex) {
		}
		return rtn;
	}

	/**
	 * Two-level form of get4DStrings: a short count of rows, then per row a short count of strings
	 * in the same length-byte-plus-chars encoding.
	 */
	public static String[][] get2DStrings(final String fileName) {
		String[][] rtn = null;
		StringBuffer strb = new StringBuffer();
		try {
			final InputStream input = Util.getResourceAsStream(fileName);
			final DataInputStream dis = new DataInputStream(input);
			int t = dis.readShort();
			if (t > 0) {
				rtn = new String[t][];
			}
			int m = 0;
			while (m < rtn.length) {
				rtn[m] = new String[dis.readShort()];
				int j = 0;
				try {
					while (j < rtn[m].length) {
						int k = 0;
						final int num = dis.readByte();
						while (k < num) {
							strb.append((char) dis.readShort());
							++k;
						}
						rtn[m][j] = strb.toString();
						strb = new StringBuffer();
						++j;
					}
					++m;
				} catch (Exception ex2) {
					return rtn;
				}
			}
			input.close();
		} catch (Exception ex) {
		}
		return rtn;
	}

	public static int getNumberChangeSize(final int num) {
		return num;
	}

	/**
	 * Fills the lookup table by running the eight reflected shift-and-XOR steps on every byte
	 * value, so update_crc can process a whole byte per lookup.
	 */
	public static void make_crc_table() {
		XUtils.crc_table = new int[256];
		for (int n = 0; n < 256; ++n) {
			int c = n;
			for (int k = 0; k < 8; ++k) {
				if ((c & 0x1) == 0x1) {
					c = (0xEDB88320 ^ c >>> 1);
				} else {
					c >>>= 1;
				}
			}
			XUtils.crc_table[n] = c;
		}
	}

	/**
	 * Starts from all ones and folds in buf[off] to buf[off+len-1], each byte indexing the table
	 * and shifting the running value right by 8. checksum applies the final inversion.
	 */
	public static int update_crc(final byte[] buf, final int off, final int len) {
		int c = -1;
		if (XUtils.crc_table == null) {
			make_crc_table();
		}
		for (int n = off; n < len + off; ++n) {
			c = XUtils.crc_table[(buf[n] ^ c) & 0xFF] ^ c >>> 8;
		}
		return c;
	}

	/**
	 * Inverted result of update_crc over the same range; instance method, but it touches only
	 * static state.
	 */
	public int checksum(final byte[] buf, final int off, final int len) {
		return ~update_crc(buf, off, len);
	}

	/**
	 * Expects a chunk at chunkOffset laid out as a 4-byte length, a 4-byte type, chunkLen data
	 * bytes and a 4-byte checksum slot. The checksum covers type plus data and is written
	 * big-endian into that slot; chunkOffset 8 with chunkLen 13 sums bytes 12 to 28 and writes 29
	 * to 32.
	 */
	public void CRCChecksum(final byte[] imgData, final int chunkOffset,
			final int chunkLen) {
		final int checksum = checksum(imgData, chunkOffset + 4, chunkLen
				+ 4);
		imgData[chunkOffset + 8 + chunkLen] = (byte) (checksum >> 24 & 0xFF);
		imgData[chunkOffset + 8 + chunkLen + 1] = (byte) (checksum >> 16 & 0xFF);
		imgData[chunkOffset + 8 + chunkLen + 2] = (byte) (checksum >> 8 & 0xFF);
		imgData[chunkOffset + 8 + chunkLen + 3] = (byte) (checksum & 0xFF);
	}

	/**
	 * Rebuilds a full image byte stream from a compact resource. The resource holds width, height,
	 * one header byte, a data block for the second chunk, an optional table description, and the
	 * main data block. Every chunk gets a zero placeholder checksum, and the four checksums are
	 * filled once the buffer is complete. Any failure returns null.
	 */
	public Image readPngData(final String strName) {
		Image image = null;
		int offset = 0;
		int i = 0;
		final int[][] tempData = new int[4][2];
		try {
			final InputStream resStream = Util.getResourceAsStream(strName);
			final DataInputStream dis = new DataInputStream(resStream);
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			// An 8-byte fixed prefix comes first, so the first chunk starts at offset 8.
			out.write(getBytes(-1991225785L, 4));
			out.write(getBytes(218765834L, 4));
			offset += 8;
			out.write(getBytes(13L, 4));
			out.write(getBytes(1229472850L, 4));
			out.write(getBytes(dis.readInt(), 4));
			out.write(getBytes(dis.readInt(), 4));
			out.write(dis.readByte());
			// Width, height, the one resource byte and these 4 fixed bytes together make the 13
			// data bytes declared for the first chunk.
			out.write(getBytes(50331648L, 4));
			out.write(getBytes(0L, 4));
			tempData[0][0] = offset;
			tempData[0][1] = 13;
			// A chunk takes its data length plus 12 bytes for length, type and checksum, so the
			// next chunk starts at 8 + 13 + 12 = 33.
			offset = tempData[0][0] + tempData[0][1] + 12;
			int chunkLength = dis.readInt();
			out.write(getBytes(chunkLength, 4));
			out.write(getBytes(1347179589L, 4));
			byte[] chunkData = new byte[chunkLength];
			for (i = 0; i < chunkData.length; ++i) {
				chunkData[i] = (byte) (dis.read() & 0xFF);
			}
			out.write(chunkData);
			out.write(getBytes(0L, 4));
			tempData[1][0] = offset;
			tempData[1][1] = chunkLength;
			offset += tempData[1][1] + 12;
			chunkLength = dis.readInt();
			// The int just read is either a type marker that opens the optional table block or,
			// when absent, the length of the main data chunk; this is why the else branch reuses
			// chunkLength.
			if (chunkLength == 1951551059) {
				int colorLength = dis.read();
				// A count byte of 0 stands for 256 entries.
				if (colorLength == 0) {
					colorLength = 256;
				}
				out.write(getBytes(colorLength, 4));
				out.write(getBytes(1951551059L, 4));
				// Writes 0 for the one entry at lucencyIndex and 255 for all others, so the table
				// has exactly colorLength bytes.
				final int lucencyIndex = dis.read();
				for (i = 0; i < colorLength; ++i) {
					if (i == lucencyIndex) {
						out.write(0);
					} else {
						out.write(255);
					}
				}
				out.write(getBytes(0L, 4));
				tempData[2][0] = offset;
				tempData[2][1] = colorLength;
				offset += tempData[2][1] + 12;
				chunkLength = dis.readInt();
			} else {
				tempData[2][0] = offset;
				tempData[2][1] = chunkLength;
			}
			out.write(getBytes(chunkLength, 4));
			out.write(getBytes(1229209940L, 4));
			chunkData = new byte[chunkLength];
			for (i = 0; i < chunkData.length; ++i) {
				chunkData[i] = (byte) (dis.read() & 0xFF);
			}
			out.write(chunkData);
			out.write(getBytes(0L, 4));
			tempData[3][0] = offset;
			tempData[3][1] = chunkLength;
			i = offset + (tempData[3][1] + 12);
			// Closing chunk: zero length, its type and a fixed checksum, so it stays out of
			// tempData.
			out.write(getBytes(0L, 4));
			out.write(getBytes(1229278788L, 4));
			out.write(getBytes(-1371381630L, 4));
			final byte[] pngBuffer = out.toByteArray();
			// Checksums go in only after toByteArray, since CRCChecksum patches the finished
			// buffer in place.
			for (int k = 0; k < tempData.length; ++k) {
				CRCChecksum(pngBuffer, tempData[k][0], tempData[k][1]);
			}
			image = Image.createImage(pngBuffer, 0, pngBuffer.length);
			resStream.close();
			out.close();
		} catch (Exception ex) {
		}
		return image;
	}

	/**
	 * Copies the w×h region at (x, y) of img into a new image created with fill value 0; parts the
	 * source doesn't cover keep that fill.
	 */
	public static Image cutImage(final Image img, final int x, final int y,
			final int w, final int h) {
		final Image moudles = DirectUtils.createImage(w, h, 0);
		final DirectGraphics dg = DirectUtils.getDirectGraphics(moudles
				.getGraphics());
		// Drawing at (-x, -y) moves the wanted region to the image origin.
		dg.drawImage(img, -x, -y, Graphics.TOP | Graphics.LEFT, 0);
		return moudles;
	}

	/**
	 * Axis-aligned box test that counts touching edges as a hit: a at x 0 with width 10 and b at x
	 * 10 overlap because 0 + 10 >= 10.
	 */
	public static boolean collision(final int ax, final int ay, final int aw,
			final int ah, final int bx, final int by, final int bw,
			final int bh) {
		return ax + aw >= bx && ay + ah >= by && bx + bw >= ax && by + bh >= ay;
	}

	/**
	 * Separate generator used only by getRandom.
	 */
	static Random rnd = new Random();
	/**
	 * Cosine and sine in 16.16 fixed point, where 65536 means 1.0, at 15-degree steps; index is
	 * degrees / 15, from 0 to 24, and entry 24 repeats entry 0. To scale, multiply and shift right
	 * by 16: radius 100 at 30 degrees gives 100 * 56756 >> 16 = 86 for x.
	 */
	public static final int[][] angleData = {
			// 0 degrees
			{ 65536, 0 },
			// 15 degrees
			{ 63303, 16962 }, // 0.965925, 0.258820
			// 30 degrees
			{ 56756, 32768 }, // 0.866025, 0.500000
			// 45 degrees
			{ 46341, 46341 }, // 0.707106, 0.707106
			// 60 degrees
			{ 32768, 56756 }, // 0.500000, 0.866025
			// 75 degrees
			{ 16962, 63303 }, // 0.258820, 0.965925
			// 90 degrees
			{ 0, 65536 },
			// 105 degrees
			{ -16962, 63303 }, // -0.258820, 0.965925
			// 120 degrees
			{ -32768, 56756 }, // -0.500000, 0.866025
			// 135 degrees
			{ -46341, 46341 }, // -0.707106, 0.707106
			// 150 degrees
			{ -56756, 32768 }, // -0.866025, 0.500000
			// 165 degrees
			{ -63303, 16962 }, // -0.965925, 0.258820
			// 180 degrees
			{ -65536, 0 },
			// 195 degrees
			{ -63303, -16962 }, // -0.965925, -0.258820
			// 210 degrees
			{ -56756, -32768 }, // -0.866025, -0.500000
			// 225 degrees
			{ -46341, -46341 }, // -0.707106, -0.707106
			// 240 degrees
			{ -32768, -56756 }, // -0.500000, -0.866025
			// 255 degrees
			{ -16962, -63303 }, // -0.258820, -0.965925
			// 270 degrees
			{ 0, -65536 },
			// 285 degrees
			{ 16962, -63303 }, // 0.258820, -0.965925
			// 300 degrees
			{ 32768, -56756 }, // 0.500000, -0.866025
			// 315 degrees
			{ 46341, -46341 }, // 0.707106, -0.707106
			// 330 degrees
			{ 56756, -32768 }, // 0.866025, -0.500000
			// 345 degrees
			{ 63303, -16962 }, // 0.965925, -0.258820
			// 360 degrees
			{ 65536, 0 } };

}
