/*
 * Wraps one record store, opened by name and created if absent; every method catches any
 * exception, prints it and returns 0, null or nothing instead.
 */
package game;

import javax.microedition.rms.RecordStore;

// 存档：按名字打开的记录集，出错只打印

public class GameRms {
	private RecordStore rs;

	public GameRms(String name) {
		try {
			// If this fails rs stays null, so each later call throws inside its own try and just
			// prints the NullPointerException.
			rs = RecordStore.openRecordStore(name, true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public int getRecordNums() {
		try {
			return rs.getNumRecords();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/** id从1开始 */
	public byte[] getRecord(int id) {
		try {
			return rs.getRecord(id);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public void setRecord(int id, byte[] data, int offset, int len) {
		try {
			rs.setRecord(id, data, offset, len);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void addRecord(byte[] data, int offset, int len) {
		try {
			rs.addRecord(data, offset, len);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void close() {
		try {
			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
