package unnamed;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.PoiPreviewInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadCluster;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadMarkerInfo;
import com.autonavi.mapcontroller.view.marker.GTMarkerStyleManager;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.autonavi.gxdtaojin.model.CPGetMapPoiZoomModelManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the shared map for a task page: passes the map's camera, marker, click, load and location
 * events on (to the page's MapEventListener always, to its MapCallback while one is set), and draws
 * the POI markers and the cluster markers of the page's POI model. The old main map
 * (CPMainMapFragment) takes the same events through its ModelListener and has the road tasks of
 * its road model (TaskDataManager) drawn too: task markers, the lines of their roads, and road
 * clusters, styled as the road tab's RoadLayer draws them; there a tap
 * on a cluster zooms in on it instead of being passed on.
 */
public class MapController extends DefaultMapHelper implements LocationSourceObserver.ILocationSourceObserver {

    /** Whether a location fix has arrived. */
    public static class LocationState {
        private boolean located;

        /** True once a fix came to the controller, or LocationManager holds one. */
        public boolean isLocated() {
            return located || LocationManager.getInstance().getLastAMapLocation() != null;
        }
    }

    private static final float MY_LOCATION_ZOOM = 16f;
    public static final String ROAD_MARKER_TITLE = "marker_title_road";
    private static final float CLUSTER_ZOOM_STEP = 2f;
    private static final float ROAD_LINE_WIDTH = 10f;

    private MapEventListener mapEventListener;
    private MapCallbacks.MapCallback mapCallback;
    private CPGetMapPoiZoomModelManager shopModel;
    private final List<Marker> poiMarkers = new ArrayList<>();
    private final List<Marker> overlayMarkers = new ArrayList<>();
    private boolean mapMoving;
    private boolean touched;
    private double myLatitude;
    private double myLongitude;
    private MapView mapLayout;
    private boolean mapLoaded;
    private final LocationState locationState = new LocationState();

    private ModelListener modelListener;
    private TaskDataManager roadModel;
    private CameraPosition lastFinished;
    private final Map<String, Marker> roadTaskMarkers = new HashMap<>();
    private final Map<String, List<Polyline>> roadLines = new HashMap<>();
    private final List<Marker> roadClusterMarkers = new ArrayList<>();
    /** The road tasks shown, by id; the old main map fills it from each road answer. */
    private final HashMap<String, PoiRoadTaskInfo> roadTaskMap = new HashMap<>();

    public MapController(AMap map) {
        super(map);
    }

    public void setMapEventListener(MapEventListener mapEventListener) {
        this.mapEventListener = mapEventListener;
    }

    public void setMapCallback(MapCallbacks.MapCallback mapCallback) {
        this.mapCallback = mapCallback;
    }

    public void setShopModel(CPGetMapPoiZoomModelManager shopModel) {
        this.shopModel = shopModel;
    }

    /** The old main map's POI model; a cluster tap zooms to the zoom its answer names. */
    public void setPoiModel(CPGetMapPoiZoomModelManager poiModel) {
        setShopModel(poiModel);
    }

    /** The old main map's events; it gets the location fixes from then on. */
    public void setListener(ModelListener modelListener) {
        this.modelListener = modelListener;
        LocationSourceObserver.getInstance().unRegistorObserver(this);
        LocationSourceObserver.getInstance().registorObserver(this);
    }

    public void setRoadModel(TaskDataManager roadModel) {
        this.roadModel = roadModel;
    }

    public CPGetMapPoiZoomModelManager getShopModel() {
        return shopModel;
    }

    /** Puts the map's listeners in place; may be called again after release. */
    @Override
    public void init() {
        map.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                touched = true;
            }
        });
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                if (!mapMoving && modelListener != null) {
                    modelListener.onCameraChangeStart();
                }
                mapMoving = true;
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                mapMoving = false;
                boolean fromGesture = touched;
                touched = false;
                if (mapCallback != null) {
                    mapCallback.onCameraChanged(position, fromGesture);
                }
                boolean moved = lastFinished == null || position == null || !position.equals(lastFinished);
                lastFinished = position;
                if (modelListener != null) {
                    modelListener.onCameraChangeFinish(position, moved);
                }
            }
        });
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (mapCallback != null) {
                    mapCallback.onMarkerClick(marker);
                }
                if (modelListener != null) {
                    Object object = marker.getObject();
                    if (object instanceof PoiPreviewInfo || object instanceof RequestModelRoadCluster.RoadClusterInfo) {
                        zoomInto(marker.getPosition());
                    } else {
                        modelListener.onMarkerClick(marker);
                    }
                }
                return true;
            }
        });
        map.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mapEventListener != null && latLng != null) {
                    mapEventListener.onPointSelected(GeoPoint.of(latLng.longitude, latLng.latitude, 0));
                }
            }
        });
        map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mapLoaded = true;
                if (mapEventListener != null) {
                    mapEventListener.onProgress(100);
                }
                if (modelListener != null) {
                    modelListener.onMapLoaded();
                }
            }
        });
    }

    /** Takes the listeners off the map and drops the markers; the controller can be init again. */
    public void release() {
        map.setOnMapTouchListener(null);
        map.setOnCameraChangeListener(null);
        map.setOnMarkerClickListener(null);
        map.setOnMapClickListener(null);
        map.setOnMapLoadedListener(null);
        LocationSourceObserver.getInstance().unRegistorObserver(this);
        clearMarkers();
        clearOverlays();
        mapMoving = false;
        touched = false;
    }

    /** The map view the controller's map is shown in. */
    public void setMapLayout(MapView mapLayout) {
        this.mapLayout = mapLayout;
        if (mapLayout != null && mapLayout.getMap() != null) {
            mapLoaded = mapLoaded || mapLayout.getMap().getCameraPosition() != null;
        }
    }

    public MapView getMapLayout() {
        return mapLayout;
    }

    /** A tap on the locate button centres the map on the last fix. */
    public void setLocateButton(View locateButton) {
        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToMyLocation();
            }
        });
    }

    /** Wires the zoom-in and zoom-out buttons found in the given view. */
    public void setZoomControls(View zoomControls) {
        View zoomIn = zoomControls.findViewById(R.id.imgBtnZoomin);
        View zoomOut = zoomControls.findViewById(R.id.imgBtnZoomout);
        if (zoomIn != null) {
            zoomIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.animateCamera(CameraUpdateFactory.zoomIn());
                }
            });
        }
        if (zoomOut != null) {
            zoomOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.animateCamera(CameraUpdateFactory.zoomOut());
                }
            });
        }
    }

    public boolean isMapLoaded() {
        return mapLoaded;
    }

    public LocationState getLocationState() {
        return locationState;
    }

    /** The bounds of the map's visible region; null before the map has a projection. */
    public LatLngBounds getVisibleBounds() {
        if (map.getProjection() == null || map.getProjection().getVisibleRegion() == null) {
            return null;
        }
        return map.getProjection().getVisibleRegion().latLngBounds;
    }

    public boolean isMapMoving() {
        return mapMoving;
    }

    @Override
    public void clearMarkers() {
        super.clearMarkers();
        for (Marker marker : poiMarkers) {
            marker.remove();
        }
        poiMarkers.clear();
    }

    /** Removes the cluster markers. */
    public void clearOverlays() {
        for (Marker marker : overlayMarkers) {
            marker.remove();
        }
        overlayMarkers.clear();
    }

    /** One marker for each POI, labelled with its price and carrying the POI as its object. */
    public void showPoiMarkers(List<GoldInfo2> pois, boolean fresh) {
        if (pois == null) {
            return;
        }
        MarkerIconOptions options = new MarkerIconOptions();
        for (GoldInfo2 poi : pois) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(poi.mLat, poi.mLng))
                    .title(poi.mPoiId)
                    .perspective(true)
                    .draggable(false);
            markerOptions.icon(MarkerIconFactory.getInstance().createIcon(CPApplication.mContext,
                    options.setSelected(poi.isSelected).setAreaStyle(false)
                            .setLabel(String.valueOf((int) poi.mMax_price))));
            Marker marker = map.addMarker(markerOptions);
            if (marker != null) {
                marker.setObject(poi);
                poiMarkers.add(marker);
            }
        }
    }

    /** One cluster marker for each area, labelled with its POI count. */
    public void showAreaMarkers(LayoutInflater inflater, List<PoiPreviewInfo> areas) {
        if (areas == null) {
            return;
        }
        MarkerIconOptions options = new MarkerIconOptions().setAreaStyle(true);
        for (PoiPreviewInfo area : areas) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(area.mLat, area.mLng))
                    .perspective(true)
                    .draggable(false)
                    .icon(MarkerIconFactory.getInstance().createIcon(inflater.getContext(),
                            options.setLabel(String.valueOf(area.mPoiNum))));
            Marker marker = map.addMarker(markerOptions);
            if (marker != null) {
                marker.setObject(area);
                overlayMarkers.add(marker);
            }
        }
    }

    /**
     * Selects the drawn marker of the POI with this id: its info window shows and the camera centres
     * on it. False when no drawn marker carries that POI.
     */
    public boolean selectMarker(String poiId) {
        if (poiId == null) {
            return false;
        }
        for (Marker marker : poiMarkers) {
            Object object = marker.getObject();
            if (object instanceof GoldInfo2 && poiId.equals(((GoldInfo2) object).mPoiId)) {
                marker.showInfoWindow();
                map.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
                return true;
            }
        }
        return false;
    }

    /** Centres the map on the last location fix, the controller's own or LocationManager's. */
    public void moveToMyLocation() {
        if (myLatitude == 0 && myLongitude == 0) {
            AMapLocation last = LocationManager.getInstance().getLastAMapLocation();
            if (last == null) {
                return;
            }
            myLatitude = last.getLatitude();
            myLongitude = last.getLongitude();
        }
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLatitude, myLongitude), MY_LOCATION_ZOOM));
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        myLatitude = location.getLatitude();
        myLongitude = location.getLongitude();
        locationState.located = true;
        if (mapEventListener != null) {
            mapEventListener.onLocationChanged(myLatitude, myLongitude);
        }
        if (mapCallback != null) {
            mapCallback.onLocationChanged(location);
        }
        if (modelListener != null) {
            modelListener.onLocationChanged(location);
        }
    }

    @Override
    public void onLocationTimeOut() {
        if (modelListener != null) {
            modelListener.onLocationError();
        }
    }

    /** Zooms in on a cluster: to the zoom the POI answer names, else two levels in. */
    private void zoomInto(LatLng position) {
        float zoom = map.getCameraPosition().zoom + CLUSTER_ZOOM_STEP;
        if (getShopModel() != null && getShopModel().getNextZoom() > map.getCameraPosition().zoom) {
            zoom = getShopModel().getNextZoom();
        }
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, Math.min(zoom, map.getMaxZoomLevel())));
    }

    /** Removes the POI markers that showPoiMarkers drew. */
    public void clearPoiMarkers() {
        for (Marker marker : poiMarkers) {
            marker.remove();
        }
        poiMarkers.clear();
    }

    /** The POI clusters of the old main map, drawn as showAreaMarkers draws them. */
    public void showClusterMarkers(LayoutInflater inflater, List<PoiPreviewInfo> clusters) {
        showAreaMarkers(inflater, clusters);
    }

    public void clearClusterMarkers() {
        clearOverlays();
    }

    public HashMap<String, PoiRoadTaskInfo> getRoadTaskMap() {
        return roadTaskMap;
    }

    /** One marker per road task of the task map, titled ROAD_MARKER_TITLE and carrying the task. */
    public void showRoadTasks() {
        for (PoiRoadTaskInfo task : roadTaskMap.values()) {
            RoadMarkerInfo markerInfo = new RoadMarkerInfo()
                    .setTaskColor(task.getTaskColor())
                    .setSpaceType(task.getSpaceType())
                    .setTotalPrice(task.getmTotalPrice());
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(task.getmLat(), task.getmLng()))
                    .anchor(0.5f, 0.8f)
                    .title(ROAD_MARKER_TITLE)
                    .icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo)));
            if (marker != null) {
                marker.setObject(task);
                roadTaskMarkers.put(task.getmTaskId(), marker);
            }
        }
    }

    public void clearRoadTasks() {
        for (Marker marker : roadTaskMarkers.values()) {
            marker.remove();
        }
        roadTaskMarkers.clear();
    }

    /** Takes a done road task, and its road's line, off the map. */
    public void removeRoadTask(String id) {
        roadTaskMap.remove(id);
        Marker marker = roadTaskMarkers.remove(id);
        if (marker != null) {
            marker.remove();
        }
        List<Polyline> lines = roadLines.remove(id);
        if (lines != null) {
            for (Polyline line : lines) {
                line.remove();
            }
        }
    }

    /** Whether the last road answer has roads to draw. */
    public boolean hasRoadLines() {
        return roadModel != null && !roadModel.getRoadTasks().isEmpty();
    }

    /** The segments of each shown road task's road. */
    public void showRoadLines() {
        for (PoiRoadTaskInfo task : roadTaskMap.values()) {
            List<Polyline> lines = new ArrayList<>();
            for (CPPolyline segment : task.getmRoadArray()) {
                if (segment.getStartPoint() == null || segment.getEndPoint() == null) {
                    continue;
                }
                lines.add(map.addPolyline(new PolylineOptions()
                        .add(new LatLng(segment.getStartPoint().getmLatitude(), segment.getStartPoint().getmLongitude()))
                        .add(new LatLng(segment.getEndPoint().getmLatitude(), segment.getEndPoint().getmLongitude()))
                        .width(ROAD_LINE_WIDTH)
                        .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.road_with_side))));
            }
            roadLines.put(task.getmTaskId(), lines);
        }
    }

    public void clearRoadLines() {
        for (List<Polyline> lines : roadLines.values()) {
            for (Polyline line : lines) {
                line.remove();
            }
        }
        roadLines.clear();
    }

    /** One marker per road cluster, with the count and total price of its roads. */
    public void showRoadClusters(LayoutInflater inflater, List<RequestModelRoadCluster.RoadClusterInfo> clusters) {
        if (clusters == null) {
            return;
        }
        for (RequestModelRoadCluster.RoadClusterInfo cluster : clusters) {
            RoadMarkerInfo markerInfo = new RoadMarkerInfo()
                    .setCluster(true)
                    .setClusterRoadCount(cluster.num)
                    .setSpaceType(cluster.spaceType)
                    .setTaskType(cluster.taskType)
                    .setTotalPrice(String.valueOf(cluster.totalPrice));
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(cluster.lat, cluster.lng))
                    .anchor(0.5f, 0.8f)
                    .icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(inflater.getContext(), markerInfo)));
            if (marker != null) {
                marker.setObject(cluster);
                roadClusterMarkers.add(marker);
            }
        }
    }

    public void clearRoadClusters() {
        for (Marker marker : roadClusterMarkers) {
            marker.remove();
        }
        roadClusterMarkers.clear();
    }

    /** Releases the map as release does, takes the road drawings off it and drops the listeners. */
    @Override
    public void destroy() {
        release();
        clearRoadTasks();
        clearRoadLines();
        clearRoadClusters();
        modelListener = null;
        super.destroy();
    }
}
