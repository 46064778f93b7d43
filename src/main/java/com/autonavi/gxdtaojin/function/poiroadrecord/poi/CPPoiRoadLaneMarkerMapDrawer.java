/*
 * Draws road tasks on the map: an icon marker for each task that passes the current filter and is
 * not being submitted, plus a set of two-point textured road lines. draw first clears everything
 * already shown. For each kept task it calls addEndpointMarker, which takes its position and icon
 * from getMarkerOption, then builds line options through buildRoadLineOptions and hands them to
 * asyncDraw. Markers and lines are kept in two lists so clearEndpoint and clearRoadLines can
 * remove them on the next draw. Each marker carries its task as its object, and
 * CPPoiRoadRecMapPreviewCallback reads that object on click.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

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

/**
 * 地图显示车道线任务图标和线的MapDrawer
 */
public class CPPoiRoadLaneMarkerMapDrawer<T extends BaseMapAssemblerProxy> extends BaseMapDrawer<T> {

    /**
     * Lines handed to asyncDraw in draw are gathered here; clearRoadLines removes each one from
     * the map and empties the list.
     */
    private List<Polyline> roadLines = new CopyOnWriteArrayList<>();
    // 端点覆盖物
    private List<Marker> endpointMarkers = new CopyOnWriteArrayList<>();
    /**
     * Screen density, read once in the constructor and multiplied by roadLineWidthDp to give the
     * line width, so a density of 3.0 gives a width of 30.
     */
    public float mDensity;
    /**
     * Builds the custom line textures from drawable resource ids in buildRoadLineOptions.
     */
    public InternalBitmapDescriptorFactory mBitmapDescriptorFactory;
    private static final float roadLineWidthDp = 10f;
    /**
     * Overwritten by every getMarkerOption call, so it only holds the icon of the last task
     * processed.
     */
    private BitmapDescriptor markerIcon;

    public CPPoiRoadLaneMarkerMapDrawer(T mMapContext, IBizContext mBizContext) {
        super(mMapContext, mBizContext);
        mDensity = SystemUtil.getDensity(CPApplication.mContext);
        mBitmapDescriptorFactory = new InternalBitmapDescriptorFactory();
    }

    /**
     * 端点数据
     *
     * @param obj
     */
    private void addEndpointMarker(PoiRoadTaskInfo obj) {
        MarkerOptions options = getMarkerOption(obj);
        // A task without a usable position is skipped here, so it can still get road lines in draw
        // but no marker.
        if (options.getPosition() == null) {
            return;
        }
        Marker marker = drawMarker(options);
        // The task is stored on the marker so CPPoiRoadRecMapPreviewCallback.onMarkerClick can
        // read its task id.
        marker.setObject(obj);
        endpointMarkers.add(marker);
    }

    /**
     * 清除端点坐标
     */
    public void clearEndpoint() {
        for (int i = 0; i < endpointMarkers.size(); i++) {
            Marker marker = endpointMarkers.get(i);
            marker.remove();
        }
        endpointMarkers.clear();
    }

    /**
     * @return the marker options for the task
     */
    public MarkerOptions getMarkerOption(PoiRoadTaskInfo obj) {
        // The position is the task's own latitude and longitude when both are nonzero. If either
        // is 0, it falls back to the midpoint of a road segment: a segment from (30.0, 120.0) to
        // (30.2, 120.4) gives (30.1, 120.2).
        MarkerOptions mMarkerOptions = new MarkerOptions();

        RoadMarkerInfo markerInfo = new RoadMarkerInfo();

        // 在地图上标记点位
        if (obj.getmLat() != 0 && obj.getmLng() != 0) {
            mMarkerOptions.position(new LatLng(obj.getmLat(), obj.getmLng()));
        } else {
            // 兼容老的样式
            int size = obj.getmRoadArray().size();
            if (size > 1) {
                // The middle segment is picked by index: 5 segments gives index 2, 4 segments also
                // gives index 2. With no segment the options get no position and no marker is drawn.
                int centerPosition = size / 2;
                LatLng latlng1 = obj.getmRoadArray().get(centerPosition).getStartLatLng();
                LatLng latlng2 = obj.getmRoadArray().get(centerPosition).getEndLatLng();
                LatLng finalLatLng = new LatLng((latlng1.latitude + latlng2.latitude) / 2, (latlng1.longitude + latlng2.longitude) / 2);
                mMarkerOptions.position(finalLatLng);
            } else if (size == 1) {
                // A single segment uses its own midpoint, averaged the same way as above.
                LatLng latlng1 = obj.getmRoadArray().get(0).getStartLatLng();
                LatLng latlng2 = obj.getmRoadArray().get(0).getEndLatLng();
                LatLng finalLatLng = new LatLng((latlng1.latitude + latlng2.latitude) / 2, (latlng1.longitude + latlng2.longitude) / 2);
                mMarkerOptions.position(finalLatLng);
            }
        }


        mMarkerOptions.perspective(true);
        mMarkerOptions.draggable(false);

        // The icon is rendered from the task color and total price, with the bubble turned off.
        markerInfo.setTaskColor(obj.getTaskColor());
        markerInfo.setTotalPrice(obj.getmTotalPrice());
        markerInfo.setNeedShowBubble(false);

        markerIcon = GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo);
        // Anchoring at the centre puts the middle of the icon on the computed point rather than
        // its corner.
        mMarkerOptions.anchor(0.5f, 0.5f);
        mMarkerOptions.icon(markerIcon);

        return mMarkerOptions;
    }


    /**
     * Removes every drawn road line from the map, then empties the list so the next draw starts
     * from nothing.
     */
    public void clearRoadLines() {
        for (int i = 0; i < roadLines.size(); i++) {
            Polyline polyline = roadLines.get(i);
            polyline.remove();
        }
        roadLines.clear();
    }


    /**
     * Null or empty input clears the lines and markers already drawn and draws nothing.
     */
    public void draw(ArrayList<PoiRoadTaskInfo> dataList) {
        if (dataList == null || dataList.size() == 0) {
            clearRoadLines();
            clearEndpoint();
            return;
        }

        if (dataList.size() <= 0) {
            return;
        }

        // 清除已经显示的端点
        clearRoadLines();
        clearEndpoint();
        // Tasks are filtered in this order: by the shared filter type, by their own submit state,
        // and by the submit request now in progress. Each remaining task gets its marker and
        // lines.
        for (int i = 0; i < dataList.size(); i++) {
            PoiRoadTaskInfo info = dataList.get(i);
            // With the third filter type only tasks that passed the check are shown, and with the
            // second only those that did not. The first type, -1, lets every task through both
            // checks.
            if (CPPoiRoadRecFilterDataSource.getInstance()
                    .getCurrentFilterType() == CPPoiRoadRecFilterDataSource.ROAD_TASK_FILTER_SEARCH_TYPE_THIRD
                    && !info.isCheckedPass()) {
                continue;
            }
            if (CPPoiRoadRecFilterDataSource.getInstance()
                    .getCurrentFilterType() == CPPoiRoadRecFilterDataSource.ROAD_TASK_FILTER_SEARCH_TYPE_SECOND
                    && info.isCheckedPass()) {
                continue;
            }

            // Tasks whose submit state is 1 are left off the map.
            if (info.getmSubmitState() == 1) {
                continue;
            }

            // 跳过正在提交中的任务
            PoiRoadSubmitRequest request = GTRoadSubmitManager.instance().getCurrentRequest();
            // Only the task whose id matches the current request's task is skipped, and only while
            // that request's state is 0 or 1.
            if (request != null && info.getmTaskId().equals(request.taskInfo.getmTaskId())) {
                if (request.submitState != 4 && (request.submitState == 0 || request.submitState == 1)) {
                    continue;
                }
            }

            // 画端点
            addEndpointMarker(info);

            // Collects the line options of this one task; asyncDraw is called once per task with
            // them.
            ArrayList<PolylineOptions> oPolylineOptions = new ArrayList<PolylineOptions>();
            // When check results exist they decide the lines; otherwise the task's plain road
            // array is drawn with the default texture.
            if (info.getmRoadCheckArray() != null && info.getmRoadCheckArray().size() > 0) {
                // 画车道线
                for (AreaRoadCheckInfo data : info.getmRoadCheckArray()) {
                    // Entries with no road or an empty road id are skipped and get no line.
                    if (data == null || data.getmRoad() == null) {
                        continue;
                    }

                    CPPolyline carRoad = data.getmRoad();
                    if (TextUtils.isEmpty(carRoad.getRoadId())) {
                        continue;
                    }

                    // Texture by check code: 105 gets the endpoint texture, 100 keeps the plain
                    // one, and any other code gets the wrong texture.
                    int img = R.drawable.road_with_side;
                    if (data.getmCode() == 105) {
                        img = R.drawable.road_with_side_endpoint;
                    } else if (data.getmCode() != 100) {
                        img = R.drawable.road_with_side_wrong;
                    }

                    PolylineOptions options = buildRoadLineOptions(carRoad, img);
                    oPolylineOptions.add(options);
                }

                // Finished roads are drawn in addition to the checked ones, each with the finished
                // texture.
                List<CPPolyline> finishList = info.getFinishedRoadList();
                for (CPPolyline polyline : finishList) {
                    PolylineOptions options = buildRoadLineOptions(polyline, R.drawable.road_with_side_finished);
                    oPolylineOptions.add(options);
                }

            } else if (info.getmRoadArray() != null && info.getmRoadArray().size() > 0) {
                List<CPPolyline> list = info.getmRoadArray();
                for (CPPolyline polyline : list) {
                    PolylineOptions options = buildRoadLineOptions(polyline, R.drawable.road_with_side);
                    oPolylineOptions.add(options);
                }
            }
            super.asyncDraw(oPolylineOptions, roadLines);
        }
    }

    /**
     * Builds a straight two-point line from the segment's start to its end, textured with the
     * given drawable and scaled to the screen density.
     */
    private PolylineOptions buildRoadLineOptions(CPPolyline polyline, int drawableRes) {
        PolylineOptions options = new PolylineOptions();

        LatLng start = new LatLng(polyline.getStartPoint().getmLatitude(), polyline.getStartPoint().getmLongitude());
        LatLng end = new LatLng(polyline.getEndPoint().getmLatitude(), polyline.getEndPoint().getmLongitude());

        options.add(start);
        options.add(end);
        options.width(mDensity * roadLineWidthDp);
        options.setCustomTexture(mBitmapDescriptorFactory.build(drawableRes));

        return options;
    }
}
