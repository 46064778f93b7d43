package unnamed;

import com.amap.api.maps.model.LatLng;

/**
 * A cluster marker as MarkerDrawPresenter draws it: a price at a position, mode 1 for a price in
 * 元宝, otherwise in 元.
 */
public interface ClusterPoint {
    double getPrice();

    int getMode();

    LatLng getPosition();
}
