/*
 * Draws a region task on the map: a dashed task boundary, a filled polygon for each building that
 * has coordinates, and a marker for every building. Taps on a building polygon or marker start a
 * capture for that building. setRegionTaskInfo stores the task and schedules a full clear and
 * redraw through ThreadDispatcher2.runSerial. buildingPolygons is rebuilt on each redraw and is
 * the set the map-click handler searches. tryStartCapture lets a capture go ahead only when the
 * device is valid, the status is 1 and the "areaMain" page is finished. openCaptureForBuilding
 * then passes building and task fields to TaskDialogHelper.startCapture and notifies the
 * MapTouchListener. An optional animation view is kept at the last building's screen position
 * while the camera moves.
 */
package unnamed;

import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.task.region.base.ui.map.BaseMapHolder;
import lorvario.task.region.detail.model.CPRegionTaskInfo;

public class RegionMapController extends BaseMapHolder {
    public static final String POLYLINE_COLOR = "#0d5ffd"; // 任务范围边框颜色
    public static final String FILL_COLOR = "#331A66FF"; // 楼栋多边形内部填充颜色
    public static final String STROKE_COLOR = "#1A66FF"; // 楼栋边框颜色
    public static final float STROKE_WIDTH = 5;// 描边宽度
    public static final float POLYLINE_WIDTH = 10;// 任务范围虚线宽度

    /**
     * Holds only buildings with a non-empty building_coord. HashMap keeps no order, so if polygons
     * overlap, which one a tap selects is not fixed.
     */
    public Map<CPRegionTaskInfo.BuildingInfo, Polygon> buildingPolygons = new HashMap<>();// 保存所有楼栋的多边形对象

    public CPRegionTaskInfo regionTaskInfo;
    public Activity activity;

    /**
     * Told about every map touch and after each capture launch; when it is null, nobody is told.
     */
    public MapTouchListener mapClickListener; // 地图手势监听器
    public LottieAnimationView tapMapAnimation; // 点击地图动画

    public RegionMapController(MapView mapView, Activity activity) {
        super(mapView);
        this.activity = activity;
    }

    private void clearMapAndDraw() {
        // The polygon map is emptied along with the overlays, so it never keeps Polygon objects
        // that were removed from the map.
        amap.clear(true);
        buildingPolygons.clear();

        // With no task, the map stays empty after clearing.
        if (null == regionTaskInfo) {
            return;
        }

        drawRegionOverlays();
        drawBuildingMarkers();
    }

    private void onMapTouch(MotionEvent ev) {
        if (mapClickListener != null) {
            mapClickListener.onMapTouched();
        }
    }

    @Override
    public void onInit() {
        initMapSettings();

        // Only touches go through this listener; taps on buildings are handled by the click
        // listener set in initMapSettings.
        amap.addOnMapTouchListener(this::onMapTouch);
    }

    /**
     * A marker with no attached object yields null here and is ignored. The checks run in order
     * (device, status, page), and the first failure shows a toast and returns.
     */
    public final void tryStartCapture(CPRegionTaskInfo.BuildingInfo buidlingInfo) {
        if (buidlingInfo == null) {
            return;
        }

        // regionTaskInfo is read here without a null check; the map handlers only fire for
        // overlays drawn from a non-null task.
        if (!regionTaskInfo.isDeviceValid()) {
            ToastUtils.show("\u6682\u4e0d\u652f\u6301\u62cd\u6444");
            return;
        }

        if (regionTaskInfo.status != 1) {
            ToastUtils.show("\u8bf7\u5148\u9886\u53d6\u4efb\u52a1");
            return;
        }

        // Capture opens only when isPageFinished returns true for the "areaMain" page of this order.
        if (TaskConfigWidgetHelper.INSTANCE.isPageFinished(regionTaskInfo.gxdTaskOrderId, "areaMain")) {
            openCaptureForBuilding(buidlingInfo);
        } else {
            ToastUtils.show("\u8bf7\u5148\u5b8c\u6210\u5546\u5708\u4e3b\u4f53\u62cd\u6444");
        }
    }

    public final void drawRegionOverlays() {
        if (regionTaskInfo == null) {
            return;
        }

        // 绘制任务范围
        PolygonOptions polygonOptions = new PolygonOptions();

        // The parsed boundary points are drawn as a dashed polyline, not as a filled polygon.
        List<LatLng> shapeLatLngList = CPCoodrsParser.parse(regionTaskInfo.area_shape);
        polygonOptions.addAll(shapeLatLngList);

        // setDottedLine(true) is applied to the Polyline that addPolyline returns.
        amap.addPolyline(new PolylineOptions()
                .addAll(shapeLatLngList)
                .width(POLYLINE_WIDTH)
                .color(Color.parseColor(POLYLINE_COLOR))
                .setDottedLineType(PolylineOptions.LineCapType.LineCapButt.getTypeValue()))
                .setDottedLine(true);

        // 绘制楼栋图
        List<CPRegionTaskInfo.BuildingInfo> buildingInfos = regionTaskInfo.buildings;
        if (buildingInfos == null || buildingInfos.isEmpty()) {
            return;
        }

        for (CPRegionTaskInfo.BuildingInfo buidlingInfo : regionTaskInfo.buildings) {
            // A building without building_coord gets no polygon, so a map tap can't start it, but
            // drawBuildingMarkers still places its marker.
            if (TextUtils.isEmpty(buidlingInfo.building_coord)) {
                continue;
            }

            PolygonOptions buidlignPolygonOptions = new PolygonOptions();
            buidlignPolygonOptions.addAll(CPCoodrsParser.parse(buidlingInfo.building_coord));
            buidlignPolygonOptions.strokeWidth(STROKE_WIDTH)
                    .strokeColor(Color.parseColor(STROKE_COLOR))
                    .fillColor(Color.parseColor(FILL_COLOR))
                    .addHoles();
            Polygon polygon = amap.addPolygon(buidlignPolygonOptions);
            // A later building equal to an earlier one replaces that entry's polygon.
            buildingPolygons.put(buidlingInfo, polygon);
        }
    }

    public void setRegionTaskInfo(CPRegionTaskInfo taskInfo) {
        regionTaskInfo = taskInfo;
        // clearMapAndDraw reads regionTaskInfo when it runs, so if another task is set before the
        // scheduled run, that newer task is the one drawn.
        ThreadDispatcher2.runSerial(this::clearMapAndDraw);

    }

    public final void drawBuildingMarkers() {
        if (regionTaskInfo == null) {
            return;
        }

        List<CPRegionTaskInfo.BuildingInfo> buildingInfos = regionTaskInfo.buildings;
        if (buildingInfos == null || buildingInfos.isEmpty()) {
            return;
        }

        // Every building gets a marker at lat/lng, including those without polygon coordinates.
        for (CPRegionTaskInfo.BuildingInfo buidlingInfo : regionTaskInfo.buildings) {
            MarkerOptions option = new MarkerOptions();
            option.position(new LatLng(buidlingInfo.lat, buidlingInfo.lng));

            // With building_id "b7", the page checked is "main_b7"; if the order id or building id
            // is empty, the flag stays false.
            boolean isSubmitMain = false;
            String taskId = regionTaskInfo.gxdTaskOrderId;
            if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(buidlingInfo.building_id)) {
                isSubmitMain = TaskConfigWidgetHelper.INSTANCE.isPageFinished(taskId, "main_" + buidlingInfo.building_id);
            }
            option.icon(createMarkerIcon(mapView.getContext(), isSubmitMain));
            Marker marker = amap.addMarker(option);
            // Attaching the BuildingInfo lets the click listener below get it back from the
            // marker.
            marker.setObject(buidlingInfo);
        }

        // Each redraw sets this listener again and replaces the previous one; returning true
        // reports the click as handled.
        amap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                CPRegionTaskInfo.BuildingInfo buildingInfo = (CPRegionTaskInfo.BuildingInfo) marker.getObject();
                tryStartCapture(buildingInfo);
                return true;
            }
        });
    }

    /**
     * The count text is always hidden. flag picks the worked or not-worked background, and the
     * inflated view is turned into a marker bitmap by fromView.
     */
    public BitmapDescriptor createMarkerIcon(Context ctx, boolean flag) {
        View iconLayout = LayoutInflater.from(ctx).inflate(R.layout.point_marker_region_layout, null);
        TextView numTv = iconLayout.findViewById(R.id.marker_num_tv);
        TextView typeTv = iconLayout.findViewById(R.id.marker_type_icon);
        numTv.setVisibility(View.GONE);
        if (flag) {
            typeTv.setBackgroundResource(R.drawable.icon_location_red_worked);
        } else {
            typeTv.setBackgroundResource(R.drawable.icon_location_red_no_work);
        }

        return BitmapDescriptorFactory.fromView(iconLayout);
    }

    /**
     * 地图手势操作及开始采集的回调
     */
    public interface MapTouchListener {
        /**
         * 地图被手势操作
         */
        void onMapTouched();

        /**
         * 开始采集
         */
        void onCaptureStarted();
    }

    /**
     * 初始化地图的一些设置项
     */
    public final void initMapSettings() {
        // 开启定位并设置定位样式
        amap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.parseColor("#200091FF"));
        myLocationStyle.radiusFillColor(Color.parseColor("#150091FF"));
        amap.setMyLocationStyle(myLocationStyle);

        // 地图点击事件
        amap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The scan is linear, and the first polygon found containing the point wins.
                for (Map.Entry<CPRegionTaskInfo.BuildingInfo, Polygon> polygon : buildingPolygons.entrySet()) {
                    if (polygon.getValue().contains(latLng)) {
                        tryStartCapture(polygon.getKey());
                        break;
                    }
                }
            }
        });
    }

    /**
     * 将点击地图动画移动到最后一个楼栋的屏幕位置
     */
    public final void updateTapMapPosition() {
        // Nothing moves until both the animation view and the task are present.
        if (tapMapAnimation == null || regionTaskInfo == null) {
            return;
        }
        List<CPRegionTaskInfo.BuildingInfo> buildingInfoList = regionTaskInfo.buildings;
        if (buildingInfoList == null || buildingInfoList.isEmpty()) {
            return;
        }
        // The last entry of buildings is used; with three buildings that is index 2.
        CPRegionTaskInfo.BuildingInfo firstBuildingInfo = buildingInfoList.get(buildingInfoList.size() - 1);
        LatLng firstBuildingPosition = new LatLng(firstBuildingInfo.lat, firstBuildingInfo.lng);
        // The building's map position is projected to screen pixels and set as the top and left
        // margins. The view's layout params must be FrameLayout.LayoutParams, or the cast fails.
        Point targetPosition = amap.getProjection().toScreenLocation(firstBuildingPosition);
        FrameLayout.LayoutParams animationParams = (FrameLayout.LayoutParams) tapMapAnimation.getLayoutParams();
        animationParams.topMargin = targetPosition.y;
        animationParams.leftMargin = targetPosition.x;
        tapMapAnimation.setLayoutParams(animationParams);
    }

    /**
     * 绑定点击地图动画
     */
    public void bindTapMapAnimation(LottieAnimationView tapMapAnimation) {
        this.tapMapAnimation = tapMapAnimation;

        updateTapMapPosition();
        // This replaces any earlier camera listener. Only onCameraChange moves the view, so it
        // follows the building while the camera is still moving.
        amap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                updateTapMapPosition();
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
            }
        });
    }

    public void setMapClickListener(MapTouchListener mapClickListener) {
        this.mapClickListener = mapClickListener;
    }

    public final void openCaptureForBuilding(CPRegionTaskInfo.BuildingInfo buildingInfo) {
        // building_id serves as the id here, so the page key "main_" + id matches the one
        // drawBuildingMarkers checks for the marker icon.
        String taskId = buildingInfo.building_id;

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("position_name", buildingInfo.building_name);
        // The address is always sent empty.
        jsonParams.put("position_address", "");
        jsonParams.put("position_longitude", String.valueOf(buildingInfo.lng));
        jsonParams.put("position_latitude", String.valueOf(buildingInfo.lat));
        jsonParams.put("build_id", taskId);
        jsonParams.put("zhudian_id", regionTaskInfo.task_id);
        jsonParams.put("build_buffer", buildingInfo.building_coord);
        jsonParams.put("building_buffer_size", String.valueOf(regionTaskInfo.bufferSize));
        // This is the negation of existSubmitTask: false sends "true".
        jsonParams.put("newer_guide", String.valueOf(!regionTaskInfo.existSubmitTask));
        jsonParams.put("outdoor_legal_angle", String.valueOf(regionTaskInfo.outdoorLegalAngle));
        jsonParams.put("outdoor_legal_submit_ratio", String.valueOf(regionTaskInfo.outerLegalSubmitRatio));

        TaskDialogHelper.startCapture(this.activity,
                null,
                regionTaskInfo.gxdTaskOrderId,
                "new_area_building",
                "main",
                "main_" + taskId,
                jsonParams,
                null
        );
        // The listener is told only after startCapture returns.
        if (mapClickListener != null) {
            mapClickListener.onCaptureStarted();
        }
    }
}
