/*
 * Builds the query string for an ad request. The constructor copies the client and app ids from
 * AdConfig, so AdConfig.initConfig should run first, while toQueryString reads device, location
 * and screen values from AdConfig at the moment it is called.
 */
package com.cysavan.android.ads.data;

import java.net.URLEncoder;

public class AdRequestData {
	public int adtype = AdProtocal.AD_REQUEST_TYPE_INIT; 
	public float adversion = AdProtocal.AD_REQUEST_VERSION;
	public int adplatform = AdProtocal.Ad_REQUEST_PLATFORM_ANDROID;
	public int adsubplatform = 1;
	public String adclientid = "SKU,HTC,Frech,FRA,FRA Bouygues,RigidGray,w/ SIMLock,LEO-C9#EMEA";
	public String adappid = "ForTest";
	public String test = "auto";
	
	public int totalmemory = 100;
	public int remainmemory = 100;
	public boolean firstflag = true;
	
	/**
	 * Passing false switches the type to PRESENT and makes toQueryString send only the six
	 * identity parameters.
	 */
	public AdRequestData(boolean first) {
		if(!first){
			adtype = AdProtocal.AD_REQUEST_TYPE_PRESENT;
		}
		adclientid = AdConfig.adclientid;
		adappid = AdConfig.adappid;
		firstflag = first;
	}
	
	/**
	 * String values are URL-encoded and numbers are not; a first request with test mode off gives,
	 * for example, "t=1&v=1.0&s=4&sv=1&uid=...&id=...&tm=100&fm=100&m=...". With test mode on,
	 * "tst=auto&" is inserted after id; the "&" after id sits outside the conditional so tm
	 * follows correctly either way.
	 */
	public String toQueryString() {
		return (firstflag) 
		? AdProtocal.AD_REQUEST_KEY_T+"="+adtype 
		        + "&" + AdProtocal.AD_REQUEST_KEY_V+"="+adversion
				+ "&" + AdProtocal.AD_REQUEST_KEY_S+"="+adplatform
				+ "&" + AdProtocal.AD_REQUEST_KEY_SV+"="+adsubplatform
				+ "&" + AdProtocal.AD_REQUEST_KEY_UID+"="+URLEncoder.encode(adclientid)
				+ "&" + AdProtocal.AD_REQUEST_KEY_ID+"="+URLEncoder.encode(adappid)
				+ "&" + ((AdConfig.testMode) ? AdProtocal.AD_REQUEST_KEY_TST+"="+URLEncoder.encode(test) + "&" : "")
				+ AdProtocal.AD_REQUEST_KEY_TM+"="+totalmemory
				+ "&" + AdProtocal.AD_REQUEST_KEY_FM+"="+remainmemory
				+ "&" + AdProtocal.AD_REQUEST_KEY_M+"="+URLEncoder.encode(AdConfig.model)
				+ "&" + AdProtocal.AD_REQUEST_KEY_LOC+"="+URLEncoder.encode(AdConfig.location_nation)
				+ "&" + AdProtocal.AD_REQUEST_KEY_GPS+"="+URLEncoder.encode(AdConfig.location_gps)
				+ "&" + AdProtocal.AD_REQUEST_KEY_BAS+"="+URLEncoder.encode(AdConfig.basestation)
				+ "&" + AdProtocal.AD_REQUEST_KEY_LAC+"="+URLEncoder.encode(AdConfig.lac)
				+ "&" + AdProtocal.AD_REQUEST_KEY_SC+"="+URLEncoder.encode(AdConfig.sc)
				+ "&" + AdProtocal.AD_REQUEST_KEY_W+"="+AdConfig.width
				+ "&" + AdProtocal.AD_REQUEST_KEY_H+"="+AdConfig.height
				: AdProtocal.AD_REQUEST_KEY_T+"="+adtype 
		        + "&" + AdProtocal.AD_REQUEST_KEY_V+"="+adversion
				+ "&" + AdProtocal.AD_REQUEST_KEY_S+"="+adplatform
				+ "&" + AdProtocal.AD_REQUEST_KEY_SV+"="+adsubplatform
				+ "&" + AdProtocal.AD_REQUEST_KEY_UID+"="+URLEncoder.encode(adclientid)
				+ "&" + AdProtocal.AD_REQUEST_KEY_ID+"="+URLEncoder.encode(adappid)
				;
	}
}
