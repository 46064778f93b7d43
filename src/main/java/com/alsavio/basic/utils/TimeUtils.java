package com.alsavio.basic.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting.
 */
public class TimeUtils {

	/**
	 * Milliseconds since the epoch as a local date and hour, e.g. "2024年05月01日18时".
	 */
	public static String timeStamp2Date(long millis) {
		return new SimpleDateFormat("yyyy年MM月dd日HH时", Locale.CHINA).format(new Date(millis));
	}
}
