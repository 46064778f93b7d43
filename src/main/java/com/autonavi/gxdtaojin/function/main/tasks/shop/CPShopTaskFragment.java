/*
 * Shows collection tasks as markers on a map shared with other pages, and opens a task screen when
 * a marker is tapped. Each time the page becomes visible it takes the shared MapView, wires a
 * MapController and the buttons, and waits for a location fix; the first fix starts a request for
 * the visible region and the chosen category. Camera moves beyond a zoom step or a screen distance
 * queue a delayed re-request, and results come back through updateSuccessData and are drawn as
 * point or cluster markers. Results that arrive while the map moves are held until the next camera
 * change. Push events can recentre the camera or select a marker, and a background loop syncs
 * packed tasks one at a time.
 */
package com.autonavi.gxdtaojin.function.main.tasks.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.base.fragment.ViewPagerFragment;
import com.autonavi.gxdtaojin.function.mygold.CPMyTaskActivity;
import com.autonavi.gxdtaojin.function.record.editrecord.fragments.GTNewEditRecordFragment;
import com.autonavi.gxdtaojin.function.search.CPSearchFragment;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyCellActivity;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyMainPoiActivity;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyRightPoiActivity;
import com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.UCTLaneMarkerFragment;
import com.autonavi.gxdtaojin.push.GTPushInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GuideManager;
import unnamed.GoldConstants;
import unnamed.PageEventManager;
import unnamed.EventMessage;
import unnamed.PackTaskDataInfo;
import unnamed.PackTaskStore;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.PoiPreviewInfo;
import unnamed.MapCallbacks;
import unnamed.MapController;
import unnamed.MapEventListener;
import com.autonavi.gxdtaojin.function.map.areareward.CPRoadCheckController;
import com.autonavi.gxdtaojin.model.CPGetMapPoiZoomModelManager;
import unnamed.TaskClaimResult;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.push.GTPushInfoHasLocation;
import com.autonavi.gxdtaojin.push.GTPushSandianInfo;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.LocationManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.utils.CategoryUtils;
import unnamed.GeoPoint;
import unnamed.SessionManager;
import unnamed.ServiceManager;
import unnamed.CategoryManager;
import unnamed.SearchFlags;
import unnamed.LogUtil;
import unnamed.MapScaleUtil;
import unnamed.NearbyTaskHelper;
import unnamed.StatTracker;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

/**
 * One instance acts as page listener, map callback and map event listener; its state survives hide
 * and show through fields, because afterInVisible and afterVisible bracket each visit.
 */
public class CPShopTaskFragment extends ViewPagerFragment implements PageEventManager.PageEventListener, MapCallbacks.MapCallback, MapEventListener {
	/**
	 * The camera zoom must differ from lastZoom by at least this much, one whole level, before
	 * onCameraChanged counts the view as changed.
	 */
	private static final float ZOOM_STEP =1f;
	/**
	 * onCameraChanged compares this with the on-screen distance in pixels between the old and new
	 * camera targets, so a pan counts only when it exceeds 100 pixels.
	 */
	private static final double DISTANCE_THRESHOLD_METERS = 100;
	public final static int SEARCH_TYPE = 2;
	/**
	 * Sent with each POI request through putGoldParams as the cap on returned points.
	 */
	public final static int MAX_POI_COUNT = 30;

	/**
	 * Static, so shared by every instance; initCategoryData starts the task sync only when it lies
	 * in 1..341.
	 */
	public static int shopCategoryIndex = 0;
	/**
	 * 20 dp in pixels, set in onCreateView; on a density 3.0 screen it is 60.
	 */
	public static int markerPaddingPx;
	// model
	private CPGetMapPoiZoomModelManager shopModel = (CPGetMapPoiZoomModelManager) RequestDataEngine.getInstance().findByInfo(8109);

	/**
	 * Cluster data from the last cluster result, kept only for the emptiness check.
	 */
	List<PoiPreviewInfo> poiDataList = null;
	/**
	 * Index in taskList of the sync task now in flight; each success or failure moves it one step
	 * forward.
	 */
	private int categoryRequestIndex = 0;
	private ArrayList<PackTaskDataInfo> taskList;
	private List<DataCategoryInfo> categoryInfoList;
	/**
	 * isPaused is true from afterInVisible until the next afterVisible, and while it is set
	 * updateSuccessData drops results; isNoData records whether the last load found nothing.
	 */
	private boolean isPaused;	private boolean isNoData;
	/**
	 * Zoom of the last accepted camera change. It starts at 16 and is sent with every POI request.
	 */
	private float lastZoom = 16;
	/**
	 * Makes the next onCameraChanged count as a change and request data even when the move was not
	 * a gesture.
	 */
	private boolean isNeedRefresh = false;
    /**
     * Set by the first non-null fix; afterVisible reads it to force a refresh on later visits.
     */
    public boolean isLocated = false;
		private MapView mapView;
	private AMap aMap;

	/**
	 * The latest POI request. It is cancelled before a new one is sent, when the page hides, and
	 * when the loading dialog is cancelled.
	 */
	private CPGetMapPoiZoomModelManager.StreetInfoReqTask requestTask;

	/**
	 * Only ever set to false, and it gates the my-record button.
	 */
	private boolean isCameraMoving = false;
	private LayoutInflater layoutInflater;
	private Context context;
	/**
	 * Set when a POI result arrives while the map is moving; the next camera change that sends no
	 * request draws the held result.
	 */
	private boolean pendingZoomUpdate = false;

	private MapController mapController;
	private IMainTaskFilter categoryDialogManager;

	// top options
	private View categoryView;
	private GTPushInfo pushInfo;

	// bottom icons
	private ImageView myRecordView;

	// right buttons
	private ImageButton zoomInButton;
    private ImageButton zoomOutButton;
    private ImageButton locateButton;
	private ImageButton refreshButton;
    private ImageView scaleView;
    private TextView scaleValueView;
	
	/**
	 * Saved when the page hides and used once to restore the camera on the next show.
	 */
	private CameraPosition lastCameraPosition;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_task_shop, null);

		context = getActivity();
		layoutInflater = inflater;

		// 20 dp converted with the screen density.
		markerPaddingPx = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources()
						.getDisplayMetrics());
		// Can start the task sync loop before the page is first shown.
		initCategoryData();
		StatTracker.track(context,
				"GXD_ID_CP_MAP_ZX");
		return rootView;
	}

	@Override
	public void afterVisible() {
		super.afterVisible();
		isPaused = false;
		// init mapview
		mapView = SingleMapFragment.getMapView();
		// The MapView is shared with other pages through SingleMapFragment, so overlays left by
		// another page are cleared before this page draws.
		aMap = mapView.getMap();
		aMap.clear();

		PageEventManager.getInstance().register(this);
		initViews();
		bindClickListeners();
		// A delay of 0 still posts the update to the handler, so it runs after the current layout
		// pass.
		updateScaleBar(0);

		// On a later visit the first camera change, such as the restore below, then counts as a
		// change and requests data.
		if (isLocated) {
			isNeedRefresh = true;
		}

		SingleMapFragment.resumeMap();
		updateCategoryIcon();
		// A request cancelled by afterInVisible has its flag cleared so its result is not ignored.
		if (shopModel != null) {
			if (requestTask != null && requestTask.isCancel()) {
				requestTask.resetCancel();
			}
		}

		// A fix is awaited only when location is on, permitted and the network is up and no fix is
		// remembered; a cached fix goes straight to onLocationChanged, otherwise a progress
		// message waits. With location off the location service is started instead.
		if (!isLocationOff(context)) {
			try {
				if (isLocationPermitted(context)) {
					if (NetworkUtils.isConnect(context)) {
						if (lastLocation == null) {
							lastLocation = LocationManager.getInstance()
									.getLastAMapLocation();
							if (lastLocation == null) {
								showProgress(getResources().getText(
										R.string.cpphotographactivity_location)
										.toString());
							} else {
								onLocationChanged(lastLocation);
							}
						}
					}
				}
			} catch (SecurityException e) {
				// Losing the location permission at this point finishes the activity, stops
				// location and the timer service, and ends the process.
				Activity activity = getActivity();
				if (activity != null) {
					activity.finish();
					LocationManager.getInstance().stopLocation();
					CPApplication.getInstance().stopTimerService();
					System.exit(0);
				}
				return;
			}
		} else {
			LocationManager.getInstance().startLocation();
		}
        // Clears the callback that handlePushInfo installs, so progress and location reports stop
        // until the next push.
        mapController.setMapCallback(null);
		isCameraMoving = false;
		// Restores the view saved on hide and consumes it, so it applies only once.
		if (lastCameraPosition != null) {
			moveCameraTo(lastCameraPosition.target, lastCameraPosition.zoom);
			lastCameraPosition = null;
		}
	}

	/**
	 * When the requested zoom equals the current one it is lowered by 0.1, so a request for 16 at
	 * zoom 16 moves to 15.9.
	 */
	private void moveCameraTo(LatLng latLng, float zoom) {
		// 避免出现两个相同的 zoom
		float lastZoom = mapController.getMap().getCameraPosition().zoom;
		if (lastZoom == zoom) {
			zoom = zoom - 0.1f;
		}
		mapController.getMap().moveCamera(
				CameraUpdateFactory.newLatLngZoom(latLng, zoom));
	}

	@Override
	public void afterInVisible() {
		PageEventManager.getInstance().unregister(this);
		isPaused = true;
		// Saved before the shared map is handed to another page.
		lastCameraPosition = aMap.getCameraPosition();
		// cancel all requests
		if (requestTask != null) {
			requestTask.cancel();
		}
        // Released on every hide; initViews calls init on the same controller on the next show.
        mapController.release();
	}

	@Override
	public boolean needEventBus() {
		return true;
	}

    /**
     * The controller is created once for the shared map, then re-initialised and registered as a
     * location observer on every show.
     */
    private void initViews() {
        if (mapController == null) {
			mapController = new MapController(mapView.getMap());
        }
        mapController.init();
		mapController.setMapEventListener(this);
		LocationSourceObserver.getInstance().registorObserver(mapController);
		// view
		myRecordView = (ImageView) findView(R.id.ivMyrecord);
        zoomInButton = (ImageButton) findView(R.id.imgBtnZoomin);
        zoomOutButton = (ImageButton) findView(R.id.imgBtnZoomout);
        locateButton = (ImageButton) findView(R.id.imgBtnGps);
        scaleValueView = (TextView) findView(R.id.tvScaleValue);
        scaleView = (ImageView) findView(R.id.ivScale);
        refreshButton = (ImageButton) findView(R.id.imgBtnRefresh);
        categoryView = findView(R.id.tvCategory);
	}

	/**
	 * A single listener serves every button and dispatches on the view id.
	 */
	private void bindClickListeners() {
		MapClickListener listener = new MapClickListener();

		// bottom icons
		myRecordView.setOnClickListener(listener);

		// right buttons
		zoomInButton.setOnClickListener(listener);
        zoomOutButton.setOnClickListener(listener);
        locateButton.setOnClickListener(listener);
        refreshButton.setOnClickListener(listener);

		// top buttons
        categoryView.setOnClickListener(listener);
		findView(R.id.title_default_search_tv).setOnClickListener(listener);
	}

	public void showGuideIfFirstStart() {
    // The static flag is cleared after the first display, so the guide appears once per process.
    if(CPApplication.bIsFirstStartMain){
      GuideManager.getInstance().show(getActivity(), () -> { });
      CPApplication.bIsFirstStartMain=false;
  }
	}

	@Override
	public boolean updateSuccessData(int status, Object resultObj) {

		if (isPaused) {
			return false;
		}

		boolean result = true;
		// Assumes every result object is a request task that reports its model type.
		int modelType = ((ModelManagerBase.ReqInfoTaskBase) resultObj).getModelManagerType();
		hideLoading();
		if (modelType == 8109) {
			LogUtil.log(logTag, "update success zoom model");
			// Drawing while the map moves is deferred to onCameraChanged.
			if (!mapController.isMapMoving()) {
				refreshPoiList();
			} else {
				pendingZoomUpdate = true;
			}
		} else if (modelType == 8038) {
			TaskClaimResult claimModel = (TaskClaimResult) RequestDataEngine.getInstance().findByInfo(
					8038);
			if (claimModel.success) {
				showToast("任务领取成功");
			} else {
				showToast("任务领取失败");
			}
		} else if (modelType == CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL) {
			// Task sync runs one task at a time. Each result, success here or failure in
			// networkFailed, advances the index and requests the next task until
			// requestCategoryTask finds the end of the list.
			if (categoryRequestIndex < taskList.size()) {
				// The boolean passed to deleteCheckedData is true on success here and false on the
				// failure path.
				CPRoadCheckController.getInstance().deleteCheckedData(
						taskList.get(categoryRequestIndex).getTaskId(), true);
			}
			requestCategoryTask(++categoryRequestIndex);
		}
		return result;
	}

	/**
	 * Clears pendingZoomUpdate first, then wipes all markers and overlays and draws either point
	 * or cluster markers depending on the result type. Any other result counts as empty and shows
	 * the no-data toast.
	 */
	private void refreshPoiList() {
		pendingZoomUpdate = false;

		if (shopModel != null) {
			mapController.setShopModel(shopModel);
			mapController.clearMarkers();
			mapController.clearOverlays();
			if (shopModel.isPointResult()) {
				shopTaskList = shopModel.getPOIListData();
				mapController.showPoiMarkers(shopTaskList, true);
				isNoData = shopTaskList.size() == 0;

			} else if (shopModel.isClusterResult()) {
				poiDataList = shopModel.getClusterPOIListData();
				mapController.showAreaMarkers(layoutInflater, poiDataList);
				isNoData = poiDataList.size() == 0;
			} else {
				isNoData = true;
			}

			if (isNoData) {
				showToast(getString(R.string.poi_nodata));
			}
		}
	}

	/**
	 * The dialog is built once and reused; its items are rebuilt on every open, and the category
	 * button stays hidden until onFinish shows it again.
	 */
	public void showCategoryDialog() {
		// init dialog
		if (categoryDialogManager == null) {
			categoryDialogManager = new GTMainTaskDialogManager(context);
			categoryDialogManager.setOnFilterClickListener(new IMainTaskFilter.OnFilterClickLister() {
				@Override
				public void onFinish(int selectIndex, boolean allCategoryDisplay) {
					categoryView.setVisibility(View.VISIBLE);
					// An index outside the list rebuilt by buildCategoryItems leaves the current
					// category unchanged.
					if (selectIndex < 0 || selectIndex >= categoryInfoList.size()) {
						return;
					}
					// A selection is applied only when allCategoryDisplay is set.
					if (allCategoryDisplay) {
						ConfigDataManager.mDataCategoryInfo = categoryInfoList.get(selectIndex);
						updateCategoryIcon();

						if (ConfigDataManager.mDataCategoryInfo != null) {
							requestPoiData();
						}
						// The loading dialog is cancelable, so dismissing it cancels requestTask.
						showLoading(true);

						if (ConfigDataManager.mDataCategoryInfo != null && ConfigDataManager.mDataCategoryInfo.type == 14) {
	                        StatTracker.trackWithLabel(context,
	                                "TJ20_MINING_MAP_SHOW", "14");
						}

					}
				}
			});
			categoryDialogManager.create();
		}

		categoryDialogManager.setAdapterDataList(buildCategoryItems());
		categoryDialogManager.show(categoryView);
		StatTracker.track(context, "GXD_ID_CP_FL_BUTTON_CLICK");
		categoryView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Also reloads categoryInfoList, so dialog positions match the list that onFinish indexes
	 * into.
	 */
	private List<DialogGridItemModel> buildCategoryItems() {
		List<DialogGridItemModel> categoryItems = new ArrayList<DialogGridItemModel>();
		categoryInfoList = CategoryManager.getInstance().getCategoryList();
		for (DataCategoryInfo info : categoryInfoList) {
			categoryItems.add(new DialogGridItemModel(CategoryManager.getCategoryIcon(info.type), info.name, info.isSelected));
		}
		return categoryItems;
	}

    private void updateCategoryIcon() {
        // The plain filter background marks the default category and the selected one marks any
        // other.
        int categoryRes = CPApplication.isCategoryDefault()
                ? R.drawable.main_btn_bg_filter : R.drawable.main_btn_bg_filter_selected;
        categoryView.setBackgroundResource(categoryRes);
    }

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		// Pauses the shared map before the fragment itself pauses.
		SingleMapFragment.pauseMap();
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (categoryDialogManager != null) {
			categoryDialogManager.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SessionManager.getInstance().clear();
		ServiceManager.getInstance().stop();
	}

	/**
	 * With cancelable true, cancelling the dialog cancels the current request; with false it only
	 * closes.
	 */
	public void showLoading(final boolean cancelable) {
		showLoadingDialog(context.getResources().getString(R.string.poi_loading_goldmine),
				new NewBaseFragment.CancelCallback() {
					@Override
					public void onCancel() {
						if (cancelable && requestTask != null) {
							requestTask.cancel();
						}
					}
				});
	}

	/**
	 * 请求金币点
	 */
	private void requestPoiData() {
		if (!canRequest()) {
			return;
		}

		// A latitude of zero or below is taken as no fix yet, and the request is skipped with a
		// toast.
		if (myLatitude <= 0) {

			showToast("定位失败,请重试");

		} else {
			if (ConfigDataManager.mDataCategoryInfo != null) {

				isNoData = false;

				// A request still running is cancelled, so only the newest one reports back.
				if (requestTask == null) {
					LogUtil.log("requestPOI", "first request task null");
				} else {
					if (requestTask.isCancel()) {
						LogUtil.log("requestPOI", "pre task has canceled");
					} else {
						LogUtil.log("requestPOI", "cancel pre request");
						requestTask.cancel();
					}
				}
				// The new task reports to modelHandler, so its outcome arrives in
				// updateSuccessData or networkFailed.
				requestTask = new CPGetMapPoiZoomModelManager.StreetInfoReqTask(
						8109, 1, 20L, -1, modelHandler,
						getRequestTag());

                int cid = CategoryManager.getInstance()
                        .getCategoryIndex(ConfigDataManager.mDataCategoryInfo.category);
				LogUtil.log(logTag, "category Index:" + cid);
				CameraPosition cameraPosition = aMap.getCameraPosition();
                // 地图中心点为空时不做处理
                if(cameraPosition == null || cameraPosition.target == null){
                    return;
                }
				// The query uses the camera centre rather than the user's position, together with
				// the category index and lastZoom.
				shopModel.mInput.put(
						String.valueOf(cameraPosition.target.longitude),
						String.valueOf(cameraPosition.target.latitude),
						Integer.parseInt(GoldConstants.SearchType.Search_New_By_Category.code),
						1,
						ConfigDataManager.suggest_num,
						ConfigDataManager.suggest_radius, Integer.parseInt(GoldConstants.VerifyState.POI_No_Verified.code),
						cid, false,
						(ConfigDataManager.mInsideUserStatus? "1": "0"),
						lastZoom);


				// The far-left and near-right corners bound the visible area sent with the
				// request.
				VisibleRegion visibleRegion = aMap.getProjection()
						.getVisibleRegion();
				shopModel.mInput.putGoldParams(visibleRegion.farLeft.latitude,
						visibleRegion.farLeft.longitude,
						visibleRegion.nearRight.latitude,
						visibleRegion.nearRight.longitude,
                        lastZoom, MAX_POI_COUNT);

				RequestDataEngine.getInstance().RequestData(requestTask);

				StatTracker.trackWithLabel(
						context,
						"TJ20_MINING_MAP_SHOW",
						String.valueOf(cid));
			}
		}

	}
	
	@Override
	public GTPushInfo getPushInfo() {
		return pushInfo;
	}

	@Override
	public void setPushInfo(GTPushInfo pushInfo) {
		this.pushInfo = pushInfo;
	}

	/**
	 * 请求附近的任务
	 */
	private void requestNearbyTasks() {
		if (!NetworkUtils.isConnect(getActivity())) {
			// 请求网络连接不上
			showToast(getResources()
					.getText(R.string.poi_no_netwrok).toString());
		} else {
			if (!isLocationOff(context)) {
				if (isLocationPermitted(context)) {
					if (lastLocation == null) {
						showProgress(getResources()
								.getText(R.string.poi_get_nearby_task)
								.toString());
					} else {

						showLoading(true);
						getNearbyTaskHelper().prepare(new NearbyTaskHelper.NearbyTaskCallback() {
							@Override
							public void onReady() {
								requestPoiData();
							}
						});
					}
				}
			}
		}
	}

	@Override
	public void onPageSelected(boolean isDoubleClick) {
		showGuideIfFirstStart();
	}

    /**
     * Posts to modelHandler; the bar width and label both come from the map's scale per pixel at
     * run time.
     */
    private void updateScaleBar(int delayMillis) {
        modelHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (aMap != null) {
                    int widthInPx = MapScaleUtil.scaleToMeters(aMap.getScalePerPixel());
                    scaleValueView.setText(MapScaleUtil.formatScaleText(aMap.getScalePerPixel()));
                    scaleView.setLayoutParams(new LinearLayout.LayoutParams(widthInPx, scaleValueView.getLayoutParams().height));
                }
            }
        }, delayMillis);
    }

    @Override
	public void networkFailed(int reqTag, Object resultObj) {
		LogUtil.log(logTag, "networkFailed");
		try {
			int modelType = ((ModelManagerBase.ReqInfoTaskBase) resultObj).getModelManagerType();
			if (modelType == 8109) {
				isNoData = true;
				hideLoading();
				showToast(getResources().getString(
						R.string.poi_request_failed_desc));
			} else if (modelType == CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL) {
				if (categoryRequestIndex < taskList.size()) {
					CPRoadCheckController.getInstance().deleteCheckedData(
							taskList.get(categoryRequestIndex).getTaskId(), false);
				}

				requestCategoryTask(++categoryRequestIndex);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    public void clearPendingMessages() {
        // Drops refresh messages queued by onCameraChanged that have not run yet.
        handler.removeMessages(1001);
    }

	private AMapLocation lastLocation = null;
	// 定位信息
	private double myLatitude;
	private double myLongitude;

	/**
	 * Every message it receives re-requests POIs; onCameraChanged queues message 1001 with a 300
	 * ms delay.
	 */
	public Handler	handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			requestPoiData();
		}
	};

	private ArrayList<GoldInfo2> shopTaskList = null;

	@Override
	public void onCameraChanged(CameraPosition cameraPosition, boolean fromGesture) {
		if (aMap == null || cameraPosition == null || cameraPosition.target == null) {
			return;
		}
        //自定义比例尺，放大到极限，缩小按钮改为灰色，缩小到极限，放大按钮改为灰色
        if (cameraPosition.zoom == aMap.getMinZoomLevel()) {
            zoomOutButton.setEnabled(false);
        }else{
            zoomOutButton.setEnabled(true);
        }
        if (cameraPosition.zoom == aMap.getMaxZoomLevel()) {
			zoomInButton.setEnabled(false);
		}else{
			zoomInButton.setEnabled(true);
		}
        updateScaleBar(0);


        // 地图级别或位置发生变化
        boolean needRefreshPoi = false;
        Point oldPoint = aMap.getProjection().toScreenLocation(
                lastTargetLatLng);
        // For example, from lastZoom 16 a move to 16.5 within 100 pixels is ignored, while 17.0 or
        // a 150-pixel pan counts as a change.
        if (lastZoom == 0 || Math.abs(cameraPosition.zoom - lastZoom) >= ZOOM_STEP
                || distanceBetween(aMap.getProjection()
                .toScreenLocation(cameraPosition.target), oldPoint) > DISTANCE_THRESHOLD_METERS
                || isNeedRefresh) {

            // 地图状态发生变化，更新地图状态和地图缩放级别
            setLastTarget(cameraPosition.target, cameraPosition.zoom);
            // Only gesture moves or forced refreshes queue a request; programmatic moves just
            // record the new target and zoom.
            if (fromGesture || isNeedRefresh) {
                isNeedRefresh = false;
                handler.sendEmptyMessageDelayed(1001, 300L);
                needRefreshPoi = true;
            }
        }
        // When no request was queued, a result held back during movement is drawn now.
        if (!needRefreshPoi && pendingZoomUpdate) {
            refreshPoiList();
        }
	}

	private void setLastTarget(LatLng target, float zoom) {

		lastTargetLatLng = target;
		lastZoom = zoom;
	}

	/**
	 * Pixel distance between two screen points, and 0 when either is null, so a missing point
	 * never exceeds the threshold; for example, (0,0) and (60,80) are 100 apart, which is not over
	 * the limit.
	 */
	private double distanceBetween(Point point1, Point point2) {
		if (point1 == null || point2 == null) {
			return 0;
		}
		return Math.sqrt((point2.x - point1.x) * (point2.x - point1.x)
				+ (point2.y - point1.y) * (point2.y - point1.y));
	}

	private LatLng lastTargetLatLng;

	@Override
	public void onMarkerClick(Marker marker) {

		if (!isAdded() || marker == null || marker.getObject() == null) {
			return;
		}

		GoldInfo2 poi = (GoldInfo2) marker.getObject();
		poi.isSelected = true;
        //根据类型打开不同的任务界面
        switch (poi.mType) {
            case 20:
				Intent intent = new Intent(context, CPVerifyRightPoiActivity.class);
				intent.putExtra("verify_poi_object", poi);
				startActivity(intent);
				break;
            case 21: {
                UCTLaneMarkerFragment uctFragment = new UCTLaneMarkerFragment();
                Bundle data = new Bundle();
                data.putSerializable("data", poi);
                uctFragment.setArguments(data);
                startFragment(uctFragment);
                break;
            }
            default:
                if (poi.mType == 6) {
                    StatTracker.trackWithLabel(context,
                            "TJ20_MINING_MAP_SHOW", "8");
                }
                // A non-empty mCellDoor sends the task to the cell screen instead of the main
                // verify screen.
                if (!TextUtils.isEmpty(poi.mCellDoor)) {
                    CPVerifyCellActivity.show(getActivity(), poi);
                } else {
                    intent = new Intent(context, CPVerifyMainPoiActivity.class);
                    intent.putExtra("verify_poi_object", poi);
                    startActivity(intent);
                }
                StatTracker.trackCount(context, "TJ20_MINING_POI_CLICK", 1);
                break;
        }
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null) {
			myLatitude = location.getLatitude();
			myLongitude = location.getLongitude();

			lastLocation = location;
			if (!isLocated) {
				hideLoading();
				isLocated = true;
				requestNearbyTasks();
			}

		}

	}

	@Override
	public void onRequestCancelled() {
		hideLoading();
	}

	@Override
	public void onDataUpdated(int reqTag, Object resultObj) {
		super.onDataUpdated(reqTag, resultObj);

		hideLoading();
	}

	/**
	 * Runs the sync only when shopCategoryIndex is in 1..341, loading the stored packed tasks and
	 * starting at the current index.
	 */
	private void initCategoryData() {
		if (!(shopCategoryIndex > 0 && shopCategoryIndex <= 341)) {
			return;
		}

		taskList = PackTaskStore.getInstance().getTasks();
		requestCategoryTask(categoryRequestIndex);
	}

	/**
	 * Ends the loop when the list is null or the index passes its end; each step runs a background
	 * road check that reports to modelHandler.
	 */
	private void requestCategoryTask(int index) {
		if (taskList == null || index >= taskList.size()) {
			return;
		}
		PackTaskDataInfo taskDataInfo = taskList.get(index);
		CPRoadCheckController.getInstance().roadCheckBackground(taskDataInfo.getPackId(), taskDataInfo.getTaskId(),
				false, modelHandler, getRequestTag());
	}

	/**
	 * Installs this fragment as map callback, switches category for a sandian topic, and then
	 * either selects the pushed marker or moves the camera. pushInfo is cleared only when a marker
	 * was selected.
	 */
	private void handlePushInfo() {
		if (pushInfo != null) {
            mapController.setMapCallback(this);
			if (pushInfo instanceof GTPushInfoHasLocation) {
				GTPushInfoHasLocation pushLocationInfo = (GTPushInfoHasLocation) pushInfo;
				if (TextUtils.equals(pushLocationInfo.featureName, "sandianTopic")) {
					GTPushSandianInfo metroInfo = (GTPushSandianInfo) pushLocationInfo;
					final DataCategoryInfo categoryInfo = CategoryUtils.getInstance().getPopItemOption(
							metroInfo.getTopic());
					if (categoryInfo != null) {
						ConfigDataManager.mDataCategoryInfo = categoryInfo;
					}
				}
				boolean needMoveCamera = true;
				if (pushLocationInfo instanceof GTPushSandianInfo) {
					GTPushSandianInfo metroInfo = (GTPushSandianInfo) pushLocationInfo;
					if (metroInfo != null) {
						needMoveCamera = !mapController.selectMarker(metroInfo.poiId);
					}
				}
				if (needMoveCamera) {
					CameraUpdate cu = null;
					// A non-zero push zoom replaces the update: the camera centers on the pushed
					// position, or on the stored own position when none is pushed, at the pushed zoom.
					if (pushLocationInfo.getLatitude()!= 0)
						cu = CameraUpdateFactory.newLatLngZoom(
							new LatLng(pushLocationInfo.getLatitude(), pushLocationInfo.getLongitude()),
							lastZoom);
					if (pushLocationInfo.getZoom() != 0) {
						boolean hasPushedPosition = pushLocationInfo.getLatitude() != 0;
						cu = CameraUpdateFactory.newLatLngZoom(new LatLng(
								hasPushedPosition ? pushLocationInfo.getLatitude() : myLatitude,
								hasPushedPosition ? pushLocationInfo.getLongitude() : myLongitude),
								pushLocationInfo.getZoom());
					}
					// When both the pushed latitude and zoom are 0, no update is built and the
					// camera stays put.
					if (cu != null)
						aMap.moveCamera(cu);
				} else {
					pushInfo = null;
				}
			}
		}

	}

    /**
     * Delivered on the main thread; a shop push is stored and applied, and a submit event reloads
     * the POIs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventMessage eventMessage) {
		if (TextUtils.equals(eventMessage.getType(), "com.autonavi.gxdtaojin.function.main.CPMainEventType.PushShopSearch")) {
			pushInfo = (GTPushInfo) eventMessage.getData();
			handlePushInfo();
		} else if (TextUtils.equals(eventMessage.getType(), "com.autonavi.gxdtaojin.function.main.CPMainEventType.SubmitShopRefresh")) {
			requestPoiData();
		}
	}

	private NearbyTaskHelper nearbyTaskHelper;

	/**
	 * Created on first use and reused afterwards.
	 */
	private NearbyTaskHelper getNearbyTaskHelper() {
		if (nearbyTaskHelper == null) {
			nearbyTaskHelper = new NearbyTaskHelper();
		}
		return nearbyTaskHelper;
	}

	/** The map reports 100 once its tiles have loaded; the loading message then closes. */
	@Override
	public void onProgress(int i) {
		if (i >= 100) {
			hideLoading();
		}
	}

	/** A fix passed on by the map controller is handled like one from the location callback. */
	@Override
	public void onLocationChanged(double latitude, double longitude) {
		AMapLocation location = LocationManager.getInstance().getLastAMapLocation();
		if (location != null) {
			onLocationChanged(location);
		} else {
			// Without a stored AMapLocation only the coordinates are kept; isLocated is not
			// changed and no request is started.
			myLatitude = latitude;
			myLongitude = longitude;
		}
	}

	/** A tap on the map outside any marker closes the category dialog. */
	@Override
	public void onPointSelected(GeoPoint geoPoint) {
		if (categoryDialogManager != null) {
			categoryDialogManager.dismiss();
		}
	}

	/**
	 * Dispatches on view id; taps on ids not listed here do nothing.
	 */
	class MapClickListener implements View.OnClickListener {

		private MapClickListener() {
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ivIndoor:
				StatTracker.track(context, "TJ40_MINING_EDITTASKRECORDS_CLICK");
				startFragment(new GTNewEditRecordFragment());
				break;
			case R.id.tvCategory:
				showCategoryDialog();
				StatTracker.track(context, "TJ20_MINING_FILTER");
				break;
			case R.id.title_default_search_tv:
				SearchFlags.searchFromMap = false;
				Bundle data = new Bundle();
				data.putDouble("my_location_lat", myLatitude);
				data.putDouble("my_location_lng", myLongitude);
				CPSearchFragment searcher = new CPSearchFragment();
				searcher.setArguments(data);
				startFragment(searcher);

				StatTracker.track(context,	"TJ20_SEARCH_CLICK");
				break;
			case R.id.ivMyrecord:
				// The my-task screen opens only while isCameraMoving is false.
				if (!isCameraMoving) {
					CPMyTaskActivity.launch(context);		// 我的任务

					StatTracker.trackWithLabel(context, "TJ20_MINING_RECORDS", "3");
				}
				break;
			case R.id.imgBtnZoomin:
                if(aMap != null){
                    aMap.animateCamera(CameraUpdateFactory.zoomIn());
                    StatTracker.trackWithLabel(context, "TJ20_MINING_ZOOM_CLICK", "1");
                }
				break;
			case R.id.imgBtnZoomout:
                if(aMap != null){
                    aMap.animateCamera(CameraUpdateFactory.zoomOut());
                    StatTracker.trackWithLabel(context, "TJ20_MINING_ZOOM_CLICK", "2");
                }
				break;
			case R.id.imgBtnGps:
				// The camera moves to the user's position only when canRequest allows it; the tap
				// is counted either way.
				if(canRequest()) {
					mapController.moveToMyLocation();
				}
				StatTracker.track(context, "TJ20_MINING_LACATE_CLICK");
				break;
			case R.id.imgBtnRefresh:
				// Reruns the nearby flow, which requests POIs for the current camera view.
				if (canRequest()) {
					requestNearbyTasks();
				}
				StatTracker.track(context, "TJ20_MINING_REFRESH_CLICK");
			default:
				break;
			}
		}
	}
}
