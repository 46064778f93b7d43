package unnamed;

import com.amap.api.maps.model.LatLng;

/**
 * Opens the camera for yard (aoi) tasks: a point of a package, a single point, or a point of a
 * package within a shooting distance. The application hands its launcher to AoiCommunityModule.
 */
public interface CameraLauncher {
    void openPkgCamera(String pkgOrderID, String poiOrderID, LatLng latLng);

    void openSinglePoiCamera(String orderID, LatLng latLng);

    void openPoiCameraWithDistance(String pkgOrderID, String poiOrderID, LatLng latLng, String distance);
}
