// Stand-in for the location SDK's locator (com.amap.api location 5.5.0), not the real thing: the
// jar's AMapLocationClient hands all its work to this class, whose real one reads the device's GPS,
// Wi-Fi and cells and asks the SDK's servers. This one reports the position that a setting gives,
// through the listeners the code registers: once, or every interval of the client's option until
// stopped. While the app holds neither location permission, it reports a failed fix (error 12, the
// SDK's missing-permission code) with no position instead, as the real SDK does. It comes before the
// jar on the class path because the stand-ins are compiled into target/classes; AMapLocationClient,
// AMapLocation and the option stay the jar's.
//
// Setting (system properties):
//   standin.location          "latitude,longitude[,accuracy in metres]", default 39.908692,116.397477,10
//   standin.location.address  "province|city|district|street|adCode|cityCode",
//                             default 北京市|北京市|东城区|东长安街|110101|010
package com.loc;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

public final class d {

    private final Context context;
    private final Handler handler;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation last;
    private boolean started;
    private final Runnable report = this::report;

    public d(Context context, Intent intent, Looper looper) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Looper loop = looper != null ? looper : Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(loop);
    }

    /** setLocationOption */
    public void a(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    /** setLocationListener */
    public void a(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /** unRegisterLocationListener */
    public void b(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /** startLocation */
    public void b() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    /** stopLocation */
    public void c() {
        started = false;
        handler.removeCallbacks(report);
    }

    /** onDestroy */
    public void d() {
        c();
        listeners.clear();
    }

    /** getLastKnownLocation */
    public AMapLocation e() {
        return last;
    }

    /** isStarted */
    public boolean a() {
        return started;
    }

    /** startAssistantLocation */
    public void f() {
    }

    /** startAssistantLocation(WebView) */
    public void a(WebView webView) {
    }

    /** stopAssistantLocation */
    public void g() {
    }

    /** enableBackgroundLocation */
    public void a(int id, Notification notification) {
    }

    /** disableBackgroundLocation */
    public void a(boolean removeNotification) {
    }

    private void report() {
        if (!started) return;
        AMapLocation fix = permitted() ? fix() : refused();
        if (fix.getErrorCode() == AMapLocation.LOCATION_SUCCESS) last = fix;
        for (AMapLocationListener listener : new ArrayList<>(listeners)) listener.onLocationChanged(fix);
        if (option.isOnceLocation() || option.isOnceLocationLatest()) {
            started = false;
        } else if (started) {
            handler.postDelayed(report, Math.max(1000, option.getInterval()));
        }
    }

    private boolean permitted() {
        return context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** A failed fix for a missing location permission: no position. */
    private static AMapLocation refused() {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        location.setErrorInfo("缺少定位权限");
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** The position that the setting gives, stamped now. */
    public static AMapLocation fix() {
        String[] at = System.getProperty("standin.location", "39.908692,116.397477,10").split(",");
        String[] place = System.getProperty("standin.location.address", "北京市|北京市|东城区|东长安街|110101|010").split("\\|", -1);
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(Double.parseDouble(at[0].trim()));
        location.setLongitude(Double.parseDouble(at[1].trim()));
        location.setAccuracy(at.length > 2 ? Float.parseFloat(at[2].trim()) : 10f);
        location.setTime(System.currentTimeMillis());
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        location.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        location.setCoordType(AMapLocation.COORD_TYPE_GCJ02);
        location.setSatellites(8);
        location.setCountry("中国");
        location.setProvince(part(place, 0));
        location.setCity(part(place, 1));
        location.setDistrict(part(place, 2));
        location.setStreet(part(place, 3));
        location.setAdCode(part(place, 4));
        location.setCityCode(part(place, 5));
        location.setAddress(part(place, 0) + part(place, 1) + part(place, 2) + part(place, 3));
        return location;
    }

    private static String part(String[] parts, int i) {
        return i < parts.length ? parts[i] : "";
    }
}
