package javax.microedition.media;

/**
 * The common type of the controls Player.getControl returns.
 */
public interface Control {
}
