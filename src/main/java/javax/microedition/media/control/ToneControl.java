package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * Player.getControl returns one of these for "ToneControl"; tone sequences are not played, so it
 * has no members.
 */
public class ToneControl implements Control {
}
