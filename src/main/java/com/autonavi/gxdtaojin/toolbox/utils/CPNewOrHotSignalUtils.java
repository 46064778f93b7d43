/*
 * Keeps per-user "new" or "hot" badge flags as booleans in a SharedPreferences file whose name
 * joins the base name, an underscore and the current user id, so each account has its own flags.
 * getSignalKey maps a signal type to its key; hasSignal reads that key with a default of false,
 * and clearSignal writes false to it.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.UserInfoManager;

public final class CPNewOrHotSignalUtils {
    public static final String SHARED_PREFERENCE_FILE = "find_shared_preference_file";
    public static final String NEW_GUIDE_HOT_KEY = "find_new_guide_hot_key";
    public static final String COMMON_PROBLEMS_NEW_KEY = "find_common_problems_new_key";

    public static final int TYPE_NEW_GUIDE = 1;
    public static final int TYPE_COMMON_PROBLEMS = 2;

    /**
     * Source retention drops this annotation at compile time, so it does no checking at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SignalType {
    }

    public static String getSignalKey(@SignalType int type) {
        switch (type) {
            case TYPE_NEW_GUIDE:
                return NEW_GUIDE_HOT_KEY;
            case TYPE_COMMON_PROBLEMS:
                return COMMON_PROBLEMS_NEW_KEY;
            // Types other than 1 and 2 are not rejected; they fall to this branch.
            default:
                return "";
        }
    }

    public static void saveNewGuideFlag(Context context, boolean showNewGuideHotFlag) {
        SharedPreferences preference = context.getSharedPreferences(SHARED_PREFERENCE_FILE + "_" + UserInfoManager.getInstance().getUserInfoId(), Context.MODE_PRIVATE);
        // Writing this flag back with a default of true stores true when the key is absent, so
        // after the first save hasSignal for TYPE_COMMON_PROBLEMS turns from false to true.
        boolean commonProblemsFlag = preference.getBoolean(COMMON_PROBLEMS_NEW_KEY, true);
        preference.edit()
                .putBoolean(NEW_GUIDE_HOT_KEY, showNewGuideHotFlag)
                .putBoolean(COMMON_PROBLEMS_NEW_KEY, commonProblemsFlag)
                .apply();
    }

    public static void clearSignal(@NonNull Context context, @SignalType int signalType) {
        String signalKey = CPNewOrHotSignalUtils.getSignalKey(signalType);
        context.getSharedPreferences(SHARED_PREFERENCE_FILE + "_" + UserInfoManager.getInstance().getUserInfoId(), Context.MODE_PRIVATE)
                .edit().putBoolean(signalKey, false).apply();
    }

    /**
     * An unset key reads as false, so a signal shows only after something has stored true for it.
     */
    public static boolean hasSignal(@NonNull Context context, @SignalType int signalType) {
        return context.getSharedPreferences(SHARED_PREFERENCE_FILE + "_" + UserInfoManager.getInstance().getUserInfoId(), Context.MODE_PRIVATE)
                .getBoolean(CPNewOrHotSignalUtils.getSignalKey(signalType), false);
    }
}
