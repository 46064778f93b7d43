package com.alsavio.basic.log;

import android.util.Log;

import java.lang.reflect.Field;

/**
 * The app's log front: every call goes to logcat under the given tag.
 */
public class KXLog {

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	/**
	 * Logs every field declared by the object's class, one line each.
	 */
	public static void printAllFields(Object object, String tag) {
		if (object == null) {
			return;
		}
		for (Field field : object.getClass().getDeclaredFields()) {
			try {
				field.setAccessible(true);
				Log.d(tag, field.getName() + " = " + field.get(object));
			} catch (Exception e) {
				Log.d(tag, field.getName() + " : " + e);
			}
		}
	}
}
