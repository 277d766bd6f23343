/*
 * Shows a small icon with a scrolling title to its right, plus the shared tail caption. The
 * constructor order matters: the image view gets its id before the text view refers to it in a
 * RIGHT_OF rule. setData needs both a decodable image and a title. Like the picture renderer, it
 * recycles the previous bitmap only after the new one is on screen. rmAdvertisementUI detaches all
 * three views and recycles the current bitmap.
 */
package com.cysavan.android.ads.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysavan.android.ads.AdView;
import com.cysavan.android.ads.data.AdResponseData;

import java.io.IOException;
import java.io.InputStream;

public class PictureTextAdvertisementUI extends IAdvertisementUI {
	TextView mTextView;
	
	ImageView mImageView;
	
	
	Bitmap bmp = null;
	Bitmap prevbmp = null;
	
	public PictureTextAdvertisementUI(AdView adView) {
		super(adView);
		initImageView();
		initTextView();
		initTailAdView();
	}

	void initTextView() {
		mTextView = new TextView(mAdView.getContext());
		mTextView.setFocusable(true);
		mTextView.setVisibility(View.INVISIBLE);
		mTextView.setSingleLine();
		mTextView.setTransformationMethod(SingleLineTransformationMethod.getInstance());
		mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		mTextView.setGravity(android.view.Gravity.CENTER_VERTICAL);
		mTextView.setHorizontallyScrolling(true);
			
		// Fills the space to the right of the icon. RIGHT_OF reads mImageView's id, so
		// initImageView must already have run.
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		lp1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		lp1.addRule(RelativeLayout.RIGHT_OF, mImageView.getId());
		lp1.leftMargin = 2;

		mAdView.addView(mTextView, lp1);
	}

	/**
	 * A 20 by 20 pixel icon, inset 20 pixels from the left. Its fixed id 2 is what the title's
	 * RIGHT_OF rule points to.
	 */
	void initImageView() {
		mImageView = new ImageView(mAdView.getContext());
		mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mImageView.setVisibility(View.INVISIBLE);
		mImageView.setId(2);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams (20, 20);
		lp1.leftMargin = 20;
		lp1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		mAdView.addView(mImageView, lp1);
	}
	
	@Override
	public boolean setData(AdResponseData data) {
		InputStream is = data.image_istream;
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
		
		// Fails when the image could not be decoded or closed, or when there is no title.
		if( bmp == null || data.ad_title == null)
			return false;
		mImageView.setImageBitmap(bmp);
	
		// Recycled only after the new bitmap is on the view, so nothing draws a recycled bitmap.
		if(prevbmp != null){
			if(!prevbmp.isRecycled()){
				prevbmp.recycle();
			}
		}
		
		prevbmp = bmp;
		
		mTextView.setText(data.ad_title);
		if (data.ad_tail != null) {
			mAdTailTextView.setText(data.ad_tail);
		}
		return true;
	}

	@Override
	public void show() {
		mImageView.setVisibility(View.VISIBLE);
		mTextView.setVisibility(View.VISIBLE);
		mAdTailTextView.setVisibility(View.VISIBLE);
		// Selecting a single-line MARQUEE TextView starts its scrolling.
		mTextView.setSelected(true);
		mTextView.requestFocus();
	}

	@Override
	public void hide() {
		mTextView.setVisibility(View.INVISIBLE);
		mImageView.setVisibility(View.INVISIBLE);
		mAdTailTextView.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void rmAdvertisementUI () {
		if (mImageView != null) {
			mAdView.removeView(mImageView);			
		}
		if (mAdTailTextView != null) {
			mAdView.removeView(mAdTailTextView);			
		}
		if (mTextView != null) {
			mAdView.removeView(mTextView);			
		}
		if (bmp != null) {
			if(!bmp.isRecycled()){
				bmp.recycle();
			}		
		}				
	}
}
