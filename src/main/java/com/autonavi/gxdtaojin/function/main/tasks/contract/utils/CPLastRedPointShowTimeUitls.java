/*
 * Keeps the contract red point state in the contract_red_point preferences from
 * GTSharedPreferenceByUser. The state is a need-show flag plus a timestamp written by setShowTime,
 * and each accessor opens the preferences on every call.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract.utils;

import android.content.Context;

import com.autonavi.gxdtaojin.function.settings.messageremind.userpreference.GTSharedPreferenceByUser;

public final class CPLastRedPointShowTimeUitls {

    private static final String RED_POINT_PREFERENCE_NAME = "contract_red_point";
    private static final String KEY_SHOW_TIME = "contract_red_point_show_time";
    private static final String KEY_NEED_SHOW = "contract_red_point_need_show";

    private CPLastRedPointShowTimeUitls() {
        throw new RuntimeException("no instance.");
    }

    /**
     * Returns -1 when setShowTime has never run, which callers can tell apart from a real
     * millisecond time.
     */
    public static long getLastShowTime(Context context) {
        return GTSharedPreferenceByUser.sharedPreferences(context, RED_POINT_PREFERENCE_NAME)
                .getLong(KEY_SHOW_TIME, -1);
    }

    /**
     * Defaults to false, so nothing is reported as needed until setNeedShow(context, true) is
     * called.
     */
    public static boolean needShow(Context context) {
        return GTSharedPreferenceByUser.sharedPreferences(context, RED_POINT_PREFERENCE_NAME)
                .getBoolean(KEY_NEED_SHOW, false);
    }

    public static void setNeedShow(Context context, boolean needShow) {
        GTSharedPreferenceByUser.sharedPreferences(context, RED_POINT_PREFERENCE_NAME)
                .edit().putBoolean(KEY_NEED_SHOW, needShow).apply();
    }

    /**
     * Stores System.currentTimeMillis(), so the value follows the device clock and can jump if the
     * clock is changed.
     */
    public static void setShowTime(Context context) {
        GTSharedPreferenceByUser.sharedPreferences(context, RED_POINT_PREFERENCE_NAME)
                .edit().putLong(KEY_SHOW_TIME, System.currentTimeMillis()).apply();
    }
}
