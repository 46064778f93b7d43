/*
 * Holds process-wide static state: the Application, a channel string, an enabled flag and one
 * registered Callback2. The callback receives lifecycle, preload, map-point and privacy events and
 * answers the feature and device queries. Setters only store values, while init also hands the
 * Application to the two storage helpers. Every notify and query method reads the callback into a
 * local once, so the null check and the call use the same reference. With no callback set, queries
 * report false and notifications are dropped.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.alsavio.basic.utils.SPUtils;
import com.amap.api.maps.model.LatLng;

public class AppContext {
    public static String appChannel;
    /**
     * Only one callback is held: a second setCallback replaces the first, and passing null
     * silences every notification.
     */
    public static Callback2 callback;
    /**
     * Set only through setEnabled and returned by isEnabled; it is independent of the callback's
     * isFeatureEnabled answer.
     */
    public static boolean enabled;
    public static Application application;

    public interface Callback2 {
        void onForeground();

        void onBackground();

        void onPreload();

        boolean isDeviceSupported();

        void onMapPointSelected(Activity activity, LatLng latLng, String poiName);

        void onPrivacyChanged(boolean allowed);

        boolean isFeatureEnabled();
    }

    public static void setCallback(Callback2 callback2) {
        callback = callback2;
    }

    public static void setEnabled(boolean v) {
        enabled = v;
    }

    public static void setApplication(Application application2) {
        application = application2;
    }

    public static void setAppChannel(String channel) {
        appChannel = channel;
    }

    /**
     * Unlike setApplication, init also initializes SPUtils and ConfigStore (the two SpUtils copies) with the application.
     */
    public static void init(@NonNull Application application2) {
        application = application2;
        SPUtils.setApplication(application2);
        ConfigStore.init(application2);
    }

    public static boolean isFeatureEnabled() {
        Callback2 current = callback;
        if (current == null) {
            return false;
        }
        return current.isFeatureEnabled();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDeviceSupported() {
        Callback2 current = callback;
        if (current == null) {
            return false;
        }
        return current.isDeviceSupported();
    }

    public static void notifyMapPointSelected(Activity activity, LatLng latLng, String poiName) {
        Callback2 current = callback;
        if (current == null) {
            return;
        }
        current.onMapPointSelected(activity, latLng, poiName);
    }

    public static void notifyForeground() {
        Callback2 current = callback;
        if (current == null) {
            return;
        }
        current.onForeground();
    }

    public static void notifyBackground() {
        Callback2 current = callback;
        if (current == null) {
            return;
        }
        current.onBackground();
    }

    public static void notifyPreload() {
        Callback2 current = callback;
        if (current == null) {
            return;
        }
        current.onPreload();
    }

    public static void notifyPrivacyChanged(boolean allowed) {
        Callback2 current = callback;
        if (current == null) {
            return;
        }
        current.onPrivacyChanged(allowed);
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Requires setApplication or init to have run first; while application is still null this call
     * throws NullPointerException.
     */
    public static Context getAppContext() {
        return application.getApplicationContext();
    }

    public static String getAppChannel() {
        return appChannel;
    }
}
