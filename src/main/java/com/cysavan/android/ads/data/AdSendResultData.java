/*
 * Builds the query string for reporting an ad event; the constructor copies the ids and the
 * current sid and aid from AdConfig, so a report carries the session from the last response given
 * to updateConfig.
 */
package com.cysavan.android.ads.data;

import java.net.URLEncoder;

public class AdSendResultData {
	public int adtype = AdProtocal.AD_SENDRESULT_TYPE_PRESENT;
	public float adversion = AdProtocal.AD_REQUEST_VERSION;
	public int adplatform = AdProtocal.Ad_REQUEST_PLATFORM_ANDROID;
	public String adclientid = "SKU,HTC,Frech,FRA,FRA Bouygues,RigidGray,w/ SIMLock,LEO-C9#EMEA";
	public String adappid = "ForTest";
	public String sid = "";
	public String aid = "";
	
	/**
	 * type is one of the AD_SENDRESULT_TYPE codes and is sent as t.
	 */
	public AdSendResultData(int type) {
		adtype = type;
		adclientid = AdConfig.adclientid;
		adappid = AdConfig.adappid;
		sid = AdConfig.sid;
		aid = AdConfig.aid;
	}
	
	/**
	 * String values are URL-encoded, giving for example
	 * "t=4&v=1.0&s=4&uid=...&id=...&sid=...&aid=...".
	 */
	public String toQueryString() {
		return AdProtocal.AD_SENDRESULT_KEY_T+"="+adtype 
        + "&" + AdProtocal.AD_SENDRESULT_KEY_V+"="+adversion
		+ "&" + AdProtocal.AD_SENDRESULT_KEY_S+"="+adplatform
		+ "&" + AdProtocal.AD_SENDRESULT_KEY_UID+"="+URLEncoder.encode(adclientid)
		+ "&" + AdProtocal.AD_SENDRESULT_KEY_ID+"="+URLEncoder.encode(adappid)
		+ "&" + AdProtocal.AD_SENDRESULT_KEY_SID+"="+URLEncoder.encode(sid)
		+ "&" + AdProtocal.AD_SENDRESULT_KEY_AID+"="+URLEncoder.encode(aid)
		;
	}
}
