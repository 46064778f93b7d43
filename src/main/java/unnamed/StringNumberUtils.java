/*
 * Stateless static helpers for turning strings into numbers, money amounts, coordinate lists and
 * display text, and back again. Some methods are thin wrappers over others: the parse…OrZero
 * methods call parse…Or, the coordinate parsers use parseDoubleSafe for each field,
 * formatTwoDecimals and formatYuanText call formatDouble, formatCentsForDisplay and
 * formatMilliAsKilo call trimTrailingZeros, and truncateByWidth measures characters with
 * containsChinese. Most parsers log bad input and return a default value instead of throwing. The
 * money converters throw instead.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.vividsolutions.jts.geom.Point;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class StringNumberUtils {
	public static final String NUMBER_PATTERN = "\\-?[0-9]+";

	/**
	 * 12288 is the ideographic space and becomes an ASCII space. Characters 65281–65374 are
	 * full-width ASCII forms; subtracting 65248 maps them to 33–126, e.g. 'Ａ' (65313) becomes 'A'
	 * (65). A null string throws NullPointerException.
	 */
	public static String toHalfWidth(String halfFullAngle) {
		char[] charArray = halfFullAngle.toCharArray();
		for (int i = 0; i < charArray.length; ++i) {
			if (charArray[i] == 12288) {
				charArray[i] = 32;
			} else if (charArray[i] > 65280 && charArray[i] < 65375) {
				charArray[i] -= 65248;
			}
		}
		return new String(charArray);
	}

	/**
	 * Null or empty input gives null rather than an empty list; String.split drops trailing empty
	 * fields, so "a,b," yields [a, b].
	 */
	public static List<String> splitCommaToList(String commaList) {
		if (TextUtils.isEmpty(commaList)) {
			return null;
		} else {
			List<String> result = new ArrayList<String>();
			result.addAll(Arrays.asList(commaList.split(",")));
			return result;
		}
	}

	/**
	 * Input is ";"-separated "lat,lng" pairs. A pair with fewer than two fields is skipped, and an
	 * unparsable number becomes 0, e.g. "39.9,116.4;x" yields one point.
	 */
	public static List<LatLng> parseLatLngList(String latLngString) {
		if (TextUtils.isEmpty(latLngString)) {
			return null;
		} else {
			List<String> latLngCouples = new ArrayList<String>();
			List<LatLng> result = new ArrayList<LatLng>();
			latLngCouples.addAll(Arrays.asList(latLngString.split(";")));
			for (String coupleString : latLngCouples) {
				String[] latLng = coupleString.split(",");
				if (latLng != null && latLng.length >= 2) {
					result.add(new LatLng(parseDoubleSafe(latLng[0]),
							parseDoubleSafe(latLng[1])));
				}
			}
			return result;
		}
	}

	/**
	 * Same format as parseLatLngList but each pair is "lng,lat", so the fields are swapped before
	 * building LatLng(lat, lng).
	 */
	public static List<LatLng> parseLngLatList(String lngLatString) {
		if (TextUtils.isEmpty(lngLatString)) {
			return null;
		} else {
			List<String> lngLatCouples = new ArrayList<String>();
			List<LatLng> result = new ArrayList<LatLng>();
			lngLatCouples.addAll(Arrays.asList(lngLatString.split(";")));
			for (String coupleString : lngLatCouples) {
				String[] lngLat = coupleString.split(",");
				if (lngLat != null && lngLat.length >= 2) {
					result.add(new LatLng(parseDoubleSafe(lngLat[1]),
							parseDoubleSafe(lngLat[0])));
				}
			}
			return result;
		}
	}

	/**
	 * The empty-list return comes first so that deleteCharAt, which strips the final ";", always
	 * has a character to remove.
	 */
	public static String toLatLngString(List<LatLng> latLngList) {
		if (latLngList == null || latLngList.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (LatLng ll : latLngList) {
			sb.append(ll.latitude).append(",").append(ll.longitude).append(";");
		}
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	public static String toLngLatString(List<LatLng> lngLatList) {
		if (lngLatList == null || lngLatList.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (LatLng ll : lngLatList) {
			sb.append(ll.longitude).append(",").append(ll.latitude).append(";");
		}
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	public static String pointsToString(List<Point> ptList) {
		if (ptList == null || ptList.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (Point pt : ptList) {
			sb.append(pt.getX()).append(",").append(pt.getY()).append(";");
		}
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	public static String toStringOrEmpty(Object obj) {
		return toStringOr(obj, "");
	}

	public static String toStringOr(Object obj, String or) {
		return (obj != null) ? obj.toString() : or;
	}

	public static double parseDoubleOrZero(String doubleString) {
		return parseDoubleOr(doubleString, 0.0D);
	}

	/**
	 * Empty input and malformed text both yield defValue; the parse error is only logged. The
	 * Float, Integer and Long variants below follow the same pattern, and out-of-range integers
	 * also fall back to the default.
	 */
	public static double parseDoubleOr(String doubleString, double defValue) {
		double v = defValue;
		if (!TextUtils.isEmpty(doubleString)) {
			try {
				v = Double.parseDouble(doubleString);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return v;
	}

	public static float parseFloatOrZero(String floatString) {
		return parseFloatOr(floatString, 0.0F);
	}

	public static float parseFloatOr(String floatString, float defValue) {
		float v = defValue;
		if (!TextUtils.isEmpty(floatString)) {
			try {
				v = Float.parseFloat(floatString);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return v;
	}

	public static int parseIntOrZero(String intString) {
		return parseIntOr(intString, 0);
	}

	public static int parseIntOr(String intString, int defValue) {
		int v = defValue;
		if (!TextUtils.isEmpty(intString)) {
			try {
				v = Integer.parseInt(intString);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return v;
	}

	public static long parseLongOrZero(String longString) {
		return parseLongOr(longString, 0L);
	}

	public static long parseLongOr(String longString, long defValue) {
		long v = defValue;
		if (!TextUtils.isEmpty(longString)) {
			try {
				v = Long.parseLong(longString);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return v;
	}

	/**
	 * Digits left of the last two are read right to left with a comma inserted before every third,
	 * then reversed. Example: 1234567 gives "54321" read right to left, built as "543,21",
	 * reversed to "12,345", then ".67" is appended, giving "12,345.67". The values 5 and 42 give
	 * "0.05" and "0.42"; a minus sign is stripped first and added back at the end.
	 */
	public static String formatCentsAsYuan(Long cents) throws Exception {
		if (!(cents.toString().matches("\\-?[0-9]+")))
			throw new Exception("金额格式有误");
		boolean sign = false;
		String number = cents.toString();
		if (number.charAt(0) == '-') {
			sign = true;
			number = number.substring(1);
		}
		StringBuffer sb = new StringBuffer();
		if (number.length() == 1) {
			sb.append("0.0");
			sb.append(number);
		} else if (number.length() == 2) {
			sb.append("0.");
			sb.append(number);
		} else {
			String subString = number.substring(0, number.length() - 2);
			for (int i = 1; i <= subString.length(); ++i) {
				if (((i - 1) % 3 == 0) && (i != 1)) {
					sb.append(",");
				}
				sb.append(subString.substring(subString.length() - i,
						subString.length() - i + 1));
			}
			sb.reverse()
					.append(".")
					.append(number.substring(number.length() - 2, number
							.length()));
		}

		if (sign)
			return "-" + sb.toString();
		else
			return sb.toString();
	}

	public static String formatFenStringAsYuan(String fenString)
			throws Exception {
		if (!(fenString.matches("\\-?[0-9]+")))
			throw new Exception("金额格式有误");
		// Dividing by 100 always terminates, so the exact divide cannot throw; "150" gives "1.5",
		// "100" gives "1", "-5" gives "-0.05". Values outside the long range throw
		// NumberFormatException.
		BigDecimal fenBigDecimal = BigDecimal.valueOf(Long.valueOf(fenString)
				.longValue());
		BigDecimal hundredBigDecimal = new BigDecimal(100);
		BigDecimal mResult = fenBigDecimal.divide(hundredBigDecimal);
		return mResult.toString();
	}

	/**
	 * "$", "￥" and commas are removed. Anything past two decimals is cut off, not rounded: "12"
	 * gives 1200, "12.345" gives 1234, "12.5" gives "125"+"0" = 1250, and "12." gives 1200.
	 * Non-numeric text throws NumberFormatException.
	 */
	public static String yuanStringToFenString(String yuanString) {
		String money = yuanString.replaceAll("\\$|\\￥|\\,", "");
		int index = money.indexOf(".");
		int length = money.length();
		Long amount = 0L;
		if (index == -1) {
			amount = Long.valueOf(money + "00");
		} else if (length - index >= 3) {
			amount = Long.valueOf(money.substring(0, index + 3)
					.replace(".", ""));
		} else if (length - index == 2) {
			amount = Long
					.valueOf(money.substring(0, index + 2).replace(".", "")
							+ 0);
		} else {
			amount = Long.valueOf(money.substring(0, index + 1)
					.replace(".", "")
					+ "00");
		}
		return amount.toString();
	}

	/**
	 * Same conversion as yuanStringToFenString, returning the Long itself.
	 */
	public static Long yuanStringToFen(String yuanString) {
		String money = yuanString.replaceAll("\\$|\\￥|\\,", "");
		int index = money.indexOf(".");
		int length = money.length();
		Long amount = 0L;
		if (index == -1) {
			amount = Long.valueOf(money + "00");
		} else if (length - index >= 3) {
			amount = Long.valueOf(money.substring(0, index + 3)
					.replace(".", ""));
		} else if (length - index == 2) {
			amount = Long
					.valueOf(money.substring(0, index + 2).replace(".", "")
							+ 0);
		} else {
			amount = Long.valueOf(money.substring(0, index + 1)
					.replace(".", "")
					+ "00");
		}
		return amount;
	}

	/**
	 * Only checks that '@' and '.' appear somewhere; null input throws NullPointerException.
	 */
	public static boolean isEmailLike(String s) {
		return (s.contains("@")) && (s.contains("."));
	}

	/**
	 * A one-element list returns that element itself, and null elements elsewhere are appended as
	 * the text "null".
	 */
	public static String joinWithComma(List<String> stringList) {
		if (stringList == null || stringList.isEmpty())
			return "";
		if (stringList.size() == 1)
			return stringList.get(0);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < stringList.size() - 1; ++i) {
			sb.append(stringList.get(i)).append(",");
		}
		sb.append(stringList.get(stringList.size() - 1));
		return sb.toString();
	}

	/**
	 * A null or empty separator returns "" even for a non-empty list.
	 */
	public static String joinWith(List<String> stringList, String separator) {
		if (stringList == null || stringList.isEmpty() || separator == null
				|| separator.isEmpty())
			return "";
		if (stringList.size() == 1)
			return stringList.get(0);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < stringList.size() - 1; ++i) {
			sb.append(stringList.get(i)).append(separator);
		}
		sb.append(stringList.get(stringList.size() - 1));
		return sb.toString();
	}

	/**
	 * Each pair is split on its first '=' only, so "b=x%3Dy" decodes to "x=y". Pairs with no value
	 * or an empty value are skipped, and a repeated key keeps its last value. URLDecoder also
	 * turns '+' into a space.
	 */
	public static HashMap<String, String> parseUrlParams(String params) {
		HashMap<String, String> tmpParams = new HashMap<String, String>();
		if (params != null) {
			String[] tmp = params.split("&");
			for (String str : tmp) {
				String[] tmp2 = str.split("=", 2);
				if (tmp2.length > 1 && !tmp2[1].isEmpty())
					try {
						tmpParams.put(tmp2[0],
								URLDecoder.decode(tmp2[1], "utf8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
			}
		}
		return tmpParams;
	}

	@NonNull
	public static String formatTwoDecimals(double number) {
		return formatDouble(number, "0.00");
	}

	/**
	 * DecimalFormat rounds half-even and uses the default locale's separators;
	 * formatTwoDecimals(3.14159) gives "3.14". An empty pattern falls back to Double.toString.
	 */
	public static String formatDouble(double number, String pat) {
		if (TextUtils.isEmpty(pat))
			return String.valueOf(number);
		try {
			DecimalFormat df = new DecimalFormat(pat);
			return df.format(number);
		} catch (NumberFormatException e) {
		}
		return String.valueOf(number);
	}

	@NonNull
	public static String formatYuanText(double money, boolean removeEndOfZero) {
		// '元' is a literal suffix in the pattern: 2.5 gives "2.5元" when trailing zeros are removed
		// and "2.50元" otherwise.
		return formatDouble(money, removeEndOfZero ? "0.##元" : "0.00元");
	}

	/**
	 * Text that does not parse as a number is returned unchanged.
	 */
	public static String formatNumberString(String numberString, String pat) {
		String v = numberString;
		if (!TextUtils.isEmpty(numberString) && !TextUtils.isEmpty(pat)) {
			try {
				double number = Double.valueOf(v).doubleValue();
				DecimalFormat df = new DecimalFormat(pat);
				return df.format(number);
			} catch (NumberFormatException e) {
			}
		}
		return v;
	}

	/**
	 * Trimming runs only when a '.' (char 46) appears after the first character. The anchored
	 * pattern strips all trailing zeros, then a dangling dot: "12.500" becomes "12.5" and "3.0"
	 * becomes "3". "100" has no dot and stays as it is.
	 */
	public static String trimTrailingZeros(String numberString) {
		if ((numberString == null) || (TextUtils.isEmpty(numberString))
				|| (numberString.equals("0"))) {
			numberString = "0";
		}
		if (numberString.indexOf(46) > 0) {
			numberString = numberString.replaceAll("0+?$", "");
			numberString = numberString.replaceAll("[.]$", "");
		}
		return numberString;
	}

	/**
	 * 1250 gives "12.5" and 1200 gives "12"; at 10^7 yuan and above Double.toString uses E
	 * notation, such as "1.0E7", which the trimming leaves as is.
	 */
	public static String formatCentsForDisplay(Long cents) {
		String value = String.valueOf(cents.longValue() / 100.0D);
		return trimTrailingZeros(value);
	}

	public static String formatMilliAsKilo(int value) {
		String newValue = String.valueOf(value / 1000.0D);
		return trimTrailingZeros(newValue);
	}

	public static double parseDoubleSafe(String doubleString) {
		double v = 0.0D;
		if (!(TextUtils.isEmpty(doubleString))) {
			try {
				v = Double.parseDouble(doubleString);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return v;
	}

	public static String formatDistance(double distance) {
		StringBuilder sb = new StringBuilder();
		sb.append("距你");
		// Exactly 1000 stays in metres ("距你1000.0米"), while 1234 gives "距你1.2公里"; Locale.CHINA
		// fixes '.' as the decimal point.
		if (distance > 1000.0D)
			sb.append(String.format(Locale.CHINA, "%.1f公里",
					new Object[] { Double.valueOf(distance / 1000.0D) }));
		else {
			sb.append(String.format(Locale.CHINA, "%.1f米",
					new Object[] { Double.valueOf(distance) }));
		}
		return sb.toString();
	}

	public static String getFileNameFromUrl(String url) {
		if ((url == null) || url.equals(""))
			return url;
		// With no '/' lastIndexOf returns -1, so the whole string comes back; a trailing '/'
		// yields "", and any query string is kept.
		return url.substring(url.lastIndexOf("/") + 1, url.length());
	}

	public static int parseIntSafe(String intString) {
		int value = 0;
		if (!(TextUtils.isEmpty(intString))) {
			try {
				value = Integer.parseInt(intString);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	public static String truncateByWidth(String s, int width) {
		if (s != null) {
			// The width is doubled so that CJK characters count 2 and all others count 1. With
			// width 2 the budget is 4, so "中文字" becomes "中文...". The "..." itself is not counted.
			width *= 2;
			int strWidth = 0;
			int i = 0;
			int strLength = s.length();
			StringBuffer buffer = new StringBuffer();
			while (strWidth <= width) {
				if (i < strLength) {
					String chars = "" + s.charAt(i);
					strWidth += (containsChinese(chars)) ? 2 : 1;
					if (strWidth > width) {
						buffer.append("...");
						break;
					}
					i++;
					buffer.append(chars);
				} else {
					break;
				}
			}
			return buffer.toString();
		} else {
			return null;
		}
	}

	public static List<String> splitBySeparator(String content, String separator) {
		List result = new ArrayList();
		if (TextUtils.isEmpty(content)) {
			return result;
		}
		if (TextUtils.isEmpty(separator)) {
			result.add(content);
			return result;
		}
		// The separator is a regular expression, so characters such as '.' or '|' must be escaped
		// by the caller.
		String[] subArrays = content.split(separator);
		result.addAll(Arrays.asList(subArrays));
		return result;
	}

	public static long parseLongSafe(String longString) {
		long value = 0L;
		if (!(TextUtils.isEmpty(longString))) {
			try {
				value = Long.parseLong(longString);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	public static String randomDigitString() {
		Random random = new Random();
		// nextInt(10) + 1 ranges from 1 to 10, so the result may be the two-character "10".
		return String.valueOf(random.nextInt(10) + 1);
	}

	public static boolean containsChinese(String str) {
		if ((str == null) || (str.trim().length() <= 0))
			return false;
		int i = 0;
		for (int len = str.length(); i < len; ++i) {
			char c = str.charAt(i);
			// 19968–40891 is U+4E00–U+9FBB, the CJK Unified Ideographs block; whitespace-only
			// input was already rejected above.
			if ((c >= 19968) && (c <= 40891))
				return true;
		}
		return false;
	}

	public static String replaceFirstOccurrence(String s, String targetString,
			String newString) {
		String result = s;
		// The target is matched as plain text, not as a regex as String.replaceFirst would; an
		// empty target matches at 0, so newString is prepended.
		int begin = s.indexOf(targetString);
		if (begin != -1) {
			result = s.substring(0, begin) + newString
					+ s.substring(begin + targetString.length());
		}
		return result;
	}

	public static long versionToNumber(String version) {
		if (version == null)
			return 100L;
		String[] ss;
		if (version.contains("-"))
			ss = version.split("-")[1].split("\\.");
		else {
			ss = version.split("\\.");
		}
		if ((ss.length <= 0) || (ss.length > 4)) {
			return 100L;
		}
		if (ss.length == 3)
			return Integer.parseInt(ss[0]) * 100
					+ Integer.parseInt(ss[1]) * 10 + Integer.parseInt(ss[2]);
		if (ss.length == 4)
			return Integer.parseInt(ss[0]) * 1000
					+ Integer.parseInt(ss[1]) * 100
					+ Integer.parseInt(ss[2]) * 10 + Integer.parseInt(ss[3]);
		return 100L;
	}

}
