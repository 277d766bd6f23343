package javax.microedition.media;

/**
 * Creates players. On Android a sound is a raw resource (R.raw.*) rather than a stream.
 */
public class Manager {

	/**
	 * Returns an unrealized Player for the raw resource; Player.realize opens it with
	 * MediaPlayer. The content type is not needed by MediaPlayer.
	 */
	public static Player createPlayer(int rawResourceId, String type) throws MediaException {
		Player player = new Player();
		player.sound = rawResourceId;
		return player;
	}
}
