package unnamed;

/**
 * A map position that a push message opens: coordinates, zoom and the feature it belongs to.
 */
public class PushLocationInfo {
    private double latitude;
    private double longitude;
    private float zoom;
    public String featureName;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getZoom() {
        return zoom;
    }
}
