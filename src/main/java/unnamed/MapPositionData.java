package unnamed;

import com.amap.api.maps.model.LatLng;

/**
 * The visible map area a task search covers: its top-left and bottom-right corners and its center.
 */
public class MapPositionData {
    public LatLng leftTop;
    public LatLng rightBottom;
    public LatLng center;

    public LatLng getLeftTop() {
        return leftTop;
    }

    public LatLng getRightBottom() {
        return rightBottom;
    }

    public LatLng getCenter() {
        return center;
    }
}
