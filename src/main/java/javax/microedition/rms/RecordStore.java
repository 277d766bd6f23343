package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.TreeMap;

/**
 * A MIDP record store kept in the app's private storage: one file "rms_<name>" in
 * Util.context.getFilesDir() per store, rewritten after every change, so records outlive the
 * process. Record ids start at 1 and are never reused.
 * <p>
 * File layout (big-endian): int next record id, int record count, then per record int id, int
 * length and the bytes.
 */
public class RecordStore {
	/** Stores that are open now, by name. Opening an open store gives the same object. */
	private static Hashtable<String, RecordStore> openStores = new Hashtable<String, RecordStore>();

	private final String name;
	private final TreeMap<Integer, byte[]> records = new TreeMap<Integer, byte[]>();
	private int nextRecordId = 1;
	private int openCount;

	private RecordStore(String name) {
		this.name = name;
	}

	private static File getFile(String name) {
		return new File(Util.context.getFilesDir(), "rms_" + name);
	}

	public static synchronized RecordStore openRecordStore(String recordStoreName,
			boolean createIfNecessary) throws RecordStoreException, RecordStoreFullException,
			RecordStoreNotFoundException {
		RecordStore rs = openStores.get(recordStoreName);
		if (rs == null) {
			rs = new RecordStore(recordStoreName);
			try {
				if (getFile(recordStoreName).exists()) {
					rs.load();
				} else if (createIfNecessary) {
					rs.save();
				} else {
					throw new RecordStoreNotFoundException(recordStoreName);
				}
			} catch (IOException e) {
				throw new RecordStoreException(e.toString());
			}
			openStores.put(recordStoreName, rs);
		}
		synchronized (rs) {
			rs.openCount++;
		}
		return rs;
	}

	/**
	 * Each open needs one close; the store is closed when the last one is made.
	 */
	public void closeRecordStore() throws RecordStoreNotOpenException, RecordStoreException {
		synchronized (RecordStore.class) {
			synchronized (this) {
				checkOpen();
				if (--openCount == 0) {
					openStores.remove(name);
				}
			}
		}
	}

	public synchronized int getNumRecords() throws RecordStoreNotOpenException {
		checkOpen();
		return records.size();
	}

	public synchronized int addRecord(byte[] data, int offset, int numBytes)
			throws RecordStoreNotOpenException, RecordStoreException, RecordStoreFullException {
		checkOpen();
		int id = nextRecordId++;
		records.put(id, copy(data, offset, numBytes));
		save();
		return id;
	}

	public synchronized byte[] getRecord(int recordId) throws RecordStoreNotOpenException,
			InvalidRecordIDException, RecordStoreException {
		byte[] record = find(recordId);
		return copy(record, 0, record.length);
	}

	/**
	 * Copies the record into buffer at offset.
	 * 
	 * @return the record's length
	 */
	public synchronized int getRecord(int recordId, byte[] buffer, int offset)
			throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException {
		byte[] record = find(recordId);
		System.arraycopy(record, 0, buffer, offset, record.length);
		return record.length;
	}

	public synchronized void setRecord(int recordId, byte[] newData, int offset, int numBytes)
			throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException,
			RecordStoreFullException {
		find(recordId);
		records.put(recordId, copy(newData, offset, numBytes));
		save();
	}

	/**
	 * Callers pass null filter and comparator; the enumeration holds the ids of this moment in
	 * ascending order and is not kept updated.
	 */
	public synchronized RecordEnumeration enumerateRecords(RecordFilter filter,
			RecordComparator comparator, boolean keepUpdated) throws RecordStoreNotOpenException {
		checkOpen();
		int[] ids = new int[records.size()];
		int i = 0;
		for (Integer id : records.keySet()) {
			ids[i++] = id;
		}
		return new RecordEnumeration(ids);
	}

	private void checkOpen() throws RecordStoreNotOpenException {
		if (openCount == 0) {
			throw new RecordStoreNotOpenException(name);
		}
	}

	private byte[] find(int recordId) throws RecordStoreNotOpenException, InvalidRecordIDException {
		checkOpen();
		byte[] record = records.get(recordId);
		if (record == null) {
			throw new InvalidRecordIDException(name + " " + recordId);
		}
		return record;
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		byte[] record = new byte[numBytes];
		System.arraycopy(data, offset, record, 0, numBytes);
		return record;
	}

	private void load() throws IOException {
		DataInputStream in = new DataInputStream(new FileInputStream(getFile(name)));
		try {
			nextRecordId = in.readInt();
			for (int n = in.readInt(); n > 0; n--) {
				int id = in.readInt();
				byte[] record = new byte[in.readInt()];
				in.readFully(record);
				records.put(id, record);
			}
		} finally {
			in.close();
		}
	}

	private void save() throws RecordStoreException {
		try {
			DataOutputStream out = new DataOutputStream(new FileOutputStream(getFile(name)));
			try {
				out.writeInt(nextRecordId);
				out.writeInt(records.size());
				for (Integer id : records.keySet()) {
					byte[] record = records.get(id);
					out.writeInt(id);
					out.writeInt(record.length);
					out.write(record);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}
}
