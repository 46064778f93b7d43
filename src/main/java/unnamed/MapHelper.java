package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;

import com.autonavi.gxdtaojin.data.GoldInfo2;

import java.util.ArrayList;

/**
 * Runs a screen's map: init passes the map's load, camera and marker events to the screen's
 * callback or listener; a subclass draws the POI markers.
 */
public abstract class MapHelper {
    /** The events a map activity takes from its helper. */
    public interface Callback {
        void onMapLoaded();

        void onCameraChanged(CameraPosition position);

        void onMarkerClick(Marker marker);

        void onLocationChanged(AMapLocation location);

        void onLoadRequested(int delay);

        void onRefreshRequested();
    }

    /** The events a map fragment takes from its helper. */
    public interface Listener {
        void onMapLoaded();

        void onCameraChangeFinish(CameraPosition position);

        void onMarkerClick(Marker marker);

        void onMapVisible();

        void onLocationChanged(AMapLocation location);
    }

    protected final AMap map;
    protected Callback callback;
    protected Listener listener;

    protected MapHelper(AMap map) {
        this.map = map;
    }

    public AMap getMap() {
        return map;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void init() {
        map.setOnMapLoadedListener(() -> {
            if (callback != null) {
                callback.onMapLoaded();
            }
            if (listener != null) {
                listener.onMapLoaded();
            }
        });
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                if (callback != null) {
                    callback.onCameraChanged(position);
                }
                if (listener != null) {
                    listener.onCameraChangeFinish(position);
                }
            }
        });
        map.setOnMarkerClickListener(marker -> {
            if (callback != null) {
                callback.onMarkerClick(marker);
            }
            if (listener != null) {
                listener.onMarkerClick(marker);
            }
            return true;
        });
    }

    /** Stops passing events on and drops the screen's callback and listener. */
    public void destroy() {
        map.setOnMapLoadedListener(null);
        map.setOnCameraChangeListener(null);
        map.setOnMarkerClickListener(null);
        callback = null;
        listener = null;
    }

    public abstract void clearMarkers();

    /** Draws markers for the POIs of a task map; fresh is true for newly arrived results, false when the last ones are drawn again. */
    public abstract void addMarkers(ArrayList<GoldInfo2> pois, boolean fresh);

    /** Draws markers for the POIs of a preview map; fresh as for addMarkers. */
    public abstract void showPois(ArrayList<PoiItem> pois, boolean fresh);
}
