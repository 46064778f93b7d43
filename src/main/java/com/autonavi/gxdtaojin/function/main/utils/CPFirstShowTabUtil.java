/*
 * Saves, per user, the name of the tab recorded as shown into its own preference file, and reads
 * it back. The read gives a fixed default tab name when nothing has been stored yet.
 */
package com.autonavi.gxdtaojin.function.main.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.gxdtaojin.function.settings.messageremind.userpreference.GTSharedPreferenceByUser;

/**
 * 记录首次展示的tab
 */
public final class CPFirstShowTabUtil {
    /**
     * sharePreference
     */
    private static final String tabPrefFile = "tao_jin_tab_relative";
    /**
     * 已经展示tab
     */
    private static final String firstShowTabKey = "first_show_tab";

    /**
     * Throwing here keeps the class static-only, so even a reflective constructor call fails.
     */
    private CPFirstShowTabUtil() {
        throw new RuntimeException("no instance.");
    }

    /**
     * 记录已经展示的tab类型
     */
    public static void recordShowTab(Context context, String tabName) {
        SharedPreferences.Editor editor = GTSharedPreferenceByUser.sharedPreferences(context, tabPrefFile).edit();
        editor.putString(firstShowTabKey, tabName);
        // apply() writes to disk asynchronously, but a later read in the same process already sees
        // the new value.
        editor.apply();
    }

    /**
     * 获取已记录的tab，未记录时返回默认tab
     */
    public static String shouldShowTabWhenNeedNotToShowExclusive(Context context) {
        SharedPreferences preferences = GTSharedPreferenceByUser.sharedPreferences(context, tabPrefFile);
        // The default is returned only while the key has never been written for this user's
        // preference file.
        return preferences.getString(firstShowTabKey, "\u9644\u8fd1");
    }
}
