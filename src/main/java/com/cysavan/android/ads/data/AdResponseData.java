/*
 * Holds one parsed ad response. The JSON constructor reads every field with opt accessors, so
 * missing keys give "" or 0 instead of throwing. When ad-img starts with "http" it opens the image
 * stream through AdUtil and may replace the type with one derived from the reported content type.
 * AdConfig.updateConfig copies sid, aid and interval from it.
 */
package com.cysavan.android.ads.data;

import com.cysavan.android.ads.util.AdUtil;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AdResponseData {
	public int v;
	public String uid;
	public String sid;
	public String aid;
	public int interval;
	public int type;
	public String ad_img = null;
	public String ad_txt;
	public String ad_title;
	public String ad_tail;
	public int ad_ext;
	
	public String ext_sms;
	
	public String ext_phone;
	public String ext_url;
	public String ext_pim;
	public String ext_img;
	public String ext_snd;
	/**
	 * Opened by the JSON constructor; stays null when ad-img is not an http URL or AdUtil returns
	 * null.
	 */
	public InputStream image_istream;
	
	
	public AdResponseData(){}
	
	public AdResponseData(JSONObject jobj) throws JSONException {
			   // Handed to AdUtil.getInputStreamFromURL and read back afterwards to choose the ad
			   // type from its ending.
			   StringBuffer contentType = new StringBuffer("");
		       v = jobj.optInt(AdProtocal.AD_RESPONSE_KEY_V);
		       uid = jobj.optString(AdProtocal.AD_RESPONSE_KEY_UID);
		       sid = jobj.optString(AdProtocal.AD_RESPONSE_KEY_SID);
		       aid = jobj.optString(AdProtocal.AD_RESPONSE_KEY_AID);
		       interval = jobj.optInt(AdProtocal.AD_RESPONSE_KEY_INTERVAL);
		       type = jobj.optInt(AdProtocal.AD_RESPONSE_KEY_TYPE);
		       ad_img = jobj.optString(AdProtocal.AD_RESPONSE_KEY_AD_IMG);
		       ad_txt = jobj.optString(AdProtocal.AD_RESPONSE_KEY_AD_TXT);
		       ad_title = jobj.optString(AdProtocal.AD_RESPONSE_KEY_AD_TITLE);
		       ad_tail = jobj.optString(AdProtocal.AD_RESPONSE_KEY_AD_TAIL);
		       
		       ad_ext = jobj.optInt(AdProtocal.AD_RESPONSE_KEY_AD_EXT);
		       ext_sms = jobj.optString(AdProtocal.AD_RESPONSE_KEY_EXT_SMS);
		       ext_snd = jobj.optString(AdProtocal.AD_RESPONSE_KEY_EXT_SND);
		       ext_phone = jobj.optString(AdProtocal.AD_RESPONSE_KEY_EXT_PHONE);
		       ext_url = jobj.optString(AdProtocal.AD_RESPONSE_KEY_EXT_URL);
		       ext_pim = jobj.optString(AdProtocal.AD_RESPONSE_KEY_EXT_PIM);
		       ext_img = jobj.optString(AdProtocal.AD_RESPONSE_KEY_EXT_IMG);
		       // The "http" prefix matches both http and https URLs.
		       if(ad_img != null && ad_img.startsWith("http")) {
		    	   image_istream = AdUtil.getInputStreamFromURL(ad_img, contentType);
		    	   if(image_istream != null) {
		    		   // A content type ending in "gif" sets type 2 (ANIMATION); png, jpg or jpeg
		    		   // endings set 1 (PICTURE); any other ending keeps the server's type.
		    		   if(contentType.toString().endsWith("gif") || contentType.toString().endsWith("GIF")) {
		    			   type = AdProtocal.AD_RESPONSE_TYPE_ANIMATION;
		    		   } else if(contentType.toString().endsWith("png") || contentType.toString().endsWith("PNG")){
		    			   type = AdProtocal.AD_RESPONSE_TYPE_PICTURE;
		    		   } else if(contentType.toString().endsWith("jpg") || contentType.toString().endsWith("JPG")
		    			   || contentType.toString().endsWith("jpeg") || contentType.toString().endsWith("JPEG")){
		    			   type = AdProtocal.AD_RESPONSE_TYPE_PICTURE;
		    		   }
		    	   } 
		       } 
	}
	
	/**
	 * True when ad_ext lies in 1..4369 or either ad_txt or ext_img is non-empty; for example
	 * ad_ext 5 gives true, while ad_ext 0 with both strings empty gives false.
	 */
	public boolean hasAddedValue() {
		return ad_ext > 0 && ad_ext <=4369 ||
				!"".equals(ad_txt) ||
		        !"".equals(ext_img);
	}
}
