/*
 * Holds static handles shared across the process: the application context, a condition variable
 * created open, and the asset manager. getResourceAsStream opens a named asset through that asset
 * manager.
 */
package javax.microedition.rms;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.ConditionVariable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.CwaActivity;

public class Util {

	public static Context context;
	/* 结构锁 */
	public static ConditionVariable cv;
	public static AssetManager am;
	static {
		cv = new ConditionVariable(true);
		// This runs when the class loads, so an activity must already be constructed.
		am = CwaActivity.cwaActivity.getAssets();
	}

	/**
	 * 获得数据流
	 * 
	 * @param name
	 * @return InputStream
	 */
	public static InputStream getResourceAsStream(String name) {
		InputStream is = null;
		try {
			is = am.open(name);
			if (is == null) {
				Log.d("NULL", ".......null........." + name);
			}
		} catch (IOException e) {
			// On an IOException the stack trace is printed and null is returned.
			e.printStackTrace();
		}
		return is;
	}

}
