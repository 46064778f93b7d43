/*
 * Opens a preference file per user, named name_userId. For example, "user_setting_file" for user
 * 42 becomes "user_setting_file_42". The user id is read on each call, so switching users switches
 * files.
 */
package com.autonavi.gxdtaojin.function.settings.messageremind.userpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;

/**
 * 按用户区分的SharedPreferences: 同名文件按当前用户id各存一份
 */
public final class GTSharedPreferenceByUser {

    private GTSharedPreferenceByUser() {
    }

    public static SharedPreferences sharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name + "_" + GlobalCacheKt.getUserInfo().mUserId, Context.MODE_PRIVATE);
    }
}
