/*
 * Fetches an ad and reports ad events over plain HTTP GET by appending a data object's query
 * string to a base URL after "?". getAdvertisement sends the request, reads the whole body as text
 * through InputStreamToString, parses it as JSON and builds an AdResponseData from it. sendResult
 * sends the request and closes the body without reading it. Exceptions are caught and printed, so
 * callers get null or nothing rather than an exception.
 */
package com.cysavan.android.ads.client;

import android.util.Log;

import com.cysavan.android.ads.data.AdRequestData;
import com.cysavan.android.ads.data.AdResponseData;
import com.cysavan.android.ads.data.AdSendResultData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class AdServiceClient {
	static final String TAG = "AdServiceClient";

	/**
	 * Returns null if the request, the parse or the response construction fails; a body that is
	 * not JSON yields a null JSONObject, and building AdResponseData from it then throws, which
	 * the catch here absorbs.
	 */
	public AdResponseData getAdvertisement(String url, AdRequestData data) {
		AdResponseData ad = null;
		try {
			String fullreq = url + "?" + data.toQueryString();
			JSONObject jobj = InputStreamToJSONObject(getResponse(fullreq));
			ad = new AdResponseData(jobj);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ad;
	}

	public void sendResult(String url, AdSendResultData data) {
		try {
			String fullreq = url + "?" + data.toQueryString();
			// Only the request matters here, so the body stream is closed at once to release the
			// connection.
			getResponse(fullreq).close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private JSONObject InputStreamToJSONObject(InputStream istream) {
		JSONObject jobj = null;
		try {
			jobj = new JSONObject(InputStreamToString(istream));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobj;
	}

	/**
	 * A new DefaultHttpClient is built on every call; the caller owns the returned body stream and
	 * must close it.
	 */
	private InputStream getResponse(String url)
			throws ClientProtocolException, IOException {
		HttpClient client = new DefaultHttpClient();
		HttpGet request = new HttpGet(url);
		HttpResponse response = client.execute(request);
		return response.getEntity().getContent();
	}

	/**
	 * Each line is appended with "\n", so non-empty text always ends in a newline; a read error
	 * logs and returns "" while the stream is still closed in finally.
	 */
	private String InputStreamToString(InputStream in) {
		String text = "";
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			text = sb.toString();
		} catch (Exception ex) {
			Log.e(TAG, ex.toString());
		} finally {
			try {
				in.close();
			} catch (Exception ex) {
				Log.e(TAG, ex.toString());
			}
		}
		return text;
	}
}
