package javax.microedition.media;

import android.media.MediaPlayer;

import java.util.Vector;

import javax.microedition.media.control.ToneControl;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.Util;

public class Player {
	public MediaPlayer mp;
	public Vector<PlayerListener> listenres = new Vector<PlayerListener>(2);
	/**
	 * Indicates that the Player is unrealized.
	 * 
	 */
	public static final int UNREALIZED = 100;

	/**
	 * Indicates that the Player is realized.
	 * 
	 */
	public static final int REALIZED = 200;
	/**
	 * Indicates that the Player is prefetched.
	 * 
	 */
	public static final int PREFETCHED = 300;
	/**
	 * Indicates that the Player is started.
	 * 
	 */
	public static final int STARTED = 400;
	/**
	 * Indicates that the Player is closed.
	 * 
	 */
	public static final int CLOSED = 0;

	public static final long TIME_UNKNOWN = -1L;

	/**
	 * The checks below compare states with < and >=. They rely on the order CLOSED(0) < UNREALIZED
	 * < REALIZED < PREFETCHED < STARTED.
	 */
	public int state = UNREALIZED;

	int loopCount;

	/** Plays still to go of the loopCount set; each end of media takes one. */
	int loopsLeft;

	boolean EOM = true;

	public int sound;
	
	public String dateSource = null;// 数据源

	public Control getControl(String controlType) {
		Control vcontrol = null;

		if ("javax.microedition.media.control.VolumeControl".equals(controlType)) {
			vcontrol = new VolumeControl();
			((VolumeControl) vcontrol).mp = mp;
		} else if ("javax.microedition.media.control.ToneControl".equals(controlType)) {
			vcontrol = new ToneControl();
		}
		return vcontrol;
	}

	public void realize() throws MediaException {
		this.chkClosed(false);
		if (state < Player.REALIZED) {
			// sound must hold a raw resource id, and Util.context must already be set.
			mp = MediaPlayer.create(Util.context, sound);
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer m) {
					// Plays from the start again while loops are left; else back to PREFETCHED, so
					// that start plays it anew.
					if (--loopsLeft > 0) {
						m.start();
						return;
					}
					loopsLeft = loopCount;
					state = PREFETCHED;
					EOM = true;
					for (PlayerListener l : listenres) {
						l.playerUpdate(Player.this, PlayerListener.END_OF_MEDIA, getMediaTime());
					}
				}
			});

			state = Player.REALIZED;
		}
	}

	public void prefetch() throws MediaException {
		this.chkClosed(false);
		// Realizing the player if UNREALIZED
		if (state < PREFETCHED) {
			if (state < REALIZED) {
				realize();
			}
			state = PREFETCHED;
		}
	}

	public void start() throws MediaException {
		this.chkClosed(false);
		if (state < STARTED) {

			if (state < REALIZED) {
				realize();
			}

			if (state < PREFETCHED)
				prefetch();

			// EOM starts true and is set again at end of media, so such a start seeks to 0.
			// setMediaTime clears it.
			if (EOM) {
				setMediaTime(0);
			}

			mp.start();

			state = STARTED;
		}
	}

	public void stop() throws javax.microedition.media.MediaException {
		this.chkClosed(false);
		if (state >= STARTED) {
			mp.pause();
			// pause, not stop, so a later start resumes from the current position.
			state = PREFETCHED;
		}
	}

	public void deallocate() {
		this.chkClosed(false);
		if (state >= PREFETCHED) {
			if (state == STARTED) {
				try {
					stop();
				} catch (MediaException e) {
					e.printStackTrace();
				}
			}
			// Only the state drops. The MediaPlayer is kept for reuse.
			state = REALIZED;
		}
	}

	public void close() {
		
		if (mp != null) {
			// After this, chkClosed makes every call except close throw IllegalStateException.
			mp.release();
		}
		state = CLOSED;
	}

	public long setMediaTime(long now) throws MediaException {
		// Microseconds to milliseconds, e.g. 2,500,000 becomes 2500. The result is clamped to the
		// range 0 to the duration.
		int mill_now = (int) now / 1000;// 变成豪秒
		if (mill_now < 0) {
			mill_now = 0;
		} else if (mill_now > mp.getDuration()) {
			mill_now = mp.getDuration();
		}
		mp.seekTo(mill_now);
		EOM = false;
		return now;
	}

	public long getMediaTime() {
		// Milliseconds times 1000 gives microseconds. A position of 0 is reported as TIME_UNKNOWN.
		long m = mp.getCurrentPosition() * 1000;
		return (m <= 0) ? TIME_UNKNOWN : m;
	}

	public int getState() {
		return state;
	}

	public long getDuration() {
		long d = mp.getDuration() * 1000;
		return (d <= 0) ? TIME_UNKNOWN : d;
	}

	public void setLoopCount(int count) throws IllegalArgumentException, IllegalStateException {
		if (state == STARTED)
			throw new IllegalStateException("setLoopCount");
		if (count == 0)
			throw new IllegalArgumentException("setLoopCount");

		loopCount = loopsLeft = count;
		// -1表示循环播放
		mp.setLooping(count == -1);

	}

	public void addPlayerListener(PlayerListener playerListener) {
		if (playerListener == null) {
			return;
		}
		listenres.addElement(playerListener);
	}

	public void removePlayerListener(PlayerListener playerListener) {
		listenres.removeElement(playerListener);
	}

	protected void chkClosed(boolean flag) {
		// Passing true also rejects UNREALIZED. Every call in this class passes false.
		if (state == CLOSED || (flag && state == UNREALIZED))
			throw new IllegalStateException("The Player is" + (state != CLOSED ? "unrealized" : "closed"));
	}

}
