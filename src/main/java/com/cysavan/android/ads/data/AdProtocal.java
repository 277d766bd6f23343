/*
 * Constants for the ad protocol: the server URL, the manifest meta-data key for the app id, query
 * parameter names for ad requests and result reports, response JSON keys, and numeric codes for
 * platforms, request types, ad types, extras and result types. AdRequestData and AdSendResultData
 * use the parameter names to build query strings, and AdResponseData uses the response keys to
 * read the server's JSON.
 */
package com.cysavan.android.ads.data;

public class AdProtocal {
	
	public static final String AD_SERVER_URL = "https://ads.example/ad/";
	
	// application key
    public static final String AD_INTEGRATION_APP_ID_KEY = "com.cysavan.android.ads.CYSAVAN_APP_ID";
	
	/**
	 * Sent as the v parameter; concatenated as a float it appears as "1.0".
	 */
	public static final float AD_REQUEST_VERSION = 1.0f; 
	
	/**
	 * Platform codes; AdRequestData and AdSendResultData both send the Android code, 4.
	 */
	public static final int Ad_REQUEST_PLATFORM_J2ME = 1; 

	/**
	 * AdRequestData uses INIT for a first request and PRESENT for any later one.
	 */
	public static final int AD_REQUEST_TYPE_PRESENT = 0; 
	public static final int AD_REQUEST_TYPE_INIT = 1; 
	
	public static final int Ad_REQUEST_PLATFORM_SYMBIAN = 2; 
	public static final int Ad_REQUEST_PLATFORM_WINDOWSMOBILE = 3; 
	public static final int Ad_REQUEST_PLATFORM_ANDROID = 4;
	
	// request parameters
	public static final String AD_REQUEST_KEY_T = "t"; 
	public static final String AD_REQUEST_KEY_V = "v"; 
	public static final String AD_REQUEST_KEY_S = "s"; 
	public static final String AD_REQUEST_KEY_SV = "sv"; 
	public static final String AD_REQUEST_KEY_UID = "uid"; 
	public static final String AD_REQUEST_KEY_ID = "id"; 
	public static final String AD_REQUEST_KEY_TST = "tst"; 
	
	/**
	 * The tm through m keys are sent only on a first request, together with the device, location
	 * and screen values from AdConfig.
	 */
	public static final String AD_REQUEST_KEY_TM = "tm"; 
	public static final String AD_REQUEST_KEY_FM = "fm"; 
	public static final String AD_REQUEST_KEY_LOC = "loc"; 
	public static final String AD_REQUEST_KEY_GPS = "gps"; 
	public static final String AD_REQUEST_KEY_BAS = "bas"; 
	public static final String AD_REQUEST_KEY_LAC = "lac"; 
	public static final String AD_REQUEST_KEY_SC = "sc"; 
	public static final String AD_REQUEST_KEY_W = "w"; 
	public static final String AD_REQUEST_KEY_H = "h"; 
	public static final String AD_REQUEST_KEY_M = "m"; 

	
	
	//ad-ext
	// 1:SMS
	// 2:PHONE
	// 4:URL
	// 8:PIM
	// 16:SND
	
	public static final int AD_ADDEDVALUE_EXT_SMS = 1;
	/**
	 * Each flag is a distinct power of two, so several fit in one ad-ext value; for example SMS
	 * and URL together give 1 | 4 = 5.
	 */
	public static final int AD_ADDEDVALUE_EXT_PHONE = 2;
	public static final int AD_ADDEDVALUE_EXT_URL = 4;
	public static final int AD_ADDEDVALUE_EXT_PIM = 8;
	public static final int AD_ADDEDVALUE_EXT_SND = 16;

	// results keys
	public static final String AD_RESPONSE_KEY_V = "v"; 
	public static final String AD_RESPONSE_KEY_TYPE = "type"; 
	public static final String AD_RESPONSE_KEY_UID = "uid"; 
	public static final String AD_RESPONSE_KEY_SID = "sid"; 
	public static final String AD_RESPONSE_KEY_AID = "aid"; 
	public static final String AD_RESPONSE_KEY_INTERVAL = "interval";
	/**
	 * AdResponseData reads each of these keys into the field of the matching name.
	 */
	public static final String AD_RESPONSE_KEY_AD_IMG   = "ad-img";
	public static final String AD_RESPONSE_KEY_AD_TXT   = "ad-txt";
	public static final String AD_RESPONSE_KEY_AD_TITLE = "ad-title";
	public static final String AD_RESPONSE_KEY_AD_TAIL  = "ad-tail";
	public static final String AD_RESPONSE_KEY_AD_EXT   = "ad-ext"; 
	public static final String AD_RESPONSE_KEY_EXT_SMS = "ext-sms";
	public static final String AD_RESPONSE_KEY_EXT_PHONE = "ext-phone";
	public static final String AD_RESPONSE_KEY_EXT_URL = "ext-url";
	public static final String AD_RESPONSE_KEY_EXT_PIM = "ext-pim";
	public static final String AD_RESPONSE_KEY_EXT_IMG = "ext-img";
	public static final String AD_RESPONSE_KEY_EXT_SND = "ext-snd";
	
	// ad type
	public static final int AD_RESPONSE_TYPE_PICTURE = 1;
	/**
	 * AdResponseData can override the server's type with ANIMATION for a gif image or PICTURE for
	 * png and jpeg images.
	 */
	public static final int AD_RESPONSE_TYPE_ANIMATION = 2;
	public static final int AD_RESPONSE_TYPE_TEXT = 3;
	public static final int AD_RESPONSE_TYPE_PICTURE_TEXT = 4;
	
	/**
	 * Passed to AdSendResultData and sent as t; from CLICK upward each code is a distinct power of
	 * two.
	 */
	public static final int AD_SENDRESULT_TYPE_PRESENT = 2;
	public static final int AD_SENDRESULT_TYPE_EXIT = 3;
	public static final int AD_SENDRESULT_TYPE_CLICK = 4;
	public static final int AD_SENDRESULT_TYPE_SMS = 8;
	public static final int AD_SENDRESULT_TYPE_PHONE = 16;
	public static final int AD_SENDRESULT_TYPE_URL = 32;
	public static final int AD_SENDRESULT_TYPE_PIM = 64;
	public static final int AD_SENDRESULT_TYPE_SOUND = 128;
	
	public static final String AD_SENDRESULT_KEY_T = "t"; 
	public static final String AD_SENDRESULT_KEY_V = "v"; 
	public static final String AD_SENDRESULT_KEY_S = "s"; 
	public static final String AD_SENDRESULT_KEY_UID = "uid"; 
	public static final String AD_SENDRESULT_KEY_ID = "id"; 
	/**
	 * sid and aid carry the session values taken from the last response given to
	 * AdConfig.updateConfig.
	 */
	public static final String AD_SENDRESULT_KEY_SID = "sid"; 
	public static final String AD_SENDRESULT_KEY_AID = "aid"; 
}
