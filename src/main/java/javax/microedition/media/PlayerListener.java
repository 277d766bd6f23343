package javax.microedition.media;

/**
 * Player tells its listeners when a sound plays to its end.
 */
public interface PlayerListener {
	String END_OF_MEDIA = "endOfMedia";

	void playerUpdate(Player player, String event, Object eventData);
}
