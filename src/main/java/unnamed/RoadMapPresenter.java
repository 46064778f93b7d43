package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.CPEnvironmentActivity;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadMarkerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RoadMapPresenter extends RoadTaskController implements LocationSource, AMap.OnCameraChangeListener, LocationDispatcher.LocationListener2, AMap.OnMarkerClickListener {

    
    public static final float DEFAULT_ZOOM = 12;

    
    /**
     * Screen density read once from the application context; road widths are 12 * scale, so a
     * density of 3 gives 36-pixel lines.
     */
    public final float scale = ScreenUtils.getDensity(CPApplication.mContext);

    /**
     * Road polylines keyed by road id, filled by drawRoads, drawCheckRoads and drawRoadCheckRoads;
     * findTaskAt searches only this map.
     */
    public HashMap<String, Polyline> roadPolylines = new HashMap();
    /**
     * Finished-road polylines keyed by road id, filled only by drawFinishedRoads; setVisible
     * toggles only these.
     */
    public HashMap<String, Polyline> finishedPolylines = new HashMap();
    /**
     * Photo markers keyed by picture id from showTaskDetail; refresh empties this map.
     */
    public HashMap<String, Marker> checkMarkers = new HashMap();
    /**
     * At most one marker per task id, because putMarker replaces any earlier marker under the same
     * id.
     */
    public HashMap<String, Marker> taskMarkers = new HashMap();
    /**
     * Abnormal markers keyed by the road id of a check line or a finished road.
     */
    public HashMap<String, Marker> abnormalMarkers = new HashMap();
    public HashMap<String, ArrayList<Marker>> todoMarkers = new HashMap();

    /**
     * Last position; the pair (0, 0) is treated as having no fix by resetView and
     * onLocationChanged.
     */
    public double currentLat;
    public double currentLng;

    public AMap map;
    /**
     * Captured by setInteractive(true) and restored by setInteractive(false), so the true call has
     * to come first.
     */
    public CameraPosition savedCamera;

    @Override
    public void setOnMapClickListener(AMap.OnMapClickListener listener) {
        this.map.setOnMapClickListener(listener);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Without a best location the fields fall back to zero latitude, longitude and accuracy,
        // which later code reads as having no fix.
        LocationInfo bestLocation = LocationSourceManager.getInstance().getBestLocation();
        if (bestLocation == null) {
            bestLocation = new LocationInfo();
            bestLocation.accuracy = 0;
            bestLocation.latitude = 0;
            bestLocation.longitude = 0;
        }
        this.currentLat = bestLocation.latitude;
        this.currentLng = bestLocation.longitude;
        // The circle is created before it is moved; the center marker goes to the screen
        // projection of the cached position and the circle radius comes from the fix accuracy.
        SingleMapFragment.createCircle();
        SingleMapFragment.centerMarkerAt(this.map.getProjection().toScreenLocation(new LatLng(this.currentLat, this.currentLng)));
        SingleMapFragment.updateCircle(new LatLng(this.currentLat, this.currentLng), bestLocation.accuracy);
    }

    /**
     * Nothing is torn down here; the location listener is removed in release instead.
     */
    @Override
    public void deactivate() {
    }

    @Override
    public void setVisible(boolean visible) {
        // Only finished polylines are toggled; road polylines and markers keep their visibility.
        for (Map.Entry<String, Polyline> entry: this.finishedPolylines.entrySet()) {
            entry.getValue().setVisible(visible);
        }
    }

    @Override
    public void setTaskSelected(PoiRoadTaskInfo currentRoadData, boolean visible) {
        if (currentRoadData == null) {
            return;
        }
        // For every finished road with check status 2, the abnormal marker under its road id and
        // the photo markers under each of its relevant point ids are shown or hidden; roads with
        // other statuses are left alone.
        List<CPPolyline> finishedRoads = currentRoadData.getFinishedRoadList();
        for (CPPolyline vline: finishedRoads) {
            if (vline.getRoadCheckStatus() == 2) {
                if (this.abnormalMarkers.containsKey(vline.getRoadId())) {
                    this.abnormalMarkers.get(vline.getRoadId()).setVisible(visible);
                }
                for (String k: vline.getRelevantPoints()) {
                    if (this.checkMarkers.containsKey(k)) {
                        this.checkMarkers.get(k).setVisible(visible);
                    }
                }
            }
        }
    }

    @Override
    public void setTaskHighlighted(PoiRoadTaskInfo currentRoadData, boolean visible) {
        if (currentRoadData == null) {
            return;
        }
        Iterator<Map.Entry<String, Polyline>> iterator = this.roadPolylines.entrySet().iterator();

        // The current task's road ids are collected so its own lines keep their visibility while
        // every other road polyline is switched.
        ArrayList<CPPolyline> currentDraw = currentRoadData.getmRoadArray();
        ArrayList<String> currentDrawIds = new ArrayList<>();
        for (CPPolyline line : currentDraw) {
            currentDrawIds.add(line.getRoadId());
        }

        while (iterator.hasNext()) {
            Map.Entry<String, Polyline> entry = iterator.next();
            // A list lookup per entry, so the cost grows with roads times polylines.
            if (currentDrawIds.contains(entry.getKey())) {
                continue;
            }
            entry.getValue().setVisible(visible);
        }

        // Every task marker is switched, the current task's included.
        for (Map.Entry<String, Marker> entry : this.taskMarkers.entrySet()) {
            entry.getValue().setVisible(visible);
        }

    }

    /**
     * 删除选中的道路
     */
    @Override
    public void removeSelectedRoads(HashSet<String> selectedSubId) {
        // A null set does nothing; an id with no polyline still has its key removed from the map.
        if (selectedSubId != null) {
            for (String subId : selectedSubId) {
                Polyline polyline = this.roadPolylines.get(subId);
                if (polyline != null) {
                    polyline.remove();
                }
                this.roadPolylines.remove(subId);
            }
        }
    }


    /**
     * 删除完成线
     */
    public final void clearFinishedPolylines() {
        // Each polyline is removed from the map before the id map is emptied, so no overlay stays
        // on screen without an entry.
        Iterator<Map.Entry<String, Polyline>> iterator = this.finishedPolylines.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Polyline> entry = iterator.next();
            entry.getValue().remove();
        }
        this.finishedPolylines.clear();
    }

    /**
     * 删除一根道路
     */
    public final void removeRoadPolyline(CPPolyline road) {
        // Unknown ids are ignored; a known one is removed from the map view and from the id map
        // together.
        if (this.roadPolylines.get(road.getRoadId()) != null) {
            this.roadPolylines.get(road.getRoadId()).remove();
            this.roadPolylines.remove(road.getRoadId());
        }
    }

    /**
     * 删除几根道路
     */
    public final void removeRoadPolylines(List<CPPolyline> roadIds) {
        // Delegates per road, so roads never drawn are skipped without error.
        for (CPPolyline x: roadIds) {
            removeRoadPolyline(x);
        }
    }

    public final void clearRoadPolylines() {
        // Same pattern as clearFinishedPolylines, applied to the road polylines.
        Iterator<Map.Entry<String, Polyline>> iterator = this.roadPolylines.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Polyline> entry = iterator.next();
            entry.getValue().remove();
        }
        this.roadPolylines.clear();
    }


    /**
     * 普通清空方法
     */
    public void clearMarkers(Map<String, Marker> objectMap) {
        // A null map does nothing; otherwise every marker leaves the view and then the map is
        // emptied.
        if (objectMap == null) {
            return;
        }
        Iterator<Map.Entry<String, Marker>> iterator = objectMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Marker> entry = iterator.next();
            entry.getValue().remove();
        }
        objectMap.clear();
    }

    /**
     * 清空todo标记
     */
    public final void clearTodoMarkers() {
        // Null lists are skipped, and the whole id map is emptied afterwards either way.
        for (ArrayList<Marker> list: this.todoMarkers.values()) {
            if (list != null) {
                for (Marker m : list) {
                    m.remove();
                }
            }
        }
        this.todoMarkers.clear();
    }

    @Override
    public void clearPolylines() {
        clearMarkers(this.abnormalMarkers);
        clearTodoMarkers();
    }


    @Override
    public void setRoadVisible(String roadId, boolean chosen) {
        // Builds a new polyline from the old one's points with the selected or plain texture, at
        // the standard 12 * scale width.
        PolylineOptions options = new PolylineOptions();
        Polyline old = roadPolylines.get(roadId);
        options.addAll(old.getPoints());

        options.width((float) (12 * scale)).setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.road_with_side));
        // The texture set on the previous line is overwritten here by the branch that matches
        // chosen.
        if (chosen) {
            options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.road_with_side_selected));
        } else {
            options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.road_with_side));
        }
        // The new polyline is added and stored before the old one is removed, so the road id
        // always points to a live overlay.
        roadPolylines.put(roadId, this.map.addPolyline(options));
        old.remove();
    }

    /**
     * 清空地图
     */
    @Override
    public void reset() {
        // Clears every overlay from the map view; the id maps still hold the removed objects until
        // initMap or the clear helpers empty them.
        this.map.clear();
    }

    @Override
    public void refresh() {
        // Only the photo markers are cleared here.
        clearMarkers(this.checkMarkers);
    }


    @Override
    public void release() {
        // Parent cleanup runs first, then location updates stop and the event listener is dropped.
        super.release();
        LocationDispatcher.getInstance().removeListener(this);
        if (this.eventListener != null) {
            this.eventListener = null;
        }
    }

    @Override
    public void drawPolylines(Context context, ArrayList<CPPolyline> roadData) {
        // Callers of this overload always get the larger padding.
        drawPolylinesWithFlag(context, roadData, true);
    }

    @Override
    public void drawPolylinesWithFlag(Context context, ArrayList<CPPolyline> roadSide, boolean isNeedPadding) {
        // The bounds cover the start and end point of each non-null road, so a road's interior
        // points do not widen the view.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (CPPolyline one: roadSide) {
            if (one == null) {
                continue;
            }
            builder.include(new LatLng(one.getStartPoint().getmLatitude(), one.getStartPoint().getmLongitude()));
            builder.include(new LatLng(one.getEndPoint().getmLatitude(), one.getEndPoint().getmLongitude()));
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenW = dm.widthPixels;
        int screenH = dm.heightPixels;
        LatLngBounds bd = builder.build();

        // Padding starts at 50 and becomes 100 when isNeedPadding, each passed through
        // DisplayUtils.dipToPxTyped with the context.
        int padding = DisplayUtils.dipToPxTyped(context, 50);
        if (isNeedPadding) {
            padding = DisplayUtils.dipToPxTyped(context, 100);
        }
        LatLngBounds padded = MapGeometry.padBounds(bd);
        // The padded bounds are fitted into a viewport the size of the whole screen, with the
        // padding on every side.
        CameraUpdate u = CameraUpdateFactory.newLatLngBounds(padded, screenW, screenH, padding);
        // A failing camera move is printed and swallowed, so the caller continues with the camera
        // unchanged.
        try {
            this.map.moveCamera(u);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initMap() {
        // After this every id map is empty and all overlays they held are gone from the map view.
        clearPolylines();
        clearMarkers(this.abnormalMarkers);
        clearMarkers(this.checkMarkers);
        clearMarkers(this.taskMarkers);
        clearFinishedPolylines();
        clearRoadPolylines();
        clearTodoMarkers();
    }

    @Override
    public void selectTask(String taskId) {
        removeAbnormalMarker(taskId);
        removeTodoMarkers(taskId);
    }

    @Override
    public void addTask(PoiRoadTaskInfo poiTaskInfo) {
        drawAbnormalMarkers(poiTaskInfo);
        drawTodoMarkers(poiTaskInfo.getmRoadCheckArray());
    }

    @Override
    public void removeTask(PoiRoadTaskInfo task) {
        // A task with check entries gets its check roads and then its finished roads drawn; one
        // without gets every road in the plain texture. Either way a task marker is placed
        // afterwards.
        if (task.getmRoadCheckArray() != null && task.getmRoadCheckArray().size() > 0) {
            drawCheckRoads(task.getmRoadCheckArray());
            drawFinishedRoads(task.getFinishedRoadList());
        } else {
            drawRoads(task, R.drawable.road_with_side);
        }
        addTaskMarker(task);
    }

    @Override
    public HashMap<String, Polyline> getTaskPolylines(PoiRoadTaskInfo task) {
        // Returns only the polylines of this task's roads that are currently drawn; roads not on
        // the map are left out instead of being mapped to null.
        HashMap<String, Polyline> result = new HashMap<>();
        if (this.roadPolylines == null) {
            return result;
        }
        for (CPPolyline cpPolyline: task.getmRoadArray()) {
            String key = cpPolyline.getRoadId();
            Polyline polyline = this.roadPolylines.get(key);
            if (polyline != null) {
                result.put(key, polyline);
            }
        }
        return result;
    }


    /**
     * 路面核查-任务操作
     */
    public void drawRoadCheckRoads(PoiRoadTaskInfo currentRoadData) {
        // Road-check drawing has two modes: check entries and finished roads when either list is
        // non-empty, otherwise the task's plain road list.
        List<AreaRoadCheckInfo> filterRoadS = currentRoadData.getmRoadCheckArray();

        ArrayList<CPPolyline> finishedRoads = currentRoadData.getFinishedRoadList();

        if ((filterRoadS != null && filterRoadS.size() > 0) || (finishedRoads != null && finishedRoads.size() > 0)) {
            if (filterRoadS != null) {
                for (AreaRoadCheckInfo line : filterRoadS) {
                    if (line == null) {
                        continue;
                    }
                    // 判断道路 roadId 为空。 为空 不绘制
                    boolean isRoadIdNull = line.getmRoad() == null || TextUtils.isEmpty(line.getmRoad().getRoadId());
                    CPPolyline removeRoad = line.getmRoad();
                    if (removeRoad == null || isRoadIdNull) {
                        continue;
                    }
                    int roadColor = R.drawable.road_with_side;

                    int status = line.getmCode();
                    if (status != 100) {
                        roadColor = R.drawable.road_with_side_wrong;
                    }
                    if (status == 105) {
                        roadColor = R.drawable.road_with_side_endpoint;
                    }

                    // putPolyline removes any older polyline with this road id, so redrawing a
                    // task does not stack lines.
                    Polyline line1 = addRoadPolyline(removeRoad, roadColor, (float)(12 * scale));
                    if (line1 != null) {
                        putPolyline(this.roadPolylines, removeRoad.getRoadId(), line1);
                    }

                }
            }

            // Finished roads here go into roadPolylines, unlike drawFinishedRoads, which stores
            // them in finishedPolylines; status 2 uses the imperfect texture.
            if (finishedRoads != null && finishedRoads.size() > 0) {
                for (CPPolyline cpPolyline : finishedRoads) {
                    int roadColor = R.drawable.road_with_side_finished;
                    if (cpPolyline.getRoadCheckStatus() == 2) {
                        roadColor = R.drawable.road_with_side_imperfect;
                    }

                    Polyline line2 = addRoadPolyline(cpPolyline, roadColor, (float)(12 * scale));
                    if (line2 != null) {
                        putPolyline(this.roadPolylines, cpPolyline.getRoadId(), line2);
                    }
                }
            }
        } else {
            // Fallback when a task has neither check entries nor finished roads.
            if (currentRoadData.getmRoadArray() != null && currentRoadData.getmRoadArray().size() > 0) {
                for (CPPolyline poiroad : currentRoadData.getmRoadArray()) {
                    Polyline line3 = addRoadPolyline(poiroad, R.drawable.road_with_side, (float)(12 * this.scale));
                    if (line3 != null) {
                        putPolyline(this.roadPolylines, poiroad.getRoadId(), line3);
                    }
                }
            }
        }
    }

    /**
     * 添加任务标记
     */
    public final void addTaskMarker(PoiRoadTaskInfo task) {
        // The previous marker for this task is always removed, even when no new one is placed.
        removeTaskMarker(task.getmTaskId());
        boolean canAddFlag = true;
        List<CPPolyline> finishedRoads = task.getFinishedRoadList();
        if (finishedRoads == null || finishedRoads.size() <= 0) {
            canAddFlag = true;
        } else {
            // One finished road with status 2 is enough to suppress the task marker;
            // drawAbnormalMarkers marks such roads when they carry a marker coordinate.
            for (CPPolyline vline : finishedRoads) {
                if (vline.getRoadCheckStatus() == 2) {
                    canAddFlag = false;
                    break;
                }
            }
        }
        if (canAddFlag) {
            Marker marker = addMarker(new LatLng(task.getmLat(), task.getmLng()), R.drawable.marker_road_work_current_task);
            // A bottom-center anchor puts the tip of the pin icon on the task position.
            marker.setAnchor(0.5f, 1.0f);
            marker.setObject(task);
            putMarker(this.taskMarkers, task.getmTaskId(), marker);

        }
    }

    /**
     * 绘制异常标记点
     */
    public final void drawAbnormalMarkers(PoiRoadTaskInfo poiTaskInfo) {
        // Returns before clearing when both lists are null, so the existing abnormal markers stay;
        // otherwise all abnormal markers are replaced.
        ArrayList<AreaRoadCheckInfo> lines = poiTaskInfo.getmRoadCheckArray();
        List<CPPolyline> finishedRoads = poiTaskInfo.getFinishedRoadList();
        if (lines == null && finishedRoads == null) {
            return;
        }

        clearMarkers(this.abnormalMarkers);
        if (lines != null) {
            for (AreaRoadCheckInfo line : lines) {
                // Lines with code 100 or without a marker coordinate get no marker.
                if (line.getmCode() == 100 || TextUtils.isEmpty(line.getmMarkCoor())) {
                    continue;
                }
                // Any line that passes the filter removes the task's marker, even when its code
                // falls to the default case and draws nothing.
                removeTaskMarker(poiTaskInfo.getmTaskId());
                String markerCoor = line.getmMarkCoor();
                // The coordinate string is read as longitude then latitude, for example
                // "116.40,39.90" gives LatLng(39.90, 116.40); a string with no comma or
                // non-numeric parts throws out of this method.
                LatLng latlng = new LatLng(Double.parseDouble(markerCoor.split(",")[1]), Double.parseDouble(markerCoor.split(",")[0]));
                // Codes 101, 103 and 105 to 108 all get the same icon; any other code draws
                // nothing.
                switch (line.getmCode()) {
                    case 101: {
                        Marker marker = addMarker(latlng, R.drawable.takepicture_detection_abnormal);
                        if (marker != null) {
                            marker.setObject(line);
                            // Keyed by road id, so a later line on the same road replaces the
                            // earlier marker.
                            putMarker(this.abnormalMarkers, line.getmRoad().getRoadId(), marker);
                        }
                    }
                    break;
                    case 103:
                    case 105:
                    case 106:
                    case 107:
                    case 108: {
                        Marker marker = addMarker(latlng, R.drawable.takepicture_detection_abnormal);
                        if (marker != null) {
                            marker.setObject(line);
                            putMarker(this.abnormalMarkers, line.getmRoad().getRoadId(), marker);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }

        if (finishedRoads != null) {
            for (CPPolyline road : finishedRoads) {
                String markerCoor = road.getMarkerCoor();
                // Only finished roads with check status 2 and a coordinate get the exclamation
                // marker.
                if (TextUtils.isEmpty(markerCoor) || road.getRoadCheckStatus() != 2) {
                    continue;
                }
                LatLng latlng = new LatLng(Double.parseDouble(markerCoor.split(",")[1]), Double.parseDouble(markerCoor.split(",")[0]));
                Marker marker = addMarker(latlng, R.drawable.exclamation_check_pass_imperfect);
                if (marker != null) {
                    marker.setObject(road);
                    putMarker(this.abnormalMarkers, road.getRoadId(), marker);
                }
            }
        }
    }

    /**
     * 路面核查-绘制已完成道路
     */
    public final void drawFinishedRoads(ArrayList<CPPolyline> roads) {
        // A null list leaves the current finished polylines untouched; any other list first clears
        // them all.
        if (roads == null) {
            return;
        }
        clearFinishedPolylines();
        for (CPPolyline road : roads) {
            if (road == null || TextUtils.isEmpty(road.getRoadId())) {
                continue;
            }
            int roadColor = R.drawable.road_with_side_finished;
            if (road.getRoadCheckStatus() == 2) {
                roadColor = R.drawable.road_with_side_imperfect;
            }
            Polyline line1 = addRoadPolyline(road, roadColor, (float)(12 * this.scale));
            if (line1 != null) {
                putPolyline(this.finishedPolylines, road.getRoadId(), line1);
                // The road polyline with the same id is removed once the finished line exists, so
                // the road is not drawn twice.
                removeRoadPolyline(road);
            }
        }
    }

    /**
     * 添加地图路段点
     */
    public final Polyline addRoadPolyline(CPPolyline road, int res, float width) {
        try {
            // CPPolyline.judgeSide runs on the road before its points are read; any exception in
            // this block makes the method return null, which every caller checks before storing.
            CPPolyline.judgeSide(road);

            PolylineOptions options = new PolylineOptions();
            // Only the start and end points are used, so every road is a two-point straight line;
            // findTaskAt relies on points 0 and 1.
            options.add(new LatLng(road.getStartPoint().getmLatitude(), road.getStartPoint().getmLongitude()));
            options.add(new LatLng(road.getEndPoint().getmLatitude(), road.getEndPoint().getmLongitude()));
            options.width(width);
            options.setCustomTexture(BitmapDescriptorFactory.fromResource(res));
            return this.map.addPolyline(options);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 路面核查-绘制核查道路
     */
    public final void drawCheckRoads(List<AreaRoadCheckInfo> lines) {
        // A null or empty list does nothing; entries without a road or road id are skipped.
        if (lines == null || lines.size() == 0) {
            return;
        }
        for (AreaRoadCheckInfo x: lines) {
            if (x == null || x.getmRoad() == null || TextUtils.isEmpty(x.getmRoad().getRoadId())) {
                continue;
            }
            CPPolyline removeRoad = x.getmRoad();
            // The existing polyline for this road is removed first so the check texture takes its
            // place.
            removeRoadPolyline(removeRoad);

            // Same texture rule as in drawRoadCheckRoads: plain for 100, endpoint for 105, wrong
            // for every other code.
            int roadColor = R.drawable.road_with_side;
            if (x.getmCode() != 100) {
                roadColor = R.drawable.road_with_side_wrong;
            }
            if (x.getmCode() == 105) {
                roadColor = R.drawable.road_with_side_endpoint;
            }

            Polyline road = addRoadPolyline(removeRoad, roadColor, (float)(12 * this.scale));
            if (road != null) {
                putPolyline(this.roadPolylines, removeRoad.getRoadId(), road);
            }
        }
    }

    /**
     * 添加地图标记点
     */
    public final Marker addMarker(LatLng pos, int res) {
        // The descriptor for the resource id is taken from BitmapCache instead of being built
        // here.
        return addMarkerWithDescriptor(pos, BitmapCache.getInstance().getBitmapDescriptor(res));
    }

    /**
     * 添加地图标记
     */
    public final Marker addMarkerWithDescriptor(LatLng pos, BitmapDescriptor descriptor) {
        try {
            MarkerOptions options = new MarkerOptions();
            options.position(pos);
            // Markers are non-draggable, drawn with perspective and anchored at the icon center;
            // an exception yields null.
            options.perspective(true);
            options.draggable(false);
            options.anchor(0.5f, 0.5f);
            options.icon(descriptor);
            return this.map.addMarker(options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 绘制任务的道路
     */
    public final void drawRoads(PoiRoadTaskInfo currentTaskInfo, int res) {
        // Null task or empty road list returns without touching the map.
        if (currentTaskInfo == null) {
            return;
        }
        List<CPPolyline> roadList = currentTaskInfo.getmRoadArray();
        if (roadList == null || roadList.size() <= 0) {
            return;
        }

        // 清除地图绘制信息
        removeRoadPolylines(roadList);

        for (CPPolyline polyline : roadList) {
            // Null entries and road ids containing "_addroad" are not drawn.
            if (polyline == null || polyline.getRoadId().contains("_addroad")) {
                continue;
            }
            Polyline line1 = addRoadPolyline(polyline, res, (float)(12 * this.scale));
            if (line1 != null) {
                putPolyline(this.roadPolylines, polyline.getRoadId(), line1);
            }
        }
    }

    /**
     * 向地图 添加道路任务标记
     */
    public final void addRoadTaskMarker(PoiRoadTaskInfo info) {
        // The icon is built by MarkerIconFactory from the task color in the unselected state; a
        // null marker is not stored.
        removeTaskMarker(info.getmTaskId());

        Marker marker = addMarkerWithDescriptor(new LatLng(info.getmLat(), info.getmLng()),
                MarkerIconFactory.getInstance().createMarkerIcon(CPApplication.mContext,
                        new RoadMarkerInfo().setColor(info.getTaskColor()).setSelected(false)));
        if (marker != null) {
            marker.setObject(info);
            putMarker(this.taskMarkers, info.getmTaskId(), marker);
        }
    }


    /**
     * 返回道路 ID 列表
     *
     * @param roadList 道路列表
     * @return 道路 ID 列表
     */
    @NonNull
    public final List<String> getRoadIds(List<CPPolyline> roadList) {
        // Never returns null; null or empty input gives an empty list.
        List<String> strings = new ArrayList<>();
        if (roadList == null || roadList.size() == 0)
            return strings;

        for (CPPolyline road: roadList) {
            strings.add(road.getRoadId());
        }
        return strings;
    }

    /**
     * 添加地图 todo 标记
     */
    public final void drawTodoMarkers(ArrayList<AreaRoadCheckInfo> lines) {
        if (lines == null) {
            return;
        }
        clearTodoMarkers();
        for (AreaRoadCheckInfo line : lines) {
            ArrayList<CPPolyline.LatLng> endPoints = line.getmTodoEndPoints();
            ArrayList<Marker> pushPoints = new ArrayList<>();
            for (CPPolyline.LatLng point: endPoints) {
                Marker mk = addMarker(new LatLng(point.getmLatitude(), point.getmLongitude()), R.drawable.marker_todo_endpoint);
                pushPoints.add(mk);
            }
            if (pushPoints.size() > 0) {
                // Keyed by road id, so two lines on the same road leave only the later list in the
                // map.
                this.todoMarkers.put(line.getmRoad().getRoadId(), pushPoints);
            }
        }
    }

    /**
     * Replacing a key removes the old marker from the map view first, so no marker is left on
     * screen without an entry.
     */
    public final void putMarker(HashMap<String, Marker> objectMap, String taskId, Marker m) {
        Marker existing = objectMap.get(taskId);
        if (existing != null) {
            existing.remove();
            objectMap.remove(taskId);
        }
        objectMap.put(taskId, m);
    }

    /**
     * Same replace-and-remove rule as putMarker, for polylines.
     */
    public final void putPolyline(HashMap<String, Polyline> objectMap, String taskId, Polyline p) {
        Polyline existing = objectMap.get(taskId);
        if (existing != null) {
            existing.remove();
            objectMap.remove(taskId);
        }
        objectMap.put(taskId, p);
    }

    public final void removeAbnormalMarker(String taskId) {
        // An empty id or one without an abnormal marker does nothing, including to the task
        // marker.
        if (!TextUtils.isEmpty(taskId) && this.abnormalMarkers.containsKey(taskId)) {
            Marker marker = this.abnormalMarkers.remove(taskId);
            marker.remove();
            removeTaskMarker(taskId);
        }
    }

    public final void removeTaskMarker(String taskId) {
        // Empty or unknown ids are ignored.
        if (!TextUtils.isEmpty(taskId) && this.taskMarkers.containsKey(taskId)) {
            Marker marker = this.taskMarkers.get(taskId);
            marker.remove();
            this.taskMarkers.remove(taskId);
        }
    }

    /**
     * 清空制定路面todo
     */
    public final void removeTodoMarkers(String taskId) {
        // Every marker in the list leaves the view before the entry is dropped; a null list only
        // has its key removed.
        if (!TextUtils.isEmpty(taskId) && this.todoMarkers.containsKey(taskId)) {
            ArrayList<Marker> markers = this.todoMarkers.get(taskId);
            if (markers != null) {
                for (Marker y: markers) {
                    y.remove();
                }
            }
            this.todoMarkers.remove(taskId);
        }
    }

    /**
     * 绘制当前任务以外的其他任务
     */
    @Override
    public void updateTasks(Map<String, PoiRoadTaskInfo> task, String currentTaskId, boolean isRoad_check) {
        // The current task is skipped, since it is drawn through the single-task methods.
        for (Map.Entry<String, PoiRoadTaskInfo> taskEntry: task.entrySet()) {
            String taskId = taskEntry.getKey();
            PoiRoadTaskInfo currentTaskInfo = taskEntry.getValue();

            if (TextUtils.equals(taskId, currentTaskId)) {
                continue;
            }
            // In road-check mode each other task gets check roads and a colored marker; otherwise
            // only tasks whose check state is not 1 are drawn, with grey roads, and state 1 tasks
            // get nothing.
            if (isRoad_check) {
                drawRoadCheckRoads(currentTaskInfo);
                addRoadTaskMarker(currentTaskInfo);
            } else {
                if (currentTaskInfo.getmCheckState() != 1) {
                    drawRoads(currentTaskInfo, R.drawable.road_with_side_grey);
                    addRoadTaskMarker(currentTaskInfo);
                }
            }

        }
    }

    @Override
    public void showTaskDetail(PoiRoadDetailInfo info, int res) {
        if (info == null) {
            return;
        }

        // With the simulated shot orientation setting on, the three working icons are swapped for
        // their arrow variants; any other resource is used unchanged.
        boolean isSimulate = CPEnvironmentActivity.EnvironmentPrefs.isSimulateShotOrientation(CPApplication.mContext);

        int finalRes = res;

        if (isSimulate) {
            switch (res) {
                case R.drawable.marker_area_working_red:
                    finalRes = R.drawable.marker_area_working_test_arrow_red;
                    break;
                case R.drawable.marker_area_working_green:
                    finalRes = R.drawable.marker_area_working_test_arrow_green;
                    break;
                case R.drawable.marker_area_working_gray:
                    finalRes = R.drawable.marker_area_working_test_arrow_gray;
                    break;
            }
        }

        // Latitude and longitude arrive as strings and are parsed here; a non-numeric value throws
        // out of this method.
        Marker marker = addMarker(new LatLng(Double.parseDouble(info.mLat), Double.parseDouble(info.mLng)), finalRes);
        if (marker != null) {
            if (isSimulate) {
                setMarkerRotation(marker, info.mShootedOrient);
            }
            // Keyed by picture id, so showing the same picture again replaces its marker.
            putMarker(this.checkMarkers, info.mPicTrueId, marker);
        }
    }

    @Override
    public void clearMarkers() {
        // The map is taken from the fragment's map view on first use; without a view the call does
        // nothing.
        if (this.map == null) {
            if (SingleMapFragment.getMapView() == null) {
                return;
            }
            this.map = SingleMapFragment.getMapView().getMap();
        }
        // Clears every overlay and then reinstalls the map settings and listeners.
        reset();
        initMap2();
    }

    public final void setMarkerRotation(Marker marker, String _orientation) {
        if (CPEnvironmentActivity.EnvironmentPrefs.isSimulateShotOrientation(CPApplication.mContext)) {
            if (marker != null) {
                // The angle is 360 minus the orientation plus 90, so "30" gives 420 and "270"
                // gives 180; a non-numeric string throws.
                float value = 360 - Float.parseFloat(_orientation) + 90;
                marker.setRotateAngle(value);
            }
        }
    }

    @Override
    public void setInteractive(boolean isAdjust) {
        if (isAdjust) {
            // true saves the current camera and false restores it; restoring before any save
            // passes a null position.
            this.savedCamera = this.map.getCameraPosition();
        } else {
            this.map.moveCamera(CameraUpdateFactory.newCameraPosition(this.savedCamera));
        }
    }

    @Override
    public void resetView() {
        // Without a fix, (0, 0), the camera stays put; otherwise only the center moves and the
        // zoom is kept.
        if (this.currentLat == 0 && this.currentLng == 0) {
            return;
        }
        this.map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(this.currentLat, this.currentLng)));
    }

    @Override
    public void setLoading(boolean isZoomIn) {
        // Each call animates one zoom step in or out.
        if (isZoomIn) {
            this.map.animateCamera(CameraUpdateFactory.zoomIn());
        } else {
            this.map.animateCamera(CameraUpdateFactory.zoomOut());
        }
    }

    public final void initMap2() {
        // Setting this as location source makes the map call activate; the default location
        // button, scale, zoom and compass controls, the indoor map and the rotate and tilt
        // gestures are turned off.
        this.map.setLocationSource(this);
        this.map.getUiSettings().setMyLocationButtonEnabled(false);
        this.map.setMyLocationEnabled(true);
        this.map.getUiSettings().setScaleControlsEnabled(false);
        this.map.getUiSettings().setZoomControlsEnabled(false);
        this.map.getUiSettings().setCompassEnabled(false);
        this.map.getUiSettings().setRotateGesturesEnabled(false);
        this.map.getUiSettings().setTiltGesturesEnabled(false);
        this.map.showIndoorMap(false);
        this.map.setOnCameraChangeListener(this);
        this.map.setOnMarkerClickListener(this);
        // Registers for location fixes, which arrive in onLocationChanged; release removes this
        // registration.
        LocationDispatcher.getInstance().addListener(this);
    }

    @Override
    public String findTaskAt(LatLng pos, PoiRoadTaskInfo currentTaskInfo) {
        // Returns "" when there is nothing to search or the nearest road is more than 50 screen
        // pixels away, and null when no candidate was found or the nearest id is empty or contains
        // "old".
        if (this.roadPolylines == null || this.roadPolylines.size() == 0 || currentTaskInfo == null) {
            return "";
        }
        // Distances are measured in screen pixels, so the 50-pixel limit covers more ground when
        // zoomed out.
        Point point = this.map.getProjection().toScreenLocation(pos);
        Polyline closest = null;
        String closestRoadId = null;
        double closestDistance = -1;

        List<String> selectableRoadIds = getRoadIds(currentTaskInfo.getmRoadArray());

        for (Map.Entry<String, Polyline> entry: this.roadPolylines.entrySet()) {
            String polylineRoadId = entry.getKey();

            // Only roads of the given task can be picked, even though other tasks' polylines share
            // the map.
            if (!selectableRoadIds.contains(polylineRoadId)) {
                continue;
            }

            Polyline polyline = entry.getValue();
            Point start = this.map.getProjection().toScreenLocation(polyline.getPoints().get(0));
            Point end = this.map.getProjection().toScreenLocation(polyline.getPoints().get(1));
            // Candidates at 12 and 30 pixels give 12 as the closest; negative distances are
            // ignored.
            double distance = GeoUtils3.pointToSegmentDistance(start, end, point);
            if (distance >= 0 && (closestDistance == -1 || distance < closestDistance)) {
                closest = polyline;
                closestDistance = distance;
                closestRoadId = polylineRoadId;
            }
        }
        // With no candidate the distance stays -1, so this check passes and the method returns
        // null below.
        if (closestDistance > 50) {
            return "";
        }

        if (closest != null && !TextUtils.isEmpty(closestRoadId) && !closestRoadId.contains("old")) {
            return closestRoadId;
        }
        return null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The projection changes on every camera step, so the center marker is repositioned each
        // time.
        SingleMapFragment.centerMarkerAt(this.map.getProjection().toScreenLocation(new LatLng(this.currentLat, this.currentLng)));
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (this.map == null) {
            return;
        }
        SingleMapFragment.centerMarkerAt(this.map.getProjection().toScreenLocation(new LatLng(this.currentLat, this.currentLng)));
        if (this.stateListener != null) {
            // The listener learns whether the zoom sits at the minimum or maximum level, along
            // with the current scale per pixel.
            this.stateListener.onStateChanged(cameraPosition.zoom == this.map.getMinZoomLevel(), cameraPosition.zoom == this.map.getMaxZoomLevel(), this.map.getScalePerPixel());
        }
    }

    @Override
    public AMap getMap2() {
        return this.map;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes with a non-zero error code are ignored.
        if (aMapLocation.getErrorCode() == 0) {
            // The overlay is moved on the first fix, when latitude is still 0, or when the new fix
            // differs by any positive distance.
            boolean need_adjust = this.currentLat == 0;
            if (this.currentLat != 0) {
                // 计算当前离上次定位位移
                LatLng old_point = new LatLng(this.currentLat, this.currentLng);
                LatLng new_point = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                double distance = GeoUtils3.calculateDistance(old_point, new_point);
                if (distance > 0) {
                    need_adjust = true;
                }
            }
            // The cached position is updated before it is projected, so the marker and circle use
            // the new fix.
            this.currentLat = aMapLocation.getLatitude();
            this.currentLng = aMapLocation.getLongitude();
            if (need_adjust) {
                SingleMapFragment.centerMarkerAt(this.map.getProjection().toScreenLocation(new LatLng(this.currentLat, this.currentLng)));
                SingleMapFragment.updateCircle(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), aMapLocation.getAccuracy());
            }
        }
    }

    @Override
    public void onTimeout() {

    }

    @Override
    public boolean onMarkerClick(Marker m) {
        // Every path returns true, which consumes the click so the map's default marker handling
        // does not run.
        if (this.eventListener == null) {
            return true;
        }
        Object obj = m.getObject();
        if (obj == null) {
            return true;
        }
        // Task markers report 0, check-line markers 1 and finished-road markers 2; markers holding
        // other objects report nothing.
        if (obj instanceof PoiRoadTaskInfo) {
            this.eventListener.onMapObjectClick(0, obj);
        } else if (obj instanceof AreaRoadCheckInfo) {
            this.eventListener.onMapObjectClick(1, obj);
        } else if (obj instanceof CPPolyline) {
            this.eventListener.onMapObjectClick(2, obj);
        }
        return true;
    }

    @Override
    public LatLng getCenter() {
        // Returns the last location fix, not the camera center, and (0, 0) before any fix.
        return new LatLng(this.currentLat, this.currentLng);
    }
}
