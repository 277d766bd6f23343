package com.cysavan.android.ads.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdUtil {

	/**
	 * Fetches url and appends the response's content type (e.g. "image/gif") to contentType.
	 * The body is read in full here, on the calling thread, so the stream handed back can be
	 * read later on any thread. Returns null when the fetch fails.
	 */
	public static InputStream getInputStreamFromURL(String url, StringBuffer contentType) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			contentType.append(conn.getContentType());
			conn.disconnect();
			return new ByteArrayInputStream(out.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * As getInputStreamFromURL, decoded to a Bitmap; null when the fetch or the decoding fails.
	 */
	public static Bitmap getBitMapFromURL(String url, StringBuffer contentType) {
		InputStream is = getInputStreamFromURL(url, contentType);
		if (is == null) {
			return null;
		}
		Bitmap bmp = BitmapFactory.decodeStream(is);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}
}
