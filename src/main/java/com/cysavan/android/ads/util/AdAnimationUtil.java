package com.cysavan.android.ads.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.cysavan.android.ads.AdView;
import com.cysavan.android.ads.ui.IAdvertisementUI;

public class AdAnimationUtil {

	static final long DURATION = 500;

	/**
	 * Hides from, shows to, and turns the banner in about its horizontal centre line (its height
	 * grows from 0 to full), so the new UI rotates into view. from stays in the AdView; the caller
	 * removes it.
	 */
	public static void applyRotation(AdView adView, IAdvertisementUI from, IAdvertisementUI to) {
		from.hide();
		to.show();

		ScaleAnimation rotation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotation.setDuration(DURATION);
		rotation.setInterpolator(new DecelerateInterpolator());
		adView.startAnimation(rotation);
	}

	/**
	 * Fades the banner in from transparent.
	 */
	public static void applyFadeIn(AdView adView) {
		AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
		fade.setDuration(DURATION);
		adView.startAnimation(fade);
	}
}
