/*
 * Shows a single decoded bitmap as the ad, centred in the AdView, with the shared tail caption.
 * Each setData decodes a new image and recycles the one shown before, so at most one old bitmap
 * stays alive between calls. rmAdvertisementUI detaches the views and recycles the current bitmap.
 */
package com.cysavan.android.ads.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysavan.android.ads.AdView;
import com.cysavan.android.ads.data.AdResponseData;

import java.io.IOException;
import java.io.InputStream;

public class PictureAdvertisementUI extends IAdvertisementUI {
	ImageView mImageView;
	
	/**
	 * bmp is the latest decode; prevbmp is the one displayed before it. After the first call both
	 * hold the same bitmap. The second call shows the new one and only then recycles the old one.
	 */
	Bitmap bmp = null;
	Bitmap prevbmp = null;
	
	/**
	 * Child positions read through indexOfChild, which gives -1 for a view that is not a child.
	 */
	int mImageIndex = -1;
	int mTailTextIndex = -1;

	public PictureAdvertisementUI(AdView adView) {
		super(adView);
		initImageView();
		initTailAdView();
	}

	void initImageView() {
		mImageView = new ImageView(mAdView.getContext());
		mImageView.setScaleType(ImageView.ScaleType.CENTER);
		mImageView.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		mImageIndex = mAdView.indexOfChild(mImageView);
		mAdView.addView(mImageView, lp1);
	}
	
	@Override
	public boolean setData(AdResponseData data) {
		InputStream is = data.image_istream;
		// Fails without an image stream. decodeStream gives null for undecodable data. The stream
		// is closed either way, and a failed close also discards the bitmap.
		if (is == null) {
			return false;
		}
		bmp = BitmapFactory.decodeStream(is);
		
		try	{
			is.close();	
		} catch (IOException e)	{
			e.printStackTrace();
			bmp = null;
		}
		
		if ( bmp == null) {
			return false;
		}
		// The new bitmap is set before the old one is recycled, so the view never holds a recycled
		// bitmap.
		mImageView.setImageBitmap(bmp);
	
		if (prevbmp != null) {
			if(!prevbmp.isRecycled()){
				prevbmp.recycle();
			}
		}
		
		prevbmp = bmp;
		
		if (data.ad_tail != null) {
			mAdTailTextView.setText(data.ad_tail);
		}
		mTailTextIndex = mAdView.indexOfChild(mAdTailTextView);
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
	
	/**
	 * Views are removed before bmp is recycled, so it is no longer attached to a visible view.
	 */
	@Override
	public void rmAdvertisementUI () {
		if (mImageView != null) {
			mAdView.removeView(mImageView);			
		}
		if (mAdTailTextView != null) {
			mAdView.removeView(mAdTailTextView);			
		}
		if (bmp != null) {
			if(!bmp.isRecycled()){
				bmp.recycle();
			}		
		}				
	}
}
