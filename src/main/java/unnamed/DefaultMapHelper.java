package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import com.autonavi.gxdtaojin.data.GoldInfo2;

import java.util.ArrayList;

/**
 * The map helper of a MapContainer: one marker for each POI at its position, carrying the POI as
 * the marker's object, so a marker click hands the POI to the screen.
 */
public class DefaultMapHelper extends MapHelper {
    private final ArrayList<Marker> markers = new ArrayList<>();

    public DefaultMapHelper(AMap map) {
        super(map);
    }

    @Override
    public void clearMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    @Override
    public void addMarkers(ArrayList<GoldInfo2> pois, boolean fresh) {
        if (pois == null) {
            return;
        }
        for (GoldInfo2 poi : pois) {
            addMarker(poi.mLat, poi.mLng, poi.mSuggestName, poi);
        }
    }

    @Override
    public void showPois(ArrayList<PoiItem> pois, boolean fresh) {
        if (pois == null) {
            return;
        }
        for (PoiItem poi : pois) {
            addMarker(poi.latitude, poi.longitude, poi.name, poi);
        }
    }

    private void addMarker(double latitude, double longitude, String title, Object poi) {
        Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(title));
        if (marker != null) {
            marker.setObject(poi);
            markers.add(marker);
        }
    }
}
