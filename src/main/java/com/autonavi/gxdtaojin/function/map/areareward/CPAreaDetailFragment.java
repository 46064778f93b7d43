/*
 * Shows one area task on the shared map and lets the user claim it. Setup reads the task from the
 * fragment arguments, draws its boundary polygon, fills the info strip and requests the area's
 * road segments. onResult draws those roads and, on the first success, fits the camera to the
 * polygon. A claim always waits for the roads: if they are not loaded yet, requestBindTask asks
 * for them first and the road result starts the bind, whose result stores or reloads the task
 * locally and opens the working page. Location callbacks and camera changes keep the shared
 * location marker and circle on the last known user position.
 */
package com.autonavi.gxdtaojin.function.map.areareward;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.application.Urls;
import unnamed.TitleBarHelper;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.DeviceInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.function.map.CPGetTaskFragment;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.rewardrecord.map.CPAreaGetRoadModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.map.CPBindAreaTaskModelManager;
import com.autonavi.gxdtaojin.push.GTPushInfo;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.GTAMapUtils;
import com.autonavi.gxdtaojin.toolbox.utils.ScaleLine;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.KxToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 区域任务（领任务）点击进入后的详情页面
 */
public class CPAreaDetailFragment extends CPGetTaskFragment implements AdapterView.OnItemClickListener, LocationSource,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener,
        AMap.OnMapLoadedListener, LocationSourceObserver.ILocationSourceObserver, AMap.OnCameraChangeListener {
    /**
     * Task shown and claimed here. After a bind it may be replaced by the record already stored
     * locally under the server's task id.
     */
    private AreaGetTaskInfo areaTaskInfo;
    private AMap aMap;
    /**
     * Road lines now on the map, kept so a refresh can remove them before the new set is drawn.
     */
    private List<Polyline> roadPolylines = new ArrayList<Polyline>();
    /**
     * Boundary polygons added by drawShape, kept so clearPolygons can take them off the map again.
     */
    private List<Polygon> shapePolygons = new ArrayList<Polygon>();
    private ImageButton zoomInButton;
    private ImageButton zoomOutButton;
    private ImageButton refreshButton;
    private float screenDensity;
    private TextView scaleValueText;
    private ImageView scaleImageView;
    private CPAreaGetRoadModelManager roadModelManager = null;
    private CPBindAreaTaskModelManager bindTaskModelManager = null;
    /**
     * True once a road request has returned. requestRoad resets it, and requestBindTask will not
     * bind until it is true again.
     */
    private boolean roadLoaded;
    /**
     * One-shot flag: only the first road result that has roads moves the camera to the area, so
     * later refreshes keep the user's view.
     */
    private boolean shouldFitBounds;
    /**
     * Set when a claim had to wait for roads. The road result then starts the bind instead of
     * closing the loading dialog.
     */
    private boolean isPushRequest;

    /**
     * Last known user position. onLocationChanged treats a latitude of exactly 0 as no fix yet.
     */
    private double currentLatitude;
    private double currentLongitude;
    private static final float DEFAULT_ZOOM = 16;

    /**
     * Requests are held so onDestroyView can cancel one that is still in flight.
     */
    private ModelManagerBase.ReqInfoTaskBase bindTaskRequest = null;
    private ModelManagerBase.ReqInfoTaskBase roadRequest = null;

    private Animation slideUpAnimation;
    private int grayShapeColor;
    private int blueLineColor;
    private static final String PUSH_INFO_KEY = "push_area_pushinfo_key";

    private ImageView wholeAreaButton;
    /**
     * While true, the map shows the whole area and savedCameraPosition holds the view to return to
     * on the next press.
     */
    private boolean wholeAreaMode = false;
    private CameraPosition savedCameraPosition;
    private View mapLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map_area_detail;
    }

    @Override
    public void initViews() {
        // The base inflates the layout and calls only initViews; the task, the views, the title and
        // the listeners are set up from here.
        initData();
        if (areaTaskInfo == null) {
            return;
        }
        bindViews();
        if (aMap == null) {
            // The map is shared through SingleMapFragment, and clear removes overlays left on it
            // before this page draws its own.
            aMap = SingleMapFragment.getMapView().getMap();
        }
        aMap.clear();
        setUpMap();
        // Density turns dp widths into pixels. At density 2.0 the 3dp polygon stroke is 6px and
        // the 10dp road line is 20px.
        screenDensity = getResources().getDisplayMetrics().density;
        // Both managers are looked up by model type. Their mInput is filled before each request,
        // and onResult reads their results.
        roadModelManager = (CPAreaGetRoadModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_AREA_GET_ROAD_MODEL);
        bindTaskModelManager = (CPBindAreaTaskModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_BIND_TASK_MODEL);
        zoomInButton = (ImageButton) findViewById(R.id.imgBtnZoomIn);
        zoomOutButton = (ImageButton) findViewById(R.id.imgBtnZoomOut);
        refreshButton = (ImageButton) findViewById(R.id.imgBtnRefresh);
        scaleValueText = (TextView) findViewById(R.id.tvScaleValue);
        scaleImageView = (ImageView) findViewById(R.id.ivScale);
        wholeAreaButton = (ImageView) findViewById(R.id.ivWholearea);
        slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.dlg_top_up);
        // The boundary comes from the task itself, so it is drawn at once, before any road result
        // arrives.
        drawShape(areaTaskInfo.getmPolygon());
        showTaskInfo();
        updateTaskTypeInfo();
        requestRoad();
        mapLayout = findViewById(R.id.map_layout);
        refreshView();
        setupListeners();
    }

    @Override
    public void refreshView() {
        FrameLayout titleLayout = (FrameLayout) findViewById(R.id.mTitleLayout);
        // The title shows the area id. Back closes the fragment, and the right button opens the
        // help page and logs an analytics event.
        TitleBarHelper baseTitleLayout = new TitleBarHelper(context, titleLayout);
        baseTitleLayout.getTitleView().setText(areaTaskInfo.getmAreaId());
        baseTitleLayout.setLeftListener(new TitleBarHelper.BackListener() {

            @Override
            public void onBack() {
                finishFragment();
            }
        });
        baseTitleLayout.setTitleVisible(true);
        baseTitleLayout.setTitleTextSize(21);
        baseTitleLayout.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                openHelpPage();
                MobclickAgent.onEvent(context, "TJ30_REGIONTASK_AREA_TASKGET_HELP");
            }
        });
    }

    @Override
    public void initData() {
        // Without a task under this key the fragment leaves through onBackPressed, and initViews
        // stops before it touches any view.
        areaTaskInfo = (AreaGetTaskInfo) getArguments().getSerializable("PackTaskDataInfo");
        if (areaTaskInfo == null) {
            onBackPressed();
            return;
        }
        // Registered only with a task, because location updates move the marker through aMap.
        LocationSourceObserver.getInstance().registorObserver(this);
        // The first road result may fit the camera, and no claim is pending yet.
        shouldFitBounds = true;
        isPushRequest = false;
        blueLineColor = getResources().getColor(R.color.area_blue_line);
        grayShapeColor = getResources().getColor(R.color.area_gray_shape);
    }

    @Override
    public void setupListeners() {
        zoomInButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
            }
        });

        zoomOutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Quick repeated taps are dropped so they do not start overlapping road requests.
                if (SystemUtil.isFastDoubleClick()) {
                    return;
                }
                requestRoad();
            }
        });

        getTaskButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(checkNetwork()){
                    // Each claim gets a new UUID. It is sent with the bind and kept as the task id
                    // if the server returns none.
                    areaTaskInfo.setmTaskId(UUIDUtil.getUUID());
                    requestBindTask();
                }
                // The event is logged even when the network check fails and no request is sent.
                MobclickAgent.onEvent(context, "TJ30_REGIONTASK_AREA_TASKGET_CLICK");
            }
        });

        wholeAreaButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!wholeAreaMode) {
                    wholeAreaButton.setBackgroundResource(R.drawable.btn_wholearea_quit_selector);
                    // The current view is saved before jumping to the area, so the second press
                    // returns to this exact position.
                    savedCameraPosition = aMap.getCameraPosition();
                    zoomToShape(areaTaskInfo.getmPolygon());
                    wholeAreaMode = true;
                } else {
                    wholeAreaButton.setBackgroundResource(R.drawable.btn_wholearea_selector);
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(savedCameraPosition));
                    wholeAreaMode = false;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishFragment();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onMarkerClick(Marker arg0) {
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker arg0) {

    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Only successful fixes are used, and failed ones leave the marker where it is.
        if (aLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            boolean shouldMove = false;
            // With an earlier fix, the best position from LocationSourceManager, when there is
            // one, replaces the reported coordinates before the distance is measured.
            if (currentLatitude != 0) {
                PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
                if (location != null) {
                    aLocation.setLatitude(location.mLat);
                    aLocation.setLongitude(location.mLng);
                }

                double distance = CoordinateUtil.calculateDistance(new LatLng(currentLatitude, currentLongitude),
                        new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));

                // The marker moves only if the position really changed. Two fixes at the same
                // point, such as 39.9,116.4 twice, give a distance of 0 and no move.
                if (distance != 0 && distance > 0) {
                    shouldMove = true;
                }
            } else {
                shouldMove = true;
            }

            // The new coordinates are stored even when the marker is not moved, so later distances
            // are measured from this fix.
            currentLatitude = aLocation.getLatitude();
            currentLongitude = aLocation.getLongitude();

            if (shouldMove) {
                // The marker sits at a screen point taken from the projection, so it has to be
                // placed again whenever the camera moves.
                SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(
                        new LatLng(currentLatitude, currentLongitude)));
                SingleMapFragment.updateCircle(
                        new LatLng(aLocation.getLatitude(), aLocation.getLongitude()), aLocation.getAccuracy());
            }
        }
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener arg0) {
        PersonLocation pl = LocationSourceManager.getInstance().getBestLocation();
        // With no best location, the position falls back to 0,0 with accuracy 0, so the next
        // successful fix is treated as the first.
        if (pl == null) {
            pl = new PersonLocation();
            pl.mAcr = 0;
            pl.mLat = 0;
            pl.mLng = 0;
        }
        currentLatitude = pl.mLat;
        currentLongitude = pl.mLng;
        LatLng location = new LatLng(currentLatitude, currentLongitude);

        // The circle is created here, before updateCircle sets its center and its radius from the
        // accuracy.
        SingleMapFragment.createCircle();
        SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(
                new LatLng(currentLatitude, currentLongitude)));
        SingleMapFragment.updateCircle(location, pl.mAcr);
    }

    @Override
    public void onLocationTimeOut() {

    }

    @Override
    public View getInfoContents(Marker arg0) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker arg0) {
        return null;
    }

    @Override
    public void onMapClick(LatLng arg0) {

    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onCameraChange(CameraPosition arg0) {
        // Panning or zooming changes where the same latitude and longitude fall on screen, so the
        // marker is placed again on every camera step.
        SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(
                new LatLng(currentLatitude, currentLongitude)));
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cp) {
        if (aMap == null) {
            return;
        }
        SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(
                new LatLng(currentLatitude, currentLongitude)));

        // Zoom buttons are turned off only at the exact limits. At the maximum level zoom-in is
        // off, and any other level turns it back on.
        if (cp.zoom == aMap.getMinZoomLevel()) {
            zoomOutButton.setEnabled(false);
        } else {
            zoomOutButton.setEnabled(true);
        }

        if (cp.zoom == aMap.getMaxZoomLevel()) {
            zoomInButton.setEnabled(false);
        } else {
            zoomInButton.setEnabled(true);
        }

        // The scale bar depends on meters per pixel, so it is redrawn once the camera settles.
        updateScaleLine();
    }

    @Override
    public void onDestroyView() {
        // Location updates stop and pending requests are cancelled first, so no callback touches
        // this page's views after they are gone.
        LocationSourceObserver.getInstance().unRegistorObserver(this);
        if (null != roadRequest) {
            roadRequest.cancel();
        }
        if (null != bindTaskRequest) {
            bindTaskRequest.cancel();
        }
        dismissLoadingDialog();
        super.onDestroyView();
    }

    /*
     * 清理地图上的形状和线路
     */
    private void clearOverlays() {
        clearPolylines();
        clearPolygons();
    }

    /*
     * 清理地图上的线路
     */
    private void clearPolylines() {
        // Each line is removed from the map, and then the list is emptied so the next clear does
        // not remove it again.
        for (Polyline p : roadPolylines) {
            p.remove();
        }

        roadPolylines.clear();
    }

    /*
     * 清理地图上的形状
     */
    private void clearPolygons() {
        for (Polygon p : shapePolygons) {
            p.remove();
        }

        shapePolygons.clear();
    }

    @Override
    public boolean onResult(int nType, Object output) {
        KXLog.d(logTag, "push:update success ");

        // Success results carry the request object, and its model type tells a road result from a
        // bind result.
        ModelManagerBase.ReqInfoTaskBase reqInfo = (ModelManagerBase.ReqInfoTaskBase) output;
        int type = reqInfo.getModelManagerType();

        if (type == CPModelTypeDefine.AUTONAVI_AREA_GET_ROAD_MODEL) {
            roadLoaded = true;
            // In a waiting claim the loading dialog stays open. requestBindTask runs while
            // isPushRequest is still true, so it opens no second dialog, and only then is the flag
            // reset.
            if (!isPushRequest) {
                dismissLoadingDialog();
            } else {
                requestBindTask();
                isPushRequest = false;
            }
            // An empty or missing road list only shows a toast. The task's road array and the
            // lines already drawn are kept.
            if (null != roadModelManager.getRoadList() && roadModelManager.getRoadList().size() > 0) {
                // The task's road array is replaced, not extended, and the old lines are removed
                // before drawing, so repeated refreshes do not stack lines.
                areaTaskInfo.getmRoadArray().clear();
                areaTaskInfo.getmRoadArray().addAll(roadModelManager.getRoadList());
                clearPolylines();
                drawRoadPolylines(areaTaskInfo.getmRoadArray());
                if (shouldFitBounds) {
                    zoomToShape(areaTaskInfo.getmPolygon());
                    shouldFitBounds = false;
                }
            } else {
                KxToast.show(getResources().getString(R.string.reward_area_get_road_faild));
            }
        } else if (type == CPModelTypeDefine.AUTONAVI_BIND_TASK_MODEL) {
            // If the server id is empty or not in the local database, the task is updated and
            // saved. Example: id "abc" not stored gives a save under "abc", and an empty id keeps
            // the client UUID. An id already stored loads that record instead.
            String taskId = bindTaskModelManager.getTaskIdFromServer();
            if (TextUtils.isEmpty(taskId)
                    || (!TextUtils.isEmpty(taskId) && AreaGetTaskDataManager.getInstance().getAreaGetTaskDataById(
                            taskId) == null)) {
                areaTaskInfo.setmExpiredCTime(bindTaskModelManager.mExpireCTime);
                areaTaskInfo.setmExpiredTime(bindTaskModelManager.mExpireSTime);
                areaTaskInfo.setmTaskId(TextUtils.isEmpty(taskId) ? areaTaskInfo.getmTaskId() : taskId);
                saveAreaTask();
            } else {
                areaTaskInfo = AreaGetTaskDataManager.getInstance().getAreaGetTaskDataById(taskId);
            }

            dismissLoadingDialog();
            // The deadline in the toast comes from whichever record ended up in areaTaskInfo,
            // either the saved one or the stored one.
            showToastWithTime("领取成功，请在" + areaTaskInfo.getmDeadline() + "天内完成任务~", 3000);
            openWorkingFragment();
        }

        return true;
    }

    @Override
    public void onDataUpdated(int nType, Object error) {
        KXLog.d(logTag, "push: network failed");
        dismissLoadingDialog();
        // These three error codes each get their own message, and any other failure shows the
        // general network message.
        if (nType == -5111) {
            showToast(getResources().getString(R.string.reward_none_core_right));
        } else if (nType == -5112) {
            showToast(getResources().getString(R.string.reward_area_get_task_5112));
        } else if (nType == -5113) {
            showToast(getResources().getString(R.string.reward_area_get_task_5113));
        } else {
            showToast(getResources().getString(R.string.poi_network_failure));
        }
    }

    /*
     * 根据任务信息向地图上绘制多边形
     */
    private void drawShape(String shapeStr) {
        PolygonOptions polygonOptions;

        if (TextUtils.isEmpty(shapeStr))
            return;
        List<LatLng> pointList = new ArrayList<LatLng>();
        // The shape is points separated by ";", each "longitude,latitude".
        // "116.40,39.90;116.41,39.91" gives LatLng(39.90,116.40) and LatLng(39.91,116.41). A point
        // without a comma or a number throws here.
        String[] polygonPoints = shapeStr.split(";");
        for (String pt : polygonPoints) {
            String[] gband = pt.split(",");
            pointList.add(new LatLng(Double.parseDouble(gband[1]), Double.parseDouble(gband[0])));
        }
        polygonOptions = new PolygonOptions();
        // The fill is transparent, so only the gray outline marks the area on the map.
        polygonOptions.addAll(pointList).strokeWidth(3 * screenDensity).strokeColor(grayShapeColor).fillColor(Color.TRANSPARENT);
        shapePolygons.add(aMap.addPolygon(polygonOptions));
    }

    /*
     * 绘制任务的线路
     */
    private void drawRoadPolylines(List<CPPolyline> roadPolylines) {
        PolylineOptions polylineOptions;
        // The parameter hides the field of the same name, which is why the field is reached
        // through CPAreaDetailFragment.this below.
        if (roadPolylines == null || roadPolylines.size() == 0) {
            return;
        }
        Iterator<CPPolyline> iter = roadPolylines.iterator();
        LatLng startPoint;
        LatLng endPoint;
        CPPolyline roadPolyline;
        while (iter.hasNext()) {
            roadPolyline = iter.next();
            // Null entries are skipped, and each other segment becomes one two-point line from its
            // start to its end.
            if (null == roadPolyline) {
                continue;
            }
            polylineOptions = new PolylineOptions();
            // judgeSide is called on every segment before its endpoints are read.
            CPPolyline.judgeSide(roadPolyline);
            startPoint = new LatLng(roadPolyline.getStartPoint().getmLatitude(), roadPolyline.getStartPoint()
                    .getmLongitude());
            endPoint = new LatLng(roadPolyline.getEndPoint().getmLatitude(), roadPolyline.getEndPoint().getmLongitude());
            polylineOptions.add(startPoint);
            polylineOptions.add(endPoint);
            // Every road uses the same side texture, drawn 10dp wide.
            polylineOptions.width(10 * screenDensity).setCustomTexture(
                    BitmapDescriptorFactory.fromResource(R.drawable.road_with_side));
            CPAreaDetailFragment.this.roadPolylines.add(aMap.addPolyline(polylineOptions));
        }
    }

    /*
     * 更新地图上的比例尺
     */
    private void updateScaleLine() {
        if (aMap == null) {
            return;
        }
        // The bar width follows the meters per pixel of the current zoom, and the label gives the
        // distance it stands for.
        int scaleWidth = ScaleLine.getScaleWidth(aMap.getScalePerPixel());
        scaleValueText.setText(ScaleLine.getDesc(aMap.getScalePerPixel()));
        // New params set the image to the computed width and keep the label's height.
        LinearLayout.LayoutParams imageSLPms = new LinearLayout.LayoutParams(scaleWidth, scaleValueText.getLayoutParams().height);
        scaleImageView.setLayoutParams(imageSLPms);
    }

    /*
     * 跳转到任务进行的页面
     */
    private void openWorkingFragment() {
        Bundle bundle = new Bundle();
        // The working page gets only the task id, under the "shape_road" key, and is told to
        // handle back presses itself.
        bundle.putString("shape_road", areaTaskInfo.getmTaskId());
        bundle.putBoolean("customBackPressed", true);
        CPAreaWorkingFragment cpAreaWorkingFragment = new CPAreaWorkingFragment();
        cpAreaWorkingFragment.setArguments(bundle);
        startFragment(cpAreaWorkingFragment);
    }

    /*
     * 向标题栏显示任务的详细信息
     */
    private void showTaskInfo() {
        // The strip shows four items split by dots: price per point, mileage, approximate total
        // and day limit. In each, highlightFirstNumber colors the first number.
        setTaskName("区域" + areaTaskInfo.getmAreaId());

        TextView tvInfo = createGrayTextView();
        tvInfo.setText(highlightFirstNumber(areaTaskInfo.getmPoiPrice() + "元/个",
                Color.parseColor("#F4801B")));
        taskInfoLayout.addView(tvInfo);

        taskInfoLayout.addView(createDotView());

        tvInfo = createGrayTextView();
        // If the task has a total mileage text, it is shown; if not, the price per kilometer is
        // shown instead.
        if (TextUtils.isEmpty(areaTaskInfo.mTotalMiles)) {
            tvInfo.setText(highlightFirstNumber(areaTaskInfo.getmMilePrice() + "元/公里",
                    Color.parseColor("#0091FF")));
        } else {
            tvInfo.setText(highlightFirstNumber(areaTaskInfo.mTotalMiles, Color.parseColor("#0091FF")));
        }
        taskInfoLayout.addView(tvInfo);

        taskInfoLayout.addView(createDotView());

        tvInfo = createGrayTextView();
        tvInfo.setText(highlightFirstNumber("约" + areaTaskInfo.getmTotalPrice() + "元",
                Color.parseColor("#F4801B")));
        taskInfoLayout.addView(tvInfo);

        taskInfoLayout.addView(createDotView());
        tvInfo = createGrayTextView();
        tvInfo.setText(highlightFirstNumber("限" + areaTaskInfo.getmDeadline() + "天",
                Color.parseColor("#0091FF")));
        taskInfoLayout.addView(tvInfo);
    }

    private void updateTaskTypeInfo() {
        // The type row shows for edit tasks and street gate tasks. Only street gate tasks add
        // their description with the frontage icon.
        if (areaTaskInfo.isEditTask() || areaTaskInfo.isStreetGate()) {
            setTypeInfoVisible(true);
        } else {
            setTypeInfoVisible(false);
        }
        if (areaTaskInfo.isStreetGate()) {
            addInfoItem(areaTaskInfo.getmStreetGateDes(), R.drawable.icon_frontage_task);
        }
    }

    /*
     * 向服务器请求领取任务
     */
    private int requestBindTask() {
        KXLog.d(logTag, "requestGetTask: push");
        /*
         * 线路尚未加载完成时先请求线路，线路返回后再领取任务
         */
        if (!roadLoaded) {
            isPushRequest = true;
            return requestRoad();
        }
        bindTaskRequest = new CPBindAreaTaskModelManager.BindAreaTaskManagerReqInfoTask(CPModelTypeDefine.AUTONAVI_BIND_TASK_MODEL, 1,
                20, -1L, handler, NewBaseFragment.mConsumerId);
        // The whole task, with the UUID set on click, is handed to the manager's input before the
        // request is sent.
        bindTaskModelManager.mInput.put(areaTaskInfo);
        // In a waiting claim the road request's dialog is still open, so none is opened here.
        if (!isPushRequest) {
            showLoadingDialogAsync(getResources().getString(R.string.poi_get_nearby_task));
        }
        return RequestDataEngine.getInstance().RequestData(bindTaskRequest);

    }

    /*
     * 向服务器请求某区域的路段信息
     */
    private int requestRoad() {
        KXLog.d(logTag, "push: requestRoad");

        // Offline, no request is sent and 0 is returned. roadLoaded and the map stay unchanged.
        if (!checkNetwork()) {
            return 0;
        }

        // Cleared before sending, so a claim pressed during a refresh waits for this result.
        roadLoaded = false;
        showLoadingDialog(getResources().getString(R.string.poi_get_nearby_task),
                new NewBaseFragment.CancelCallback() {

                    @Override
                    public void onCancel() {
                        // Cancelling the dialog cancels the road request, so no road result
                        // arrives afterwards.
                        roadRequest.cancel();
                    }
                });
        // The area id goes into the manager's input before the request that reads it is created.
        roadModelManager.mInput.put(areaTaskInfo.getmAreaId());
        roadRequest = new CPAreaGetRoadModelManager.AreaGetRoadReqInfoTask(
                CPModelTypeDefine.AUTONAVI_AREA_GET_ROAD_MODEL, 1,
                20, -1L, handler, NewBaseFragment.mConsumerId);
        KXLog.d(logTag, "requestRoad: push send real request");
        return RequestDataEngine.getInstance().RequestData(roadRequest);
    }

    /*
     * 将领取到的任务保存到本地数据库
     */
    private void saveAreaTask() {
        // The current user's id is stamped on the task before it is inserted, so the stored record
        // belongs to that user.
        areaTaskInfo.setmUserId(UserInfoManager.getInstance().getUserInfoId());
        AreaGetTaskDataManager.getInstance().insertAreaGetTaskData(areaTaskInfo);
    }

    /*
     * 跳转到帮助页面
     */
    private void openHelpPage() {
        WebViewActivity.openUrlWithTitleAndHelp(context, Urls.URL_REWARD_DETAIL_HELP,
                getResources().getString(R.string.reward_help_title), false);
    }

    /*
     * 以推送信息为参数打开此页面
     */
    public static void show(PlugBaseFragment fragment, GTPushInfo pushInfo) {
        Bundle bundle = new Bundle();
        // The push info is placed in the arguments under PUSH_INFO_KEY, and the new fragment is
        // started from the given one.
        bundle.putSerializable(PUSH_INFO_KEY, pushInfo);
        CPAreaDetailFragment cpAreaDetailFragment = new CPAreaDetailFragment();
        cpAreaDetailFragment.setArguments(bundle);
        fragment.startFragment(cpAreaDetailFragment);
    }

    /*
     * 调整地图视野以显示整个区域
     */
    private void zoomToShape(String polygon) {
        if (TextUtils.isEmpty(polygon))
            return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Points are parsed the same way as in drawShape, longitude first, and the bounds include
        // every point.
        String[] polygonPoints = polygon.split(";");
        for (String pt : polygonPoints) {
            String[] gband = pt.split(",");
            builder.include(new LatLng(Double.parseDouble(gband[1]), Double.parseDouble(gband[0])));
        }

        LatLngBounds bounds = builder.build();

        Rect rect = new Rect();
        // The map layout's place on screen sets the padding, so the area fits inside the visible
        // map and not under other views.
        mapLayout.getGlobalVisibleRect(rect);
        int paddingPx = DisplayUtils.dp2Px(getContext(), 10);

        // Left and right padding is 10dp. The top adds the layout's top, and the bottom adds the
        // screen height minus its bottom. With a 1920px screen, a rect from 200 to 1500 and a 30px
        // pad, the top is 230 and the bottom is 450.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(GTAMapUtils.amend(bounds), paddingPx,
                paddingPx, paddingPx + rect.top, DeviceInfo.getInstance(getContext()).getScreenHeight() - rect.bottom
                        + paddingPx);

        // Any exception from the camera move is printed and the view stays where it was.
        try {
            aMap.moveCamera(cameraUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 地图的初始设置
     */
    private void setUpMap() {
        // The fragment serves as the map's location source, and its own listeners and adapter take
        // map clicks, markers and camera changes.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        // The camera starts on the stored coordinates at zoom 16.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), DEFAULT_ZOOM));
        // Built-in zoom, compass and scale controls are off because this page has its own zoom
        // buttons and scale bar. Rotation and tilt are off too.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.setOnMapLoadedListener(this);
        aMap.showIndoorMap(false);
    }

    @Override
    public int getTaskDescription() {
        return R.string.reward_area_tip_area_detail;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so the shared map is registered only between
        // resume and pause.
        SingleMapFragment.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        SingleMapFragment.register();
    }
}
