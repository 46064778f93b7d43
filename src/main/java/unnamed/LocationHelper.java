package unnamed;

import android.app.Activity;

import com.amap.api.location.AMapLocation;

/**
 * Locates for a map screen: starts location updates and hands each fix to the screen, when the
 * screen takes them (MapHelper.Callback).
 */
public class LocationHelper implements LocationDispatcher.LocationListener2 {
    private Activity activity;

    public LocationHelper(Activity activity) {
        this.activity = activity;
        LocationDispatcher.getInstance().addListener(this);
    }

    public void startLocation() {
        LocationSourceManager.getInstance().startLocation();
    }

    public void destroy() {
        LocationDispatcher.getInstance().removeListener(this);
        activity = null;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (activity instanceof MapHelper.Callback) {
            ((MapHelper.Callback) activity).onLocationChanged(location);
        }
    }

    @Override
    public void onTimeout() {
    }
}
