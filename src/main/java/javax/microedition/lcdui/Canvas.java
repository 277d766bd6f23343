package javax.microedition.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * A MIDP canvas as an android View. The game screen is 800x480: paint draws into an offscreen
 * bitmap of that size, and the view shows the last finished frame scaled to its own size.
 * <p>
 * repaint() only marks the canvas dirty. serviceRepaints() paints on the calling thread (the
 * game's thread) once the view is attached to a window, then asks the UI thread to draw with
 * postInvalidate(); it never waits for the UI thread's looper. Two bitmaps take turns, so the UI thread
 * only waits for a swap, never for a paint. As MIDP asks, paint must cover every pixel.
 * <p>
 * Keys and touches reach keyPressed/keyReleased and pointerPressed/pointerReleased on the UI
 * thread.
 */
public abstract class Canvas extends View {
	static final int SCREEN_WIDTH = 800;
	static final int SCREEN_HEIGHT = 480;

	private volatile boolean repaintPending;
	/** Painted by serviceRepaints. */
	private Bitmap buffer;
	/** The last finished frame, drawn by onDraw. */
	private Bitmap frame;
	private final Object frameLock = new Object();
	private final Paint scalePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect viewRect = new Rect();

	/**
	 * A canvas on the running activity.
	 */
	protected Canvas() {
		super(CwaActivity.cwaActivity);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * Used when the canvas is inflated from a layout.
	 */
	public Canvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	protected abstract void paint(Graphics g);

	public final void repaint() {
		repaintPending = true;
	}

	/**
	 * Paints a pending repaint now, on this thread. While the view is not attached to a window
	 * (not shown) it waits until it is, so the game runs no frame that is not shown.
	 */
	public final void serviceRepaints() {
		if (!repaintPending) {
			return;
		}
		synchronized (frameLock) {
			while (!isAttachedToWindow()) {
				try {
					frameLock.wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
		repaintPending = false;
		if (buffer == null) {
			buffer = Bitmap.createBitmap(SCREEN_WIDTH, SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
			frame = Bitmap.createBitmap(SCREEN_WIDTH, SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
		}
		paint(new Graphics(new android.graphics.Canvas(buffer), SCREEN_WIDTH, SCREEN_HEIGHT));
		synchronized (frameLock) {
			Bitmap painted = buffer;
			buffer = frame;
			frame = painted;
		}
		postInvalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		synchronized (frameLock) {
			frameLock.notifyAll();
		}
	}

	@Override
	protected void onDraw(android.graphics.Canvas canvas) {
		synchronized (frameLock) {
			if (frame != null) {
				viewRect.set(0, 0, getWidth(), getHeight());
				canvas.drawBitmap(frame, null, viewRect, scalePaint);
			}
		}
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	/**
	 * The MIDP key code of an android key, or 0 for keys the game does not know (BACK among
	 * them, which is left to the activity). Digits keep their android codes KEYCODE_0..KEYCODE_9
	 * (7..16), which are the game's KEY_NUM0..KEY_NUM9.
	 */
	static int getKeyCode(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return -5;
		case KeyEvent.KEYCODE_SOFT_LEFT:
		case KeyEvent.KEYCODE_MENU:
			return -6;
		case KeyEvent.KEYCODE_SOFT_RIGHT:
			return -7;
		case KeyEvent.KEYCODE_DEL:
			return -11;
		case KeyEvent.KEYCODE_STAR:
			return 42;
		case KeyEvent.KEYCODE_POUND:
			return 35;
		}
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			return keyCode;
		}
		return 0;
	}

	/**
	 * Auto-repeats of a held key are not passed on (MIDP reports them as keyRepeated).
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int key = getKeyCode(keyCode);
		if (key == 0) {
			return super.onKeyDown(keyCode, event);
		}
		if (event.getRepeatCount() == 0) {
			keyPressed(key);
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int key = getKeyCode(keyCode);
		if (key == 0) {
			return super.onKeyUp(keyCode, event);
		}
		keyReleased(key);
		return true;
	}

	/**
	 * Touches in view pixels become pointer calls in 800x480 game pixels; a cancelled touch is
	 * released.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (getWidth() > 0 && getHeight() > 0) {
			x = (int) (event.getX() * SCREEN_WIDTH / getWidth());
			y = (int) (event.getY() * SCREEN_HEIGHT / getHeight());
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pointerReleased(x, y);
			break;
		}
		return true;
	}
}
