package unnamed;

/**
 * Receives map lifecycle, progress, location and point-selection callbacks.
 */
public interface MapEventListener {

    void onStart();

    void onStop();

    void onProgress(int i);

    void onLocationChanged(double i, double j);

    void onPointSelected(GeoPoint geoPoint2);
}
