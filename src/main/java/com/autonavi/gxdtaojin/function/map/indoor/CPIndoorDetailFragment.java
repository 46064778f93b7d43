/*
 * Abstract base screen for claiming an indoor task on the shared map held by SingleMapFragment.
 * show() opens the rough subclass when the task type is "nomap" and the fine subclass for any
 * other type, passing the task info in the arguments. onCreateView reads that info, creates a
 * local task id, sets up the map, title and buttons, and asks the subclass to requestData. The
 * get-task button checks the user's distance to the building and a router check, then
 * requestGetTask sends the 8074 request. updateSuccessData stores the claimed task, or reloads an
 * existing one, and switches to the working map. Location callbacks keep mLat/mLng current, and
 * these feed the locate button, the distance check and the location marker.
 */
package com.autonavi.gxdtaojin.function.map.indoor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.indoortask.CPGetIndoorTaskModelManager;
import com.autonavi.gxdtaojin.model.indoortask.CPIndoorSubPointSearchModelManager;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.ScaleLine;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;
import com.prinefen.router.logic.ILogicHandler;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 室内领取任务Fragment的基类，包括粗测和精测领取任务均继承自该Fragment
 */
public abstract class CPIndoorDetailFragment extends NewBaseFragment implements
        AdapterView.OnItemClickListener, LocationSource, AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener,
        AMap.OnMapLoadedListener, LocationSourceObserver.ILocationSourceObserver, AMap.OnCameraChangeListener {
    public static final float DEFAULT_ZOOM = 18f;
    /**
     * Zoom used by setUpMap when isShowIndoorMap returns true; otherwise setUpMap uses 18.1.
     */
    public static final float INNER_MAP_DEFAULT_ZOOM = 13f;
    /**
     * Lowest zoom allowed while isLockZoom returns true: onCameraChangeFinish animates back to
     * this level whenever a camera move ends below it.
     */
    private static final float LOCK_ZOOM = 18f;
    /**
     * Latest user position, 0 until the first fix. It is set by activate and onLocationChanged,
     * and onLocationChanged treats a latitude of 0 as having no earlier fix.
     */
    public double mLat;
    public double mLng;
    public AMap mAMap;
    public Context mContext;
    /**
     * Task read from the arguments under "IndoorTaskDataInfo". updateSuccessData replaces it with
     * the database copy when the task was already stored.
     */
    public IndoorTaskInfo mBuildingData;
    /**
     * Local UUID made in onCreateView and copied into mBuildingData before a claim, so it becomes
     * the task id whenever the server returns none.
     */
    public String mTaskId;
    public ImageButton mImgBtnRefresh;
    /**
     * Markers kept here so that clearMarkers can remove them from the map and empty the list in
     * one pass.
     */
    public List<Marker> mMarkerList = new ArrayList<>();
    public String mUserId;
    private ImageButton zoomInButton, zoomOutButton, gpsButton;
    private TextView scaleValueText;
    private ImageView scaleImage;
    private Button getTaskButton;
    /**
     * Model found under 8074 in initView. It supplies the error text, the server task id and the
     * expiry time read by the response handlers.
     */
    private CPGetIndoorTaskModelManager getTaskModelManager = null;
    /**
     * Pending get-task request, kept so that onDestroyView can cancel it.
     */
    private ModelManagerBase.ReqInfoTaskBase reqInfoTask = null;

    public CPIndoorDetailFragment() {
        // The user id is captured when the fragment is built, and updateSuccessData later writes
        // it into the stored task.
        mUserId = UserInfoManager.getInstance().getUserInfoId();//当前真实userId
    }

    /**
     * 根据任务类型打开对应的领取任务界面
     */
    public static void show(PlugBaseFragment context, IndoorTaskInfo info) {
        // A null task opens nothing.
        if (info == null) {
            return;
        }
        CPIndoorDetailFragment fragment = null;
        // TextUtils.equals is null-safe, so a null task type also falls through to the fine
        // fragment.
        if (TextUtils.equals(info.getTaskType(), "nomap")) {
            fragment = new CPIndoorDetailRoughFragment();
        } else {
            fragment = new CPIndoorDetailFineFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("IndoorTaskDataInfo", info);
        fragment.setArguments(bundle);
        context.startFragment(fragment);
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void activate(OnLocationChangedListener arg0) {
        // With no best location, this falls back to latitude 0, longitude 0 and accuracy 0, and
        // the marker and circle are drawn there.
        PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
        if (location == null) {
            location = new PersonLocation();
            location.mAcr = 0;
            location.mLat = 0;
            location.mLng = 0;
        }
        mLat = location.mLat;
        mLng = location.mLng;

        SingleMapFragment.addAccuracyCircle();
        // The marker is placed in screen pixels projected from the current camera, so
        // onCameraChange and onCameraChangeFinish must recompute it after every camera move.
        SingleMapFragment.setLocMarkerPosition(mAMap.getProjection().toScreenLocation(new LatLng(mLat, mLng)));
        SingleMapFragment.setAccCircleParams(new LatLng(mLat, mLng), location.mAcr);
    }

    private void initTitle() {
        FrameLayout layout = (FrameLayout) findViewById(R.id.mTitleLayout);
        BaseTitleLayout mTitleLayout = new BaseTitleLayout(mContext, layout);
        // Needs mBuildingData to be non-null, which onCreateView checks before initView calls
        // this.
        mTitleLayout.getTitleMiddle().setText(mBuildingData.getmName());

        mTitleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
            @Override
            public void onLeftClickListener() {
                CPIndoorDetailFragment.this.onBackPressed();
            }
        });
        mTitleLayout.setTitleRightLayoutVisible(true);
        mTitleLayout.setTitleFunctionButtonBackground(21);
        // 帮助信息
        mTitleLayout.setTitleFunctionButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CPIndoorDetailFragment.this instanceof CPIndoorDetailRoughFragment) {
                    // The help page depends on the runtime subclass. A random n parameter is
                    // appended so that each open requests a different URL.
                    WebViewActivity.show(mContext, Urls.URL_INDOOR_SHOOT_HELP_URL + "?n=" + Math.random(), getString(R.string.indoor_map_working_h5_title));
                    MobclickAgent.onEvent(mContext, "TJ30_INDOORPOINTTASK_TASK_NOMAPHELPCLICK");
                } else {
                    WebViewActivity.show(mContext, Urls.URL_INDOOR_WORKING_MAP_URL + "?n=" + Math.random(), getString(R.string.indoor_map_working_h5_title));
                    MobclickAgent.onEvent(mContext, "TJ30_INDOOR_TASK_MAPHELPCLICK");
                }
            }
        });
    }

    /**
     * Hook called by updateSuccessData just before mBuildingData is inserted into the database.
     */
    public abstract void beforeStore();

    public void clearMarkers() {
        for (Marker marker : mMarkerList) {
            marker.remove();
        }
        mMarkerList.clear();
    }

    @Override
    public boolean customBackPressed() {
        return true;
    }

    @Override
    public View getInfoContents(Marker arg0) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker arg0) {
        return null;
    }

    /**
     * Called as the last step of initClick, so subclass listeners are set after the base ones.
     */
    public abstract void initClickAfter();

    /**
     * Fills the request input on the model. It is called after the request object is created and
     * before it is sent.
     */
    public abstract void initModelGetTaskInput(CPGetIndoorTaskModelManager mModel);

    /**
     * Runs after the map, zoom, locate, refresh and scale views are bound, but before
     * getTaskButton is bound.
     */
    public abstract void initViewAfter();

    private void initClick() {
        zoomInButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mAMap.animateCamera(CameraUpdateFactory.zoomIn());
                MobclickAgent.onEvent(mContext, "TJ30_MINING_INDOOR_GETTASK_ZOOM", "1");
            }
        });
        zoomOutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mAMap.animateCamera(CameraUpdateFactory.zoomOut());
                MobclickAgent.onEvent(mContext, "TJ30_MINING_INDOOR_GETTASK_ZOOM", "2");
            }
        });

        mImgBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so that one tap sends one refresh.
                if (SystemUtil.isFastDoubleClick()) {
                    return;
                }
                requestData();
                MobclickAgent.onEvent(mContext, "TJ30_MINING_INDOOR_GETTASK_REFRESH");
            }
        });

        gpsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recentres only when the network is connected; the event is logged either way.
                if (NetworkUtils.isConnect(mContext)) {
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mLat, mLng)));
                }
                MobclickAgent.onEvent(mContext, "TJ30_MINING_INDOOR_GETTASK_LOCATE");
            }
        });

        getTaskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim needs no rapid double tap and a connection. The user must also be no
                // farther from the building than ConfigDataManager.mIndoorGetDistance: for
                // example, with a limit of 500 and a distance of 620, a toast is shown and the
                // click ends.
                if (!SystemUtil.isFastDoubleClick() && NetworkUtils.isConnect(mContext)) {
                    final LatLng latLng = new LatLng(mLat, mLng);
                    double distance = CoordinateUtil.calculateDistance(new LatLng(mBuildingData.getLat(), mBuildingData.getLng()), latLng);
                    if (distance > ConfigDataManager.mIndoorGetDistance) {
                        KxToast.showLong("任务太远啦,走近再领吧~");
                        return;
                    }
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("activity", getActivity());//验证时支付宝跳转所需
                    params.put("taskType", 2);
                    // The router check receives the activity for its verification step. The task
                    // is claimed only when the result succeeds and its data is false; otherwise
                    // this handler does nothing more.
                    LogicRouter.asynExecute("支付宝.实名认证&佩仁协议.判断", params, new ILogicHandler() {
                        @Override
                        public void onResponse(@NonNull LogicResult logicResult) {
                            if (logicResult.isSuccess()) {
                                if (!(Boolean) logicResult.data) {
                                    //如果不需要认证，则直接领取任务
                                    mBuildingData.setmTaskId(mTaskId);
                                    startGetTask(CPIndoorDetailFragment.this);
                                }
                            }
                        }

                    });
                }
                // Statistics are reported on every click except one stopped by the distance check,
                // because that path returns early.
                requestStatistics();
            }
        });
        initClickAfter();
    }

    private void initView() {
        if (mAMap == null) {
            // Reuses the one map owned by SingleMapFragment. clear() removes overlays left from
            // earlier screens before this screen sets the map up.
            mAMap = SingleMapFragment.getMapView().getMap();
        }
        mAMap.clear();
        setUpMap();
        // Must run before requestGetTask or a response handler reads getTaskModelManager.
        getTaskModelManager = (CPGetIndoorTaskModelManager) RequestDataEngine.getInstance().findByInfo(8074);

        zoomInButton = (ImageButton) findViewById(R.id.imgBtnZoomIn);
        zoomOutButton = (ImageButton) findViewById(R.id.imgBtnZoomOut);
        gpsButton = (ImageButton) findViewById(R.id.imgBtnGps);
        mImgBtnRefresh = (ImageButton) findViewById(R.id.imgBtnRefresh);
        scaleValueText = (TextView) findViewById(R.id.tvScaleValue);
        scaleImage = (ImageView) findViewById(R.id.ivScale);
        initViewAfter();

        getTaskButton = (Button) findViewById(R.id.btnGetTask);

        initTitle();
        initClick();
    }

    public abstract boolean isReadyGetTask();

    public abstract boolean isShowIndoorMap();

    @Override
    public void networkFailed(int nType, Object obj) {
        // Failures are told apart by model type: 8073 shows the sub-point search failure text and
        // 8074 shows the model's error. A failed cast is caught and only printed.
        KXLog.d(logTag, "networkFailed");
        try {
            ModelManagerBase.ReqInfoTaskBase info = (ModelManagerBase.ReqInfoTaskBase) obj;
            int modelType = info.getModelManagerType();
            if (modelType == 8073) {
                showToast(getResources().getString(R.string.indoor_map_detail_sub_fail));
            } else if (modelType == 8074) {
                KxToast.showLong(getTaskModelManager.getErrinfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Also destroys the shared CPIndoorDataController state, so the next task screen starts
        // empty.
        finishFragment();
        CPIndoorDataController.getInstance().destroy();
    }

    @Override
    public void onCameraChange(CameraPosition arg0) {
        // Keeps the location marker pinned to the user's position while the map moves.
        SingleMapFragment.setLocMarkerPosition(mAMap.getProjection().toScreenLocation(new LatLng(mLat, mLng)));
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cp) {
        if (mAMap == null) {
            return;
        }
        SingleMapFragment.setLocMarkerPosition(mAMap.getProjection().toScreenLocation(new LatLng(mLat, mLng)));
        // Each zoom button is disabled only when the zoom exactly equals the map's min or max
        // level.
        if (cp.zoom == mAMap.getMinZoomLevel()) {
            zoomOutButton.setEnabled(false);
        } else {
            zoomOutButton.setEnabled(true);
        }
        if (cp.zoom == mAMap.getMaxZoomLevel()) {
            zoomInButton.setEnabled(false);
        } else {
            zoomInButton.setEnabled(true);
        }
        refreshScaleLine();
        // For example, zooming out to 16 ends at 16 < 18, so the camera is animated back to 18
        // while locking is on.
        if (cp.zoom < LOCK_ZOOM && isLockZoom()) {//强制拉回到18级
            mAMap.animateCamera(CameraUpdateFactory.zoomTo(LOCK_ZOOM));
        }
    }

    @Override
    public void onInfoWindowClick(Marker arg0) {

    }

    public boolean isLockZoom() {
        // Subclasses may override this to allow zooming below LOCK_ZOOM.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {

    }

    @Override
    public void onLocationTimeOut() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_map_indoor_detail, null);
        mContext = getActivity();

        // The observer is registered here and unregistered in onDestroyView.
        LocationSourceObserver.getInstance().registorObserver(this);

        Bundle bundle = getArguments();
        mBuildingData = (IndoorTaskInfo) bundle.getSerializable("IndoorTaskDataInfo");
        // If the arguments hold no task, the fragment closes itself and returns no view.
        if (mBuildingData == null) {
            onBackPressed();
            return null;
        }
        mTaskId = UUIDUtil.getUUID();
        // initView already calls initTitle and initClick, so those two run again here and
        // listeners are set a second time.
        initView();
        initTitle();
        initClick();
        requestData();
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        // The indoor-building listener on the shared map is cleared and the pending request
        // cancelled, so no callback reaches this view after it is destroyed.
        mAMap.setOnIndoorBuildingActiveListener(null);
        LocationSourceObserver.getInstance().unRegistorObserver(this);
        if (reqInfoTask != null) {
            reqInfoTask.cancel();
        }
        dismissDialog();
        super.onDestroyView();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Any fix with a non-zero error code is ignored.
        if (aMapLocation.getErrorCode() != 0) {
            return;
        }
        boolean locationChange = true;
        // After the first fix, the incoming point is replaced by the best known location. The
        // redraw is skipped when that point is at zero distance from the stored one.
        if (mLat != 0) {
            PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
            if (location != null) {
                //将定位中心的坐标修改为最佳定位的坐标
                aMapLocation.setLatitude(location.mLat);
                aMapLocation.setLongitude(location.mLng);
            }
            double distance = CoordinateUtil.calculateDistance(new LatLng(mLat, mLng), new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            // Both tests reduce to distance <= 0, so any positive distance counts as a change.
            if (distance == 0 || distance <= 0) {
                locationChange = false;
            }
        }

        // The position is stored even when it is not redrawn, so the locate button and the
        // distance check use the newest value.
        mLat = aMapLocation.getLatitude();
        mLng = aMapLocation.getLongitude();

        if (locationChange) {//首次定位或距离变化大于0时才更新
            SingleMapFragment.setLocMarkerPosition(mAMap.getProjection().toScreenLocation(new LatLng(mLat, mLng)));
            SingleMapFragment.setAccCircleParams(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()),
                    aMapLocation.getAccuracy());
        }
    }

    @Override
    public void onMapClick(LatLng arg0) {

    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onMarkerClick(Marker arg0) {
        return true;
    }

    @Override
    public void onPause() {
        // The marker rotation is stopped here and restarted in onResume, so it runs only while the
        // screen is visible.
        super.onPause();
        SingleMapFragment.stopRotateMarker();
    }

    @Override
    public void onResume() {
        super.onResume();
        SingleMapFragment.startRotateMarker();
    }

    /**
     * Called from onCreateView and from the refresh button; subclasses load the task's point data
     * here.
     */
    public abstract int requestData();

    public abstract void requestStatistics();

    public void resetLayout(int belowId) {
        // Places layout_content above the view with id belowId.
        View view = mContentView.findViewById(R.id.layout_content);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, belowId);
        view.setLayoutParams(params);
    }

    public abstract void showWorkingMap();

    public abstract void updateView(CPIndoorSubPointSearchModelManager model);

    @Override
    public boolean updateSuccessData(int nType, Object obj) {
        // Only model 8074 is handled here; every response returns true.
        ModelManagerBase.ReqInfoTaskBase info = (ModelManagerBase.ReqInfoTaskBase) obj;
        int modelType = info.getModelManagerType();
        if (modelType == 8074) {
            String taskId = getTaskModelManager.getTaskIdFromServer();//获取的任务id,优先使用它
            // A new record is stored when the server sends no id or an id the database lacks. For
            // example, a server id "abc" not in the database stores the task as "abc", and an
            // empty id keeps the UUID set on click.
            if (TextUtils.isEmpty(taskId) || (!TextUtils.isEmpty(taskId) && IndoorTaskDataManager.getInstance().getIndoorTaskDataById(taskId) == null)) {
                int expireCtime = getTaskModelManager.getExpireTime();
                mBuildingData.setmExpiredCtime(expireCtime);
                mBuildingData.setmUserId(mUserId);//保存真实的userId
                mBuildingData.setmTaskId(TextUtils.isEmpty(taskId) ? mBuildingData.getmTaskId() : taskId);
                beforeStore();//入库之前
                IndoorTaskDataManager.getInstance().insertIndoorTaskData(mBuildingData);
                CPIndoorDataController.getInstance().savePoiDataToDB();
            } else {
                // The task was claimed before, so the database copy replaces mBuildingData and its
                // data is read back instead of being inserted again.
                mBuildingData = IndoorTaskDataManager.getInstance().getIndoorTaskDataById(taskId);
                //已经领过,不重新入库保存,直接查库
                CPIndoorDataController.getInstance().startReadData(mBuildingData.getmTaskId());
            }
            // Both paths close the dialog, show a 3000 ms success toast and switch to the working
            // map.
            dismissDialog();
            showCustomToastLongTime("领取成功，请在过期前提交任务", 3000);
            showWorkingMap();
        }
        return true;
    }

    private void refreshScaleLine() {
        if (mAMap == null) {
            return;
        }

        // The scale image width is derived from the map's scale per pixel. Its height follows the
        // label's layout height.
        int width = ScaleLine.getScaleWidth(mAMap.getScalePerPixel());
        scaleValueText.setText(ScaleLine.getDesc(mAMap.getScalePerPixel()));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,
                scaleValueText.getLayoutParams().height);
        scaleImage.setLayoutParams(layoutParams);
    }

    private boolean checkPoiCount() {
        // The task's expected POI count must equal the controller's loaded total before a claim is
        // allowed.
        if (mBuildingData.getmPoiCount() != CPIndoorDataController.getInstance().getTotal()) {
            showToast(getResources().getString(R.string.indoor_poi_detail_data_wrong));
            return false;
        }
        return true;
    }

    private int requestGetTask() {
        // Returns 0 without sending when the subclass is not ready or the POI counts differ.
        if (!isReadyGetTask()) {
            showToast(getResources().getString(R.string.indoor_map_detail_cannot_bind));
            return 0;
        }
        if (!checkPoiCount()) {
            return 0;
        }
        reqInfoTask
                = new CPGetIndoorTaskModelManager.GetIndoorTaskReqInfoTask(8074, 1, 20, -1L, mHandler, mConsumerId);
        initModelGetTaskInput(getTaskModelManager);
        showDialog(getResources().getString(R.string.poi_get_nearby_task));
        // The dialog stays up until updateSuccessData dismisses it.
        return RequestDataEngine.getInstance().RequestData(reqInfoTask);
    }

    public static int startGetTask(CPIndoorDetailFragment thiz) {
        // Static entry point used by the router handler to reach the private requestGetTask.
        return thiz.requestGetTask();
    }

    private void setUpMap() {
        // The map asks this fragment for location through activate, and sends marker, info window,
        // click, camera and load events back to it.
        mAMap.setLocationSource(this);
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.setMyLocationEnabled(true);
        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnInfoWindowClickListener(this);
        mAMap.setInfoWindowAdapter(this);
        if (isShowIndoorMap()) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(mBuildingData.getLat(), mBuildingData.getLng()), INNER_MAP_DEFAULT_ZOOM));
        } else {
            // 18.1 is just above LOCK_ZOOM, so the first camera-finish event does not trigger the
            // pull-back to 18.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(mBuildingData.getLat(), mBuildingData.getLng()), 18.1f));
        }
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.getUiSettings().setCompassEnabled(false);
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
        mAMap.getUiSettings().setTiltGesturesEnabled(false);
        mAMap.setOnMapClickListener(this);
        mAMap.setOnCameraChangeListener(this);
        mAMap.getUiSettings().setScaleControlsEnabled(false);
        mAMap.setOnMapLoadedListener(this);
        if (isShowIndoorMap()) {
            mAMap.showIndoorMap(true);
        }
        // The floor selector is turned off even when the indoor map is shown.
        mAMap.getUiSettings().setIndoorSwitchEnabled(false);//关闭室内地图楼层选择器
    }
}
