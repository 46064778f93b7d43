package unnamed;

import com.amap.api.location.AMapLocation;

/**
 * The search result map's presenter: it owns the map controls and the result markers, and passes
 * the location fixes of LocationDispatcher to the fragment while the screen is shown.
 */
public class SearchPresenter implements LocationDispatcher.LocationListener2 {

    private final SearchMapCallback callback;
    private MapControls mapControls;
    private MarkerController markerController;

    public SearchPresenter(SearchMapCallback callback) {
        this.callback = callback;
    }

    public void init() {
        mapControls = new MapControls();
        markerController = new MarkerController(mapControls, callback);
    }

    public MapControls getMapControls() {
        return mapControls;
    }

    public MarkerController getMarkerController() {
        return markerController;
    }

    public void onResume() {
        mapControls.onResume();
        LocationDispatcher.getInstance().addListener(this);
    }

    public void onPause() {
        LocationDispatcher.getInstance().removeListener(this);
        mapControls.onPause();
    }

    public void onDestroy() {
        mapControls.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        callback.onLocationUpdated(location);
    }

    @Override
    public void onTimeout() {
    }
}
