package com.autonavi.gxdtaojin.utils;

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
}
