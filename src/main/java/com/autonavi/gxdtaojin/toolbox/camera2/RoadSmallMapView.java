/*
 * Shows a road-check task on the camera screen's small map: road segments textured by check
 * result, photo-point markers colored by check outcome, and markers for pending road endpoints. A
 * task arrives either through the static listener registered in onCreate and fed by
 * notifyTaskInfo, or from the intent extra once the map has loaded. Both paths draw lines and
 * endpoints, then start ReadDataTask, which refills pointDetailMap and calls drawMarkers when
 * done. drawMarkers hands drawAllMarkers to a worker manager. Location updates recenter the camera
 * and redraw markers only when the last full draw is over three seconds old. Map objects are kept
 * in maps keyed by picture or road id, so a redraw replaces rather than duplicates them.
 */
package com.autonavi.gxdtaojin.toolbox.camera2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.collection.camera.camera2module.SmallMapView;
import com.autonavi.gdorientationlib.calculator.MidOrientationCalculator;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadCheckController;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AsyncTaskManager;
import unnamed.BitmapCache;
import com.autonavi.gxdtaojin.data.PoiRoadCheckInfo;
import unnamed.GeoUtils;
import unnamed.LocationDispatcher;
import unnamed.LocationInfo;
import unnamed.LocationSourceManager;
import unnamed.Logger;
import unnamed.MapManager;
import unnamed.OrientationHelper;
import unnamed.PoiRoadDetailManager;
import unnamed.ScreenUtils;
import unnamed.ThreadDispatcher2;

/**
 * Acts as its own map-loaded and location listener; the orientation callback is implemented empty.
 */
public class RoadSmallMapView extends SmallMapView implements AMap.OnMapLoadedListener, OrientationHelper.OrientationListener, LocationDispatcher.LocationListener2 {
    public static final String EXTRA_AREA_DATA_KEY = "extra_area_data";
    public static final String UNCLICKABLE_TITLE = "unclickable";
    /**
     * One static slot shared by every instance, so only the most recently created view receives
     * notifyTaskInfo, and any instance's onDestroy empties the slot.
     */
    public static TaskInfoListener taskInfoListener;
    public final String TAG;
    public PoiRoadTaskInfo roadTaskInfo;
    public CPPOIRoadCheckController.ReadCheckDataTask loadTask;
    public MapManager workerManager;
    public ReadDataTask readDataTask;
    /**
     * Detail records keyed by mPicTrueId; written by ReadDataTask off the main thread and read
     * while drawing, hence the concurrent map.
     */
    public ConcurrentHashMap<String, PoiRoadDetailInfo> pointDetailMap;
    public final float lineWidth;
    /**
     * Endpoint markers grouped per road id, so clearRoadMarkers can remove every marker of every
     * road.
     */
    public HashMap<String, ArrayList<Marker>> todoEndpointMarkers;
    /**
     * Road id to drawn segment for the task's roads, replaced as a whole by drawRoadPolylines or
     * drawCheckedRoads.
     */
    public HashMap<String, Polyline> roadPolylines;
    public HashMap<String, Polyline> finishedPolylines;
    /**
     * Picture id to its photo marker; putMarker keeps at most one marker per id on the map.
     */
    public ConcurrentHashMap<String, Marker> markerMap;
    /**
     * Lat/lng bounds of the visible map region, captured after the camera follows a new location.
     */
    public LatLngBounds visibleBounds;
    public LatLng lastLatLng;
    /**
     * Starts at 0 so the first refreshMarkersIfStale always draws.
     */
    public Long lastDrawTime;
    /**
     * Default zoom, replaced in onMapLoaded by a value derived from the task's road length.
     */
    public float zoomLevel;

    public RoadSmallMapView(Context context) {
        super(context);
        this.todoEndpointMarkers = new HashMap();
        this.roadPolylines = new HashMap();
        this.finishedPolylines = new HashMap();
        this.pointDetailMap = new ConcurrentHashMap();
        this.markerMap = new ConcurrentHashMap();
        this.lastDrawTime = 0L;
        this.lineWidth = 10.0f;
        this.TAG = "RoadSmallMapView";
        this.zoomLevel = 17.0f;
    }

    /**
     * Copies the field to a local first, so a clear between the null check and the call cannot
     * cause a null dereference; with no listener the task is dropped.
     */
    public static void notifyTaskInfo(PoiRoadTaskInfo areaDataInfo) {
        TaskInfoListener listener = taskInfoListener;
        if (listener != null) {
            listener.onTaskInfoReady(areaDataInfo);
        }
    }

    public static void setTaskInfoListener(TaskInfoListener listener) {
        taskInfoListener = listener;
    }

    public static void clearTaskInfoListener() {
        taskInfoListener = null;
    }

    /**
     * Lazily creates the manager and creates a fresh one once the old one is destroyed; onDestroy
     * goes through here, so if none existed yet it creates one just to destroy it.
     */
    private MapManager getWorkerManager() {
        MapManager manager = this.workerManager;
        if (manager == null || manager.isDestroyed()) {
            this.workerManager = new AsyncTaskManager();
        }
        return this.workerManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Routes tasks pushed through notifyTaskInfo into this instance's drawing path.
        setTaskInfoListener(new TaskInfoListener() {
            @Override
            public void onTaskInfoReady(PoiRoadTaskInfo areaDataInfo) {
                RoadSmallMapView.this.setRoadTaskInfo(areaDataInfo);
            }
        });
        // Paired with removeListener in onDestroy so the dispatcher stops calling a destroyed
        // view.
        LocationDispatcher.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearTaskInfoListener();
        if (this.readDataTask != null) {
            // Interrupts a running load; a cancelled AsyncTask skips onPostExecute, so it will not
            // trigger a redraw.
            this.readDataTask.cancel(true);
        }
        getWorkerManager().destroy();
        LocationDispatcher.getInstance().removeListener(this);
    }

    @Override
    public void onOrientationChanged(int mid_orientation, int state, int res, float[] accdata, boolean isForward, MidOrientationCalculator.DeviceOrientation deviceOrientation) {
    }

    /**
     * Takes the previous marker for the key off the map before storing the new one; without this a
     * redraw would leave an orphan marker that no clear method can reach.
     */
    public final void putMarker(AbstractMap<String, Marker> container, String key, Marker value) {
        Marker tempMarker = container.get(key);
        if (tempMarker != null) {
            tempMarker.remove();
            container.remove(key);
        }
        container.put(key, value);
    }

    /**
     * Same replace-then-store rule as putMarker, for road segments.
     */
    public final void putPolyline(HashMap<String, Polyline> container, String key, Polyline value) {
        Polyline tempPolyline = container.get(key);
        if (tempPolyline != null) {
            tempPolyline.remove();
            container.remove(key);
        }
        container.put(key, value);
    }

    /**
     * Precondition: pointTaskInfo must be non-null, since its check array is read directly.
     * Markers are first drawn from whatever pointDetailMap already holds, then drawn again when
     * the reload finishes.
     */
    public void setRoadTaskInfo(PoiRoadTaskInfo pointTaskInfo) {
        this.roadTaskInfo = pointTaskInfo;
        drawMarkers();
        drawRoadLines(this.roadTaskInfo);
        drawTodoEndpoints(this.roadTaskInfo.getmRoadCheckArray());
        startReadDataTask();
    }

    /**
     * Does nothing until a task is set; the previous load is cancelled so only the latest load's
     * completion redraws.
     */
    public void startReadDataTask() {
        Logger.debug(this.TAG, "startReadDataTask");
        if (this.roadTaskInfo != null) {
            if (this.readDataTask != null) {
                this.readDataTask.cancel(true);
            }
            this.readDataTask = new ReadDataTask();
            this.readDataTask.execute();
        }
    }

    /**
     * Loads the task's photo records into pointDetailMap in the background and redraws markers on
     * the main thread when done.
     */
    public class ReadDataTask extends AsyncTask<Void, Void, Void> {
        public ReadDataTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            ArrayList<PoiRoadDetailInfo> allPics = PoiRoadDetailManager.getInstance().getPhotosByTask(RoadSmallMapView.this.roadTaskInfo.getmTaskId(), true);
            // Clearing first drops records from any earlier task; a drawer reading meanwhile may
            // see a partly filled map. Duplicate picture ids keep the last record.
            RoadSmallMapView.this.pointDetailMap.clear();
            Iterator<PoiRoadDetailInfo> it = allPics.iterator();
            while (it.hasNext()) {
                PoiRoadDetailInfo data = it.next();
                RoadSmallMapView.this.pointDetailMap.put(data.mPicTrueId, data);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, after the map has been refilled.
            RoadSmallMapView.this.drawMarkers();
        }
    }

    // Redraws the markers only if the last full draw is more than 3 seconds old.
    public final void refreshMarkersIfStale() {
        // Example: last draw at 10,000 ms and now 12,500 ms gives 2,500, so no redraw; at 13,001
        // ms it redraws. An empty map never updates lastDrawTime, so every location change
        // retries.
        if (System.currentTimeMillis() - this.lastDrawTime.longValue() > 3000) {
            drawMarkers();
        }
    }

    @Override
    public void initMapView() {
        super.initMapView();
        // Delays the intent-based drawing in onMapLoaded until the map is ready.
        this.mapView.getMap().setOnMapLoadedListener(this);
    }

    public void drawDetailMarker(PoiRoadDetailInfo info) {
        addDetailMarker(info, R.drawable.marker_area_working_green);
    }

    /**
     * Rebuilds all photo markers. Later steps overwrite earlier colors for the same picture id
     * through putMarker, so the order of the sections decides each marker's final color.
     */
    private void drawAllMarkers() {
        int type;
        clearMarkers();
        // With no detail records loaded there is nothing to place, so the map cache is dropped and
        // lastDrawTime stays unchanged.
        if (this.pointDetailMap == null || this.pointDetailMap.size() == 0) {
            this.mapView.getMap().removecache();
            return;
        }
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        // Runs in parallel with the drawing below; its callback paints its items green whenever it
        // finishes, which can be after this method has set gray or red for the same ids.
        this.loadTask = new CPPOIRoadCheckController.ReadCheckDataTask();
        this.loadTask.setCheckDataReadFinishListener(checkItems -> RoadSmallMapView.this.drawMarkersFromList(checkItems));
        this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this.roadTaskInfo.getmTaskId());
        // With a check array, only the points each check names are drawn; without one, every
        // loaded record is drawn green.
        ArrayList<AreaRoadCheckInfo> list = this.roadTaskInfo.getmRoadCheckArray();
        if (list != null) {
            for (AreaRoadCheckInfo info : list) {
                if (info != null) {
                    Iterator<String> it = info.getmShowPoints().iterator();
                    while (it.hasNext()) {
                        // An id with no loaded record yields null, so addDetailMarker returns null
                        // and the mPicTrueId access is skipped.
                        PoiRoadDetailInfo data = this.pointDetailMap.get(it.next());
                        Marker marker = addDetailMarker(data, R.drawable.marker_area_working_green);
                        if (marker != null) {
                            putMarker(this.markerMap, data.mPicTrueId, marker);
                        }
                    }
                    Iterator<String> picIdIterator = info.getmPicIds().iterator();
                    while (picIdIterator.hasNext()) {
                        PoiRoadDetailInfo picData = this.pointDetailMap.get(picIdIterator.next());
                        int oper = info.getmOper();
                        // Operations 0 and 2 mark the picture red; any other value, e.g. 1, marks
                        // it green.
                        if (oper == 0 || oper == 2) {
                            type = R.drawable.marker_area_working_red;
                        } else {
                            type = R.drawable.marker_area_working_green;
                        }
                        Marker picMarker = addDetailMarker(picData, type);
                        if (picMarker != null) {
                            putMarker(this.markerMap, picData.mPicTrueId, picMarker);
                        }
                    }
                }
            }
        } else {
            Iterator<Map.Entry<String, PoiRoadDetailInfo>> entryIterator = this.pointDetailMap.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry<String, PoiRoadDetailInfo> entry = entryIterator.next();
                Marker entryMarker = addDetailMarker(entry.getValue(), R.drawable.marker_area_working_green);
                if (entryMarker != null) {
                    putMarker(this.markerMap, entry.getKey(), entryMarker);
                }
            }
        }
        // Bad points are drawn gray after the check points, so gray wins over red or green for the
        // same id.
        HashSet<String> badPointSet = this.roadTaskInfo.getmBadPointSet();
        if (badPointSet != null) {
            Iterator<String> badPointIterator = badPointSet.iterator();
            while (badPointIterator.hasNext()) {
                PoiRoadDetailInfo badPointData = this.pointDetailMap.get(badPointIterator.next());
                Marker badPointMarker = addDetailMarker(badPointData, R.drawable.marker_area_working_gray);
                if (badPointMarker != null) {
                    putMarker(this.markerMap, badPointData.mPicTrueId, badPointMarker);
                }
            }
        }
        HashSet<String> addRoadBadPointSet = this.roadTaskInfo.getmAddRoadBadPointSet();
        if (addRoadBadPointSet != null) {
            Iterator<String> addRoadBadPointIterator = addRoadBadPointSet.iterator();
            while (addRoadBadPointIterator.hasNext()) {
                PoiRoadDetailInfo addRoadBadPointData = this.pointDetailMap.get(addRoadBadPointIterator.next());
                Marker addRoadBadPointMarker = addDetailMarker(addRoadBadPointData, R.drawable.marker_area_working_gray);
                if (addRoadBadPointMarker != null) {
                    putMarker(this.markerMap, addRoadBadPointData.mPicTrueId, addRoadBadPointMarker);
                }
            }
        }
        // Runs last, so points of roads with status 2 end up green even if listed as bad points
        // above.
        drawFinishedRoadMarkers();
        Logger.debug(this.TAG, "drawMarkers-----------end");
        // Set only after a full draw, so refreshMarkersIfStale measures from completed draws.
        this.lastDrawTime = Long.valueOf(System.currentTimeMillis());
    }

    /**
     * Callback of ReadCheckDataTask; expects a non-null list. Items whose picture has no loaded
     * record are skipped by the null check.
     */
    private void drawMarkersFromList(ArrayList<PoiRoadCheckInfo> array) {
        Iterator<PoiRoadCheckInfo> it = array.iterator();
        while (it.hasNext()) {
            PoiRoadCheckInfo item = it.next();
            PoiRoadDetailInfo data = this.pointDetailMap.get(item.mPictureId);
            Marker marker = addDetailMarker(data, R.drawable.marker_area_working_green);
            if (marker != null) {
                putMarker(this.markerMap, data.mPicTrueId, marker);
            }
        }
    }

    /**
     * Only finished roads with check status 2 contribute markers; getFinishedRoadList must return
     * non-null.
     */
    public final void drawFinishedRoadMarkers() {
        Iterator<CPPolyline> it = this.roadTaskInfo.getFinishedRoadList().iterator();
        while (it.hasNext()) {
            CPPolyline line = it.next();
            if (line != null && line.getRoadCheckStatus() == 2) {
                Iterator<String> it2 = line.getRelevantPoints().iterator();
                while (it2.hasNext()) {
                    PoiRoadDetailInfo data = this.pointDetailMap.get(it2.next());
                    Marker marker = addDetailMarker(data, R.drawable.marker_area_working_green);
                    if (marker != null) {
                        putMarker(this.markerMap, data.mPicTrueId, marker);
                    }
                }
            }
        }
    }

    /**
     * Removes each marker from the map before emptying the container, since clearing the map
     * object alone would leave the markers drawn.
     */
    public final void clearMarkers() {
        Iterator<Map.Entry<String, Marker>> it = this.markerMap.entrySet().iterator();
        while (it.hasNext()) {
            it.next().getValue().remove();
        }
        this.markerMap.clear();
    }

    public final void clearRoadPolylines() {
        Iterator<Map.Entry<String, Polyline>> it = this.roadPolylines.entrySet().iterator();
        while (it.hasNext()) {
            it.next().getValue().remove();
        }
        this.roadPolylines.clear();
    }

    public final void clearFinishedPolylines() {
        Iterator<Map.Entry<String, Polyline>> it = this.finishedPolylines.entrySet().iterator();
        while (it.hasNext()) {
            it.next().getValue().remove();
        }
        this.finishedPolylines.clear();
    }

    /**
     * Null lists are skipped; every road's endpoint markers are removed before the container is
     * emptied.
     */
    public final void clearRoadMarkers() {
        Iterator<ArrayList<Marker>> it = this.todoEndpointMarkers.values().iterator();
        while (it.hasNext()) {
            ArrayList<Marker> tempMarker = it.next();
            if (tempMarker != null) {
                Iterator<Marker> it2 = tempMarker.iterator();
                while (it2.hasNext()) {
                    it2.next().remove();
                }
            }
        }
        this.todoEndpointMarkers.clear();
    }

    @Override
    public void onMapLoaded() {
        if (getIntent() != null) {
            // If an intent exists, its extra replaces roadTaskInfo only when the extra is present.
            PoiRoadTaskInfo extraInfo = (PoiRoadTaskInfo) getIntent().getSerializableExtra(EXTRA_AREA_DATA_KEY);
            if (extraInfo != null) {
                this.roadTaskInfo = extraInfo;
            }
            // Called even when roadTaskInfo is still null; drawRoadLines ignores null.
            drawRoadLines(this.roadTaskInfo);
        }
        if (this.roadTaskInfo != null) {
            drawTodoEndpoints(this.roadTaskInfo.getmRoadCheckArray());
            // Example: "60米" gives 60 meters and zoom 18.5; "1.2公里" gives 1200 meters and zoom
            // 17.0.
            this.zoomLevel = zoomForRoadLength(parseRoadMeters(this.roadTaskInfo.getmPassMiles()));
        }
        // Must follow the zoom update so the camera uses the length-based zoom.
        centerOnLocation();
        startReadDataTask();
    }

    @Override
    public void onTimeout() {
    }

    /**
     * A value containing 米 is read as meters, anything else as kilometers with 公里 stripped, scaled
     * by 1000 and truncated: "1.5公里" gives 1500, "60米" gives 60. Null or non-numeric text throws.
     */
    public final int parseRoadMeters(String mileage) {
        if (mileage.contains("米")) {
            return (int) Double.parseDouble(mileage.replace("米", ""));
        }
        return (int) (Double.parseDouble(mileage.replace("公里", "")) * 1000.0d);
    }

    /**
     * Shorter roads get closer zoom: up to 55 m gives 19, 56 to 70 gives 18.5, 71 to 100 gives 18,
     * 101 to 155 gives 17.5, longer gives 17. E.g. 120 gives 17.5, 156 gives 17.0.
     */
    public final float zoomForRoadLength(int meters) {
        if (meters <= 55) {
            return 19.0f;
        }
        if (meters > 55 && meters <= 70) {
            return 18.5f;
        }
        if (meters > 70 && meters <= 100) {
            return 18.0f;
        }
        if (meters > 100 && meters <= 155) {
            return 17.5f;
        }
        return 17.0f;
    }

    /**
     * Without a known last location only the zoom changes and the camera keeps its center.
     */
    public void centerOnLocation() {
        AMapLocation location = LocationSourceManager.getInstance().getLastLocation();
        if (location != null) {
            this.mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), this.zoomLevel));
        } else {
            this.mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(this.zoomLevel));
        }
    }

    /**
     * Stores the zoom first so later recentring keeps it, then moves the camera the same way
     * centerOnLocation does.
     */
    public void applyZoomLevel(float newZoom) {
        this.zoomLevel = newZoom;
        AMapLocation location = LocationSourceManager.getInstance().getLastLocation();
        if (location != null) {
            this.mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), this.zoomLevel));
        } else {
            this.mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(this.zoomLevel));
        }
    }

    /**
     * A null list leaves existing finished segments untouched; a non-null one replaces them all.
     */
    public final void drawFinishedPolylines(ArrayList<CPPolyline> array) {
        if (array != null) {
            clearFinishedPolylines();
            Iterator<CPPolyline> it = array.iterator();
            while (it.hasNext()) {
                CPPolyline line = it.next();
                if (line != null && !TextUtils.isEmpty(line.getRoadId())) {
                    // Status 2 gets the imperfect texture, any other status the finished one;
                    // width is 10 times screen density, e.g. 30 px at density 3.
                    Polyline polyline = addPolyline(line, line.getRoadCheckStatus() == 2 ? R.drawable.road_with_side_imperfect : R.drawable.road_with_side_finished, 10.0f * ScreenUtils.getDensity(getContext()));
                    if (polyline != null) {
                        putPolyline(this.finishedPolylines, line.getRoadId(), polyline);
                    }
                }
            }
        }
    }

    /**
     * Requires each check to have a road, since its id keys the stored list; checks with no
     * endpoints store nothing.
     */
    public final void drawTodoEndpoints(ArrayList<AreaRoadCheckInfo> array) {
        if (array != null) {
            clearRoadMarkers();
            Iterator<AreaRoadCheckInfo> it = array.iterator();
            while (it.hasNext()) {
                AreaRoadCheckInfo info = it.next();
                ArrayList<Marker> list = new ArrayList<>();
                Iterator<CPPolyline.LatLng> it2 = info.getmTodoEndPoints().iterator();
                while (it2.hasNext()) {
                    CPPolyline.LatLng make = it2.next();
                    // Endpoints carry the unclickable title, like every marker this view adds.
                    Marker marker = addMarker(new LatLng(make.getmLatitude(), make.getmLongitude()), R.drawable.marker_todo_endpoint, UNCLICKABLE_TITLE);
                    if (marker != null) {
                        list.add(marker);
                    }
                }
                if (list.size() > 0) {
                    this.todoEndpointMarkers.put(info.getmRoad().getRoadId(), list);
                }
            }
        }
    }

    /**
     * A non-empty check array draws checked roads plus finished roads; otherwise the plain road
     * array is drawn; with both empty nothing is cleared or drawn.
     */
    public final void drawRoadLines(PoiRoadTaskInfo areaData) {
        Logger.debug(this.TAG, "drawLine->areaData" + areaData);
        if (areaData != null) {
            if (areaData.getmRoadCheckArray() == null || areaData.getmRoadCheckArray().size() <= 0) {
                if (areaData.getmRoadArray() != null && areaData.getmRoadArray().size() > 0) {
                    drawRoadPolylines(areaData.getmRoadArray());
                    return;
                }
                return;
            }
            drawCheckedRoads(areaData.getmRoadCheckArray());
            drawFinishedPolylines(areaData.getFinishedRoadList());
        }
    }

    /**
     * Roads whose id contains "_addroad" are skipped, so only the task's own roads are drawn.
     */
    public final void drawRoadPolylines(List<CPPolyline> array) {
        if (array == null) {
            Logger.debug(this.TAG, "领取的lineList == null");
            return;
        }
        clearRoadPolylines();
        for (CPPolyline line : array) {
            if (line != null && !line.getRoadId().contains("_addroad")) {
                Polyline polyline = addPolyline(line, R.drawable.road_with_side, 10.0f * ScreenUtils.getDensity(getContext()));
                if (polyline != null) {
                    putPolyline(this.roadPolylines, line.getRoadId(), polyline);
                }
            }
        }
    }

    public final void drawCheckedRoads(List<AreaRoadCheckInfo> array) {
        if (array != null && array.size() != 0) {
            clearRoadPolylines();
            for (AreaRoadCheckInfo info : array) {
                if (!(info == null || info.getmRoad() == null || TextUtils.isEmpty(info.getmRoad().getRoadId()))) {
                    CPPolyline line = info.getmRoad();
                    // Code 100 gets the plain texture, 105 the endpoint texture, any other code,
                    // e.g. 101, the wrong-road texture.
                    Polyline polyline = addPolyline(line, info.getmCode() == 100 ? R.drawable.road_with_side : info.getmCode() == 105 ? R.drawable.road_with_side_endpoint : R.drawable.road_with_side_wrong, 10.0f * ScreenUtils.getDensity(getContext()));
                    if (polyline != null) {
                        putPolyline(this.roadPolylines, line.getRoadId(), polyline);
                    }
                }
            }
        }
    }

    /**
     * Draws each road as one straight segment from start point to end point, ignoring any
     * intermediate points; any exception is logged and null returned, so callers store nothing.
     */
    public final Polyline addPolyline(CPPolyline line, int drawableId, float width) {
        try {
            CPPolyline.judgeSide(line);
            PolylineOptions ops = new PolylineOptions();
            LatLng startLatLng = new LatLng(line.getStartPoint().getmLatitude(), line.getStartPoint().getmLongitude());
            LatLng endLatLng = new LatLng(line.getEndPoint().getmLatitude(), line.getEndPoint().getmLongitude());
            ops.add(startLatLng);
            ops.add(endLatLng);
            ops.width(width);
            ops.setCustomTexture(BitmapDescriptorFactory.fromResource(drawableId));
            return this.mapView.getMap().addPolyline(ops);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final Marker addMarker(LatLng latLng, int resource, String title) {
        try {
            MarkerOptions mo = new MarkerOptions();
            mo.position(latLng);
            mo.title(title);
            mo.snippet("snippet");
            mo.perspective(true);
            mo.draggable(false);
            // Centers the icon on the coordinate.
            mo.anchor(0.5f, 0.5f);
            mo.icon(BitmapCache.getInstance().getDescriptor(resource));
            Logger.debug(this.TAG, "drawMarker run in main-thread: " + (Looper.myLooper() == Looper.getMainLooper()));
            return this.mapView.getMap().addMarker(mo);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null info gives null; the lat and lng strings must parse as numbers, otherwise
     * NumberFormatException escapes, since parsing happens outside addMarker's try.
     */
    public final Marker addDetailMarker(PoiRoadDetailInfo poiRoadDetailInfo, int resource) {
        if (poiRoadDetailInfo == null) {
            return null;
        }
        LatLng temp = new LatLng(Double.parseDouble(poiRoadDetailInfo.mLat), Double.parseDouble(poiRoadDetailInfo.mLng));
        return addMarker(temp, resource, UNCLICKABLE_TITLE);
    }

    /**
     * Only schedules the work; markers appear when the worker manager runs drawAllMarkers.
     */
    public final void drawMarkers() {
        Logger.debug(this.TAG, "drawMarkers");
        System.currentTimeMillis();
        getWorkerManager().submit("draw_markers", new Runnable() {
            public void run() {
                RoadSmallMapView.this.drawAllMarkers();
            }
        });
    }

    public interface TaskInfoListener {
        void onTaskInfoReady(PoiRoadTaskInfo poiRoadTaskInfo);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Failed fixes (non-zero error code) are ignored. The camera follows the dispatcher's best
        // location, not the location passed in, which must be non-null.
        if (location.getErrorCode() == 0) {
            LocationInfo locationCallbackInfo = LocationSourceManager.getInstance().getBestLocation();
            // Starting at 1 makes the first fix always move the camera; afterwards an unchanged
            // position gives distance 0 and skips the move and redraw.
            double tempDistance = 1.0d;
            if (this.lastLatLng != null) {
                tempDistance = GeoUtils.distanceMeters(this.lastLatLng.longitude, this.lastLatLng.latitude, locationCallbackInfo.longitude, locationCallbackInfo.latitude);
            }
            this.lastLatLng = new LatLng(locationCallbackInfo.latitude, locationCallbackInfo.longitude);
            if (tempDistance != 0.0d && tempDistance > 0.0d) {
                this.mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(this.lastLatLng));
                // The visible region is read after the camera move, then the stale-check redraw is
                // posted back to the main thread.
                ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                    public void run() {
                        if (!(RoadSmallMapView.this.mapView.getMap().getProjection() == null || RoadSmallMapView.this.mapView.getMap().getProjection().getVisibleRegion() == null)) {
                            RoadSmallMapView.this.visibleBounds = RoadSmallMapView.this.mapView.getMap().getProjection().getVisibleRegion().latLngBounds;
                            ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
                                public void run() {
                                    RoadSmallMapView.this.refreshMarkersIfStale();
                                    Logger.debug(RoadSmallMapView.this.TAG, "onLocationChanged tryDrawMarkers run in main-thread: " + (Looper.myLooper() == Looper.getMainLooper()));
                                }
                            });
                        }
                    }
                });
            }
        }
    }
}
