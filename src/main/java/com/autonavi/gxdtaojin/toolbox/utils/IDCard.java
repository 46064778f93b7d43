package com.autonavi.gxdtaojin.toolbox.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland resident ID number: 18 characters, a real birth date and the ISO 7064
 * MOD 11-2 check character.
 */
public class IDCard {

	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final char[] CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

	/**
	 * "" when the number is valid, else the reason it is not.
	 */
	public static String IDCardValidate(String id) {
		if (id == null || id.length() != 18) {
			return "身份证号码长度应该为18位";
		}
		String upper = id.toUpperCase(Locale.ROOT);
		if (!upper.substring(0, 17).matches("[0-9]{17}") || !upper.substring(17).matches("[0-9X]")) {
			return "身份证号码除最后一位外都应为数字";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
		format.setLenient(false);
		try {
			Date birth = format.parse(upper.substring(6, 14));
			if (birth.after(new Date()) || Integer.parseInt(upper.substring(6, 10)) < 1900) {
				return "身份证生日不在有效范围";
			}
		} catch (ParseException e) {
			return "身份证生日无效";
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (upper.charAt(i) - '0') * WEIGHTS[i];
		}
		if (CHECK_CHARS[sum % 11] != upper.charAt(17)) {
			return "身份证无效，不是合法的身份证号码";
		}
		return "";
	}
}
