/*
 * Records whether each guide has been shown, as booleans in one preference file, gt_user_setting,
 * with a getter and a setter per key. Getters default to false, so a guide counts as unshown until
 * its setter is called with true. Unlike GTSharedPreferenceByUser, the file name carries no user
 * id, so all users on the device share these flags.
 */
package com.autonavi.gxdtaojin.function.settings.messageremind.userpreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户设置: 记录各类考核引导是否已展示过
 */
public final class GTUserSettingPreference {

    private static final String PREF_NAME = "gt_user_setting";
    private static final String KEY_INNER_POINT_GUIDE = "shown_inner_point_guide";
    private static final String KEY_INNER_ROAD_GUIDE = "shown_inner_road_guide";
    private static final String KEY_NEWBIE_GUIDE = "shown_newbie_guide";
    private static final String KEY_AOI_INNER_POINT_GUIDE = "shown_aoi_inner_point_guide";

    private GTUserSettingPreference() {
    }

    /**
     * Each call asks the context for the preferences by name; the framework caches them per name,
     * so repeated calls are cheap.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isShownInnerPointGuide(Context context) {
        return prefs(context).getBoolean(KEY_INNER_POINT_GUIDE, false);
    }

    public static void setShownInnerPointGuide(Context context, boolean shown) {
        // apply writes to memory at once and to disk in the background. A getter called next sees
        // the new value, but a crash right after may lose it.
        prefs(context).edit().putBoolean(KEY_INNER_POINT_GUIDE, shown).apply();
    }

    public static boolean isShownInnerRoadGuide(Context context) {
        return prefs(context).getBoolean(KEY_INNER_ROAD_GUIDE, false);
    }

    public static void setShownInnerRoadGuide(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_INNER_ROAD_GUIDE, shown).apply();
    }

    public static boolean isShownNewbieGuide(Context context) {
        return prefs(context).getBoolean(KEY_NEWBIE_GUIDE, false);
    }

    public static void setShownNewbieGuide(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_NEWBIE_GUIDE, shown).apply();
    }

    public static boolean isShownAoiInnerPointGuide(Context context) {
        return prefs(context).getBoolean(KEY_AOI_INNER_POINT_GUIDE, false);
    }

    public static void setShownAoiInnerPointGuide(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_AOI_INNER_POINT_GUIDE, shown).apply();
    }
}
