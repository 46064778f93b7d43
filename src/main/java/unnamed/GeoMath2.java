/*
 * Planar helpers: straight-line distance between two screen points, and the smaller angle between
 * two bearings in degrees.
 */
package unnamed;

import android.graphics.Point;

public class GeoMath2 {

    public static double pixelDistance(Point point1, Point point2) {
        if (point1 == null || point2 == null)
            return 0;
        return Math.sqrt((point2.x - point1.x) * (point2.x - point1.x) + (point2.y - point1.y) * (point2.y - point1.y));
    }

    /**
     * 计算两个角度的差值
     */
    public static double angleDifference(double angleDistance1, double angleDistance2) {
        double r = Math.toRadians(angleDistance1);
        double l = Math.toRadians(angleDistance2);
        double c = Math.abs(r - l);
        // Takes the shorter way round: 350 and 10 degrees give 340, folded to 20.
        if (c > Math.PI)
            c = 2 * Math.PI - c;
        return Math.toDegrees(c);
    }

}
