package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;

/**
 * The events the old main map takes from its MapController: the map's load, camera and marker
 * events and the device's location fixes.
 */
public interface ModelListener {
    void onMapLoaded();

    /** The camera started to move (the first change after it last stood still). */
    void onCameraChangeStart();

    /**
     * The camera stopped; isRepeat is true when it stopped somewhere else than the last time, false
     * when the same position is reported again.
     */
    void onCameraChangeFinish(CameraPosition position, boolean isRepeat);

    void onMarkerClick(Marker marker);

    void onLocationChanged(AMapLocation location);

    /** Locating timed out without a fix. */
    void onLocationError();
}
