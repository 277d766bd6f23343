/*
 * A RecordStoreException subtype that RecordStore's opening and writing methods declare.
 */
package javax.microedition.rms;

public class RecordStoreFullException extends RecordStoreException {

	private static final long serialVersionUID = 1L;

	public RecordStoreFullException(String message) {
		super(message);
	}
}
