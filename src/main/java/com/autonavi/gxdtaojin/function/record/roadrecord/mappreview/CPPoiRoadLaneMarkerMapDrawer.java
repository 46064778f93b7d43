/*
 * Draws road tasks on the map as one price marker per task plus textured two-point polylines for
 * their road segments. draw wipes every polyline and marker it drew earlier, then rebuilds them
 * from the given list. The filter chosen in CPPoiRoadRecFilterDataSource and the submit manager's
 * current request decide which tasks are skipped. Markers carry their PoiRoadTaskInfo as their
 * object, which is how CPPoiRoadRecMapPreviewCallback finds the task on a click. Both tracking
 * lists are copy-on-write, so they can be read while they are being changed.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.mappreview;

import android.text.TextUtils;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadMarkerInfo;
import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitRequest;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitManager;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;
import com.autonavi.mapcontroller.controller.BaseMapAssemblerProxy;
import com.autonavi.mapcontroller.operator.BaseMapDrawer;
import com.autonavi.mapcontroller.utils.InternalBitmapDescriptorFactory;
import com.autonavi.mapcontroller.view.IBizContext;
import com.autonavi.mapcontroller.view.marker.GTMarkerStyleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CPPoiRoadLaneMarkerMapDrawer<T extends BaseMapAssemblerProxy> extends BaseMapDrawer<T> {

    private static final float LINE_WIDTH = 10.0f;

    /**
     * 线
     */
    private List<Polyline> roadLines = new CopyOnWriteArrayList<Polyline>();
    // marker
    private List<Marker> endpointMarkers = new CopyOnWriteArrayList<Marker>();

    /**
     * Holds the icon built by the most recent getMarkerOption call; it is overwritten for every
     * task.
     */
    private BitmapDescriptor markerBitmap;

    /**
     * Screen density, used to scale the line width so lines keep the same visual thickness on any
     * screen.
     */
    public float mDensity = SystemUtil.getDensity(CPApplication.mContext);

    public InternalBitmapDescriptorFactory mBitmapDescriptorFactory = new InternalBitmapDescriptorFactory();


    public CPPoiRoadLaneMarkerMapDrawer(T mapContext, IBizContext bizContext) {
        super(mapContext, bizContext);

    }

    /**
     * 绘制道路车道线marker
     *
     */
    private void addTaskMarker(PoiRoadTaskInfo poiRoadTaskInfo) {
        MarkerOptions options = getMarkerOption(poiRoadTaskInfo);
        // getMarkerOption leaves the position unset when the task has zero coordinates and no road
        // segments, so no marker is drawn for such a task.
        if (options.getPosition() == null) {
            return;
        }
        Marker iMarker = this.drawMarker(options);
        // Attaching the task lets a marker click recover which task was tapped.
        iMarker.setObject(poiRoadTaskInfo);
        // The marker is tracked so that clearEndpoint can remove it on the next redraw.
        endpointMarkers.add(iMarker);
    }

    private PolylineOptions buildRoadOptions(CPPolyline polyline, int customTextureResId){
        PolylineOptions es = new PolylineOptions();
        LatLng pos1 = new LatLng(polyline.getStartPoint().getmLatitude(), polyline.getStartPoint().getmLongitude());
        LatLng pos2 = new LatLng(polyline.getEndPoint().getmLatitude(), polyline.getEndPoint().getmLongitude());
        es.add(pos1);
        es.add(pos2);
        // Width is 10 scaled by density; for example, at density 3 the line is 30 pixels wide.
        es.width(LINE_WIDTH * mDensity);
        // The texture is built from the drawable resource id, and that texture gives the line its
        // colour and style.
        es.setCustomTexture(mBitmapDescriptorFactory.build(customTextureResId));
        return es;
    }

    public void clearEndpoint() {
        // Each marker is removed from the map before the list is cleared; clearing the list alone
        // would leave markers on the map that are no longer tracked.
        for (int i = 0; i < endpointMarkers.size(); i++) {
            Marker item = endpointMarkers.get(i);
            item.remove();
        }

        endpointMarkers.clear();
    }

    public void clearRoadLines() {
        for (int i = 0; i < roadLines.size(); i++) {
            Polyline item = roadLines.get(i);
            item.remove();
        }

        roadLines.clear();
    }

    /*绘制*/
    public void draw(ArrayList<PoiRoadTaskInfo> poiRoadTaskInfoList) {
        // An empty or null list still clears everything, so the map ends up blank rather than
        // showing stale tasks.
        if (null == poiRoadTaskInfoList || poiRoadTaskInfoList.size() == 0) {
            clearRoadLines();
            clearEndpoint();
            return;
        }

        int roadSize = poiRoadTaskInfoList.size();
        if (roadSize <= 0) {
            return;
        }

        // The old drawing is wiped before the loop, so each call redraws the full set instead of
        // adding to it.
        clearRoadLines();
        clearEndpoint();

        for (int roadIndex = 0; roadIndex < roadSize; roadIndex++) {
            PoiRoadTaskInfo poiTaskInfo = poiRoadTaskInfoList.get(roadIndex);

            // The "completed" filter (3) keeps only tasks that are checked-passed.
            if (CPPoiRoadRecFilterDataSource.getInstance().getCurrentFilterType() == CPPoiRoadRecFilterDataSource.ROAD_TASK_FILTER_SEARCH_TYPE_THIRD) {
                if (!poiTaskInfo.isCheckedPass()) {
                    continue;
                }
            }

            // The "unfinished" filter (2) keeps only tasks that have not passed the check.
            if (CPPoiRoadRecFilterDataSource.getInstance().getCurrentFilterType() == CPPoiRoadRecFilterDataSource.ROAD_TASK_FILTER_SEARCH_TYPE_SECOND) {
                if (poiTaskInfo.isCheckedPass()) {
                    continue;
                }
            }
            // 提交状态为 1 的任务不显示
            if (poiTaskInfo.getmSubmitState() == 1) {
                continue;
            }

            // Only the one request being submitted right now is compared, and the comparison is by
            // task id.
            PoiRoadSubmitRequest poiRoadSubmitRequest = GTRoadSubmitManager.instance().getCurrentRequest();
            if (null != poiRoadSubmitRequest && poiTaskInfo.getmTaskId().equals(poiRoadSubmitRequest.taskInfo.getmTaskId())) {
                int submitState = poiRoadSubmitRequest.submitState;
                // 当前提交请求处于状态 0 或 1 时不绘制该任务
                if (submitState != 4 && (submitState == 0 || submitState == 1)) {
                    continue;
                }
            }

            addTaskMarker(poiTaskInfo);

            ArrayList<PolylineOptions> roadOptions = new ArrayList<PolylineOptions>();
            // Per-segment check results take precedence. When they exist, the plain road array is
            // not drawn.
            if(poiTaskInfo.getmRoadCheckArray()!=null&&poiTaskInfo.getmRoadCheckArray().size()>0){
                for (AreaRoadCheckInfo info : poiTaskInfo.getmRoadCheckArray()) {
                    if(info==null||info.getmRoad()==null||TextUtils.isEmpty(info.getmRoad().getRoadId())){
                        continue;
                    }
                    int customTextureResId;
                    // Check code 100 gets the normal texture and 105 the endpoint texture. Any
                    // other code gets the wrong-road texture.
                    if(info.getmCode() == 100){
                        customTextureResId=R.drawable.road_with_side;
                    }else if(info.getmCode()==105){
                        customTextureResId=R.drawable.road_with_side_endpoint;
                    }else{
                        customTextureResId=R.drawable.road_with_side_wrong;
                    }
                    roadOptions.add(buildRoadOptions(info.getmRoad(), customTextureResId));
                }

                // Finished segments are added only in the check-result branch, on top of the
                // checked segments.
                for (CPPolyline roadItem : poiTaskInfo.getFinishedRoadList()){
                    roadOptions.add(buildRoadOptions(roadItem, R.drawable.road_with_side_finished));
                }
            }else if(poiTaskInfo.getmRoadArray()!=null&&poiTaskInfo.getmRoadArray().size()>0){
            	for (CPPolyline roadItem : poiTaskInfo.getmRoadArray()){
            		roadOptions.add(buildRoadOptions(roadItem, R.drawable.road_with_side));
            	}
            }
            // Hands all of this task's polyline options and the roadLines list to the base
            // drawer's asyncDraw, once per task.
            super.asyncDraw(roadOptions,roadLines);
        }

    }

    /**
     * The marker sits at the task's stored coordinates. If either latitude or longitude is 0, it
     * sits at the midpoint of a road segment instead. With no segment the options get no
     * position, and addTaskMarker draws no marker.
     */
    public MarkerOptions getMarkerOption(PoiRoadTaskInfo poiRoadTaskInfo) {
        MarkerOptions option = new MarkerOptions();
        RoadMarkerInfo markerInfo = new RoadMarkerInfo();
        if (poiRoadTaskInfo.getmLat() == 0 || poiRoadTaskInfo.getmLng() == 0) {
            int roadCount = poiRoadTaskInfo.getmRoadArray().size();
            if (roadCount > 1) {
                // Picks the middle segment; for example, 5 segments give index 2 and 4 segments
                // also give index 2, and the marker goes at that segment's midpoint.
                int pos = (int) (roadCount / 2.0f);
                LatLng point1 = poiRoadTaskInfo.getmRoadArray().get(pos).getStartLatLng();
                LatLng point2 = poiRoadTaskInfo.getmRoadArray().get(pos).getEndLatLng();
                option.position(new LatLng((point1.latitude + point2.latitude) / 2, (point1.longitude + point2.longitude) / 2));
            } else if (roadCount == 1) {
                LatLng point1 = poiRoadTaskInfo.getmRoadArray().get(0).getStartLatLng();
                LatLng point2 = poiRoadTaskInfo.getmRoadArray().get(0).getEndLatLng();
                option.position(new LatLng((point1.latitude + point2.latitude) / 2, (point1.longitude + point2.longitude) / 2));
            }
        } else {
            option.position(new LatLng(poiRoadTaskInfo.getmLat(), poiRoadTaskInfo.getmLng()));
        }

        // The marker is drawn in perspective and cannot be dragged.
        option.perspective(true);
        option.draggable(false);
        // The icon is rendered from the task colour and total price, with the bubble turned off.
        markerBitmap = GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext,
                markerInfo.setTaskColor(poiRoadTaskInfo.getTaskColor()).setTotalPrice(poiRoadTaskInfo.getmTotalPrice()).setNeedShowBubble(false));
        // The anchor is centred so the icon's middle sits on the computed point.
        option.anchor(0.5f, 0.5f);
        option.icon(markerBitmap);
        return option;
    }
}
