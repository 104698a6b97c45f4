package com.selberix.util;

import android.content.Context;
import android.util.Log;

import com.selberix.main.R;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the app's settings from res/raw/config, a file of "key=value" lines.
 */
public class Helper {

	/**
	 * Returns null when the key is missing or the file cannot be read.
	 */
	public static String getConfigValue(Context context, String name) {
		try {
			// The file is opened and parsed again on every call; nothing is cached between calls.
			InputStream in = context.getResources().openRawResource(R.raw.config);
			try {
				Properties properties = new Properties();
				properties.load(in);
				return properties.getProperty(name);
			} finally {
				// Closed even when load fails; that failure then returns null, just like a missing
				// key.
				in.close();
			}
		} catch (Exception e) {
			Log.e("Helper", "Unable to read config: " + e.toString());
			return null;
		}
	}
}
