package unnamed;

/**
 * One location fix: coordinates, accuracy in metres, provider and the time it was taken.
 */
public class LocationInfo {
    public double latitude;
    public double longitude;
    public float accuracy;
    public String provider;
    public long time;
}
