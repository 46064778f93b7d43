package unnamed;

import com.amap.api.maps.MapView;

/**
 * Gives the current location to a map screen; attached to a map view it also shows the user's
 * position on the map.
 */
public class LocationProvider {
    private static final LocationProvider INSTANCE = new LocationProvider(null);

    private final MapView mapView;

    public LocationProvider(MapView mapView) {
        this.mapView = mapView;
    }

    public static LocationProvider getInstance() {
        return INSTANCE;
    }

    public LocationProvider attach() {
        if (mapView != null) {
            mapView.getMap().setMyLocationEnabled(true);
        }
        return this;
    }

    public LocationInfo getLastLocation() {
        return LocationSourceManager.getInstance().getBestLocation();
    }

    public LocationInfo lastLocation() {
        return getLastLocation();
    }

    public LocationInfo getCurrentLocation() {
        return getLastLocation();
    }
}
