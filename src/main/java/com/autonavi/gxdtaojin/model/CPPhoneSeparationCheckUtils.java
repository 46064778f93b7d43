package com.autonavi.gxdtaojin.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Facts about the device the server uses to spot cloned ("separated") app copies and mock
 * location apps.
 */
public class CPPhoneSeparationCheckUtils {

	public static List<String> getInstalledPackageNames(Context context) {
		List<String> names = new ArrayList<>();
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			names.add(info.packageName);
		}
		return names;
	}

	/**
	 * Installed packages that request the permission.
	 */
	public static List<String> getInstalledPackageNames(Context context, String permission) {
		List<String> names = new ArrayList<>();
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
			if (info.requestedPermissions == null) {
				continue;
			}
			for (String requested : info.requestedPermissions) {
				if (permission.equals(requested)) {
					names.add(info.packageName);
					break;
				}
			}
		}
		return names;
	}

	/**
	 * The app's private files folder.
	 */
	public static String getCheckDirPath(Context context) {
		return context.getFilesDir().getAbsolutePath();
	}

	/**
	 * 1 when the app's data folder is not where the package normally lives (a cloned copy), else 0.
	 */
	public static int isRunAsSeparation(Context context, String packageName) {
		String path = getCheckDirPath(context);
		if (path.startsWith("/data/data/" + packageName + "/")
				|| path.startsWith("/data/user/0/" + packageName + "/")) {
			return 0;
		}
		return 1;
	}
}
