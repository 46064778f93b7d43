package com.alsavio.basic.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * String helpers. Arrays are stored as JSON array text, e.g. ["a","b"].
 */
public class StringUtils {

	public static String arrayToString(String[] array) {
		JSONArray json = new JSONArray();
		if (array != null) {
			for (String s : array) {
				json.put(s);
			}
		}
		return json.toString();
	}

	/**
	 * The strings of a JSON array text, or null when the text is no JSON array.
	 */
	public static String[] stringToArray(String text) {
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		try {
			JSONArray json = new JSONArray(text);
			String[] array = new String[json.length()];
			for (int i = 0; i < array.length; i++) {
				array[i] = json.isNull(i) ? null : json.optString(i);
			}
			return array;
		} catch (JSONException e) {
			return null;
		}
	}

	public static boolean isStringEqualsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	/**
	 * Replaces the first occurrence of search, taken literally.
	 */
	public static String replaceOnce(String text, String search, String replacement) {
		if (text == null || TextUtils.isEmpty(search) || replacement == null) {
			return text;
		}
		int index = text.indexOf(search);
		if (index < 0) {
			return text;
		}
		return text.substring(0, index) + replacement + text.substring(index + search.length());
	}
}
