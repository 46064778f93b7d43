package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The search results on the map: one marker for each POI (title its name, object the POI), the
 * camera fitted to them, and taps on a marker reported to the callback.
 */
public class MarkerController {

    private final MapControls mapControls;
    private final SearchMapCallback callback;
    private final List<Marker> markers = new ArrayList<Marker>();
    /** The main map's controller, which draws the task markers; null for the search map. */
    private MapController taskMap;

    public MarkerController(MapControls mapControls, SearchMapCallback callback) {
        this.mapControls = mapControls;
        this.callback = callback;
    }

    /** The task markers of the main map, drawn through its controller. */
    public MarkerController(MapController taskMap) {
        this(null, null);
        this.taskMap = taskMap;
    }

    /** Starts the main map with no task markers. */
    public void init() {
        if (taskMap != null) {
            taskMap.clearMarkers();
            taskMap.clearOverlays();
        }
    }

    /** Replaces the main map's task markers with the loaded POIs or clusters. */
    public void showTasks(TaskLoadResult result) {
        if (taskMap == null || result == null) {
            return;
        }
        taskMap.clearMarkers();
        taskMap.clearOverlays();
        if (result.clustered) {
            taskMap.showAreaMarkers(android.view.LayoutInflater.from(com.autonavi.gxdtaojin.application.CPApplication.mContext),
                    result.clusters);
        } else {
            taskMap.showPoiMarkers(result.pois, true);
        }
    }

    public void showMarkers(List<PoiItem> pois) {
        AMap map = mapControls.getMap();
        if (map == null) {
            return;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        if (pois == null || pois.isEmpty()) {
            return;
        }
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                callback.onMarkerClick(marker);
                return true;
            }
        });
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (PoiItem poi : pois) {
            LatLng position = new LatLng(poi.latitude, poi.longitude);
            Marker marker = map.addMarker(new MarkerOptions().position(position).title(poi.name));
            marker.setObject(poi);
            markers.add(marker);
            bounds.include(position);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }
}
