package unnamed;

import com.amap.api.maps.model.LatLng;

/**
 * Places points of a recorded SLAM trace on the map: the trace holds x/y offsets in metres from the
 * recording's start point, in a frame turned by the start heading.
 */
public class TraceCoordUtils {

    /**
     * x is metres to the right and y metres ahead of the start; yaw is the start heading in degrees,
     * clockwise from north.
     */
    public static LatLng offsetLatLng(LatLng origin, float x, float y, double yaw) {
        double rad = Math.toRadians(yaw);
        double east = x * Math.cos(rad) + y * Math.sin(rad);
        double north = -x * Math.sin(rad) + y * Math.cos(rad);
        double lat = origin.latitude + north / GeoUtils2.METERS_PER_DEGREE;
        double lng = origin.longitude
                + east / (GeoUtils2.METERS_PER_DEGREE * Math.cos(Math.toRadians(origin.latitude)));
        return new LatLng(lat, lng);
    }
}
