/*
 * Wraps the Android LocationManager for the camera. The constructor picks the best enabled
 * provider for fine, low-power fixes with altitude, bearing and speed. startLocating checks
 * location permission and then registers locationListener for time-based updates on that provider.
 * stopLocating unregisters whatever that same field holds, so the listener held when starting must
 * still be there when stopping. Subclasses implement onGpsInfoChanged and onGpsError as the
 * callbacks for readings and errors, and getGpsInfo hands out the shared gpsInfo object.
 */
package com.autonavi.gxdtaojin.toolbox.camera.gps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.yl.lib.privacy_proxy.PrivacyProxyCallJava;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ConcurrentModificationException;

import unnamed.ActivityRegistry;
import unnamed.ToastUtils;

/**
 * gps information and error interface
 */
public abstract class GpsLocationListener {
    /**
     * Updates are requested at most every 500 ms. With a minimum distance of 0 they are driven by
     * time alone.
     */
    public static final long MIN_TIME_INTERVAL = 500L;

    public static final float MIN_DISTANCE = 0.0F;

    public static final int GPS_ERROR_UNKNOWN = -1;

    public static final int GPS_ERROR_DISABLED = -2;

    public static final int GPS_ERROR_TIMEOUT = -3;

    public Context context;

    /**
     * A single mutable instance. getGpsInfo returns this object itself, not a copy, so callers see
     * any later changes to it.
     */
    public GpsInfo gpsInfo = new GpsInfo();

    public LocationManager locationManager;  // gps manager

    public LocationListener locationListener;

    public String provider;

    public GpsLocationListener( @NonNull Context context) {
        this.context = context;
        this.locationManager = (LocationManager) this.context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        // The default listener ignores every callback, so no reading is delivered until this field
        // is replaced before startLocating.
        this.locationListener = new EmptyLocationListener();

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(true);
        criteria.setBearingRequired(true);
        criteria.setSpeedRequired(true);
        criteria.setCostAllowed(true);

        if (locationManager != null) {
            // With enabledOnly set to true, only a currently enabled provider is considered, and
            // the result may be null. provider also stays null when the location service is
            // unavailable.
            this.provider = locationManager.getBestProvider(criteria, true);
        }
    }

    /**
     * stop gps
     */
    public void stopLocating() {
        if ( locationManager == null) {
            return;
        }

        // Removes the listener the field holds at this moment. If the field was replaced after
        // startLocating, the earlier listener stays registered.
        locationManager.removeUpdates(locationListener);
    }

    public void startLocating() {
        if (locationManager == null) {
            return;
        }

        // check permission
        Activity curActivity = ActivityRegistry.getInstance().getCurrentActivity();
        // Permission is checked against the activity from the registry, not the stored context.
        // Locating starts if either fine or coarse location is granted; otherwise the method
        // returns with no callback and no message.
        if (ContextCompat.checkSelfPermission(curActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(curActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Registration goes through the privacy proxy rather than calling the LocationManager
            // directly.
            PrivacyProxyCallJava.requestLocationUpdates(this.locationManager, this.provider,
                    MIN_TIME_INTERVAL, MIN_DISTANCE, locationListener);
        } catch (IllegalArgumentException e) {
            // requestLocationUpdates throws IllegalArgumentException for a null or unknown
            // provider, for example when no provider was enabled at construction. In both catch
            // branches the context is cast to Activity and finished, so this class must be built
            // with an Activity context.
            e.printStackTrace();
            ToastUtils.showToast("请检查是否开启定位");
            ((Activity) context).finish();
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
            ToastUtils.showToast("定位失败，请尝试重新进入页面");
            ((Activity) context).finish();
        }
    }

    @NonNull
    public GpsInfo getGpsInfo() {
        return gpsInfo;
    }

    /**
     * gps error listener
     *
     * @param errorCode error code
     */
    public abstract void onGpsError(@GpsErrorType int errorCode, String errorMessage);

    /**
     * gps information
     *
     * @param gpsInfo gps info
     */
    public abstract void onGpsInfoChanged(GpsInfo gpsInfo);

    /**
     * gps error type
     *
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({GPS_ERROR_UNKNOWN, GPS_ERROR_DISABLED, GPS_ERROR_TIMEOUT})
    public @interface GpsErrorType {

    }

    /**
     * empty gps location listener
     */
    private static class EmptyLocationListener implements LocationListener {

        public EmptyLocationListener() {

        }

        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    }
}
