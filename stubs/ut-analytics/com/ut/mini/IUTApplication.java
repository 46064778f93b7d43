// Stand-in for UT analytics (com.ut.mini), which no registry serves: hits are built and sent nowhere.
package com.ut.mini;

import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;

public interface IUTApplication {
    IUTRequestAuthentication getUTRequestAuthInstance();

    boolean isUTLogEnable();

    String getUTAppVersion();

    IUTCrashCaughtListner getUTCrashCraughtListener();

    String getUTChannel();

    boolean isAliyunOsSystem();

    boolean isUTCrashHandlerDisable();
}
