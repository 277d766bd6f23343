package com.cysavan.android.ads.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * ImageView that shows frames from a GifDecode, advancing one frame per second on a background
 * thread.
 */
public class GifView extends ImageView implements Runnable {
	public Bitmap bmp = null;
	private volatile GifDecode decode = null;
	
	final Handler mHandler = new Handler();
	private int mFileSize = 0;
	private int mRunningTime = 0;
	private int mSetFlag = 0;

	public GifView(Context context) {
		super(context);
	}

	public boolean setGifImage(InputStream is) {
		synchronized (this) {
			try {
				decode = new GifDecode();
				decode.read(is);
				// The frame thread is started while no frame is set yet. Later calls only swap the
				// decoder it reads.
				if(bmp == null) {
					new Thread(this).start();
				}
				bmp = decode.getFrame(0);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				System.gc();
				return false;
			}
		}

		mSetFlag = 1;
		return true;
	}

	/**
	 * Posted through mHandler because setImageBitmap must run on the UI thread.
	 */
	final Runnable mUpdateResults = new Runnable() {
		int mCnt = 0;
		public void run() {
			synchronized (GifView.this) {
				if (bmp != null) {
					setImageBitmap(bmp);
				}
			}
		}
	};

	public void run() {
		while (decode != null) {
			try {
				// Each pass shows the current frame, waits 1000 ms, then steps the decoder. Any
				// exception skips that step. The thread ends once the frames are recycled.
				mHandler.post(mUpdateResults);
				Thread.sleep(1000);
				synchronized (this) {
					bmp = decode.next();
				}
			} catch (Exception e) {
			}
			mRunningTime++;
		}
	}

	public void GifViewBitmapRecycle () {
		Bitmap frame;
		// Recycles every frame of the current decoder, if any, and lets the frame thread end.
		if (decode == null) {
			return;
		}
		for (int i = 0; i < decode.getFrameCount(); i++) {
			frame = decode.getFrame(i);
			if (frame != null && ! frame.isRecycled()) {
				frame.recycle();
			}
		}
		decode = null;
	}

}
