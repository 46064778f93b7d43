package unnamed;

/**
 * A position with its accuracy in metres.
 */
public class LocationData {
    public double latitude;
    public double longitude;
    public float accuracy;
}
