package me.prinefen.log;

import android.util.Log;

/**
 * Log front of the log library: every call goes to logcat under the given tag.
 */
public class GLog {

	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}
}
