/*
 * Owns the single AMap location client: it creates, restarts and tears down the client, keeps the
 * latest successful fix and speed, and forwards each fix to observers. The update interval is read
 * only when the client is created, so a change of collect mode takes effect through a restart. The
 * background flag does not stop a running client. Instead it blocks new starts in restartLocation
 * and makes getBestLocation return null.
 */
package com.autonavi.gxdtaojin.toolbox.location;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.autonavi.floor.android.log.KxLog;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.toolbox.utils.GetCityManager;
import com.autonavi.gxdtaojin.ut.UtManager;

/**
 * 定位资源管理类
 */
public class LocationSourceManager implements AMapLocationListener {

    private static final String TAG = "LocationSourceManager";

    private AMapLocationClient client;

    private AMapLocation lastLocation;

    /**
     * Interval between fixes in milliseconds: 10 s normally, 1 s during collection.
     */
    private static final int normalIntervalMs = 10000;
    private static final int collectIntervalMs = 1000;

    private boolean collect = false;

    private float currentSpeed = 0;

    private boolean background = false;

    /**
     * Eager singleton; instance fields such as logger are initialized by this constructor call, so
     * they are ready before getInstance returns.
     */
    private static LocationSourceManager instance = new LocationSourceManager();

    private LocationSourceManager() {
    }

    public static LocationSourceManager getInstance() {
        return instance;
    }


    /**
     * 更改收集时间
     *
     * @param collect 是否是数据收集阶段
     */
    public void changeCollectTime(boolean collect) {
        // The flag is set before the restart because startLocation reads collect only when it
        // builds a new client; without the restart the old interval would stay.
        setCollect(collect);
        restartLocation();
    }

    /**
     * 定位客户端不存在时启动定位
     */
    public synchronized void checkLocation() {
        KxLog.d(TAG, "checkLocation");
        // Starts only when no client exists and, unlike restartLocation, ignores the background
        // flag.
        if (null == client) {
            startLocation();
        }
    }


    @Nullable
    public PersonLocation getBestLocation() {
        KxLog.d(TAG, "getBestLocation()开始");
        // Returns null before the first successful fix or while the app is in the background.
        // mTime is the time of the fix, not the call time.
        if (lastLocation == null) {
            return null;
        }

        if (isBackground()) {
            return null;
        }

        // Returns a fresh copy on each call, so callers can change it without affecting
        // lastLocation.
        final PersonLocation loc = new PersonLocation();
        loc.mLat = lastLocation.getLatitude();
        loc.mLng = lastLocation.getLongitude();
        loc.mAcr = lastLocation.getAccuracy();
        loc.mMode = lastLocation.getProvider();
        loc.mTime = lastLocation.getTime();
        return loc;
    }

    @Nullable
    public AMapLocation getCurrentRawLocation() {
        // Returns the stored AMap object itself; unlike getBestLocation it ignores the background
        // flag.
        return lastLocation;
    }


    public float getCurrentSpeed() {
        return currentSpeed;
    }

    public boolean isBackground() {
        return background;

    }

    /**
     * 启动AMap定位
     */
    private synchronized void startLocation() {
        KxLog.d(TAG, "checkLocation_startLocation()开始");
        // Checked again here because restartLocation calls this method directly rather than
        // through checkLocation.
        if (null == client) {
            KxLog.d(TAG, "checkLocation_startLocation()mAMapLocationClient == null");
            try {
                //初始化定位
                client = new AMapLocationClient(GlobalCacheKt.getApplication());
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                mLocationOption.setMockEnable(false);
                // Example: collect true gives a fix every 1000 ms, false every 10000 ms.
                mLocationOption.setInterval(collect ? collectIntervalMs : normalIntervalMs);
                // setOpenAlwaysScanWifi is static, so its effect reaches beyond this option
                // object.
                AMapLocationClientOption.setOpenAlwaysScanWifi(false);
                mLocationOption.setWifiScan(false);

                //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

                //设置定位参数
                client.setLocationOption(mLocationOption);
                //设置定位监听
                client.setLocationListener(this);
                client.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The second location source starts only when the global SDK switch equals 1, while
            // stopLocation stops it unconditionally.
            if (GlobalCacheKt.getSdkSwitch() == 1) {
                WZLocationHandler.getInstance().startWZLocation();
            }
        }
    }

    /**
     * 位置回调入口
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        LocationTest.logLocationInfo(location);
        logger.log(location);
        // Every callback, including null and error results, goes to the test log and the logger.
        // Only successful fixes update state and reach observers, and handleLocation runs first so
        // observers see the new lastLocation and speed.
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            handleLocation(location);
            KxLog.w(TAG, "定位信息回调" + System.currentTimeMillis());
            LocationSourceObserver.getInstance().notifyObserver(location);
        }
    }

    /**
     * Declared below its first use, but it is still initialized when the instance is constructed.
     */
    private LocationLogger logger = new LocationLogger();

    private void handleLocation(AMapLocation location) {
        currentSpeed = location.getSpeed();
        lastLocation = location;

        String adCode = location.getAdCode();
        // Each fix passes its area code to the city lookup and publishes lat and lng as string
        // global properties through UtManager.
        GetCityManager.getInstance().loadGeocode(adCode);

        UtManager.setGlobalProperty("lat", location.getLatitude() + "");
        UtManager.setGlobalProperty("lng", location.getLongitude() + "");
    }

    /**
     * 重启定位
     */
    synchronized public void restartLocation() {
        KxLog.d(TAG, "restartLocation()");
        // The stop always runs, but the start runs only in the foreground. A restart while in the
        // background leaves location off until checkLocation or a later restart.
        stopLocation();
        if (!background) {
            startLocation();
        }
    }

    /**
     * 停止定位
     */
    synchronized public void stopLocation() {
        KxLog.d(TAG, "checkLocation_stopLocation()开始");

        if (client != null) {
            KxLog.d(TAG, "stopLocation()mAMapLocationClient!=null");
            // lastLocation is kept after a stop, so getBestLocation can still return the last fix.
            client.stopLocation();
            client.onDestroy();
            client.unRegisterLocationListener(this);
        }
        client = null;
        // Speed is reset so getCurrentSpeed reports 0 while no client runs.
        currentSpeed = 0;
        WZLocationHandler.getInstance().stopWZLocation();
    }


    public void setApplicationBackground(boolean appBackground) {
        // Only records the flag; a running client keeps delivering fixes until stopLocation or
        // restartLocation is called.
        background = appBackground;


    }

    public void setCollect(boolean collect) {
        // Takes effect at the next client creation; changeCollectTime pairs it with a restart.
        this.collect = collect;
    }

}
