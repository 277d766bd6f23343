package javax.microedition.media.control;

import android.media.MediaPlayer;

import javax.microedition.media.Control;

/**
 * Volume of one Player. Player.getControl sets mp to that player's MediaPlayer.
 */
public class VolumeControl implements Control {
	public MediaPlayer mp;

	/**
	 * Level 0..100 (values outside are clamped, as in MIDP) becomes the MediaPlayer's volume
	 * 0.0..1.0 on both channels.
	 * 
	 * @return the level set
	 */
	public int setLevel(int level) {
		if (level < 0) {
			level = 0;
		} else if (level > 100) {
			level = 100;
		}
		mp.setVolume(level / 100f, level / 100f);
		return level;
	}
}
