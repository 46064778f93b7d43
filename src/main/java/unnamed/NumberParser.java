package unnamed;

import android.text.TextUtils;

/**
 * 安全的数字解析工具类，提供对空值或非法字符串的容错解析能力。
 */
public class NumberParser {

    /**
     * 尝试解析一个字符串为双精度浮点数，若无法解析则返回默认值。
     *
     * @param str 要解析的字符串
     * @param defaultValue 解析失败时返回的默认值
     * @return 解析后的 double 值，若失败则返回 defaultValue
     */
    public static double parseDoubleOr(String str, double defaultValue) {
        // Null and "" return the default without trying to parse.
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(str);
        } catch (Exception ignored) {}
        return defaultValue;
    }

    /**
     * 尝试解析一个字符串为单精度浮点数，若无法解析则返回默认值。
     *
     * @param str 要解析的字符串
     * @param defaultValue 解析失败时返回的默认值
     * @return 解析后的 float 值，若失败则返回 defaultValue
     */
    public static float parseFloatOr(String str, float defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            // Unlike Integer.parseInt, Double.parseDouble and Float.parseFloat trim surrounding
            // whitespace. " 12" parses as 12.0 here but yields the default in parseIntOr.
            return Float.parseFloat(str);
        } catch (Exception ignored) {}
        return defaultValue;
    }

    /**
     * 尝试解析一个字符串为整型，若无法解析则返回默认值。
     *
     * @param str 要解析的字符串
     * @param defaultValue 解析失败时返回的默认值
     * @return 解析后的 int 值，若失败则返回 defaultValue
     */
    public static int parseIntOr(String str, int defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str);
        } catch (Exception ignored) {}
        return defaultValue;
    }
}
