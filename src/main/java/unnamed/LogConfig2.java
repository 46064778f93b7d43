/*
 * Holds static logging flags; debugEnabled is read once at class load from a system property,
 * defaulting to false.
 */
package unnamed;

import android.text.TextUtils;

public class LogConfig2 {
    public static boolean debugEnabled = false;
    public static boolean enabledFlag = false;
    public static String serverHost = "10.237.14.141";

    static {
        try {
            String value = SystemPropertyReader.get("log.tag.debug.xmsf", "false");
            // An empty or failed read leaves debugEnabled false.
            if (!TextUtils.isEmpty(value)) {
                debugEnabled = Boolean.parseBoolean(value);
            }
        } catch (Throwable ignored) {
        }
    }
}
