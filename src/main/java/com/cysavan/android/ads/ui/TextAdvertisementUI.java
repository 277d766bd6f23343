/*
 * Shows a text-only ad: a centred, single-line, scrolling title plus the shared tail caption, with
 * sizes chosen from the configured screen width. The constructor builds the title, then the
 * caption, then applies resize. setData needs a title. show shows the caption only when resize
 * allows it.
 */
package com.cysavan.android.ads.ui;

import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysavan.android.ads.AdView;
import com.cysavan.android.ads.data.AdConfig;
import com.cysavan.android.ads.data.AdResponseData;

public class TextAdvertisementUI extends IAdvertisementUI {
	TextView mTextView;
	/**
	 * Caption visibility used by show. It stays 0, which is View.VISIBLE, when resize changes
	 * nothing.
	 */
	int mBrandingVisibility;

	private static final float ADS_TAIL_FONT_SIZE = 14f;
	private static final float AD_FONT_SIZE = 16f;

	public TextAdvertisementUI(AdView adView) {
		super(adView);
		initTextView();
		initTailAdView();
		resize();
	}

	void initTextView() {
		mTextView = new TextView(mAdView.getContext());
		mTextView.setFocusable(true);

		mTextView.setVisibility(View.INVISIBLE);

		mTextView.setSingleLine();
		mTextView.setTransformationMethod(SingleLineTransformationMethod.getInstance());
		mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		mTextView.setGravity(android.view.Gravity.CENTER);
		mTextView.setHorizontallyScrolling(true);
		mTextView.requestFocus();
		mTextView.setTextColor(mAdView.getTextColor());

		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		lp1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		mAdView.addView(mTextView, lp1);
	}

	/**
	 * Sizes depend on AdConfig.width. At 120 the title is 11.2sp and the caption is hidden at its
	 * base 18sp. At 150 the title is 12.8sp and the caption 11.2sp. Above 176 they are 16sp and
	 * 14sp. A width of 0 or less leaves the defaults.
	 */
	private void resize() {
		if (AdConfig.width > 0 ){
			if(AdConfig.width <= 128){
				mTextView.setTextSize(AD_FONT_SIZE - 4.8f);
				mBrandingVisibility = View.GONE;
			}else if(AdConfig.width <= 176){
				mTextView.setTextSize(AD_FONT_SIZE - 3.2f);
				mBrandingVisibility = View.VISIBLE;
				mAdTailTextView.setTextSize(ADS_TAIL_FONT_SIZE - 2.8f);
			}else if(AdConfig.width > 176){
				mTextView.setTextSize(AD_FONT_SIZE);
				mBrandingVisibility = View.VISIBLE;
				mAdTailTextView.setTextSize(ADS_TAIL_FONT_SIZE);
			}
		}
	}

	@Override
	public boolean setData(AdResponseData data) {

		// Fails without a title. When ad_tail is null, the earlier caption stays.
		if( data.ad_title == null) {
			return false;
		}

		mTextView.setText(data.ad_title);
		if (data.ad_tail != null) {
			mAdTailTextView.setText(data.ad_tail);
		}
		return true;
	}

	@Override
	public void show() {
		mTextView.setVisibility(View.VISIBLE);
		// GONE on narrow screens (128 or less), where resize hides the caption.
		mAdTailTextView.setVisibility(mBrandingVisibility);

	}

	@Override
	public void hide() {
		mTextView.setVisibility(View.INVISIBLE);
		mAdTailTextView.setVisibility(View.INVISIBLE);
	}

	/**
	 * There is no bitmap here, so only the two views are removed.
	 */
	@Override
	public void rmAdvertisementUI () {
		if (mAdTailTextView != null) {
			mAdView.removeView(mAdTailTextView);			
		}
		if (mTextView != null) {
			mAdView.removeView(mTextView);			
		}
	}

}
