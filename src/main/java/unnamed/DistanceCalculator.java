package unnamed;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

/**
 * The distance in metres between two points on the map.
 */
public class DistanceCalculator {
    public static double distance(LatLng from, LatLng to) {
        return AMapUtils.calculateLineDistance(from, to);
    }
}
