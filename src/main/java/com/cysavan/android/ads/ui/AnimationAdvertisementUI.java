/*
 * Shows an animated GIF ad in the AdView, with a tail caption at the bottom right. The constructor
 * adds an invisible GifView and the tail view. setData decodes the image stream into the GifView,
 * and show and hide only toggle visibility. rmAdvertisementUI detaches both views and releases the
 * GIF frames.
 */
package com.cysavan.android.ads.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysavan.android.ads.AdView;
import com.cysavan.android.ads.data.AdResponseData;

import java.io.InputStream;

public class AnimationAdvertisementUI extends IAdvertisementUI {
	GifView mImageView;

	public AnimationAdvertisementUI(AdView adView) {
		super(adView);
		initImageView();
		initTailAdView();
	}

	void initImageView() {
		// Full width, vertically centred, and hidden until show.
		mImageView = new GifView(mAdView.getContext());
		mImageView.setScaleType(ImageView.ScaleType.CENTER);
		mImageView.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		mAdView.addView(mImageView, lp1);
	}

	@Override
	public boolean setData(AdResponseData data) {
		InputStream is = data.image_istream;
		if (is == null) {
			return false;
		}
		if (mImageView.setGifImage(is) == false) {
			return false;
		}

		if (data.ad_tail != null) {
			mAdTailTextView.setText(data.ad_tail);
		}

		return true;
	}

	@Override
	public void show() {
		mImageView.setVisibility(View.VISIBLE);
		mAdTailTextView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hide() {
		mImageView.setVisibility(View.INVISIBLE);
		mAdTailTextView.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void rmAdvertisementUI() {
		if (mImageView != null) {
			mAdView.removeView(mImageView);			
		}
		if (mAdTailTextView != null) {
			mAdView.removeView(mAdTailTextView);			
		}
		// Recycles every decoded frame, so the view must not be shown again afterwards; its frame
		// thread ends.
		mImageView.GifViewBitmapRecycle();
	}
	
}
