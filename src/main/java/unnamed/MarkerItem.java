package unnamed;

import com.amap.api.maps.model.LatLng;

/**
 * A marker to draw: its position, kind, POI state and photo orientation.
 */
public class MarkerItem {
    public LatLng latLng;
    public int markerType;
    public boolean isPoi;
    public int poiStatus;
    public int orientation;
}
