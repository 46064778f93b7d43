package unnamed;

public final class GeoUtils {
    /** Approximate distance in meters between two points in degrees (x = longitude, y = latitude). */
    public static double distanceMeters(double start_x, double start_y, double end_x, double end_y) {
        // earth radius interpolated by latitude between polar and equatorial radius
        double earth_radius = (90.0 - start_y) * 21412.0 / 90.0 + 6.356725E06;
        // Flat approximation that scales the longitude difference by the cosine of the start
        // latitude and grows less accurate over long distances. The radius is 6378137 at latitude
        // 0 and 6356725 at 90.
        double lon_dist = (end_x * 0.01745329238474369 - start_x * 0.01745329238474369)
                * (Math.cos(3.1415927410125732 * start_y / 180.0) * earth_radius);
        double lat_dist = (end_y * 0.01745329238474369 - start_y * 0.01745329238474369) * earth_radius;

        // Longitude differences are not wrapped across ±180.
        double meters = Math.pow(lon_dist * lon_dist + lat_dist * lat_dist, 0.5);
        return meters;
    }
}
