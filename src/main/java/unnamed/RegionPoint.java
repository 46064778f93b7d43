package unnamed;

import com.amap.api.maps.model.LatLng;

/**
 * One photo of the building task as a map point.
 */
public class RegionPoint {
    public LatLng location;
    public String photoPath;
}
