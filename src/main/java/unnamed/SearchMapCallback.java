package unnamed;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.Marker;

/**
 * What SearchPresenter reports to the search result map fragment: location fixes and marker taps.
 */
public interface SearchMapCallback {

    Context getViewContext();

    void onLocationUpdated(AMapLocation location);

    void onMarkerClick(Marker marker);

    void loadResultsOnce();
}
