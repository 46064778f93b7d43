/*
 * Gathers an environment snapshot of the last known location, Wi-Fi scan results, orientation,
 * pressure and a timestamp, and serializes it to JSON. writeEnvironmentData takes that snapshot on
 * the caller's thread and then, on a shared pool, writes it to the given file and appends a line
 * of the current light and exposure values to CameraExposure.txt beside it.
 */
package com.alsavio.slam.managers;

import android.net.wifi.ScanResult;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.alsavio.slam.data.EnvironmentData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.FileUtils;
import unnamed.JsonUtils2;
import unnamed.LocationSourceManager;
import unnamed.SensorOrientationTracker;
import unnamed.WifiScanner;

@Keep
public class JniGetEnvironmentData {

    /**
     * Three worker threads, so writes from successive calls may run concurrently and finish in any
     * order.
     */
    private static ExecutorService executorService = Executors.newFixedThreadPool(3);

    private static SensorOrientationTracker dataManager;

    private static float currentExpose = 0;

    /**
     * -1 and 0 are written until setLightAndExpose is first called.
     */
    private static int currentLight = -1;

    public static String getEnvironmentData() {
        EnvironmentData environmentData = new EnvironmentData();
        AMapLocation data = LocationSourceManager.getInstance().getLastLocation();
        // Without a last location, latitude, longitude and accuracy keep EnvironmentData's
        // defaults.
        if (data != null) {
            environmentData.setLat(data.getLatitude());
            environmentData.setLng(data.getLongitude());
            environmentData.setAccuracy(data.getAccuracy());
        }
        List<ScanResult> wifiInfoList = WifiScanner.getScanResults();
        List<EnvironmentData.WifiInfo> list = new ArrayList<>(wifiInfoList.size());
        for (ScanResult wifiInfo : wifiInfoList) {
            EnvironmentData.WifiInfo info = new EnvironmentData.WifiInfo();
            info.ssid = wifiInfo.SSID;
            info.bssid = wifiInfo.BSSID;
            info.rssi = wifiInfo.level;
            list.add(info);
        }
        if (dataManager != null) {
            environmentData.setOrientation(dataManager.getAzimuth());
            environmentData.setPress(dataManager.getPressure());
        }
        environmentData.setWifiInfoList(list);
        environmentData.setTimeStamp(System.currentTimeMillis());
        return JsonUtils2.toJson(environmentData);
    }

    public static void setDataManager(@Nullable SensorOrientationTracker dataManager) {
        JniGetEnvironmentData.dataManager = dataManager;
    }

    public static void setLightAndExpose(int light, float expose) {
        currentLight = light;
        currentExpose = expose;
    }

    /**
     * For path /d/123_key_env.txt it appends "123,<light>,<expose>;" plus a newline to
     * /d/CameraExposure.txt.
     */
    private static void writeCurrentExpose(String path) {
        FileUtils.appendText(
                new File(new File(path).getParentFile(), "CameraExposure.txt"),
                true,
                new File(path).getName().replace("_key_env.txt", "") + "," + currentLight + "," + currentExpose + ";\n"
        );
    }

    public static void writeEnvironmentData(String path) {
        // The snapshot is taken before submitting, so it reflects call time, while the light and
        // exposure values are read later when the task runs.
        final String data = getEnvironmentData();
        executorService.submit(new Runnable() {

            @Override
            public void run() {
                FileUtils.writeText(path, data);
                writeCurrentExpose(path);
            }
        });
    }

}
