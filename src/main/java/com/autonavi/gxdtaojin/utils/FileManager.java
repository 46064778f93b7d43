package com.autonavi.gxdtaojin.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Files and packages on the phone.
 */
public class FileManager {

	/**
	 * Whether an app with this package name is installed.
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
