package com.autonavi.gxdtaojin.toolbox.utils;

import java.util.regex.Pattern;

/**
 * Input checks for the forms, and a percentage for progress bars.
 */
public class RegexUtil {

	private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");
	private static final Pattern NUMBER = Pattern.compile("^[0-9]+$");
	private static final Pattern MOBILE = Pattern.compile("^1[0-9]{10}$");

	/** Chinese characters only, parts optionally joined by a middle dot. */
	public static boolean checkIsChineseName(String name) {
		return name != null && CHINESE_NAME.matcher(name).matches();
	}

	/** Digits only. */
	public static boolean checkIsNum(String text) {
		return text != null && NUMBER.matcher(text).matches();
	}

	/** An 11-digit mainland mobile number starting with 1. */
	public static boolean isMobilePhone(String tel) {
		return tel != null && MOBILE.matcher(tel).matches();
	}

	/** part as a whole percentage of total; 0 when total is 0. */
	public static int formatPercent(int part, int total) {
		if (total == 0) {
			return 0;
		}
		return part * 100 / total;
	}
}
