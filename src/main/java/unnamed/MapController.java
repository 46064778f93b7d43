package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.PoiPreviewInfo;
import com.autonavi.gxdtaojin.function.map.CPMainMapFragment;
import com.autonavi.gxdtaojin.model.CPGetMapPoiZoomModelManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the old main map: passes the map's load, camera and marker events and the location fixes
 * to its ModelListener, and draws what the POI and road models answered: POI markers or POI
 * clusters, road task markers, the lines of their roads, and road clusters. A tap on a cluster
 * zooms in on it instead of being passed on.
 */
public class MapController implements LocationDispatcher.LocationListener2 {
    public static final String ROAD_MARKER_TITLE = "marker_title_road";
    private static final float CLUSTER_ZOOM_STEP = 2f;
    private static final int ROAD_LINE_COLOR = 0xFF2F86F6;
    private static final float ROAD_LINE_WIDTH = 12f;

    private final AMap map;
    private ModelListener listener;
    private CPGetMapPoiZoomModelManager poiModel;
    private RoadModel roadModel;
    private AMapLocation lastLocation;
    private CameraPosition lastFinished;
    private boolean moving;

    private final List<Marker> poiMarkers = new ArrayList<>();
    private final List<Marker> clusterMarkers = new ArrayList<>();
    private final Map<String, Marker> roadTaskMarkers = new HashMap<>();
    private final List<Polyline> roadLines = new ArrayList<>();
    private final List<Marker> roadClusterMarkers = new ArrayList<>();
    /** The road tasks shown, by id; the screen fills it from each road answer. */
    private final HashMap<String, RoadTaskInfo> roadTaskMap = new HashMap<>();

    public MapController(AMap map) {
        this.map = map;
    }

    public AMap getMap() {
        return map;
    }

    public void setListener(ModelListener listener) {
        this.listener = listener;
    }

    public void init() {
        map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                if (listener != null) {
                    listener.onMapLoaded();
                }
            }
        });
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                if (!moving) {
                    moving = true;
                    if (listener != null) {
                        listener.onCameraChangeStart();
                    }
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                moving = false;
                boolean moved = lastFinished == null || position == null || !position.equals(lastFinished);
                lastFinished = position;
                if (listener != null) {
                    listener.onCameraChangeFinish(position, moved);
                }
            }
        });
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Object object = marker.getObject();
                if (object instanceof PoiPreviewInfo || object instanceof AreaClusterInfo) {
                    zoomInto(marker.getPosition());
                } else if (listener != null) {
                    listener.onMarkerClick(marker);
                }
                return true;
            }
        });
        LocationDispatcher.getInstance().addListener(this);
    }

    /** Zooms in on a cluster: to the zoom the POI answer names, else two levels in. */
    private void zoomInto(LatLng position) {
        float zoom = map.getCameraPosition().zoom + CLUSTER_ZOOM_STEP;
        if (poiModel != null && poiModel.getNextZoom() > map.getCameraPosition().zoom) {
            zoom = poiModel.getNextZoom();
        }
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, Math.min(zoom, map.getMaxZoomLevel())));
    }

    /** Moves the camera to the last fix, keeping the zoom; nothing happens without a fix. */
    public void moveToMyLocation() {
        AMapLocation location = lastLocation != null ? lastLocation : LocationManager.getInstance().getLastAMapLocation();
        if (location != null) {
            map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        lastLocation = location;
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    @Override
    public void onTimeout() {
        if (listener != null) {
            listener.onLocationError();
        }
    }

    public void setPoiModel(CPGetMapPoiZoomModelManager poiModel) {
        this.poiModel = poiModel;
    }

    public void setRoadModel(RoadModel roadModel) {
        this.roadModel = roadModel;
    }

    /**
     * One marker per POI, its icon by level; a POI already opened (mode 1) is grey. fresh is true
     * for a new answer, false when the last one is drawn again.
     */
    public void showPoiMarkers(ArrayList<GoldInfo2> pois, boolean fresh) {
        if (pois == null) {
            return;
        }
        for (GoldInfo2 poi : pois) {
            Integer icon = (poi.mMode == 1 ? CPMainMapFragment.markerIconsGray : CPMainMapFragment.markerIconsNormal)
                    .get(poi.mLevel);
            if (icon == null) {
                icon = CPMainMapFragment.markerIconsNormal.get(CPMainMapFragment.MapModeCodes.MODE_TERTIARY);
            }
            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(poi.mLat, poi.mLng))
                    .icon(MarkerIconCache.getInstance().getIcon(icon))
                    .draggable(false);
            Marker marker = map.addMarker(options);
            marker.setObject(poi);
            poiMarkers.add(marker);
        }
        if (fresh) {
            LogUtils.debug("MapController", "poi markers: " + pois.size());
        }
    }

    public void clearPoiMarkers() {
        removeAll(poiMarkers);
    }

    /** One marker per POI cluster, showing its count and total price. */
    public void showClusterMarkers(LayoutInflater inflater, List<PoiPreviewInfo> clusters) {
        if (clusters == null) {
            return;
        }
        for (PoiPreviewInfo cluster : clusters) {
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(cluster.mLat, cluster.mLng))
                    .icon(BitmapDescriptorFactory.fromView(clusterView(inflater, R.drawable.icon_marker_bubble_bg_red,
                            cluster.mPoiNum, cluster.mPoiPrice))));
            marker.setObject(cluster);
            clusterMarkers.add(marker);
        }
    }

    public void clearClusterMarkers() {
        removeAll(clusterMarkers);
    }

    public HashMap<String, RoadTaskInfo> getRoadTaskMap() {
        return roadTaskMap;
    }

    /** One marker per road task of the task map, titled ROAD_MARKER_TITLE. */
    public void showRoadTasks() {
        for (RoadTaskInfo task : roadTaskMap.values()) {
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(task.latitude, task.longitude))
                    .title(ROAD_MARKER_TITLE)
                    .icon(MarkerIconCache.getInstance().getIcon(R.drawable.icon_task_local_road_refresh_marker)));
            marker.setObject(task);
            roadTaskMarkers.put(task.getId(), marker);
        }
    }

    public void clearRoadTasks() {
        for (Marker marker : roadTaskMarkers.values()) {
            marker.remove();
        }
        roadTaskMarkers.clear();
    }

    /** Takes a done task off the map. */
    public void removeRoadTask(String id) {
        roadTaskMap.remove(id);
        Marker marker = roadTaskMarkers.remove(id);
        if (marker != null) {
            marker.remove();
        }
        if (roadModel != null && roadModel.getRoadLines().remove(id) != null) {
            clearRoadLines();
            showRoadLines();
        }
    }

    public boolean hasRoadLines() {
        return roadModel != null && !roadModel.getRoadLines().isEmpty();
    }

    /** The line of each shown task's road, as the road answer gave it. */
    public void showRoadLines() {
        if (roadModel == null) {
            return;
        }
        for (Map.Entry<String, List<LatLng>> line : roadModel.getRoadLines().entrySet()) {
            if (!roadTaskMap.containsKey(line.getKey())) {
                continue;
            }
            roadLines.add(map.addPolyline(new PolylineOptions().addAll(line.getValue())
                    .color(ROAD_LINE_COLOR).width(ROAD_LINE_WIDTH)));
        }
    }

    public void clearRoadLines() {
        for (Polyline line : roadLines) {
            line.remove();
        }
        roadLines.clear();
    }

    /** One marker per road cluster, showing its count and total price. */
    public void showRoadClusters(LayoutInflater inflater, List<AreaClusterInfo> clusters) {
        if (clusters == null) {
            return;
        }
        for (AreaClusterInfo cluster : clusters) {
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(cluster.latitude, cluster.longitude))
                    .icon(BitmapDescriptorFactory.fromView(clusterView(inflater, R.drawable.icon_marker_bubble_bg_blue,
                            cluster.count, cluster.price))));
            marker.setObject(cluster);
            roadClusterMarkers.add(marker);
        }
    }

    public void clearRoadClusters() {
        removeAll(roadClusterMarkers);
    }

    /** Stops passing events on and takes everything it drew off the map. */
    public void destroy() {
        LocationDispatcher.getInstance().removeListener(this);
        ListenerHub.getInstance().unregister(this);
        map.setOnMapLoadedListener(null);
        map.setOnCameraChangeListener(null);
        map.setOnMarkerClickListener(null);
        clearPoiMarkers();
        clearClusterMarkers();
        clearRoadTasks();
        clearRoadLines();
        clearRoadClusters();
        listener = null;
    }

    private static View clusterView(LayoutInflater inflater, int background, int count, double price) {
        View view = inflater.inflate(R.layout.marker_main_map_cluster, null);
        view.setBackgroundResource(background);
        ((TextView) view.findViewById(R.id.main_map_cluster_count_tv)).setText(String.valueOf(count));
        ((TextView) view.findViewById(R.id.main_map_cluster_price_tv)).setText(
                String.format(java.util.Locale.CHINA, "%.1f元", price));
        return view;
    }

    private static void removeAll(List<Marker> markers) {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }
}
