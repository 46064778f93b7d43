/*
 * Wraps the private cp_preferences file for boolean flags. putBoolean uses apply, so the write
 * reaches disk later, but getBoolean sees it at once.
 */
package com.autonavi.gxdtaojin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older screens' flags kept on the device (shown-once tips).
 */
public class Preferences {

	private final SharedPreferences sp;

	public Preferences(Context context) {
		sp = context.getSharedPreferences("cp_preferences", Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}
}
