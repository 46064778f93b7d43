package unnamed;

/**
 * A mutable latitude/longitude pair in degrees.
 */
public class LatLngPoint {
    public double latitude;
    public double longitude;

    public LatLngPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
