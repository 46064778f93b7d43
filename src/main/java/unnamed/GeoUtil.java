package unnamed;

import android.graphics.Point;

/**
 * Distances between screen points of the map.
 */
public final class GeoUtil {

    private GeoUtil() {
    }

    /**
     * Straight-line distance in pixels; a null point counts as infinitely far.
     */
    public static double distance(Point from, Point to) {
        if (from == null || to == null) {
            return Double.MAX_VALUE;
        }
        return Math.hypot(from.x - to.x, from.y - to.y);
    }
}
