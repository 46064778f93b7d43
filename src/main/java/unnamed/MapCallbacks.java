package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;

/**
 * The map events that a MapController hands to the screen drawn on it.
 */
public class MapCallbacks {

    /** Told of each settled camera, each marker tap and each location fix. */
    public interface MapCallback {
        /** fromGesture is true when the user's touch moved the camera, false when code did. */
        void onCameraChanged(CameraPosition cameraPosition, boolean fromGesture);

        void onMarkerClick(Marker marker);

        void onLocationChanged(AMapLocation location);
    }
}
