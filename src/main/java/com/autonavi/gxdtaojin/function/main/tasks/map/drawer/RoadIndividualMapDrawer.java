/*
 * Draws road tasks on the map. For a point request it first redraws the road lines of every task
 * whose road array passes the on-screen check, then hands the same task list to the shared drawer
 * for markers; for a cluster request it draws only cluster markers. Transformers turn each data
 * item into marker options, and the draw callback stores each created marker, tagged with its data
 * object, in markers, which bounds queries later read. Polylines are grouped per road id in
 * roadLines so they can be removed together, and drawing checks the thread's interrupt flag so a
 * cancelled draw stops and drops what it just made.
 */
package com.autonavi.gxdtaojin.function.main.tasks.map.drawer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoad;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPoint;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadMarkerInfo;
import com.autonavi.gxdtaojin.toolbox.utils.GTAMapUtils;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.drawables.options.IMarkerOption;
import com.autonavi.mapcontroller.drawables.options.MCMarkerOption;
import com.autonavi.mapcontroller.operator.BaseMapDrawer;
import com.autonavi.mapcontroller.operator.IDrawerCallback;
import com.autonavi.mapcontroller.operator.ITransformer;
import com.autonavi.mapcontroller.utils.InternalBitmapDescriptorFactory;
import com.autonavi.mapcontroller.view.marker.GTMarkerStyleManager;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RoadIndividualMapDrawer extends IndividualMapDrawerImpl<RequestModelRoad> {

    /**
     * Filled only by the draw callback and never trimmed by draw itself, so markers pile up across
     * draw calls until cleanUp passes the list to clearMarkers.
     */
    private List<IMarker> markers = new CopyOnWriteArrayList<>();

    /**
     * 路线覆盖物，key为路线任务id
     */
    private Map<String, CopyOnWriteArrayList<Polyline>> roadLines = new ConcurrentHashMap<>();

    /**
     * Static, so every instance shares one width; each constructor overwrites it with 10 dp
     * converted to pixels, so the 10f start value holds only until the first instance is built.
     */
    private static float roadLineWidth = 10f;
    /**
     * Lambdas wrap the builders so syncDraw can turn each list item into marker options; a null
     * item yields a null option.
     */
    private ITransformer<IMarkerOption, RequestModelRoadCluster.RoadClusterInfo> clusterTransformer = info -> buildClusterOption(info);
    private ITransformer<IMarkerOption, PoiRoadTaskInfo> pointTransformer = info -> buildPointOption(info);
    private InternalBitmapDescriptorFactory bitmapFactory;

    public RoadIndividualMapDrawer(BaseMapDrawer realMapDrawer) {
        super(realMapDrawer);
        bitmapFactory = new InternalBitmapDescriptorFactory();
        roadLineWidth = DisplayUtils.dp2Px(realMapDrawer.getBizContext().getViewContext(), 10);
    }

    /**
     * Appends to the road's existing list; if there is no list, or the stored list is empty, a new
     * one-element list replaces it. Duplicate polylines are not checked.
     */
    private void addRoadLine(String roadId, Polyline polyline) {
        List<Polyline> polylines = roadLines.get(roadId);
        if (polylines != null && polylines.size() > 0) {
            polylines.add(polyline);
        } else {
            CopyOnWriteArrayList<Polyline> roadPolylineList = new CopyOnWriteArrayList<Polyline>();
            roadPolylineList.add(polyline);
            roadLines.put(roadId, roadPolylineList);
        }
    }


    /**
     * 绘制道路全路线
     */
    private Polyline drawRoadLine(CPPolyline roadline, int drawable, float width) {
        // Only the start and end points are used, so each segment is a straight two-point line;
        // any exception while reading the points, building the texture or drawing returns null,
        // which callers skip.
        Polyline drawPolyline = null;
        try {
            CPPolyline.judgeSide(roadline);

            PolylineOptions mPolylineOptions = new PolylineOptions();


            mPolylineOptions.add(new LatLng(roadline.getStartPoint().getmLatitude(),
                    roadline.getStartPoint().getmLongitude()));
            mPolylineOptions.add(new LatLng(roadline.getEndPoint().getmLatitude(), roadline.getEndPoint().getmLongitude()));

            mPolylineOptions.width(width);
            mPolylineOptions.setCustomTexture(bitmapFactory.build(drawable));


            drawPolyline = realMapDrawer.drawPolyline(mPolylineOptions);

        } catch (Exception e) {
            e.printStackTrace();
            drawPolyline = null;
        }
        return drawPolyline;
    }

    private void redrawRoadLines(@Nullable final List<PoiRoadTaskInfo> lineList) {
        // Clearing first means each point draw replaces all earlier road lines, even when the new
        // list is null.
        clearRoadLines();
        if (null == lineList) {
            return;
        }

        for (PoiRoadTaskInfo roadTaskInfo : lineList) {
            // Checked once per task so a cancelled draw stops early; lines already drawn stay in
            // roadLines until the next clear.
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            if (null == roadTaskInfo) {
                continue;
            }
            // Tasks whose road array fails the on-screen check get no lines, though their markers
            // are still drawn.
            if (GTAMapUtils.checkLineInScreen(realMapDrawer.getMap(), roadTaskInfo.getmRoadArray())) {
                drawRoadSegments(roadTaskInfo);
            }
        }
    }

    private void drawRoadSegments(@NonNull final PoiRoadTaskInfo roadTaskInfo) {
        Polyline polyline;
        for (CPPolyline cpPolyline : roadTaskInfo.getmRoadArray()) {
            // Every segment uses the same textured drawable and the shared width.
            polyline = drawRoadLine(cpPolyline, R.drawable.road_with_side, roadLineWidth);
            if (null == polyline) {
                continue;
            }
            // Checked after drawing, so an interrupted segment is removed before it is stored and
            // roadLines never holds it; earlier segments of this task stay stored.
            if (Thread.currentThread().isInterrupted()) {
                polyline.remove();
                break;
            }
            addRoadLine(roadTaskInfo.getmRoadId(), polyline);
        }
    }

    @Override
    public void cleanUp() {
        // Unlike the other drawers, cleanup here removes the road lines as well as the markers.
        clearMarkers(markers);
        clearRoadLines();
    }

    public void clearRoadLines() {
        //remove polylines
        for (Map.Entry<String, CopyOnWriteArrayList<Polyline>> polylineSet : roadLines.entrySet()) {
            List<Polyline> tmpPolylineList = polylineSet.getValue();
            if (null == tmpPolylineList) {
                continue;
            }

            for (Polyline polyline : tmpPolylineList) {
                polyline.remove();
            }
        }
        // The map entries are dropped only after their polylines are removed from the map.
        roadLines.clear();
    }

    @Override
    public List<IMarker> obtainItemWithBounds(LatLngBounds rect) {
        List<IMarker> results = new ArrayList<>();
        for (IMarker marker : markers) {
            if (rect.contains(marker.getPosition())) {
                // Markers inside the box are kept only if their attached object is a road task, so
                // markers tagged with any other object are skipped.
                if (isRoadTaskMarker(marker.getObject())) {
                    results.add(marker);
                }
            }
        }
        return results;
    }

    @Override
    public List<IMarker> obtainMarkerList() {
        // Returns the live list, so callers see markers added by later draws.
        return markers;
    }

    @Override
    public void draw(RequestModelRoad requestModelRoad) {
        IDrawerCallback<IMarker, Object> drawerCallback = new IDrawerCallback<IMarker, Object>() {
            @Override
            public void onFinishDraw() {
                if (mapDrawerCallback != null) {
                    mapDrawerCallback.afterFinish();
                }
            }

            @Override
            public boolean afterDraw(IMarker marker, Object object) {
                // When interrupted, a non-null marker is removed and false returned without
                // storing it; a null marker falls through and the method returns true.
                if (Thread.currentThread().isInterrupted()) {
                    //绘制已中断，直接移除marker
                    if (marker != null) {
                        marker.remove();
                        return false;
                    }
                }
                if (marker != null) {
                    // Attaching the data item is what lets obtainItemWithBounds tell road-task
                    // markers apart by type.
                    marker.setObject(object);
                    markers.add(marker);
                    if (mapDrawerCallback != null) {
                        mapDrawerCallback.afterPerDraw(marker);
                    }
                }
                return true;
            }
        };
        // type must be non-null; any value other than exactly "cluster" is handled as a point
        // request and cast to RequestModelRoadPoint.
        String type = requestModelRoad.type;
        if (!type.equals("cluster")) {
            // Road lines are drawn before the markers, and the cluster branch leaves any existing
            // lines untouched.
            RequestModelRoadPoint point = (RequestModelRoadPoint) requestModelRoad;
            //绘制路线
            redrawRoadLines(point.list);
            //绘制marker
            realMapDrawer.syncDraw(point.list, pointTransformer, drawerCallback);
        } else {
            RequestModelRoadCluster cluster = (RequestModelRoadCluster) requestModelRoad;
            //绘制marker
            realMapDrawer.syncDraw(cluster.list, clusterTransformer, drawerCallback);
        }
    }

    /**
     * True only for a PoiRoadTaskInfo; null fails the instanceof test anyway.
     */
    private boolean isRoadTaskMarker(Object marker) {
        if (marker == null) return false;
        if (marker instanceof PoiRoadTaskInfo) return true;
        return false;
    }

    private IMarkerOption buildClusterOption(RequestModelRoadCluster.RoadClusterInfo clusterInfo) {
        if (clusterInfo == null) return null;
        IMarkerOption clusterMarker = new MCMarkerOption();

        RoadMarkerInfo markerInfo = new RoadMarkerInfo();

        clusterMarker.position(new LatLng(clusterInfo.lat, clusterInfo.lng));
        // Anchor 0.5, 0.8 puts the position at the icon's horizontal centre, 80% of the way down.
        clusterMarker.anchor(0.5f, 0.8f);

        // Cluster icons carry the cluster flag, space and task type, the total price as a string,
        // and the filter flag inherited from the base drawer.
        clusterMarker.icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo.setCluster(true).setSpaceType(clusterInfo.spaceType).setTaskType(clusterInfo.taskType).setTotalPrice("" + clusterInfo.totalPrice).setInfectedByFilter(isInfectedByFilter)));

        return clusterMarker;
    }

    private IMarkerOption buildPointOption(PoiRoadTaskInfo pointInfo) {
        if (pointInfo == null) return null;
        IMarkerOption poiMarker = new MCMarkerOption();

        RoadMarkerInfo markerInfo = new RoadMarkerInfo();
        LatLng latLng = new LatLng(pointInfo.getmLat(), pointInfo.getmLng());
        poiMarker.position(latLng);
        poiMarker.perspective(true);
        poiMarker.draggable(false);
        poiMarker.anchor(0.5f, 0.8f);
        // Only task price types 2, 11 and 12 request the solid info window.
        poiMarker.icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo.setTaskColor(pointInfo.getTaskColor()).setSpaceType(pointInfo.getSpaceType()).setTotalPrice(pointInfo.getmTotalPrice()).setUseSolidInfoWindow(pointInfo.getTaskPriceType() == 2 || pointInfo.getTaskPriceType() == 11 || pointInfo.getTaskPriceType() == 12)));

        // Visibility is checked against the markers stored so far, so the result depends on which
        // markers were added before this option is built.
        poiMarker.visible(!isMarkerPositionInList(latLng, markers));

        return poiMarker;
    }
}
