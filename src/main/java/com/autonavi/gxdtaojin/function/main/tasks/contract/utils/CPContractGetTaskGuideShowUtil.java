/*
 * Stores whether the contract get-task guide should still be shown, as one boolean in the
 * contract_guide preferences obtained through GTSharedPreferenceByUser.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract.utils;

import android.content.Context;

import com.autonavi.gxdtaojin.function.settings.messageremind.userpreference.GTSharedPreferenceByUser;

public final class CPContractGetTaskGuideShowUtil {

    private static final String GUIDE_PREFERENCE_NAME = "contract_guide";
    private static final String KEY_GET_TASK_GUIDE_SHOW = "contract_get_task_guide_show";

    private CPContractGetTaskGuideShowUtil() {
        throw new RuntimeException("no instance.");
    }

    /**
     * Defaults to true, so the guide is reported as needed until a value is written.
     */
    public static boolean needShowGetTaskGuide(Context context) {
        return GTSharedPreferenceByUser.sharedPreferences(context, GUIDE_PREFERENCE_NAME)
                .getBoolean(KEY_GET_TASK_GUIDE_SHOW, true);
    }

    /**
     * The argument is stored unchanged under the same key that needShowGetTaskGuide reads; apply()
     * writes to disk asynchronously.
     */
    public static void setNeedShowGetTaskGuide(Context context, boolean isShown) {
        GTSharedPreferenceByUser.sharedPreferences(context, GUIDE_PREFERENCE_NAME)
                .edit().putBoolean(KEY_GET_TASK_GUIDE_SHOW, isShown).apply();
    }
}
