package com.autonavi.gxdtaojin.utils;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;

import unnamed.UserInfoManager;

/**
 * Whether a user is signed in on this device.
 */
public class AppStatus {
    private static final AppStatus INSTANCE = new AppStatus();

    public static AppStatus getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return UserInfoManager.getInstance().checkLoginState();
    }

    /** The signed-in account's user id. */
    public String getAccount() {
        return GlobalCacheKt.getUserInfo().mUserId;
    }

    /** The server's task-tip flag as last stored; 0 (no tip) until one is stored. */
    public int getTaskTipFlag() {
        return UserInfoManager.getInstance().prefs.getIntValue("task_tip_flag", 0);
    }
}
