package com.autonavi.gxdtaojin.utils;

import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;

/**
 * The older screens' helper for the pull-to-refresh lists' "last refreshed" label.
 */
public class ScreenUtils {

	/** The time of this refresh, in the form the lists show (TimeUtil.now2). */
	public static String getCurrentTime() {
		return TimeUtil.now2();
	}

	/** The name other old lists call for getCurrentTime. */
	public static String getRefreshTime() {
		return getCurrentTime();
	}
}
