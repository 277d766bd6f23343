package javax.microedition.rms;

/**
 * The record ids of a store as they were when enumerateRecords was called, in ascending order.
 */
public class RecordEnumeration {
	private int[] ids;
	private int next;

	RecordEnumeration(int[] ids) {
		this.ids = ids;
	}

	public void reset() {
		next = 0;
	}

	/**
	 * @throws InvalidRecordIDException when no id is left
	 */
	public int nextRecordId() throws InvalidRecordIDException {
		if (next >= ids.length) {
			throw new InvalidRecordIDException("no next record");
		}
		return ids[next++];
	}

	public void destroy() {
		ids = null;
	}
}
