package com.autonavi.collection.realname;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.autonavi.collection.realname.network.CommunityUrls;

import unnamed.RealNameListener;

/**
 * Static wiring point for the real-name module, like the task modules: init applies the hosts of
 * the server type and keeps the user id; the app's real-name listener and log-out delegate stay
 * null until set.
 */
public class RealNameModule {
    /** Alipay app id of the identity-verification OAuth page. The real id is not in the code. */
    public static final String appId = "YOUR_ALIPAY_APP_ID";

    public static Context appContext;
    public static String uid;
    private static RealNameListener realNameListener;
    private static LogOutDelegate logOutDelegate;

    public static void init(@NonNull Context context, @ServerType int serverType, String userId) {
        appContext = context.getApplicationContext();
        uid = userId;
        CommunityUrls.setServerType(serverType);
    }

    public static RealNameListener getRealNameListener() {
        return realNameListener;
    }

    public static void setRealNameManager(RealNameListener listener) {
        realNameListener = listener;
    }

    /**
     * Does nothing until setLogOutDelegate has been called. AnyAsyncCallback calls this when a
     * response reports login on another device.
     */
    public static void tryLogOut() {
        if (logOutDelegate == null) {
            return;
        }
        logOutDelegate.logOut();
    }

    public static void setLogOutDelegate(LogOutDelegate logOutDelegate) {
        RealNameModule.logOutDelegate = logOutDelegate;
    }

    public interface LogOutDelegate {
        void logOut();
    }

    @IntDef({1, 2, 3, 4})
    public @interface ServerType {
    }
}
