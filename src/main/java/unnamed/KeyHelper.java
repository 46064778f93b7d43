/*
 * Splits an id string on "#" and returns one of its parts. It accepts only strings that split into
 * exactly three pieces; for anything else it logs a warning and returns null.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.Nullable;

/**
 * amapDeviceId 解析工具类
 */
public class KeyHelper {

    public static final String TAG = "KeyHelp";

    @Nullable
    public static String parseFirstSegment(@Nullable String amapDeviceId) {
        if (amapDeviceId == null) {
            Log.w(TAG, "amapDeviceId 为 null");
            return null;
        }
        // String.split drops trailing empty pieces, so "a#b#" yields two parts and fails the check
        // below.
        String[] params = amapDeviceId.split("#");
        if (params.length != 3) {
            Log.w(TAG, "amapDeviceId 格式错误");
            return null;
        }
        return params[0];
    }

    public static String parseMiddleSegment(@Nullable String amapDeviceId) {
        if (amapDeviceId == null) {
            Log.w(TAG, "amapDeviceId 为 null");
            return null;
        }
        // For "a#b#c" this returns "b", and "a##c" returns an empty string.
        String[] params = amapDeviceId.split("#");
        if (params.length != 3) {
            Log.w(TAG, "amapDeviceId 格式错误");
            return null;
        }
        return params[1];
    }
}
