/*
 * Packs location, cell and device parameters from a string map into one hex string. encodeParams
 * reads each key in a fixed order, turns numbers into fixed-width little-endian hex with
 * toPaddedHex, coordinates into millionths of a degree with parseMicroDegrees, and text into a
 * byte-length prefix plus byte hex with encodeString. Missing, empty or unparsable values become 0
 * or a zero-length string, so every numeric field keeps its width. toHex is a separate uppercase
 * byte-to-hex helper.
 */
package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocationParamEncoder {

    public static final String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer(buf.length);
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xff maps a negative byte such as -1 to 255, so toHexString never sees
            // a sign-extended int.
            int value = buf[i] & 0xff;
            String hex = Integer.toHexString(value);
            // Values below 16 give one digit, for example 10 gives "a", so a leading 0 keeps two
            // characters per byte.
            if (hex.length() < 2) {
                result.append(0);
            }
            result.append(hex.toUpperCase(Locale.US));
        }
        return result.toString();
    }

    /**
     * Field order and byte widths are the format: width and height take 2 bytes, lon and lat 4,
     * ant, nt and pt 1, mcc and mnc 2, lac and cid 4; changing one order or width moves every
     * later field.
     */
    public static String encodeParams(Map<String, String> params) {
        Logger6.log("tang", "cifa 原值：" + params.toString());
        StringBuffer sb = new StringBuffer();
        // 左4
        sb.append(toPaddedHex(parseIntOrZero(params.get("width")), 2));
        sb.append(toPaddedHex(parseIntOrZero(params.get("height")), 2));

        // lonlat 左边8
        sb.append(toPaddedHex(parseMicroDegrees(params.get("lon")), 4));
        sb.append(toPaddedHex(parseMicroDegrees(params.get("lat")), 4));
        // One-byte fields keep only the low byte: a value of 300 (hex 12c) encodes as "2c".
        sb.append(toPaddedHex(parseIntOrZero(params.get("ant")), 1));
        sb.append(toPaddedHex(parseIntOrZero(params.get("nt")), 1));
        sb.append(toPaddedHex(parseIntOrZero(params.get("pt")), 1));
        sb.append(toPaddedHex(parseIntOrZero(params.get("mcc")), 2));
        sb.append(toPaddedHex(parseIntOrZero(params.get("mnc")), 2));
        sb.append(toPaddedHex(parseIntOrZero(params.get("lac")), 4));
        sb.append(toPaddedHex(parseIntOrZero(params.get("cid")), 4));
        // 右16，分别是sid nid bid strength
        sb.append(toPaddedHex(parseIntOrZero(params.get("sid")), 4));
        sb.append(toPaddedHex(parseIntOrZero(params.get("nid")), 4));
        sb.append(toPaddedHex(parseIntOrZero(params.get("bid")), 4));
        sb.append(toPaddedHex(parseIntOrZero(params.get("strength")), 4));
        // 左2
        sb.append(toPaddedHex(parseIntOrZero(params.get("SDKVersion")), 2));
        // string以两个字节的长度开始
        sb.append(encodeString(params.get("wifimac")));
        sb.append(encodeString(params.get("model")));
        sb.append(encodeString(params.get("device")));
        sb.append(encodeString(params.get("manufacture")));
        sb.append(encodeString(params.get("appVersion")));
        //右8
        sb.append(toPaddedHex(parseIntOrZero(params.get("startTime")), 4));
        // startTime and endTime go through parseIntOrZero, so a value above Integer.MAX_VALUE,
        // such as a millisecond timestamp, fails to parse and encodes as 00000000.
        sb.append(toPaddedHex(parseIntOrZero(params.get("endTime")), 4));

        Logger6.log("tang", "cifa 加密：" + sb);
        return sb.toString();
    }

    /**
     * Example: "116.475150" gives 116475150. The int cast truncates toward zero, and a magnitude
     * beyond about 2147.48 degrees is clamped by the cast to the int range.
     */
    public static int parseMicroDegrees(String s) {
        double d = 0;
        if (s != null && !s.equals("")) {
            try {
                d = Double.parseDouble(s);
                d *= 1000000d;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (int) d;
    }

    // Hex digits of value with the byte pairs in reverse (little-endian) order, cut to length bytes.
    public static String toPaddedHex(int value, int length) {
        // Example: 500 has hex "1f4"; the loop copies "f4" into slots 0 and 1, then the odd
        // leading "1" into slot 3 with slot 2 left '0', giving "f4010000". Negative values have
        // eight hex digits, so -1 gives "ffffffff". length must be 1 to 4, as there are eight
        // slots.
        StringBuffer result = new StringBuffer();
        char[] paddedZeros = new char[]{'0', '0', '0', '0', '0', '0', '0', '0'};
        char[] valueChars = Integer.toHexString(value)
                .toCharArray();
        for (int i = 0; i < valueChars.length; i += 2) {
            // Reached only on the last pass of an odd-length string: the leading digit is a single
            // nibble, so it fills the low half of its byte.
            if (i + 1 == valueChars.length && valueChars.length % 2 != 0) {
                paddedZeros[i + 1] = valueChars[valueChars.length - 1 - i];
                break;
            }
            paddedZeros[i] = valueChars[valueChars.length - 2 - i];
            paddedZeros[i + 1] = valueChars[valueChars.length - 1 - i];
        }
        // Taking only length bytes drops the higher ones: 640 (hex "280", stored as "80020000")
        // with length 2 gives "8002".
        for (int i = 0; i < length * 2; i++) {
            result.append(paddedZeros[i]);
        }
        return result.toString();
    }

    /**
     * Null, empty or non-numeric text gives 0; a parse failure prints its stack trace instead of
     * throwing.
     */
    public static int parseIntOrZero(String s) {
        if (s == null || s.equals("")) {
            return 0;
        }
        int i = 0;
        try {
            i = Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    // Two-byte length followed by the hex of the string's bytes; null or empty gives "0000".
    public static String encodeString(String s) {
        StringBuffer sb = new StringBuffer();
        if (s == null || s.equals("")) {
            sb.append("0000");
        } else {
            // getBytes uses the platform default charset, so the prefix counts bytes, not
            // characters. Example: "APPLE" gives 5 bytes, prefix "0500", then "4150504c45" in
            // lowercase hex.
            byte[] text = s.getBytes();
            int len = text.length;
            sb.append(toPaddedHex(len, 2));
            for (byte b : text) {
                int i = b & 0xFF;
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
        }
        return sb.toString();
    }

    /**
     * Builds a sample map in the shape encodeParams reads, with lon and lat as decimal degrees and
     * empty strings for absent text; the map stays local to this method.
     */
    public static void buildSampleParams(String[] args) {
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

}
