/*
 * Reads and writes capture settings as booleans and ints in one private SharedPreferences file.
 * Each named getter and setter pair wraps the generic value and setValue overloads with a fixed
 * key and default, so callers never handle keys directly. Check condition state is kept per device
 * by appending an IMEI to a key prefix. Reading the flash state also converts an int-stored value
 * into a boolean.
 */
package com.cyrivik.procamrealib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具
 */

public class SharedPrefrenceUtils {
    private static final String PREFRENCE_FILE_NAME = "SharedPreferences";
    private static final String VOLUME_KEY = "volumeKeyTakePic";
    private static final String VOLUME_ZOOM_KEY = "volumeForZoomKey";
    private static final String FLASH_KEY = "flushType";
    private static final String AUTO_TAKE_TIME_KEY = "captureSecond";
    private static final String PREVIEW_TIME_KEY = "previewSecond";
    private static final String TOUCH_KEY = "touchTake";
    private static final String HIGH_QUALITY_KEY = "developPicQuality";

    public static final int HALF_SECOND = 4;

    private static final String PERMISSION_LOCATION_DIALOG_SHOWED = "permissionLocationDialogShowed";

    private static final String CHECK_CONDITION_KEY = "check_condition_key_v1";
    public static final int CHECK_CONDITION_STATE_UNKNOWN = 1;
    public static final int CHECK_CONDITION_STATE_SUCCESS = 2;
    public static final int CHECK_CONDITION_STATE_FAILED = 3;


    /**
     * Each call looks up the same file by name in private mode, so every helper shares one store.
     */
    private static SharedPreferences preferences(Context ctx) {
        return ctx.getSharedPreferences(PREFRENCE_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The default is returned when the key has never been written.
     */
    public static boolean value(Context ctx, String key, boolean defaultValue) {
        return preferences(ctx).getBoolean(key, defaultValue);
    }

    public static int value(Context ctx, String key, int defaultValue) {
        return preferences(ctx).getInt(key, defaultValue);
    }

    /**
     * apply updates the in-memory copy at once and writes to disk in the background, so a read
     * right after it sees the new value without waiting.
     */
    public static void setValue(Context ctx, String key, boolean value) {
        preferences(ctx).edit().putBoolean(key, value).apply();
    }

    public static void setValue(Context ctx, String key, int value) {
        preferences(ctx).edit().putInt(key, value).apply();
    }

    public static boolean isVolumeOpen(Context ctx) {
        return value(ctx, VOLUME_KEY, false);
    }

    public static void setVolume(Context ctx, boolean isOpen) {
        setValue(ctx, VOLUME_KEY, isOpen);
    }

    public static boolean isVolumeForZoom(Context ctx) {
        return value(ctx, VOLUME_ZOOM_KEY, false);
    }

    public static void setVolumeForZoom(Context ctx, boolean isOpen) {
        setValue(ctx, VOLUME_ZOOM_KEY, isOpen);
    }

    public static boolean isFlashOpen(Context ctx) {
        boolean res = false;
        try {
            // getBoolean throws ClassCastException when the stored value is an int, which sends
            // control to the fallback.
            res = value(ctx, FLASH_KEY, res);
        } catch (Exception e) {
            // older versions stored the flash state as an int
            res = value(ctx, FLASH_KEY, 0) == 1;
            // Reached only after the int read: a stored 1 means on and anything else means off,
            // and rewriting the value as a boolean lets later reads succeed on the first try.
            setFlashState(ctx, res);
        }
        return res;
    }

    public static void setFlashState(Context ctx, boolean isOpen) {
        setValue(ctx, FLASH_KEY, isOpen);
    }

    public static boolean isTouchTakeOpen(Context ctx) {
        return value(ctx, TOUCH_KEY, false);
    }

    public static void setTouchTake(Context ctx, boolean isOpen) {
        setValue(ctx, TOUCH_KEY, isOpen);
    }

    public static boolean isHighQualityOpen(Context ctx) {
        return value(ctx, HIGH_QUALITY_KEY, false);
    }

    public static void setHighQuality(Context ctx, boolean isOpen) {
        setValue(ctx, HIGH_QUALITY_KEY, isOpen);
    }

    public static int autoTakeTime(Context ctx) {
        // Defaults to 1 when unset; preview time below uses the same default.
        return value(ctx, AUTO_TAKE_TIME_KEY, 1);
    }

    public static void setAutoTakeTime(Context ctx, int seconds) {
        setValue(ctx, AUTO_TAKE_TIME_KEY, seconds);
    }

    public static int previewTime(Context ctx) {
        return value(ctx, PREVIEW_TIME_KEY, 1);
    }

    public static void setPreviewTime(Context ctx, int seconds) {
        setValue(ctx, PREVIEW_TIME_KEY, seconds);
    }

    public static boolean isPermissionLocationDialogShowed(Context ctx) {
        return value(ctx, PERMISSION_LOCATION_DIALOG_SHOWED, false);
    }

    public static void setPermissionLocationDialogShowed(Context ctx, boolean newState) {
        setValue(ctx, PERMISSION_LOCATION_DIALOG_SHOWED, newState);
    }



    /**
     * The key is the prefix plus the IMEI, e.g. IMEI "42" reads "check_condition_key_v142"; an
     * unseen device gives CHECK_CONDITION_STATE_UNKNOWN.
     */
    public static int getConditionState(Context ctx, String IMEI) {
        return value(ctx, CHECK_CONDITION_KEY + IMEI, CHECK_CONDITION_STATE_UNKNOWN);
    }

    public static void saveCheckConditionState(Context ctx, String IMEI, int state) {
        // Overwrites the state for this IMEI only; entries for other devices are untouched.
        setValue(ctx, CHECK_CONDITION_KEY + IMEI, state);
    }


}
