/*
 * Static wrappers around the location gather SDK's singleton proxy. init runs only once a user is
 * logged in; the other calls start, pause, resume and stop gather tasks or destroy the proxy.
 */
package com.autonavi.gxdtaojin.toolbox.location;

import android.content.Context;

import com.amap.location.gather.Config;
import com.amap.location.gather.LocationManagerProxy;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;

public class LocationGatherSdkUtil {

    public static void destroySdk() {
        LocationManagerProxy.getInstance().destroy();
    }

    /**
     * 已登录时初始化定位采集SDK
     */
    public static void initLocationGatherSdk(Context mContext) {
        if (UserInfoManager.getInstance().checkLogin()) {
            Config config = new Config();
            // The user info id fills the SDK's android_id field, and productId is a fixed 10.
            config.android_id = UserInfoManager.getInstance().getUserInfoId();
            config.productId = 10;
            LocationManagerProxy.getInstance().init(mContext, config);
        }
    }

    public static void pauseGatherTask() {
        LocationManagerProxy.getInstance().onPause();
    }

    public static void resumeGatherTask() {
        LocationManagerProxy.getInstance().onResume();
    }

    public static void startGatherTask(String taskId) {
        LocationManagerProxy.getInstance().starTask(taskId);
    }

    public static void stopGatherTask() {
        // Every stop is followed by an upload, so each stopped task triggers one.
        LocationManagerProxy.getInstance().stopTask();
        LocationManagerProxy.getInstance().upload();
    }
}
