package com.autonavi.gxdtaojin.utils;

/**
 * Number helpers of the older profile screen.
 */
public class NumberUtils {

	/** value as a whole percent of total; 0 when total is 0. */
	public static int percent(int value, int total) {
		if (total == 0) {
			return 0;
		}
		return (int) (value * 100L / total);
	}
}
