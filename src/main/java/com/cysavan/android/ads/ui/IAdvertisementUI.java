/*
 * Base for banner renderers that draw into an AdView. A renderer is built against the AdView,
 * loads content through setData, then toggles it with show and hide. Subclasses add their own
 * views and call initTailAdView from their constructors, because their setData, show and hide use
 * mAdTailTextView.
 */
package com.cysavan.android.ads.ui;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysavan.android.ads.AdView;
import com.cysavan.android.ads.data.AdResponseData;

public abstract class IAdvertisementUI {
	AdView mAdView;
	/**
	 * Shared caption. It is null until initTailAdView runs.
	 */
	TextView mAdTailTextView;


	IAdvertisementUI(AdView adView) {
		mAdView = adView;
	}

	abstract public boolean setData(AdResponseData data);
	/**
	 * Does nothing here.
	 */
	public void imagefree() {
		
	}
	abstract public void show();
	abstract public void hide();

	/**
	 * A single-line, bold, 18sp caption with marquee scrolling, pinned to the AdView's
	 * bottom-right corner in the AdView's text colour. It starts invisible.
	 */
	void initTailAdView () {
		mAdTailTextView = new TextView(mAdView.getContext());
		mAdTailTextView.setFocusable(true);
		mAdTailTextView.setVisibility(View.INVISIBLE);
		mAdTailTextView.setSingleLine();
		mAdTailTextView.setTransformationMethod(SingleLineTransformationMethod.getInstance());
		mAdTailTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		mAdTailTextView.setHorizontallyScrolling(true);
		mAdTailTextView.setTypeface(null, Typeface.BOLD);
		mAdTailTextView.setTextSize(18.0f);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		lp1.leftMargin = 2;
		mAdTailTextView.setTextColor(mAdView.getTextColor());
		mAdView.addView(mAdTailTextView, lp1);
	}

	/**
	 * Removes only the caption. Subclasses with more views also remove those.
	 */
	public void rmAdvertisementUI () {
		if (mAdTailTextView != null) {
			mAdView.removeView(mAdTailTextView);
		}
	}

}
