/*
 * Answers connection questions from the system's active network. activeNetwork fetches it from the
 * connectivity service, and every public check builds on it, so a null context, a missing service
 * or no active network all read as not connected. getNetworkType folds the answer into three
 * codes, and the Wi-Fi checks compare against that code.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alsavio.basic.App;

/**
 * Asks the system about the current connection.
 */
public class NetworkUtils {

	/** getNetworkType: no connection. */
	public static final int TYPE_NONE = 0;
	/** getNetworkType: Wi-Fi. */
	public static final int TYPE_WIFI = 1;
	/** getNetworkType: any other (mobile) connection. */
	public static final int TYPE_MOBILE = 2;

	private static NetworkInfo activeNetwork(Context context) {
		if (context == null) {
			return null;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	public static boolean isConnect(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * Uses the application context from App, so it needs no screen's context.
	 */
	public static boolean isNetworkConnected() {
		return isConnect(App.getAppContext());
	}

	public static int getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return TYPE_NONE;
		}
		// Any connected type other than Wi-Fi, such as Ethernet, is reported as TYPE_MOBILE.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
	}

	public static boolean isWifiConnected(Context context) {
		return getNetworkType(context) == TYPE_WIFI;
	}

	public static boolean isWifiAvailable(Context context) {
		return isWifiConnected(context);
	}
}
