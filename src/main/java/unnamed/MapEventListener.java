/*
 * Callbacks for map start, stop, progress, location changes and point selection.
 */
package unnamed;

public interface MapEventListener {

    void onStart();

    void onStop();

    void onProgress(int i);

    void onLocationChanged(double latitude, double longitude);

    void onPointSelected(GeoPoint geoPoint);
}
