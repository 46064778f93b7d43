package unnamed;

/**
 * One location fix: coordinates, accuracy in metres, altitude, bearing, where it came from
 * (provider and location type), whether it is mocked, and the time it was taken.
 */
public class LocationInfo {
    public double latitude;
    public double longitude;
    public float accuracy;
    public double altitude;
    public float bearing;
    public String provider;
    public String locationType;
    public boolean mock;
    public long time;
}
