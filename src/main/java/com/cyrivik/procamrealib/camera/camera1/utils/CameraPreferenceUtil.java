/*
 * Stores per-device camera capability and switch flags as booleans in one private
 * SharedPreferences file named camera. The parameter helpers call haveChecked to see whether a
 * capability was already probed, record to save the result, and value to read a flag.
 */
package com.cyrivik.procamrealib.camera.camera1.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CameraPreferenceUtil {
    public static final String CHANGE_EXPOSURE_TIME_SUPPORT = "change_exposure_time_support";
    public static final String CHANGE_EXPOSURE_TIME_OPEN = "change_exposure_time_open";
    public static final String ISO_1600_SUPPORT = "iso_1600_support";
    public static final String ISO_1600_SETTING = "1so_1600_setting";
    public static final String SPORT_SCENE_SUPPORT = "sport_scene_support";
    public static final String SPORT_SCENE_OPEN = "sport_scene_open";
    public static final String EXPOSURE_COMPENSATION_SUPPORT = "exposure_compensation_support";
    public static final String MAX_EXPOSURE_COMPENSATION = "max_exposure_compensation";
    public static final String MIN_EXPOSURE_COMPENSATION = "min_exposure_compensation";
    private static final String SHARED_PREFERENCE_FILE = "camera";

    /**
     * 是否记录
     */
    public static boolean haveChecked(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE, Context.MODE_PRIVATE);
        // Only the presence of the key counts, so a stored false still means checked.
        return preferences.contains(key);
    }

    /**
     * 记录支持
     */
    public static void record(Context context, String key, boolean supportOrNot) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, supportOrNot);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later value() in the same process sees the new flag.
        edit.apply();
    }

    /**
     * 获取记录值
     */
    public static boolean value(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE, Context.MODE_PRIVATE);
        // A key never recorded reads as false, so switches stay off until something records true.
        return preferences.getBoolean(key, false);
    }

}
