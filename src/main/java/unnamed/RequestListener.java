package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;

/**
 * What the road tab's map layer (RoadLayer) reports to its page, which requests the region's
 * tasks from it.
 */
public interface RequestListener {

    interface Callback extends TaskRefreshListener {

        void onMarkerClick(Marker marker);

        void onLocationChanged(AMapLocation location);

        /**
         * finished is true once the camera has come to rest.
         */
        void onCameraChanged(CameraPosition cameraPosition, boolean finished);
    }
}
