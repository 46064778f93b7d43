/*
 * Holds at most one pending push in static fields, either as a URI string or as a ready object;
 * getPushOriginalInfo consumes it.
 */
package com.autonavi.gxdtaojin.function.main;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.push.GTPushInfo;
import com.autonavi.gxdtaojin.push.GTPushInfoFactory;

/**
 * 存储push的数据信息
 */
public class PushDataCenter {

	/**
	 * 直接传递的是URI的字符串时使用
	 */
	private static String pushUriString = "";

	/**
	 * 直接传递的是实例对象时使用
	 */
	private static GTPushInfo pushInfo = null;

	private static void clear() {
		pushUriString = "";
		pushInfo = null;
	}

	public static GTPushInfo getPushOriginalInfo() {
		GTPushInfo tmpPushInfo = pushInfo;

		// 如果传递的是URI的字符串,构造实例对象
		if (null == tmpPushInfo && !TextUtils.isEmpty(pushUriString)) {
			tmpPushInfo = GTPushInfoFactory.createPushInfoByUri(pushUriString);
		}

		// Clears both forms, so a second call returns null until new data is set.
		clear();
		return tmpPushInfo;
	}

	public static boolean isHasPushData() {
		return !TextUtils.isEmpty(pushUriString) || null != pushInfo;
	}

	public static void setPushOriginalInfo(final String pushOriginalString) {
		pushUriString = pushOriginalString;
	}

	public static void setPushOriginalInfo(GTPushInfo pushInfo) {
		PushDataCenter.pushInfo = pushInfo;
	}

}
