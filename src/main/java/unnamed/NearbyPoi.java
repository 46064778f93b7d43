package unnamed;

/**
 * One POI of the nearby list (8036): its name and where it is.
 */
public class NearbyPoi {
    public String name;
    public double latitude;
    public double longitude;
}
