/*
 * Checked exception that media calls such as Manager.createPlayer declare, with an optional
 * reason.
 */
package javax.microedition.media;

public class MediaException extends Exception {

	private static final long serialVersionUID = 1L;

	public MediaException() {
		super();
	}

	public MediaException(String reason) {
		super(reason);
	}
}
