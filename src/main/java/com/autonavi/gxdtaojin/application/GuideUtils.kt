/*
 * Stores, per user, whether the newer guidance is finished, in a SharedPreferences file whose name
 * ends with the current user id. A read first checks the shared global file. If that file still
 * holds the flag, the value is moved into the current user's file and deleted there, so later
 * reads use only the per-user file.
 */
package com.autonavi.gxdtaojin.application

import android.content.Context
import android.content.SharedPreferences

import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager

object GuideUtils {
    private const val NEWER_GUIDANCE_FINISHED_KEY = "newer.guidance.finished"

    /**
     * 是否完成新手引导
     *
     * @return true 完成
     */
    @JvmStatic
    fun isNewerGuidanceFinished(): Boolean {
        val userInfoId = UserInfoManager.getInstance().userInfoId
        val preferences: SharedPreferences = CPApplication.mContext.getSharedPreferences("autonavi_config_$userInfoId", Context.MODE_PRIVATE)
        val globalPreferences: SharedPreferences =
            CPApplication.mContext.getSharedPreferences("autonavi_config", Context.MODE_PRIVATE)
        // A global value wins over the per-user one. It goes to whichever user reads first after
        // it exists.
        if (globalPreferences.contains(NEWER_GUIDANCE_FINISHED_KEY)) {
            val isNewerGuidanceFinished = globalPreferences.getBoolean(NEWER_GUIDANCE_FINISHED_KEY, false);
            preferences.edit().putBoolean(NEWER_GUIDANCE_FINISHED_KEY, isNewerGuidanceFinished).apply()
            globalPreferences.edit().remove(NEWER_GUIDANCE_FINISHED_KEY).apply()
            return isNewerGuidanceFinished
        }
        // With no stored value, the guidance counts as unfinished.
        return preferences.getBoolean(NEWER_GUIDANCE_FINISHED_KEY, false)
    }

    @JvmStatic
    fun setIsNewerGuidanceFinished(isNewerGuidanceFinished: Boolean) {
        val userInfoId = UserInfoManager.getInstance().userInfoId
        val preferences: SharedPreferences =
            CPApplication.mContext.getSharedPreferences("autonavi_config_$userInfoId", Context.MODE_PRIVATE)
        preferences.edit().putBoolean(NEWER_GUIDANCE_FINISHED_KEY, isNewerGuidanceFinished).apply()
    }
}
