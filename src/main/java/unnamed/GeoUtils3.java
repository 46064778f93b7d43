/*
 * Computes great-circle distance between LatLng points on a spherical Earth, offers a threshold
 * test built on it, and measures distance from a screen Point to a segment. Every method is
 * static, and the shared instance holds no state.
 */
package unnamed;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class GeoUtils3 {

    // 地球直径（米）
    private final static double EARTH_DIAMETER_METER = 12742001.5798544;

    public static GeoUtils3 instance = new GeoUtils3();

    public static GeoUtils3 getInstance() {
        return instance;
    }

    /**
     * 判断两点间的距离是否大于给定距离
     *
     * @param distanceMeter 距离
     * @param p1            点一
     * @param p2            点二
     */
    public static boolean isFartherThan(float distanceMeter, LatLng p1, LatLng p2) {
        return calculateDistance(p1, p2) > distanceMeter;
    }

    /**
     * 计算两点之间的距离
     *
     * @param p1 点一
     * @param p2 点二
     */
    public static double calculateDistance(LatLng p1, LatLng p2) {
        double lng1 = p1.longitude;
        double lat1 = p1.latitude;
        double lng2 = p2.longitude;
        double lat2 = p2.latitude;

        // Scales degrees to radians (π/180) before the trig calls.
        lng1 = lng1 * 0.01745329251994329;
        lat1 = lat1 * 0.01745329251994329;
        lng2 = lng2 * 0.01745329251994329;
        lat2 = lat2 * 0.01745329251994329;

        // Each point becomes a unit vector, and the chord between the vectors gives the central
        // angle as 2·asin(chord/2). Example: (0,0) and (0,90) give (1,0,0) and (0,1,0), chord √2,
        // asin(0.7071)=π/4, about 10,007,543 m.
        double[] vector1 = new double[3];
        vector1[0] = Math.cos(lng1) * Math.cos(lat1);
        vector1[1] = Math.sin(lng1) * Math.cos(lat1);
        vector1[2] = Math.sin(lat1);

        double[] vector2 = new double[3];
        vector2[0] = Math.cos(lng2) * Math.cos(lat2);
        vector2[1] = Math.sin(lng2) * Math.cos(lat2);
        vector2[2] = Math.sin(lat2);

        double distance = Math.sqrt((vector1[0] - vector2[0]) * (vector1[0] - vector2[0])
                + (vector1[1] - vector2[1]) * (vector1[1] - vector2[1]) + (vector1[2] - vector2[2]) * (vector1[2] - vector2[2]));
        return Math.asin(distance / 2) * EARTH_DIAMETER_METER;
    }

    /**
     * 计算点 p 到线段 segA-segB 的距离，任一参数为 null 时返回 -1
     */
    public static double pointToSegmentDistance(Point segA, Point segB, Point p)
    {
        if (segA == null || segB == null || p == null){
            return -1;
        }

        double abX = segB.x - segA.x;
        double apX = p.x - segA.x;
        double abY = segB.y - segA.y;
        double apY = p.y - segA.y;

        // Dot product of AB and AP. At most 0 means P projects at or before A, so the distance to
        // A is returned. This also covers A equal to B, where the length squared would be 0.
        double cross = abX * apX + abY * apY;
        if (cross <= 0) {
            return Math.sqrt(apX * apX + apY * apY);
        }

        double lengthSquared = abX * abX + abY * abY;
        if (cross >= lengthSquared) {
            return Math.sqrt((p.x - segB.x) * (p.x - segB.x) + (p.y - segB.y) * (p.y - segB.y));
        }

        // Projection ratio along AB, strictly between 0 and 1 here. Example: A(0,0), B(10,0),
        // P(5,5) gives 50/100=0.5, foot (5,0), distance 5.
        double r = cross / lengthSquared;

        // 垂足
        double xCros = segA.x + abX * r;
        double yCros = segA.y + abY * r;
        return Math.sqrt((p.x - xCros) * (p.x - xCros) + (yCros - p.y) * (yCros - p.y));
    }

}
