package com.autonavi.gxdtaojin.utils;

import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;

/**
 * The older screens' helper for the pull-to-refresh lists' "last refreshed" label.
 */
public class ScreenUtils {

	/** The time of this refresh, in the form the lists show (TimeUtil.now). */
	public static String getCurrentTime() {
		return TimeUtil.now();
	}

	/** The name other old lists call for getCurrentTime. */
	public static String getRefreshTime() {
		return getCurrentTime();
	}

	/** A fix's time (milliseconds), as the photograph page's location report shows it. */
	public static String formatTime(long millis) {
		return TimeUtil.format("yyyy-MM-dd HH:mm:ss", millis, false);
	}
}
