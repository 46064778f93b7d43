/*
 * Decides whether the device push channel can be used, and registers and unregisters with it.
 * checkDevice reports enable or disable through ReportClient and UTHelper. register either resends
 * a stored registration id or starts a thread that calls registerMiPush. The stored "xiaomi_regid"
 * preference is the shared state: hasMiPushDeviceToken reads it, and the unregister task removes
 * it.
 */
package com.taobao.taobao;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

import org.android.Config;
import org.android.agoo.AgooSettings;
import org.android.agoo.common.UTHelper;
import org.android.agoo.intent.IntentUtil;
import org.android.agoo.net.async.ReportClient;

import unnamed.XiaomiPushClient;

public class MiPushRegistar {

	/**
	 * Read once when the class loads; checkDevice compares it in lowercase.
	 */
	private static String phoneBrand = Build.BRAND;
	private static final String XIAOMI = "Xiaomi".toLowerCase();

	private static final String PACKAGE_XIAOMI = "com.xiaomi.xmsf";

	private static final String TAG = "MiPushRegistar";

	/**
	 * Returns true only when the brand matches and the service package's versionCode is at least
	 * 105. Every other case, including any exception, reports disable and returns false.
	 */
	public static boolean checkDevice(Context context) {
		boolean flag = false;
		try {
			PackageManager pkgMag = context.getPackageManager();
			if (TextUtils.equals(XIAOMI, phoneBrand.toLowerCase())) {
				// An uninstalled package throws here; the catch below treats that as disable.
				PackageInfo pkgA = pkgMag.getPackageInfo(PACKAGE_XIAOMI, PackageManager.GET_SERVICES);
				if (pkgA != null && pkgA.versionCode >= 105){
					ReportClient client = new ReportClient(context, "enableMipush");
					Map connectHeader = Config.getConnectHeader(context);
					// The enable report also carries the installed service version.
					connectHeader.put("versionCode",
							Integer.toString(pkgA.versionCode));
					client.postData(connectHeader);
					UTHelper.generateMiPushMsg(context,
							"enableMipush",
							Integer.toString(pkgA.versionCode));
					Log.d(TAG, "MiPushRegistar checkDevice flag=true");
					flag = true;
				}else {
					new ReportClient(context,"disableMipush")
					.postData(Config.getConnectHeader(context));
					UTHelper.generateMiPushMsg(context,
							"disableMipush", null);
					Log.d(TAG, "MiPushRegistar checkDevice flag=false");
				}
			} else {
				new ReportClient(context,"disableMipush")
				.postData(Config.getConnectHeader(context));
				UTHelper.generateMiPushMsg(context,
						"disableMipush", null);
				Log.d(TAG, "MiPushRegistar checkDevice flag=false");
			}
		} catch (Throwable e) {
			new ReportClient(context,"disableMipush")
			.postData(Config.getConnectHeader(context));
			UTHelper.generateMiPushMsg(context,
					"disableMipush", null);
			Log.d(TAG, "MiPushRegistar checkDevice error=" + e);
			Log.d(TAG, "MiPushRegistar checkDevice flag=false");
		}
		return flag;
	}

	public static void register(final Context context, final String appId, final String appSecret) {
		try {
			Log.d(TAG, "mipush register begin...........");
			// Takes the resend path only when the app is registered and an id is stored. An empty
			// id falls through to a fresh registration.
			if (AgooSettings.isRegistered(context) && hasMiPushDeviceToken(context)){//补发
				String regId = context.getSharedPreferences("pref_xiaomi", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE).getString("xiaomi_regid","");
				Log.d(TAG, "mipush register report...........regId=" + regId);
				if(!TextUtils.isEmpty(regId)){
					// Sends the stored id on channel "1" and skips registration.
					IntentUtil.sendOtherChannel(context, regId, "1");
					return;
				}
			}
			// Registration runs on a new thread, not the caller's.
			Thread mThread = new Thread(new Runnable() {

				public void run() {
					registerMiPush(appId, appSecret, context);
				}
			});
			mThread.start();
		} catch (Throwable e) {
		}
	}

	static void registerMiPush(String appId, String appSecret,
			Context context) {
		// Registers again only if no id is stored or the earlier registration has timed out;
		// otherwise the stored id is kept.
		if(!hasMiPushDeviceToken(context)||AgooSettings.hasRegisterTimeout(context)){
			try {
				XiaomiPushClient.register(context, appId, appSecret);
			} catch (Throwable e) {
				Log.d(TAG, "registerMiPush handleRegistrar error=" + e);
			}
		}
	}


	public static boolean hasMiPushDeviceToken(Context context) {
		try {
			SharedPreferences sharedPreferences = context.getSharedPreferences("pref_xiaomi", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
			String regId =  sharedPreferences.getString("xiaomi_regid", "");
			// A non-empty id counts as a token; an empty value or a read failure returns false.
			if (!TextUtils.isEmpty(regId))
				return true;
		} catch (Throwable e) {
		}
		return false;
	}

	public static void unregister(Context context){
		try {
			// Removing the id runs on a new thread through MiPushRegistar$2.
			Thread mThread = new Thread(new MiPushRegistar$2(context));
			mThread.start();
		} catch (Throwable e) {
			Log.d(TAG, "MiPush unregister error="+e);
		}
	 }
}
