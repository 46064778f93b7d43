/*
 * Keeps a handle to everything it draws, so the clear methods and removeTask can take those shapes
 * back off the map: road markers and their polylines are keyed by task id, and area and tip
 * markers are kept in lists. init registers this object as the map's marker-click and camera
 * listener; pause unregisters both and also removes it from LocationDispatcher. Every event goes
 * on to the callback only while one is set. setDataManager draws on top of whatever is already on
 * the map, so callers clear first when redrawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadCluster;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadMarkerInfo;
import com.autonavi.mapcontroller.view.marker.GTMarkerStyleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The road tab's drawing on the shared map: a marker and the segments of each road task, the
 * areas (clusters) when zoomed out, and the tips when there is nothing to show. It hands the map's
 * marker clicks, camera moves and location fixes to its page (RequestListener.Callback).
 */
public class RoadLayer implements AMap.OnMarkerClickListener, AMap.OnCameraChangeListener,
        LocationDispatcher.LocationListener2 {

    /** The title of road markers; the page opens the task of a marker with this title. */
    public static final String MARKER_TITLE_ROAD = "marker_title_road";
    /**
     * Separate titles let the kind of a clicked marker be read from its title.
     */
    private static final String MARKER_TITLE_AREA = "marker_title_area";
    private static final String MARKER_TITLE_TIP = "marker_title_tip";
    private static final float ROAD_LINE_WIDTH = 10f;

    private final AMap map;
    private RequestListener.Callback callback;
    private TaskDataManager dataManager;
    /** The road tasks of the last answer, by task id. */
    private final HashMap<String, PoiRoadTaskInfo> taskMap = new HashMap<>();
    /**
     * Keyed by task id so that removeTask can find one task's marker and lines; a task drawn twice
     * under one id keeps only its newest handles here.
     */
    private final Map<String, Marker> roadMarkers = new HashMap<>();
    private final Map<String, List<Polyline>> roadLines = new HashMap<>();
    private final List<Marker> areaMarkers = new ArrayList<>();
    private final List<Marker> tipMarkers = new ArrayList<>();

    public RoadLayer(AMap map) {
        this.map = map;
    }

    /**
     * Takes over the map's marker clicks and camera moves; pause gives them back.
     */
    public void init() {
        map.setOnMarkerClickListener(this);
        map.setOnCameraChangeListener(this);
    }

    public void pause() {
        // Clearing both listeners stops clicks and camera moves from reaching the callback while
        // paused.
        map.setOnMarkerClickListener(null);
        map.setOnCameraChangeListener(null);
        LocationDispatcher.getInstance().removeListener(this);
    }

    public void setCallback(RequestListener.Callback callback) {
        this.callback = callback;
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Returns the live map, not a copy, so entries that callers put in are the ones removeTask
     * later drops.
     */
    public HashMap<String, PoiRoadTaskInfo> getTaskMap() {
        return taskMap;
    }

    /**
     * Draws the road tasks that the manager's last answer holds.
     */
    public void setDataManager(TaskDataManager dataManager) {
        this.dataManager = dataManager;
        // Nothing is cleared first: tasks drawn earlier stay on the map, and null entries in the
        // list are skipped.
        for (PoiRoadTaskInfo task : dataManager.getRoadTasks()) {
            if (task != null) {
                drawRoad(task);
            }
        }
    }

    private void drawRoad(PoiRoadTaskInfo task) {
        List<Polyline> lines = new ArrayList<>();
        // Each segment becomes its own two-point polyline. A segment missing either end is
        // skipped, so a task can end up with fewer lines, or none, while its marker is still
        // added.
        for (CPPolyline segment : task.getmRoadArray()) {
            if (segment.getStartPoint() == null || segment.getEndPoint() == null) {
                continue;
            }
            PolylineOptions options = new PolylineOptions()
                    .add(new LatLng(segment.getStartPoint().getmLatitude(), segment.getStartPoint().getmLongitude()))
                    .add(new LatLng(segment.getEndPoint().getmLatitude(), segment.getEndPoint().getmLongitude()))
                    .width(ROAD_LINE_WIDTH)
                    .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.road_with_side));
            lines.add(map.addPolyline(options));
        }
        roadLines.put(task.getmTaskId(), lines);

        RoadMarkerInfo markerInfo = new RoadMarkerInfo()
                .setTaskColor(task.getTaskColor())
                .setSpaceType(task.getSpaceType())
                .setTotalPrice(task.getmTotalPrice());
        // Anchor (0.5, 0.8) pins the icon's horizontal middle, 80% of the way down, to the task's
        // location, so most of the icon stands above that point.
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(task.getmLat(), task.getmLng()))
                .anchor(0.5f, 0.8f)
                .title(MARKER_TITLE_ROAD)
                .icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo));
        Marker marker = map.addMarker(options);
        // The task rides on the marker so the callback can read it back from the clicked marker.
        marker.setObject(task);
        roadMarkers.put(task.getmTaskId(), marker);
    }

    /**
     * One marker an area, with the count and total price of its roads.
     */
    public void drawAreas(LayoutInflater inflater, List<RequestModelRoadCluster.RoadClusterInfo> areas) {
        // Adds to the markers already in areaMarkers, and only clearAreaMarkers removes them. The
        // inflater is used only for its context.
        for (RequestModelRoadCluster.RoadClusterInfo area : areas) {
            RoadMarkerInfo markerInfo = new RoadMarkerInfo()
                    .setCluster(true)
                    .setClusterRoadCount(area.num)
                    .setSpaceType(area.spaceType)
                    .setTaskType(area.taskType)
                    .setTotalPrice(String.valueOf(area.totalPrice));
            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(area.lat, area.lng))
                    .anchor(0.5f, 0.8f)
                    .title(MARKER_TITLE_AREA)
                    .icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(inflater.getContext(), markerInfo));
            Marker marker = map.addMarker(options);
            marker.setObject(area);
            areaMarkers.add(marker);
        }
    }

    /**
     * Removes every road marker and every polyline of every drawn road; taskMap is left as it is.
     */
    public void clearRoadMarkers() {
        for (Marker marker : roadMarkers.values()) {
            marker.remove();
        }
        roadMarkers.clear();
        for (List<Polyline> lines : roadLines.values()) {
            for (Polyline line : lines) {
                line.remove();
            }
        }
        roadLines.clear();
    }

    public void clearAreaMarkers() {
        for (Marker marker : areaMarkers) {
            marker.remove();
        }
        areaMarkers.clear();
    }

    public void clearTipViews() {
        for (Marker marker : tipMarkers) {
            marker.remove();
        }
        tipMarkers.clear();
    }

    public void showNoTaskTip() {
        showTip(R.string.road_task_no_task_tip);
    }

    public void showZoomTip() {
        showTip(R.string.road_task_zoom_tip);
    }

    /**
     * A tip is a text marker at the middle of the map; a second one sits just below the first.
     */
    private void showTip(int textId) {
        Context context = CPApplication.mContext;
        TextView tipView = new TextView(context);
        tipView.setText(textId);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(14);
        tipView.setGravity(Gravity.CENTER);
        // 8 dp on the left and right, 4 dp on the top and bottom.
        int padding = DensityUtil.dp2px(context, 8);
        tipView.setPadding(padding, padding / 2, padding, padding / 2);
        // An ARGB colour with alpha 0xb3: black at about 70% opacity behind the white text.
        tipView.setBackgroundColor(0xb3000000);
        // Anchor v is a fraction of the icon's height. The first tip uses 0.5, which centres it on
        // the target, so it spans -0.5 to +0.5 heights. The second uses 0.5 - 1.2 = -0.7, which
        // puts it 0.7 heights below the target and leaves a 0.2-height gap under the first.
        float anchorY = 0.5f - tipMarkers.size() * 1.2f;
        MarkerOptions options = new MarkerOptions()
                .position(map.getCameraPosition().target)
                .anchor(0.5f, anchorY)
                .title(MARKER_TITLE_TIP)
                .icon(BitmapDescriptorFactory.fromView(tipView));
        tipMarkers.add(map.addMarker(options));
    }

    /**
     * Takes a task that is done off the map.
     */
    public void removeTask(String taskId) {
        // The task's entry in taskMap, its marker, each of its lines and each matching entry in
        // the manager's road task list all go. taskId must not be null, because equals is called
        // on it.
        taskMap.remove(taskId);
        Marker marker = roadMarkers.remove(taskId);
        if (marker != null) {
            marker.remove();
        }
        List<Polyline> lines = roadLines.remove(taskId);
        if (lines != null) {
            for (Polyline line : lines) {
                line.remove();
            }
        }
        if (dataManager != null) {
            // The iterator's remove drops entries during the walk; every entry with this id goes,
            // and null entries are passed over.
            Iterator<PoiRoadTaskInfo> iterator = dataManager.getRoadTasks().iterator();
            while (iterator.hasNext()) {
                PoiRoadTaskInfo task = iterator.next();
                if (task != null && taskId.equals(task.getmTaskId())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Moves the map to the last location fix, if there is one.
     */
    public void locate() {
        AMapLocation location = LocationManager.getInstance().getLastAMapLocation();
        // With no fix yet, the camera stays where it is.
        if (location != null) {
            map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (callback != null) {
            callback.onMarkerClick(marker);
        }
        // Returning true consumes the click, so the map skips its own default handling of the
        // marker.
        return true;
    }

    /**
     * While the camera still moves, a region request waiting from the last rest is dropped.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (callback != null) {
            callback.cancelDelayedRefresh();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Each time the camera comes to rest, the callback gets the position with the flag true.
        if (callback != null) {
            callback.onCameraChanged(cameraPosition, true);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (callback != null) {
            callback.onLocationChanged(location);
        }
    }

    @Override
    public void onTimeout() {
        if (callback != null) {
            // A location timeout is passed on as a reload request, not as a location update.
            callback.onReloadRequested();
        }
    }
}
