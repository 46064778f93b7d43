/*
 * Splits a device id on '#' and returns one of its three parts. Null input, or a split that does
 * not give exactly three parts, logs a warning and returns null.
 */
package com.alsavio.basic;

import android.util.Log;

import androidx.annotation.Nullable;

public class KeyHelp {
    private static final String TAG = "KeyHelp";

    /**
     * 获取一段AmapDeviceId的adiu字段
     * 设备id格式：(diu) + # + (adiu) + # + (第三段)
     */
    public static String getAdiu(@Nullable String amapDeviceId) {
        if (amapDeviceId == null) {
            Log.w(TAG, "amapDeviceId 为 null");
            return null;
        }
        // split() drops trailing empty strings, so "a#b#" gives two parts and is rejected. "#b#c"
        // gives three parts, with an empty first part, and is accepted.
        String[] split = amapDeviceId.split("#");
        if (split.length != 3) {
            Log.w(TAG, "amapDeviceId 格式错误");
            return null;
        }
        return split[1];
    }

    /**
     * 获取一段AmapDeviceId的diu字段
     * 设备id格式：(diu) + # + (adiu) + # + (第三段)
     */
    @Nullable
    public static String getDiu(@Nullable String amapDeviceId) {
        if (amapDeviceId == null) {
            Log.w(TAG, "amapDeviceId 为 null");
            return null;
        }
        String[] split = amapDeviceId.split("#");
        if (split.length != 3) {
            Log.w(TAG, "amapDeviceId 格式错误");
            return null;
        }
        return split[0];
    }

}
