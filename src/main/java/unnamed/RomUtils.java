package unnamed;

import android.os.Build;

/**
 * Tells which vendor ROM the device runs.
 */
public class RomUtils {
    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
