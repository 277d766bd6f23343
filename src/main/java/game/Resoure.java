/*
 * Holds one role skin's animation, collision and attack tables, read from resource files when the
 * object is built.
 */
package game;

import java.io.InputStream;

import javax.microedition.rms.Util;

public class Resoure {
	public short[][][] actionData;
	public short[][] colliData;
	public short[][][] framepicData;
	public short[][] gunPointCoord;
	public short[][] moduleData;
	/**
	 * Maps a role type 0..56 to the skin whose files it loads, so several types share data: types
	 * 12 and 16 both load skin 12.
	 */
	protected int[] skinDataTypeData = {24, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 12, 13, 15, 14, 20, 20,
			22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 40, 44, 45, 46, 47, 48,
			49, 50, 50, 52, 53, 53, 55, 55};

	public Resoure(int type) {
		loadAnimateData(type);
	}

	/**
	 * Loads each table only if it is still null. A roleType outside 0..56 throws before the try
	 * block. Any exception inside the try ends loading silently, leaving the remaining tables
	 * null.
	 */
	protected void loadAnimateData(int roleType) {
		String path = "role_";
		int skinType = skinDataTypeData[roleType];
		try {

			if (moduleData == null) {
				InputStream is = Util.getResourceAsStream(path + skinType + "_module.mid");
				moduleData = XUtils.getShort2DArray(is);
				if (is != null) {
					is.close();
				}
			}
			if (framepicData == null) {

				InputStream is = Util.getResourceAsStream(path + skinType + "_frame.mid");
				framepicData = XUtils.getShort3DArray(is);
				if (is != null) {
					is.close();
				}
			}
			if (colliData == null) {

				InputStream is = Util.getResourceAsStream(path + skinType + "_colli.mid");
				colliData = XUtils.getShort2DArray(is);
				if (is != null) {
					is.close();
				}
			}
			if (gunPointCoord == null) {

				InputStream is = Util.getResourceAsStream(path + skinType + "_att.mid");
				gunPointCoord = XUtils.getShort2DArray(is);
				if (is != null) {
					is.close();
				}
			}
			if (actionData == null) {

				InputStream is = Util.getResourceAsStream(path + skinType + "_action.mid");
				actionData = XUtils.getShort3DArray(is);
				if (is != null) {
					is.close();
				}
			}
		} catch (Exception e) {
		}
	}
}
