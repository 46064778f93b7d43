package com.alsavio.basic;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Hands out the application context to code that has none at hand. It is looked up from the
 * running process the first time it is asked for.
 */
public class App {

	@SuppressLint("StaticFieldLeak")
	private static Context sContext;

	public static Context getAppContext() {
		if (sContext == null) {
			try {
				Object app = Class.forName("android.app.ActivityThread")
						.getMethod("currentApplication").invoke(null);
				if (app != null) {
					sContext = ((Context) app).getApplicationContext();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sContext;
	}
}
