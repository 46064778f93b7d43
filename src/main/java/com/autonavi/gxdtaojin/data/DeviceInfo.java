/*
 * Gathers the device's screen, build, location, cell network and app start/stop times into one
 * shared instance, and turns them into an encrypted parameter string in toString. setStartTime and
 * setStopTime mark the start and stop of a run; setStopTime saves both times to SharedPreferences,
 * and the next toString reads that pair back once and zeroes the stored copy. Cell data is
 * refreshed by collectCellInfo on a CellInfoThread, at most once per refresh interval. Location
 * and signal strength are pushed in by setLocation and setStrength. The static netType and
 * lastRefreshTime live outside the instance.
 */
package com.autonavi.gxdtaojin.data;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.toolbox.utils.CifaEncryptTool;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DeviceInfo {

    /**
     * Screen fields stay 0 until display metrics are read; the lazy getters treat 0 as not loaded.
     */
    private int screenWidth;

    
    private int screenHeight;

    
    private float screenDensity;

    
    private int screenDensityDpi;

    /**
     * Build values are read once, when the instance is created.
     */
    private final String model = Build.MODEL;

    private final String device = Build.DEVICE;

    private final String manufacturer = Build.MANUFACTURER;
    private String glRender;

    
    private int sdkVersion;

    
    private String lon;

    
    private String lat;

    
    private int accuracy;

    
    /**
     * The type of the active network as given by ConnectivityManager; it keeps its old value when
     * no network is active.
     */
    private int antennaType;

    private int networkType;
    
    private int phoneType;

    /**
     * lac and cid are filled only for GSM phones, sid, nid and bid only for CDMA phones; fields
     * not read keep their last value, 0 at first.
     */
    private int lac;

    private int cid;

    private int mcc;

    private int mnc;

    private int sid;

    private int nid;

    private int bid;

    
    private int strength;

    
    private int startTime;

    
    private int stopTime;

    
    /**
     * -1 in both app time fields means the saved pair has not been read from preferences yet.
     */
    private int appStartTime;

    
    private int appStopTime;

    
    private String aMapVersion;

    /**
     * Milliseconds between cell-info refreshes started from toString.
     */
    private static final long refreshInterval = 10000;

    
    /**
     * Static and 0 at first, so the first toString always refreshes the cell info.
     */
    private static long lastRefreshTime;

    private static DeviceInfo instance = null;
    private Context context;

    /**
     * Static label of the last recognised telephony network type; null until collectCellInfo sees
     * a listed type.
     */
    private static String netType;

    /**
     * Loads the start and stop times saved by setStopTime, then writes 0 to both keys so the same
     * pair is not loaded again.
     */
    private void restoreStartStopTime() {
        // Loads only when both fields are -1; once they hold values, even 0 from an empty store,
        // later calls return at once.
        if (appStartTime != -1 || appStopTime != -1) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("SharedPreferences", 0);
        appStartTime = preferences.getInt("AppStartTime", 0);
        appStopTime = preferences.getInt("AppStopTime", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("AppStartTime", 0);
        editor.putInt("AppStopTime", 0);
        editor.commit();
    }

    /**
     * Maps a TelephonyManager network type constant to its short label in the static netType.
     */
    private void setNetType(int mNetworkType) {
        try {
            switch (mNetworkType) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    netType = "1xRTT";
                    return;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    netType = "CDMA";
                    return;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    netType = "EDGE";
                    return;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    netType = "EVDO_0";
                    return;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    netType = "EVDO_A";
                    return;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    netType = "GPRS";
                    return;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    netType = "HSDPA";
                    return;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    netType = "HSPA";
                    return;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    netType = "HSUPA";
                    return;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    netType = "UMTS";
                    return;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    netType = "IDEN";
                    return;
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    netType = "UNKNOWN";
                    return;
                // An unlisted type leaves the previous label unchanged.
                default:
                    return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs collectCellInfo off the caller's thread through the application context, dropping any
     * Throwable so the thread cannot fail.
     */
    public static class CellInfoThread extends Thread {
        @Override
        public void run() {
            try {
                DeviceInfo.getInstance(CPApplication.mContext).collectCellInfo();
            } catch (Throwable t) {
                
            }
        }
    }

    /**
     * Builds the plain key/value map that toString encrypts; every value is a string.
     */
    private Map<String, String> buildParams() {
        Map<String, String> data = new HashMap<String, String>();

        data.put("width", String.valueOf(screenWidth));
        data.put("height", String.valueOf(screenHeight));
        // lon and lat are null until setLocation runs, and empty after setStartTime.
        data.put("lon", lon);
        data.put("lat", lat);
        data.put("ant", String.valueOf(antennaType));
        data.put("nt", String.valueOf(networkType));
        data.put("pt", String.valueOf(phoneType));
        data.put("mcc", String.valueOf(mcc));
        data.put("mnc", String.valueOf(mnc));
        data.put("lac", String.valueOf(lac));
        data.put("cid", String.valueOf(cid));
        data.put("sid", String.valueOf(sid));
        data.put("nid", String.valueOf(nid));
        data.put("bid", String.valueOf(bid));
        data.put("strength", String.valueOf(strength));
        // Reads the SDK level straight from Build, not from the sdkVersion field.
        data.put("SDKVersion", String.valueOf(Build.VERSION.SDK_INT));
        data.put("wifimac", DeviceInfoUtils.getWifiMacAddress());
        data.put("model", String.valueOf(model));
        data.put("device", String.valueOf(device));
        data.put("manufacture", String.valueOf(manufacturer));
        data.put("appVersion", String.valueOf(aMapVersion));
        data.put("startTime", String.valueOf(appStartTime));
        data.put("endTime", String.valueOf(appStopTime));

        return data;
    }

    /**
     * Returns the device id joined by "-" to the Wi-Fi MAC when one is present. Otherwise it uses
     * a fresh random guid, so the token differs on each call, and it returns "" if neither is
     * available.
     */
    public static String getDeviceToken() {
        String mac = DeviceInfoUtils.getWifiMacAddress();
        if (mac != null && mac.length() > 0) {
            return DeviceInfoUtils.getDeviceId() + "-" + mac;
        }
        String isn = getIsn();
        if (isn != null && isn.length() > 0) {
            // getIsn returns guid + "-" + md5(guid), and getGuid has no dashes, so the text before
            // the first "-" is the bare guid.
            isn = isn.substring(0, isn.indexOf("-"));
            return DeviceInfoUtils.getDeviceId() + "-"
                    + isn;
        }
        return "";
    }

    /**
     * A random UUID with its dashes removed: 32 hex characters, or "" if generating it throws.
     */
    public static String getGuid() {
        String guid = "";
        try {
            guid = UUID.randomUUID().toString();
            guid = guid.replace("-", "");
        } catch (Exception e) {
        }
        return guid;
    }

    
    private DeviceInfo(Context mContext) {
        aMapVersion = "";
        glRender = "";
        startTime = 0;
        sdkVersion = Build.VERSION.SDK_INT;
        accuracy = 0;
        strength = 0;
        stopTime = 0;
        // -1 makes the first toString load the times saved in preferences.
        appStartTime = -1;
        appStopTime = -1;

        context = mContext.getApplicationContext();
        // Without usable resources the screen fields stay 0, and the lazy getters retry later.
        if (context == null || context.getResources() == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.density;
        screenDensityDpi = metrics.densityDpi;
        aMapVersion = "9.8.2.7";
    }

    
    /**
     * Creates the instance on the first call and returns it on later calls; only the first call's
     * context is used.
     */
    public static DeviceInfo getInstance(Context mContext) {
        synchronized (DeviceInfo.class) {
            if (instance != null) {
                return instance;
            }
            synchronized (DeviceInfo.class) {
                instance = new DeviceInfo(mContext);
            }
        }

        return instance;
    }

    public void setLocation(String dLon, String dLat, int iAccuracy) {
        lon = dLon;
        lat = dLat;
        accuracy = iAccuracy;
        // Accuracy is capped at Short.MAX_VALUE, so 40000 is stored as 32767.
        if (accuracy > Short.MAX_VALUE) {
            accuracy = Short.MAX_VALUE;
        }
    }

    /**
     * Stamps the start time from TimeUtil and clears location, accuracy, strength and the version
     * text for the new run.
     */
    public void setStartTime() {
        startTime = (int) TimeUtil.getTimeSecondFrom2011();
        sdkVersion = Build.VERSION.SDK_INT;

        aMapVersion = "";

        lon = "";
        lat = "";
        accuracy = 0;
        strength = 0;
        stopTime = -1;
        // Resetting to -1 lets the next toString load the times saved by the last setStopTime.
        appStartTime = -1;
        appStopTime = -1;
    }

    public String getAMapVersion() {
        return aMapVersion;
    }

    public void setGLRender(String render) {
        glRender = render;
    }

    /**
     * Stamps the stop time and saves it with the current start time, so a later run can report
     * them.
     */
    public void setStopTime() {
        stopTime = (int) TimeUtil.getTimeSecondFrom2011();
        SharedPreferences preferences = context.getSharedPreferences("SharedPreferences", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("AppStartTime", startTime);
        editor.putInt("AppStopTime", stopTime);
        // commit writes synchronously, so the values are on disk before the method returns.
        editor.commit();
        // Back to -1 so the next toString loads the pair that was just saved.
        appStartTime = -1;
        appStopTime = -1;
    }

    /**
     * Reads network, phone and cell details into the fields; any exception is logged and leaves
     * the fields read so far as they are.
     */
    public void collectCellInfo() {

        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                antennaType = networkInfo.getType();
            }

            networkType = tm.getNetworkType();
            setNetType(networkType);

            phoneType = tm.getPhoneType();

            // Cell location is read only when fine or coarse location permission is granted;
            // otherwise the cell ids keep their old values.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (phoneType == TelephonyManager.PHONE_TYPE_GSM) {
                    GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
                    if (location != null) {
                        lac = location.getLac();
                        cid = location.getCid();
                    }
                } else if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                    CdmaCellLocation location = (CdmaCellLocation) tm.getCellLocation();
                    if (location != null) {
                        sid = location.getSystemId();
                        nid = location.getNetworkId();
                        bid = location.getBaseStationId();
                    }
                }
            }

            String carrierStr = tm.getNetworkOperator();
            // The operator string starts with a three-digit country code and ends with the network
            // code: "31026" gives mcc 310 and mnc 26.
            if (carrierStr != null && !"null".equals(carrierStr) && carrierStr.length() >= 3) {
                mcc = Integer.parseInt(carrierStr.substring(0, 3));
                mnc = Integer.parseInt(carrierStr.substring(3));

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setStrength(int dStrength) {
        strength = dStrength;
    }

    @Override
    public String toString() {
        long current = System.currentTimeMillis();
        // Refreshes cell info only when more than refreshInterval ms have passed since the last
        // refresh.
        if (current - lastRefreshTime > refreshInterval) {

            try {
                CellInfoThread thread = new CellInfoThread();
                thread.start();
                // Waits at most 500 ms; if the thread has not finished, the params may carry the
                // previous cell values.
                thread.join(500);
            } catch (Throwable t) {
                
            }

            // Updated even when the refresh failed, so the next try comes only after another
            // interval.
            lastRefreshTime = System.currentTimeMillis();
        }
        restoreStartStopTime();
        Map<String, String> params = buildParams();

        // The result is the encrypted form of the parameter map, not a readable dump of the
        // fields.
        return CifaEncryptTool.encrypt(params);
    }

    /**
     * The screen getters load display metrics lazily when their value is 0 and return 0 if
     * resources are unavailable; only getScreenDensityDpi also fills the dpi field.
     */
    public int getScreenWidth() {
        if (screenWidth == 0) {
            if (context == null || context.getResources() == null) {
                return 0;
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            screenDensity = metrics.density;
        }
        return screenWidth;
    }

    
    public int getScreenHeight() {
        if (screenHeight == 0) {
            if (context == null || context.getResources() == null) {
                return 0;
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            screenDensity = metrics.density;
        }
        return screenHeight;
    }

    
    public float getScreenDensity() {
        if (screenDensity == 0) {
            if (context == null || context.getResources() == null) {
                return 0;
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            screenDensity = metrics.density;
        }
        return screenDensity;
    }

    
    public int getScreenDensityDpi() {
        if (screenDensityDpi == 0) {
            if (context == null || context.getResources() == null) {
                return 0;
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            screenDensity = metrics.density;
            screenDensityDpi = metrics.densityDpi;
        }
        return screenDensityDpi;
    }

    /**
     * A random guid followed by "-" and the MD5 of that guid.
     */
    public static String getIsn() {
        String isn = getGuid();
        return isn + "-" + StringUtil.md5(isn);
    }

    public static String getNetType() {
        return netType;
    }

}
