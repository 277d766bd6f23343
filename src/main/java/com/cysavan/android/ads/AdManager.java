package com.cysavan.android.ads;

import com.cysavan.android.ads.client.AdServiceClient;
import com.cysavan.android.ads.data.AdProtocal;
import com.cysavan.android.ads.data.AdRequestData;
import com.cysavan.android.ads.data.AdResponseData;
import com.cysavan.android.ads.data.AdSendResultData;
import com.cysavan.android.ads.ui.AnimationAdvertisementUI;
import com.cysavan.android.ads.ui.IAdvertisementUI;
import com.cysavan.android.ads.ui.PictureAdvertisementUI;
import com.cysavan.android.ads.ui.PictureTextAdvertisementUI;
import com.cysavan.android.ads.ui.TextAdvertisementUI;

/**
 * Talks to the ad server for AdView and picks the UI that shows a response type.
 */
public class AdManager {
	AdServiceClient mClient = new AdServiceClient();

	/**
	 * Blocking; returns null when the request or its JSON fails.
	 */
	public AdResponseData getAdvertisement(boolean first) {
		return mClient.getAdvertisement(AdProtocal.AD_SERVER_URL, new AdRequestData(first));
	}

	/**
	 * The new UI adds its (invisible) views to adView at once, so this runs on the UI thread.
	 * Returns null for a type it does not know.
	 */
	public IAdvertisementUI getAdUI(int type, AdView adView) {
		switch (type) {
		case AdProtocal.AD_RESPONSE_TYPE_PICTURE:
			return new PictureAdvertisementUI(adView);
		case AdProtocal.AD_RESPONSE_TYPE_ANIMATION:
			return new AnimationAdvertisementUI(adView);
		case AdProtocal.AD_RESPONSE_TYPE_TEXT:
			return new TextAdvertisementUI(adView);
		case AdProtocal.AD_RESPONSE_TYPE_PICTURE_TEXT:
			return new PictureTextAdvertisementUI(adView);
		default:
			return null;
		}
	}

	/**
	 * Blocking; type is one of AdProtocal's AD_SENDRESULT_TYPE_ values or an OR of them.
	 */
	public void sendResult(int type) {
		mClient.sendResult(AdProtocal.AD_SERVER_URL, new AdSendResultData(type));
	}
}
