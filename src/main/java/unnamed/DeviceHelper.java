/*
 * Stateless static helpers for Android screens: showing, hiding or toggling the soft keyboard,
 * checking whether a touch falls inside an EditText, reading network, Wi-Fi and location-provider
 * state, and ordering floor labels. No method shares state with another, and none needs to be
 * called in a set order. Wi-Fi state is read through the privacy-proxy wrappers rather than by
 * calling WifiManager and WifiInfo directly. isNetworkConnected reads the application instance,
 * while the other checks use the context passed in, and the checks answer false or 0 when that
 * context is null.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.yl.lib.privacy_proxy.PrivacyProxyCallJava;
import com.yl.lib.privacy_proxy.privacy.WifiInfoPrivacyProxy;
import com.yl.lib.privacy_proxy.privacy.WifiManagerPrivacyProxy;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceHelper {
    public static void toggleKeyboard(Context mContext) {
        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideKeyboard(View mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while the input method manager reports itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mEditText.getApplicationWindowToken(), 0);
        }
    }

    // Returns 0 when offline, 1 for wifi, 3 for a non-roaming mobile subtype 3, 2 for subtypes 1, 2 and 4, else 4.
    @Deprecated
    public static int getNetworkType(Context context) {
        // A null context gives the same 0 as having no active network.
        if (context == null) {
            return 0;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return 0;
        }
        int netType = networkInfo.getType();
        int netSubtype = networkInfo.getSubtype();
        if (netType == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // The telephony manager is consulted only for a mobile network of subtype 3. For example,
        // mobile subtype 3 while roaming falls through to the ternary and gives 4, because 3 is
        // not among 1, 2 and 4. Mobile subtype 2 gives 2.
        if (netType != ConnectivityManager.TYPE_MOBILE || netSubtype != 3 || telephonyManager.isNetworkRoaming()) {
            return (netSubtype == 1 || netSubtype == 4 || netSubtype == 2) ? 2 : 4;
        } else {
            return 3;
        }
    }

    public static boolean isPointInEditText(View v, MotionEvent event) {
        // A null view or a view that is not an EditText always yields false.
        if (v != null && (v instanceof EditText)) {
            // Location is read in window coordinates. The checks are strict: with left 10 and
            // width 100, only an x strictly between 10 and 110 counts, so a touch on an edge is
            // outside.
            int[] l = new int[]{0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLocationEnabled(@Nullable Context context) {
        boolean enabled = false;
        if (context == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return enabled;
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either the GPS provider or the network provider is enough to report location as enabled.
        if (gps || network) {
            enabled = true;
        }
        return enabled;
    }

    public static boolean isValidCoordinate(double x, double y) {
        // Both values must be strictly positive, so (0.0, 30.5) or any negative value is invalid.
        return x > 0.0d && y > 0.0d;
    }

    public static boolean isNetworkConnected() {
        try {
            // Any exception here, including a failing system-service lookup, is logged and
            // answered with false.
            ConnectivityManager cm = (ConnectivityManager) CPApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            android.net.NetworkInfo ni = cm.getActiveNetworkInfo();
            // Wi-Fi is excluded, so a connected Wi-Fi network reports false.
            if (ni != null && ni.isConnected() && ni.getState() == NetworkInfo.State.CONNECTED && ni.getType() != ConnectivityManager.TYPE_WIFI) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger6.log("newwork", e.toString());
            return false;
        }
    }

    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = WifiManagerPrivacyProxy.getConnectionInfo(wifiManager);
        // Missing connection info is treated as IP 0. Wi-Fi counts as connected only when it is
        // enabled and has a nonzero IP.
        int ipAddress = wifiInfo != null ? WifiInfoPrivacyProxy.getIpAddress(wifiInfo) : 0;
        return PrivacyProxyCallJava.isWifiEnabled(wifiManager) && ipAddress != 0;
    }

    public static boolean isWifiEnabled(Context context) {
        if (context == null) {
            return false;
        }
        // The service is looked up on the application context, and a null manager gives false.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && PrivacyProxyCallJava.isWifiEnabled(wifiManager);
    }

    public static void showKeyboard(View mEditText, Context mContext) {
        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    // Floors share a one-letter prefix; within "B" the numbers sort descending, otherwise ascending.
    public static void sortFloors(List<String> floors) {
        // A null list or one with fewer than two entries is left as it is.
        if (floors != null && floors.size() > 1) {
            Collections.sort(floors, new Comparator<String>() {
                @Override
                public int compare(String v1, String v2) {
                    // Each label must be non-empty, with an integer after its first character, or
                    // substring or parseInt throws. Example: [F2, B1, B3, F1] sorts to [B3, B1,
                    // F1, F2], since "B" precedes "F".
                    String para1 = v1.substring(0, 1);
                    String para2 = v2.substring(0, 1);
                    if (para1.equals(para2)) {
                        int value1 = Integer.parseInt(v1.substring(1));
                        int value2 = Integer.parseInt(v2.substring(1));
                        if (para1.equalsIgnoreCase("B")) {
                            return value2 - value1;
                        }
                        return value1 - value2;
                    }
                    // The prefix comparison is case-sensitive, although the descending test for
                    // "B" ignores case.
                    return para1.compareTo(para2);
                }
            });
        }
    }
}
