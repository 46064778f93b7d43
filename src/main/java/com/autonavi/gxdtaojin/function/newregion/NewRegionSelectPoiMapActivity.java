/*
 * Shows a building's buffered outline on an AMap map and lets the user mark where a capture
 * session starts, then hands that position to the video capture screen. onCreate first reads the
 * intent extras, which buffers the building WKT, finds its centre and takes a first location fix.
 * It then builds the map and views, sets the guide texts, and draws the buffer polygon, the indoor
 * trace and the start marker, in that order. With no indoor trace, each finished camera move
 * re-centres a tip marker and snaps it back inside the polygon. The submit button checks the
 * user's location against the polygon and passes either startLatLng or cameraCenter to
 * openVideoPhone, which forwards the capture settings and closes this screen.
 */
package com.autonavi.gxdtaojin.function.newregion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.autonavi.gxdtaojin.third.photoview.extension.ImagePreviewPagerActivity;
import com.autonavi.gxdtaojin.toolbox.map.MapUtils;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.alsavio.basic.utils.StatusBarUtils;
import com.alsavio.slam.widgets.ShootUserGuideDialog;
import com.vividsolutions.jts.geom.Point;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlurTransform;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.ClickUtil;
import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser;
import unnamed.DisplayUtils;
import unnamed.GeoUtils2;
import unnamed.GeoUtils3;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import unnamed.LocationInfo;
import unnamed.LocationSourceManager;
import unnamed.Logger6;
import unnamed.SizedTarget;
import unnamed.SpmTracker;
import unnamed.ToastUtils;
import unnamed.UserProfilePrefs;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 楼块内闭合巡检上报数据页：选择兴趣点
 */
@Route(path = "/discover/NewRegionSelectPoiMapActivity")
public class NewRegionSelectPoiMapActivity extends CPBaseActivity implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    //-------------常量-------------

    /**
     * 日志标签
     */
    public static final String TAG = "NewRegionSelectPoiMapActivity";

    /**
     * Zoom level that moveCameraTo always applies, whether or not it is given a target.
     */
    public static final float DEFAULT_ZOOM = 18;

    /**
     * 传递进来的buffer数据,wkt格式
     */
    public String mBuildingCoord;

    /**
     * 传递进来的轨迹采样点
     */
    public ArrayList<LatLng> mTraceCoords;

    /**
     * Number of trailing trace points drawn as a solid red line. With 5 points the dotted blue
     * line covers indices 0..2 and the red line covers 2..4, so index 2 is shared and the two
     * lines join.
     */
    public static final int LAST_SEGMENT_POINTS = 3;  // 保留最后3个点为红色
    /**
     * Below this many points no trace is drawn; at or above it, updateStartMarker uses the
     * second-to-last point instead of the last.
     */
    public static final int MIN_TRACE_POINTS = 2;     // 最少需要2个点才画线

    /**
     * intent传递楼块buffer数据,格式是wkt格式
     */
    public static final String EXTRA_BUILDING_COORD_BUFFER = "FLAG_BUILDING_COORD_BUFFER";

    /**
     * intent 传递已经采集到的采样点
     */
    public static final String EXTRA_TRACE_COORD = "FLAG_TRACE_COORD";

    /**
     * 传递新区域类型，室内或者室外
     * true：室内
     * false：室外
     */
    public static final String EXTRA_IS_INDOOR_MODE = "FLAG_IS_INDOOR_MODE";

    /**
     * intent 传递的楼块buffer距离
     */
    public static final String EXTRA_BUILDING_BUFFER_SIZE = "FLAG_BUILDING_BUFFER_SIZE";

    /**
     * intent 传递的门头图片列表
     */
    public static final String EXTRA_DISPLAY_IMAGE_LIST = "displayImageList";

    /**
     * Result of GeoUtils2.buffer applied to mBuildingCoord and bufferSize; stays null if that call
     * throws, and then no polygon is drawn.
     */
    public String bufferCoords;//楼块buffer数据,wkt格式

    /**
     * Defaults to 20 when the intent carries no value, and is forwarded unchanged to the capture
     * screen.
     */
    public int bufferSize;
    public boolean indoorMode;

    public AMap map;
    public SelectMapOperateView mOperateView;
    public MapView mapView;

    public TextView submitBtn;//确认选好起点按钮
    public ImageView backIv;

    /**
     * Set only in indoor mode with a non-empty trace; when non-null, submit uses it in place of
     * cameraCenter.
     */
    public LatLng startLatLng;//开始位置

    public Polygon bufferPolygon;//楼块buffer区域
    /**
     * Seeded from LocationSourceManager in readIntentExtras and replaced on each update from the
     * map's location listener.
     */
    public LatLng myLocation;
    public Marker locationMarker;//中心点
    /**
     * Target of the last finished camera move, possibly replaced by myLocation or buildingCenter
     * when it fell outside the buffer polygon.
     */
    public LatLng cameraCenter;

    /**
     * Read once when the class is initialized, so later changes to the stored preference are not
     * seen by this constant.
     */
    public static final int MAX_DISTANCE_METERS = UserProfilePrefs.getUserNewRegionPokePointDistance();//楼块内闭合上报距离阈值
    public LinearLayout foldLayout,expandLayout;
    public TextView contentTv,foldTv,bottomNoticeTv;
    public TextView expandTv;

    public String tipText="";//楼块内闭合上报帮助文案
    public LatLng buildingCenter;//楼块中心点
    public Marker imageMarker;//门头照Marker
    public List<String> imageUrls;//门头图片URL列表

    /**
     * Uses submitBtn, contentTv and bottomNoticeTv, so it must run after initViews. The button
     * reads "继续拍摄" only for indoor mode with an existing trace.
     */
    public final void updateTipText() {
        if(mTraceCoords != null && !mTraceCoords.isEmpty() && indoorMode){
            submitBtn.setText("继续拍摄");
        }else{
            submitBtn.setText("标记完成");
        }

        // Indoor text warns about walls and floors and about the closure check. In outdoor mode
        // both trace branches set the same bottom notice.
        if(indoorMode){
            ColorfulString contentString = new ColorfulString(
                    new ColorfulString.Part("选择正规店面，标记为开始位置。 ", getResources().getColor(R.color.black_alpha_60),0, DisplayUtils.dipToPxTyped(this,14)),
                    new ColorfulString.Part("切勿选择白墙、地面！\n", getResources().getColor(R.color.color_FF5E33),0,DisplayUtils.dipToPxTyped(this,14)),
                    new ColorfulString.Part("规划好线路，完成商厦内所有店铺拍摄\n", getResources().getColor(R.color.black_alpha_60),0,DisplayUtils.dipToPxTyped(this,14)),
                    new ColorfulString.Part("拍摄完成，回到开始位置，进行闭合检测\n", getResources().getColor(R.color.black_alpha_60),0,DisplayUtils.dipToPxTyped(this,14)),
                    new ColorfulString.Part("闭合检测通过后，结束任务", getResources().getColor(R.color.black_alpha_60),0,DisplayUtils.dipToPxTyped(this,14)));
                contentTv.setText(contentString.getSpannable());

            if(mTraceCoords != null && !mTraceCoords.isEmpty()){
                bottomNoticeTv.setText("请从上图中店铺门脸继续拍摄\n结束拍摄时，需回到起点位置，完成闭合检测");
            } else {
                bottomNoticeTv.setText("开始位置务必标记准确！不通过闭合检测不结算！");
            }

        }else{
            ColorfulString contentString = new ColorfulString(
                new ColorfulString.Part("选择正规店面，标记为开始位置。 ", getResources().getColor(R.color.black_alpha_60), 0, DisplayUtils.dipToPxTyped(this, 14)),
                new ColorfulString.Part("切勿选择白墙、地面！\n", getResources().getColor(R.color.color_FF5E33), 0, DisplayUtils.dipToPxTyped(this, 14)),
                new ColorfulString.Part("规划好线路，完成外围所有店铺拍摄\n", getResources().getColor(R.color.black_alpha_60), 0, DisplayUtils.dipToPxTyped(this, 14)),
                new ColorfulString.Part("手机务必朝向楼块拍摄，", getResources().getColor(R.color.black_alpha_60), 0, DisplayUtils.dipToPxTyped(this, 14)),
                new ColorfulString.Part("不朝向楼块拍摄不结算！", getResources().getColor(R.color.color_FF5E33), 0, DisplayUtils.dipToPxTyped(this, 14)));
            contentTv.setText(contentString.getSpannable());
            if(mTraceCoords != null && !mTraceCoords.isEmpty()){
                bottomNoticeTv.setText("开始位置务必标记准确！不朝向楼块拍摄不结算！");
            } else {
                bottomNoticeTv.setText("开始位置务必标记准确！不朝向楼块拍摄不结算！");
            }


        }

    }

    /**
     * Needs map to be ready. Returns without drawing when bufferCoords is null or empty, which
     * leaves bufferPolygon null.
     */
    public final void drawBufferPolygon() {
        if(TextUtils.isEmpty(bufferCoords))
            return;

        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(CPCoodrsParser.parse(bufferCoords));
        polygonOptions.strokeWidth(10).strokeColor(Color.parseColor("#1A66FF")).fillColor(Color.parseColor("#331A66FF")).addHoles();

        // Later checks rely on this polygon: submit and onCameraChangeFinish show a toast while it
        // is null, and updateStartMarker uses contains() on it.
        bufferPolygon = map.addPolygon(polygonOptions);
    }

    /**
     * Must run after drawBufferPolygon, because the non-trace branch tests bufferPolygon. Example:
     * a 4-point indoor trace gives index 2 as the start; a 1-point trace gives index 0.
     */
    public final void updateStartMarker(){
        // 计算起始位置
        if (mTraceCoords != null && !mTraceCoords.isEmpty() && indoorMode) {
            if (mTraceCoords.size() >= MIN_TRACE_POINTS) {
                // 有2个以上点时，使用倒数第2个点（前一个位置）
                startLatLng = mTraceCoords.get(mTraceCoords.size() - 1 - 1);
            } else {
                // 采样点不足2个，使用最后点
                startLatLng = mTraceCoords.get(mTraceCoords.size() - 1 );
            }

            // Uses a single-point bounds with 400 px top padding, so the start point appears below
            // the screen centre.
            moveCameraToBounds(startLatLng, 400, 0, 0);
        }else{
            // Centres on the user only when they stand inside the buffer. Otherwise it uses
            // buildingCenter; if that is null, moveCameraTo only changes the zoom.
            if(bufferPolygon != null && myLocation != null && bufferPolygon.contains(myLocation)){
                moveCameraTo(myLocation);
            } else {
                moveCameraTo(buildingCenter);
            }

        }

        // The start marker is added only when imageUrls has at least one entry, and only from the
        // Glide callback. Until the image loads, imageMarker stays null and clicks on the map
        // cannot match it.
        if(startLatLng != null && indoorMode){
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(startLatLng);
            View view = LayoutInflater.from(this).inflate(R.layout.point_new_region_layout, null);
            ImageView imageView = view.findViewById(R.id.image_view);
            TextView typeTv = view.findViewById(R.id.marker_type_icon);
            typeTv.setBackgroundResource(R.drawable.icon_select_poi_location);
            if(imageUrls!=null && !imageUrls.isEmpty()){
                // The first image is centre-cropped, then blurred with a radius of 30 dp in
                // pixels, and cached on disk for reuse.
                Glide.with(this).asBitmap().transform(new CenterCrop(),new BlurTransform(DisplayUtils.dipToPx(30)))
                    .load(imageUrls.get(0))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.NORMAL))
                    .into(new SizedTarget<Bitmap>(){
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            imageView.setImageBitmap(resource);
                            // The inflated view is never attached to a window, so viewToBitmap
                            // measures and lays it out by hand before drawing it.
                            Bitmap bitmap = viewToBitmap(view);
                            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                            imageMarker=map.addMarker(markerOptions);
                        }
                    });
            }

        }
    }

    /**
     * Draws only in indoor mode with at least 2 points. Example: with 2 points it draws one dotted
     * blue line; with 5 points it draws dotted blue 0..2 plus solid red 2..4.
     */
    public final void drawTraceLines() {
        if (!indoorMode) {
            return;
        }
        if(mTraceCoords == null || mTraceCoords.size() < MIN_TRACE_POINTS ){
            return;
        }

        if(mTraceCoords.size() < LAST_SEGMENT_POINTS ){
            map.addPolyline(new PolylineOptions().addAll(mTraceCoords).width(10)
                            .color(Color.parseColor("#1A66FF")).setDottedLineType(PolylineOptions.LineCapType.LineCapButt.getTypeValue()))
                    .setDottedLine(true);
        }else{
            // 绘制前面的蓝色线段（1到n-2的点连线）
            map.addPolyline(new PolylineOptions().addAll(mTraceCoords.subList(0, mTraceCoords.size() - LAST_SEGMENT_POINTS + 1))
                            .width(10)
                            .color(Color.parseColor("#1A66FF"))
                            .setDottedLineType(PolylineOptions.LineCapType.LineCapButt.getTypeValue()))
                    .setDottedLine(true);

            // 绘制最后的红色线段（n-2到n-1到n的点连线）
            map.addPolyline(new PolylineOptions()
                    .addAll(mTraceCoords.subList(mTraceCoords.size() - LAST_SEGMENT_POINTS, mTraceCoords.size()))
                    .width(10)
                    .color(getResources().getColor(R.color.color_FF4B4B)));
        }

        // Exact coordinate equality between first and last point marks a closed loop; in that case
        // no separate start and end markers are drawn.
        if(mTraceCoords.get(0).latitude == mTraceCoords.get(mTraceCoords.size()-1).latitude && mTraceCoords.get(0).longitude == mTraceCoords.get(mTraceCoords.size()-1).longitude){
            return;
        }

        MarkerOptions startOptions = new MarkerOptions();
        startOptions.position(mTraceCoords.get(0));
        startOptions.icon(createEndpointIcon(mapView.getContext(), true));
        map.addMarker(startOptions);

        MarkerOptions endOptions = new MarkerOptions();
        endOptions.position(mTraceCoords.get(mTraceCoords.size() - 1));
        endOptions.icon(createEndpointIcon(mapView.getContext(), false));
        map.addMarker(endOptions);
    }

    /**
     * Reuses the tip-marker layout with the number bubble hidden, showing only a start or end
     * icon.
     */
    public BitmapDescriptor createEndpointIcon(Context mContext, boolean isStart) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.point_marker_region_layout, null);

        TextView marker_num_tv = (TextView) view.findViewById(R.id.marker_num_tv);
        TextView marker_type_icon = (TextView) view.findViewById(R.id.marker_type_icon);

        marker_num_tv.setVisibility(View.GONE);

        if(isStart){
            marker_type_icon.setBackgroundResource(R.drawable.icon_location_start_point);
        }else{
            marker_type_icon.setBackgroundResource(R.drawable.icon_location_end_point);
        }

        return BitmapDescriptorFactory.fromView(view);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * When an indoor trace exists the start is fixed by the trace, so camera moves are ignored.
     * Otherwise each move removes the old tip marker and places a new one at the camera target.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if(mTraceCoords != null && !mTraceCoords.isEmpty() && indoorMode) {
            return;
        }
        cameraCenter = cameraPosition.target;
        if(locationMarker != null){
            locationMarker.remove();
        }
        if(bufferPolygon == null){
            ToastUtils.show("楼块buffer信息为空");
        } else if (myLocation != null && cameraCenter != null){
            // A target outside the buffer is replaced by the user's location if that is inside,
            // else by buildingCenter. The camera is moved there and a toast explains the rule.
            if(!bufferPolygon.contains(cameraCenter)){
                if(bufferPolygon.contains(myLocation)){
                    cameraCenter = myLocation;
                } else {
                    cameraCenter = buildingCenter;
                }
                moveCameraTo(cameraCenter);
                ToastUtils.show("「开始位置」必须在楼块内，请仔细核对～");
            }
            // Example: with a threshold of 50 m, a centre 30 m from the user shows the normal
            // prompt, while one 80 m away shows the "too far" warning.
            if(GeoUtils3.calculateDistance(myLocation,cameraCenter) <= MAX_DISTANCE_METERS){
                tipText = "移动图面，标记开始位置";
            } else {
                tipText = "开始位置与您当前定位距离有点远～请仔细核对～";
            }
            MarkerOptions options = new MarkerOptions()
                    .icon(createTipIcon(tipText))
                    .position(cameraCenter)
                    .draggable(true);
            locationMarker = map.addMarker(options);
            // Pins the marker to the middle of the map view in screen pixels, so it stays centred
            // while the map is panned.
            locationMarker.setPositionByPixels(mapView.getWidth()/2,mapView.getHeight()/2);
        }else {
            ToastUtils.show("定位失败，请重试");
        }
    }

    /**
     * Order matters: the extras are read before the layout is inflated, the views must exist
     * before the texts are set, and the polygon must exist before updateStartMarker tests it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the content draw under the status bar, with StatusBarUtils applied on top.
        makeStatusBarTransparent();
        StatusBarUtils.setTransparentStatusBar(this);

        readIntentExtras();

        setContentView(R.layout.activity_new_region_select_poi_map);

        initViews(savedInstanceState);

        updateTipText();

        drawBufferPolygon();

        drawTraceLines();

        updateStartMarker();

    }

    /**
     * 使状态栏透明
     */
    public final void makeStatusBarTransparent() {
        Window window = getWindow();
        if (window != null) {

            View decorView = window.getDecorView();
            if (decorView != null) {

                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Lifecycle events are forwarded to mapView only after initViews has obtained the map.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (map != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Opens the image preview only for the blurred start marker. Returning false lets the map
     * apply its default marker-click handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if(map != null && marker != null && marker.equals(imageMarker)){
            if (imageUrls != null && !imageUrls.isEmpty()) {
                ImagePreviewPagerActivity.startWithUriList(this, imageUrls);
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (map != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (map != null) {
            mapView.onResume();
        }
    }

    /**
     * Draws a red bubble containing the given tip text above the start-position icon, used for the
     * centre marker.
     */
    public final BitmapDescriptor createTipIcon(String tips) {
        View view = LayoutInflater.from(this).inflate(R.layout.point_marker_region_layout, null);
        TextView bubble_tv = (TextView) view.findViewById(R.id.marker_num_tv);
        TextView iconImgv = (TextView) view.findViewById(R.id.marker_type_icon);

        iconImgv.setBackgroundResource(R.drawable.icon_select_poi_location);
        // 气泡
        bubble_tv.setBackgroundResource(R.drawable.icon_marker_bubble_bg_red);
        bubble_tv.setTextColor(getResources().getColor(R.color.black));
        bubble_tv.setText(tips);

        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * Must run before the map drawing code, which reads bufferCoords, buildingCenter and
     * myLocation. If a location fix is unavailable, myLocation stays null until the map listener
     * reports one.
     */
    public final void readIntentExtras() {
        mBuildingCoord = getIntent().getStringExtra(EXTRA_BUILDING_COORD_BUFFER);
        mTraceCoords = getIntent().getParcelableArrayListExtra(EXTRA_TRACE_COORD);
        indoorMode = getIntent().getBooleanExtra(EXTRA_IS_INDOOR_MODE, false);
        bufferSize = getIntent().getIntExtra(EXTRA_BUILDING_BUFFER_SIZE, 20);
        imageUrls = getIntent().getStringArrayListExtra(EXTRA_DISPLAY_IMAGE_LIST);
        LocationInfo location = LocationSourceManager.getInstance().getBestLocation();
        if(location != null) {
            myLocation = new LatLng(location.latitude, location.longitude);
        }
        try {
            // A parse or buffer failure is caught below and shows a toast. bufferCoords and
            // buildingCenter stay null, so no polygon is drawn and submit refuses.
            bufferCoords = GeoUtils2.buffer(mBuildingCoord,bufferSize);

            Point mBuildingCenter = MapUtils.centerPoint(bufferCoords);
            // The JTS point stores x as longitude and y as latitude, so they are swapped into
            // LatLng order.
            if(mBuildingCenter!=null)
                buildingCenter = new LatLng(mBuildingCenter.getY(),mBuildingCenter.getX());
        } catch (Exception e) {
            Logger6.error(TAG, "get buildingCoordBuffer parser error");
            ToastUtils.show("楼栋buffer 数据解析失败！！！");
        }
    }

    /**
     * Goes straight to capture unless the intent asks for the user guide. In that case capture
     * starts only after the dialog's confirm callback.
     */
    public final void startCaptureAt(final LatLng seekLatlng) {
        boolean needShowGuide = getIntent()
                .getBooleanExtra("showUserGuide", false);
        if (!needShowGuide) {
            openVideoPhone(seekLatlng);
            return;
        }

        final ShootUserGuideDialog guideDialog = ShootUserGuideDialog.newInstance();
        // The listener opens capture first and then dismisses the dialog.
        guideDialog.setListener(() -> confirmGuideAndNavigate(seekLatlng, guideDialog));
        guideDialog.showIn(NewRegionSelectPoiMapActivity.this);
    }

    private void confirmGuideAndNavigate(LatLng seekLatlng, ShootUserGuideDialog guideDialog) {
        openVideoPhone(seekLatlng);
        guideDialog.dismiss();
    }

    /**
     * Forwards the chosen point, mode and building data plus tuning extras, with defaults 90, 50,
     * -1.0 and -1 when these are absent. It then finishes, so going back does not return here.
     */
    public final void openVideoPhone(LatLng seekLatlng) {
        String filePath = getIntent().getStringExtra("filePath");
        SpmTracker.reportStartPositionMarked(filePath);
        ARouter.getInstance().build("/slam/VideoPhoneActivity")
                .withString("filePath", filePath)
                .withDouble("lat", seekLatlng.latitude)
                .withDouble("lng", seekLatlng.longitude)
                .withBoolean("indoorMode", indoorMode)
                .withString("buildingCoord", mBuildingCoord)
                .withInt("buildingBufferSize", bufferSize)
                .withInt("outerLegalAngle", getIntent().getIntExtra("outerLegalAngle", 90))
                .withInt("outerLegalSubmitRatio", getIntent().getIntExtra("outerLegalSubmitRatio", 50))
                .withDouble("detectionRatio", getIntent().getDoubleExtra("detectionRatio", -1.0))
                .withInt("featureTrackNum", getIntent().getIntExtra("featureTrackNum", -1))
                .withString("selectFloorName", getIntent().getStringExtra("selectFloorName"))
                .navigation();
        finish();
    }

    public final void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);

        //透明蓝色精度圈（颜色背景透明度+边框透明度）
        myLocationStyle.strokeColor(Color.parseColor("#200091FF"));
        myLocationStyle.radiusFillColor(Color.parseColor("#150091FF"));

        map.setMyLocationStyle(myLocationStyle);
        map.setMyLocationEnabled(true);
    }


    /**
     * mapView.onCreate must receive the saved state before getMap is used; the camera and marker
     * listeners are registered on this activity.
     */
    public final void initViews(Bundle savedInstanceState) {
        mapView = findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        mOperateView = findViewById(R.id.operate_view);
        map = mapView.getMap();
        map.setOnCameraChangeListener(this);
        map.setOnMarkerClickListener(this);
        setupMap();

        submitBtn = findViewById(R.id.submit_btn);
        backIv = findViewById(R.id.back_iv);
        foldLayout = findViewById(R.id.fold_ll);
        expandTv = findViewById(R.id.expand_tv);
        expandLayout = findViewById(R.id.expand_ll);
        contentTv = findViewById(R.id.content_tv);
        foldTv = findViewById(R.id.fold_tv);
        bottomNoticeTv = findViewById(R.id.bottom_notice_tv);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止重复点击
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }

                // Checks run in order: buffer present, location known, location inside the buffer.
                // A fixed startLatLng takes priority over the camera centre. Too great a distance
                // only shows a toast before capture starts.
                if (bufferPolygon == null) {
                    ToastUtils.show("楼块buffer信息为空！");
                } else if (myLocation == null) {
                    ToastUtils.show("手机定位失败，请稍后重试！");
                } else if (!bufferPolygon.contains(myLocation)) {
                    ToastUtils.show("「您的位置」必须在楼块buffer范围内，请仔细核对～");
                } else if (startLatLng != null) {
                    if (myLocation != null) {
                        double distance = GeoUtils3.calculateDistance(myLocation, startLatLng);
                        if (distance > MAX_DISTANCE_METERS) {
                            ToastUtils.show("距离过远，请走近一点");
                        }
                        startCaptureAt(startLatLng);
                    } else {
                        ToastUtils.show("定位失败");
                    }
                } else if (myLocation != null && cameraCenter != null && map != null) {
                    double distance = GeoUtils3.calculateDistance(myLocation, cameraCenter);
                    if (distance > MAX_DISTANCE_METERS) {
                        ToastUtils.show("距离过远，请走近一点");
                    }
                    startCaptureAt(cameraCenter);

                } else {
                    ToastUtils.show("定位失败");
                }
            }
        });

        // Expand and fold swap which of the two help layouts is visible.
        expandTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                foldLayout.setVisibility(View.GONE);
                expandLayout.setVisibility(View.VISIBLE);
            }
        });

        foldTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foldLayout.setVisibility(View.VISIBLE);
                expandLayout.setVisibility(View.GONE);
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 执行返回操作
                onBackPressed();
            }
        });
    }

    // 封装的dstLatlng放在屏幕中心的api
    public void moveCameraToBounds(LatLng dstCenter, int offsetUpscreen, int offsetLeftScreen, int offsetDownScreen) {
        // 点类型, 构建边界以中心点为准
        LatLngBounds bounds = LatLngBounds.builder().include(dstCenter).build();

        // Bounds holding a single point centre on it. offsetLeftScreen is passed as both left and
        // right padding, then top and bottom follow.
        CameraUpdate mBoundUpdate = CameraUpdateFactory
                .newLatLngBoundsRect(bounds, offsetLeftScreen, offsetLeftScreen, offsetUpscreen, offsetDownScreen);

        mapView.getMap().moveCamera(mBoundUpdate);
    }

    /**
     * A null target keeps the current centre and only applies DEFAULT_ZOOM.
     */
    public void moveCameraTo(LatLng latlng) {
        if (latlng != null) {
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, DEFAULT_ZOOM));
        } else {
            mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM));
        }
    }


    /**
     * Shows only the custom zoom buttons and pinch zoom; rotation and tilt stay off, so
     * screen-centre placement of the tip marker matches the map target.
     */
    public final void setupMap() {
        mOperateView.setMapView(mapView);
        mOperateView.showZoomButtons();

        // 隐藏高德定位按钮
        map.getUiSettings().setMyLocationButtonEnabled(false);

        // 去除高德地图的缩放加减 按钮
        map.getUiSettings().setZoomControlsEnabled(false);

        // 不显示指南针
        map.getUiSettings().setCompassEnabled(false);

        // don't show scale
        map.getUiSettings().setScaleControlsEnabled(false);

        // 禁止旋转
        map.getUiSettings().setRotateGesturesEnabled(false);

        // 禁止倾斜
        map.getUiSettings().setTiltGesturesEnabled(false);

        // 支持两指缩放
        map.getUiSettings().setZoomGesturesEnabled(true);

        setupLocationStyle();
        // Keeps myLocation current; the submit checks and onCameraChangeFinish read it at the
        // moment they run.
        map.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (location != null) {
                    myLocation = new LatLng(location.getLatitude(),location.getLongitude());
                    Logger6.debug(TAG,myLocation);

                }
            }
        });

    }

    /**
     * Measures with UNSPECIFIED specs so the view takes its natural size, lays it out at the
     * origin, and returns its drawing cache as the marker bitmap.
     */
    public static Bitmap viewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }
}
