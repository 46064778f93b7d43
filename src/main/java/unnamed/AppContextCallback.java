package unnamed;

import android.app.Activity;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.application.LogOutDelegate;

/**
 * The application's answers to AppContext: whether the app is in front, the route to a map point,
 * and the logout that follows a lost session.
 */
public class AppContextCallback implements AppContext.Callback2 {

    @Override
    public void onForeground() {
        // Nothing in the app reacts to this yet.
    }

    @Override
    public void onBackground() {
        // Nothing in the app reacts to this yet.
    }

    @Override
    public void onPreload() {
        // Nothing in the app preloads yet.
    }

    @Override
    public boolean isDeviceSupported() {
        return true;
    }

    /**
     * Opens the route to the point in the map app.
     */
    @Override
    public void onMapPointSelected(Activity activity, LatLng latLng, String poiName) {
        SkipRouter.navigateToAmapRoute(activity, latLng, poiName);
    }

    /**
     * Called when a response says the session is gone: false for an invalid token (-200001), true
     * for a login on another device (-9999). Either way the user is logged out.
     */
    @Override
    public void onPrivacyChanged(boolean allowed) {
        new LogOutDelegate().logOut();
    }

    /**
     * Whether an activity of the app is started.
     */
    @Override
    public boolean isFeatureEnabled() {
        return ActivityLifecycleLogger.isForeground();
    }
}
