/*
 * Singleton that owns one AMap location client. It starts the client only when location is not
 * paused and a user id exists, using a 1 s or 60 s interval taken from highFrequency. Each
 * successful fix is stored, its speed kept, an adcode lookup requested, lat and lng set as
 * UtManager global properties, and the fix broadcast through LocationDispatcher. Changing the
 * frequency or asking for a fresh fix goes through restartLocation, which destroys the client and
 * builds a new one so the interval takes effect.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationSourceManager implements AMapLocationListener {

    public static final String TAG = "LocationSourceManager";
    /*********
     * 定位相关
     **********/
    public com.amap.api.location.AMapLocationClient locationClient;
    /**
     * Holds only fixes with error code 0; it is null until the first one arrives.
     */
    public AMapLocation lastLocation;
    public static final int LOCATION_INTERVAL_MS = 60 * 1000;
    public static final int FAST_INTERVAL_MS = 1 * 1000;

    public boolean highFrequency = false;
    public com.autonavi.gxdtaojin.toolbox.location.LocationLogger recorder = new com.autonavi.gxdtaojin.toolbox.location.LocationLogger();
    /**
     * Seconds since the epoch of the last successful fix; 0 before any, so the first
     * restartLocationIfNeeded check always exceeds 10 seconds.
     */
    public long lastLocationTime = 0;
    /**
     * Reset to 0 whenever the client is stopped.
     */
    public float speed = 0;



    public interface RestartCallback {
        void onComplete();
    }

    public static LocationSourceManager INSTANCE = new LocationSourceManager();

    public static LocationSourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * setHighFrequency only stores the flag; the restart is what rebuilds the client with the new
     * interval.
     */
    public void updateHighFrequency(boolean highFrequency) {
        setHighFrequency(highFrequency);
        restartLocation();
    }

    /**
     * Does nothing when already in low-frequency mode, which avoids a needless client rebuild.
     */
    public void resetHighFrequency() {
        if (highFrequency) {
            updateHighFrequency(false);
        }
    }

    /**
     * 暂停时不进行定位
     */
    public boolean locationPaused = false;

    public void setLocationPaused(boolean locationPaused) {
        this.locationPaused = locationPaused;
    }




    /**
     * Does not touch a running client; startLocation reads the interval only when it builds a new
     * one.
     */
    public void setHighFrequency(boolean highFrequency) {
        this.highFrequency = highFrequency;
    }


    /**
     * Does nothing when a client already exists, even one built with the other interval.
     */
    public synchronized void ensureStarted() {
        Logger6.debug(TAG,"checkAndStartLocation");
        if (locationClient == null) {
            startLocation();
        }
    }


    public synchronized void checkLocation() {
        Logger6.debug(TAG,"checkLocation");
        ensureStarted();
    }
    /**
     * 开始定位
     */
    public final synchronized void startLocation() {
        // When paused or no user id exists, it returns without a client, and locationClient stays
        // null so a later ensureStarted tries again.
        if (!isLocationAllowed()) {
            return;
        }
        Logger6.debug(TAG,"checkLocation_startLocation()开始");
        if (null == locationClient) {
            Logger6.debug(TAG,"checkLocation_startLocation()mAMapLocationClient == null");
            try {

                // Any exception during client setup or configuration is printed and swallowed.
                locationClient = new AMapLocationClient(AppContext.getApplication());
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                mLocationOption.setMockEnable(false);

                if (highFrequency) {
                    mLocationOption.setInterval(FAST_INTERVAL_MS);
                } else {
                    mLocationOption.setInterval(LOCATION_INTERVAL_MS);
                }
                // setOpenAlwaysScanWifi is a static option, applied globally rather than to this
                // option object.
                AMapLocationClientOption.setOpenAlwaysScanWifi(false);
                mLocationOption.setWifiScan(false);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位参数
                locationClient.setLocationOption(mLocationOption);
                // Routes fixes to onLocationChanged; stopLocation unregisters this listener.
                locationClient.setLocationListener(this);
                //启动定位
                locationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @return 最后一次定位成功的位置信息
     */
    @Nullable
    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    /**
     * @return 获取速度
     */
    public float getSpeed() {
        return speed;
    }


    /**
     * Gate shared by startLocation, restartLocation, restartLocationIfNeeded and getBestLocation.
     */
    public boolean isLocationAllowed() {
        return !locationPaused && UserInfoManager.getInstance().hasUserId();
    }

    /***
     * 距上次定位超过 10 秒时重启定位，完成后回调
     * @param callback 完成回调
     */
    public void restartLocationIfNeeded(@Nullable final RestartCallback callback) {
        // Example: a last fix at 1,000 s and now at 1,015 s gives 15 > 10, so the client restarts;
        // at 1,008 s the callback runs at once.
        long time = System.currentTimeMillis() / 1000 - lastLocationTime;
        if (isLocationAllowed() && time > 10) {
            Logger6.debug(TAG, "restartLocationIfNeed() true");
            // One-shot listener: it runs the callback on the next fix or on timeout, then removes
            // itself from the dispatcher.
            LocationDispatcher.getInstance().addListener(new LocationDispatcher.LocationListener2() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                    LocationDispatcher.getInstance().removeListener(this);
                }

                @Override
                public void onTimeout() {
                    if (callback != null) {
                        callback.onComplete();
                    }
                    LocationDispatcher.getInstance().removeListener(this);
                }
            });
            // The listener is registered before the restart so the first fix from the new client
            // is not missed.
            restartLocation();
        } else {
            Logger6.debug(TAG, "restartLocationIfNeed() false");
            // When location is disallowed or the last fix is recent, the callback completes at
            // once without waiting for a fix.
            if (callback != null) callback.onComplete();
        }
    }

    public boolean isHighFrequency() {
        return highFrequency;
    }

    public synchronized void restartLocation() {
        Logger6.debug(TAG,"restartLocation()");

        // Stopping first makes startLocation see a null client and build a fresh one; when
        // location is disallowed, the client stays stopped.
        stopLocation();
        if (!isLocationAllowed()) {
            return;
        }
        startLocation();
    }

    @Nullable
    public LocationInfo getBestLocation() {
        Logger6.debug(TAG,"getBestLocation()开始");
        // Returns null before any successful fix, and also when location is disallowed even though
        // an older fix is stored.
        if (lastLocation == null) {
            return null;
        }
        if(!isLocationAllowed()) {
            return null;
        }

        LocationInfo info = new LocationInfo();
        info.latitude = lastLocation.getLatitude();
        info.longitude = lastLocation.getLongitude();
        info.accuracy = lastLocation.getAccuracy();
        info.provider = lastLocation.getProvider();
        // Uses the time of the fix, not the current wall-clock time.
        info.time = lastLocation.getTime();
        return info;
    }



    /****
     * 定位
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        com.autonavi.gxdtaojin.toolbox.location.LocationTest.logLocationInfo(aMapLocation);
        recorder.log(aMapLocation);

        // Failed or null fixes are logged and recorded above but otherwise ignored: stored state,
        // listeners and lastLocationTime stay untouched.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            applyLocation(aMapLocation);
            //此处为定位信息的回调
            Logger6.info(TAG, "定位信息回调" + System.currentTimeMillis());
            LocationDispatcher.getInstance().notifyLocationChanged(aMapLocation);
            // Set after the dispatch, so listeners notified here still see the previous time.
            lastLocationTime = System.currentTimeMillis() / 1000;
        }
    }

    public synchronized void stopLocation() {
        Logger6.debug(TAG,"checkLocation_stopLocation()开始");
        if (locationClient != null) {
            Logger6.debug(TAG,"stopLocation()mAMapLocationClient!=null");
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient.unRegisterLocationListener(this);
        }
        // Cleared even when no client existed, leaving the manager ready for a fresh
        // startLocation.
        locationClient = null;
        speed =0;
    }

    /**
     * Called only for successful fixes; it requests an adcode lookup on every one.
     */
    public final void applyLocation(AMapLocation aMapLocation) {
        speed = aMapLocation.getSpeed();
        lastLocation = aMapLocation;
        String adcode = aMapLocation.getAdCode();
        ReverseGeocoder.getInstance().requestAdCode(adcode);

        UtManager.setGlobalProperty("lat", aMapLocation.getLatitude() + "");
        UtManager.setGlobalProperty("lng", aMapLocation.getLongitude() + "");
    }

}
