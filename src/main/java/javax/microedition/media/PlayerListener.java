package javax.microedition.media;

/**
 * Player keeps its listeners but sends them no events, so no callback is declared.
 */
public interface PlayerListener {
}
