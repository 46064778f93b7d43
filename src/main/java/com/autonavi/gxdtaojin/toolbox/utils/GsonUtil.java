/*
 * Lazily builds one shared Gson with HTML escaping disabled, using double-checked locking on the
 * class.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {
	private static Gson gson = null;

	private GsonUtil() {
	}

	public static Gson getGson() {
		if (gson == null) {
			synchronized (GsonUtil.class) {
				if (gson == null) {
					gson = new GsonBuilder().disableHtmlEscaping().create();
				}
			}
		}

		return gson;
	}
}
