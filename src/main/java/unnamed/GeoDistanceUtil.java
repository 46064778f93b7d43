/*
 * Two distance helpers. One gives the straight-line pixel distance between screen points. The
 * other gives the great-circle distance in metres between map coordinates. The shared instance
 * holds no state.
 */
package unnamed;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class GeoDistanceUtil {
    public static GeoDistanceUtil INSTANCE = new GeoDistanceUtil();

    public static GeoDistanceUtil getInstance() {
        return INSTANCE;
    }

    public static double pixelDistance(Point a, Point b) {
        // A null point gives 0 instead of throwing.
        if (a == null || b == null) {
            return 0.0d;
        }
        // Differences are squared in int arithmetic before the square root; for example, (0,0) to
        // (3,4) gives sqrt(25) = 5.
        return Math.sqrt((b.x - a.x) * (b.x - a.x) + (b.y - a.y) * (b.y - a.y));
    }

    public static double greatCircleDistance(LatLng c1, LatLng c2) {
        double lng1 = c1.longitude;
        double lat1 = c1.latitude;
        double lng2 = c2.longitude;
        double lat2 = c2.latitude;
        // 0.01745329251994329 is pi/180, which converts degrees to radians.
        double sinLng1 = Math.sin(lng1 * 0.01745329251994329d);
        double sinLat1 = Math.sin(0.01745329251994329d * lat1);
        double cosLng1 = Math.cos(0.01745329251994329d * lng1);
        double cosLat1 = Math.cos(0.01745329251994329d * lat1);
        double sinLng2 = Math.sin(0.01745329251994329d * lng2);
        double sinLat2 = Math.sin(0.01745329251994329d * lat2);
        double cosLng2 = Math.cos(0.01745329251994329d * lng2);
        double cosLat2 = Math.cos(0.01745329251994329d * lat2);
        // Each point becomes the unit vector (cos lat cos lng, cos lat sin lng, sin lat) on the
        // unit sphere.
        double[] p1 = {cosLng1 * cosLat1, cosLat1 * sinLng1, sinLat1};
        double[] p2 = {cosLng2 * cosLat2, cosLat2 * sinLng2, sinLat2};
        // Example: lng 0 and lng 90 on the equator give (1,0,0) and (0,1,0). The chord is sqrt 2,
        // and asin(0.7071) = pi/4. Times 1.2742e7 that is about 10,007 km, a quarter of the
        // equator.
        double x = p1[0] - p2[0];
        double y = p1[1] - p2[1];
        double z = p1[2] - p2[2];
        // chord length on the unit sphere -> arc length scaled by the earth's diameter
        return Math.asin(Math.sqrt(((x * x) + (y * y)) + (z * z)) / 2.0d) * 1.27420015798544E07d;
    }
}
