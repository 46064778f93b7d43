/*
 * Packs a map of screen, location, cell and device parameters into one hex string. Each numeric
 * field is written little-endian at a fixed byte width, and each text field as a two-byte length
 * followed by its bytes. encrypt appends fields in a fixed order, and that order with those widths
 * defines the layout of the output. Missing or unparsable numbers become zero, and missing or
 * empty text becomes "0000".
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import com.alsavio.basic.log.KXLog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CifaEncryptTool {

	/**
	 * Scales degrees by one million and truncates toward zero, so "1.5" gives 1500000. By Java's
	 * narrowing rules, values beyond the int range saturate at Integer.MAX_VALUE or MIN_VALUE.
	 */
	private static int toMicroDegrees(String degrees) {
		double temp = 0;
		if (degrees != null && !degrees.equals("")) {
			try {
				double microDegrees = Double.parseDouble(degrees) * 1E06;
				temp = microDegrees;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return (int) temp;
	}

	// 将整数按小端字节序转为十六进制字符串，取 len 个字节
	private static String toPaddedHex(int n, int len) {
		StringBuffer sb = new StringBuffer();
		char[] a = { '0', '0', '0', '0', '0', '0', '0', '0' };

		char[] t = Integer.toHexString(n).toCharArray();

		// Walks the hex digits from the end in pairs and writes the lowest byte first. For 640,
		// hex "280": the first pass writes "80", the odd leftover "2" goes to a[3], and len 2
		// yields "8002". len must be at most 4, and bytes above len are dropped.
		for (int j = 0; j < t.length; j += 2) {
			if (j + 1 == t.length && t.length % 2 != 0) {
				a[j + 1] = t[t.length - 1 - j];
				break;
			}
			a[j] = t[t.length - 2 - j];
			a[j + 1] = t[t.length - 1 - j];
		}

		for (int i = 0; i < len * 2; i++) {
			sb.append(a[i]);
		}

		return sb.toString();
	}

	public static final String bytesToHexString(byte[] bArray) {
		StringBuffer sb = new StringBuffer(bArray.length);
		String sTemp;
		for (int i = 0; i < bArray.length; i++) {
			// Masking with 0xFF makes negative bytes positive, so -1 gives "FF" and 5 gives "05"
			// after padding.
			sTemp = Integer.toHexString(0xFF & bArray[i]);
			if (sTemp.length() < 2)
				sb.append(0);
			sb.append(sTemp.toUpperCase(Locale.US));
		}
		return sb.toString();
	}

	private static int parseIntOrZero(String num) {
		if (num != null && !num.equals("")) {
			try {
				return Integer.parseInt(num);
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		}
		return 0;
	}

	/**
	 * Uses the platform default charset. For "6.0" the output is "0300" (length 3, little-endian)
	 * followed by "362e30", in lowercase. Lengths over 65535 keep only their low two bytes.
	 */
	private static String encodeStringHex(String str) {
		StringBuffer sb = new StringBuffer();
		if (str != null && !str.equals("")) {
			byte[] data = str.getBytes();
			sb.append(toPaddedHex(data.length, 2));
			for (int i = 0; i < data.length; i++) {
				int temp = data[i] & 0xff;
				if (temp < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(temp));
			}
		} else {
			sb.append("0000");
		}
		return sb.toString();
	}

	public static void main(String[] args) {
		Map<String, String> params = new HashMap<String, String>();

		params.put("width", "640");
		params.put("height", "1136");
		params.put("lon", "116.475150");
		params.put("lat", "39.988147");
		params.put("ant", "1");
		params.put("nt", "0");
		params.put("pt", "0");
		params.put("mcc", "0");
		params.put("mnc", "0");
		params.put("lac", "0");
		params.put("cid", "0");
		params.put("sid", "0");
		params.put("nid", "0");
		params.put("bid", "0");
		params.put("strength", "0");

		params.put("SDKVersion", "6");
		params.put("wifimac", "");

		params.put("model", "6.0");
		params.put("device", "iPhone5,2");
		params.put("manufacture", "APPLE");

		params.put("amapVersion", "");

		params.put("entryTime", "0");
		params.put("exitTime", "0");

		params.put("glrender", "");
		params.put("accuracy", "65");
	}

	public static String encrypt(Map<String, String> params) {
		KXLog.d("devtag", "cifa 原值：" + params.toString());
		StringBuffer sb = new StringBuffer();

		// Fixed numeric head: 45 bytes, or 90 hex characters, from width through SDKVersion. Then
		// come the variable-length text fields, then two 4-byte times.
		sb.append(toPaddedHex(parseIntOrZero(params.get("width")), 2));
		sb.append(toPaddedHex(parseIntOrZero(params.get("height")), 2));
		sb.append(toPaddedHex(toMicroDegrees(params.get("lon")), 4));
		sb.append(toPaddedHex(toMicroDegrees(params.get("lat")), 4));
		sb.append(toPaddedHex(parseIntOrZero(params.get("ant")), 1));
		sb.append(toPaddedHex(parseIntOrZero(params.get("nt")), 1));
		sb.append(toPaddedHex(parseIntOrZero(params.get("pt")), 1));
		sb.append(toPaddedHex(parseIntOrZero(params.get("mcc")), 2));
		sb.append(toPaddedHex(parseIntOrZero(params.get("mnc")), 2));
		sb.append(toPaddedHex(parseIntOrZero(params.get("lac")), 4));
		sb.append(toPaddedHex(parseIntOrZero(params.get("cid")), 4));
		sb.append(toPaddedHex(parseIntOrZero(params.get("sid")), 4));
		sb.append(toPaddedHex(parseIntOrZero(params.get("nid")), 4));
		sb.append(toPaddedHex(parseIntOrZero(params.get("bid")), 4));
		sb.append(toPaddedHex(parseIntOrZero(params.get("strength")), 4));

		sb.append(toPaddedHex(parseIntOrZero(params.get("SDKVersion")), 2));
		sb.append(encodeStringHex(params.get("wifimac")));

		sb.append(encodeStringHex(params.get("model")));
		sb.append(encodeStringHex(params.get("device")));
		sb.append(encodeStringHex(params.get("manufacture")));

		sb.append(encodeStringHex(params.get("appVersion")));

		sb.append(toPaddedHex(parseIntOrZero(params.get("startTime")), 4));
		sb.append(toPaddedHex(parseIntOrZero(params.get("endTime")), 4));

		KXLog.d("devtag", "cifa 加密：" + sb);
		return sb.toString();
	}
}
