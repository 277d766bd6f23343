package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meltavan.shoushike.wvga.J2meRunner;
import org.meltavan.shoushike.wvga.meltavanActivity;
import org.robolectric.Robolectric;

/** The data readers the game loads its files with, on missing and cut-short files. */
@RunWith(J2meRunner.class)
public class XUtilsTest {
	/** Big-endian shorts, as the .mid files hold them. */
	static InputStream shorts(int... values) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int v : values) {
			out.writeShort(v);
		}
		return new ByteArrayInputStream(bytes.toByteArray());
	}

	// jobs 12-23: role module, colli and att tables (Short2D) and frames and actions (Short3D)
	@Test
	public void shortReadersGiveNullWithoutAFileAndKeepWhatACutFileHeld() throws Exception {
		assertNull(XUtils.getShort2DArray(null));
		assertNull(XUtils.getShort3DArray(null));
		assertEquals(0, XUtils.getShort2DArray(shorts(0)).length);
		short[][] two = XUtils.getShort2DArray(shorts(2, 3, -8, -32, 8, 1, 7));
		assertArrayEquals(new short[] { -8, -32, 8 }, two[0]);
		assertArrayEquals(new short[] { 7 }, two[1]);
		// two rows announced, the second cut off: the first is kept, the second left null
		short[][] cut = XUtils.getShort2DArray(shorts(2, 2, 5, 6));
		assertEquals(2, cut.length);
		assertArrayEquals(new short[] { 5, 6 }, cut[0]);
		assertNull(cut[1]);
		short[][][] action = XUtils.getShort3DArray(shorts(1, 2, 2, 1, 0, 1, 0));
		assertArrayEquals(new short[] { 1, 0 }, action[0][0]);
		assertArrayEquals(new short[] { 0 }, action[0][1]);
		short[][][] cutAction = XUtils.getShort3DArray(shorts(2, 1, 2, 1, 0));
		assertArrayEquals(new short[] { 1, 0 }, cutAction[0][0]);
		assertNull(cutAction[1]);
	}

	// jobs 13, 18: rolejump, roomsinfo and arrow files (read by name from the assets)
	@Test
	public void byteAndTextReadersGiveNullForAMissingAsset() {
		Robolectric.buildActivity(meltavanActivity.class).get(); // the assets are the activity's
		assertNull(XUtils.getByte2DArray("none.mid"));
		assertNull(XUtils.getByte3DArray("none.mid"));
		assertNull(XUtils.getByte4DArray("none.mid"));
		assertNull(XUtils.get2DStrings("none.mid"));
		assertNull(XUtils.get4DStrings("none.mid"));
		// jump states 0..2 (shortData[90]) and 3 (goods dropping from enemies)
		assertTrue(XUtils.getByte3DArray("rolejump.mid").length >= 4);
	}

	// jobs 7, 19: the save stores each int as 4 big-endian bytes and reads it back with its sign;
	// 8 bytes decode to the whole long, in either byte order
	@Test
	public void saveIntsGoThroughFourBytesWithTheirSign() {
		for (int v : new int[] { 0, 1, -1, 1900, -32768, Integer.MAX_VALUE, Integer.MIN_VALUE }) {
			byte[] b = XUtils.getBytes(v, 4);
			assertEquals(4, b.length);
			assertEquals(v, XUtils._getNum(b));
		}
		assertArrayEquals(new byte[] { 0, 0, 0x12, 0x34 }, XUtils.getBytes(0x1234, 4));
		long big = 0x0102030405060708L;
		assertEquals(big, XUtils._getNum(XUtils.getBytes(big, 8)));
		assertEquals(big, XUtils.getNum(new byte[] { 8, 7, 6, 5, 4, 3, 2, 1 }));
		assertEquals(258, XUtils.getNum(new byte[] { 2, 1 }));
	}

	@Test
	public void filterStringCutsOnlyTheMarkerAndWhatFollows() {
		String[] s = { "ab%%12345678cd" };
		XUtils.filterString(s);
		assertEquals("abcd", s[0]);
	}
}
