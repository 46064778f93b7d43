/*
 * Shows the detail of one road task on a shared map, lets the user claim it, and lets them report
 * a road event with photos. initViews fetches the task by id on a background call. Only after the
 * JSON parses does it set taskInfo and run bindViews, setupListeners, refreshView and initData,
 * then register for location, so the methods that read taskInfo or the looked-up views rely on
 * that order. A claim goes out through requestGetTask and comes back in onResult or onDataUpdated.
 * A report moves through RoadReportView callbacks: onRoadEventSelected, the camera,
 * onActivityResult, then onNextStep. userLat and userLng hold the user position shared by the
 * marker, the gps button, the distance check and the report upload.
 */
package com.autonavi.gxdtaojin.function.map.poiroad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
import android.widget.Toast;

import androidx.annotation.NonNull;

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
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.CPEnvironmentActivity;
import com.autonavi.gxdtaojin.function.map.CPGetTaskFragment;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.autonavi.gxdtaojin.function.map.poiroad.report.ReportLauncher;
import com.autonavi.gxdtaojin.function.map.poiroad.report.RoadReportView;
import com.autonavi.gxdtaojin.function.map.poiroad.work.RoadDetailActivity;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadWorkActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.widget.IconTextButton;
import com.google.gson.GsonBuilder;
import com.alsavio.basic.network.BaseResponse;
import com.alsavio.basic.widget.loading.LoadingView;
import com.hjq.permissions.OnPermissionCallback;
import com.prinefen.router.logic.ILogicHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import com.autonavi.gxdlib.anynetwork.AnyResponse;
import unnamed.ApiClient;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.BusinessTrackLogger;
import unnamed.CatchWindTracker;
import unnamed.DisplayUtils;
import unnamed.EventBus;
import lorvario.task.community.IExamineAction;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.logic.ExamineAction;
import unnamed.GeoUtils3;
import com.prinefen.router.logic.LogicRouter;
import unnamed.IdGenerator;
import unnamed.LocationDispatcher;
import unnamed.LocationInfo;
import unnamed.LocationSourceManager;
import unnamed.Logger6;
import unnamed.Logger7;
import unnamed.MapGeometry;
import unnamed.MapScaleUtil;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import unnamed.PathManager;
import unnamed.PermissionHelper;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.prinefen.router.logic.LogicResult;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.function.map.poiroad.report.ReportChecker;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfoParser;
import unnamed.ScreenUtils;
import unnamed.ServerConfig;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.SkipRouter;
import unnamed.StringNumberUtils;
import com.autonavi.gxdtaojin.model.poiroad.CPPOIRoadGetModelManager;
import unnamed.RefreshEvent;
import unnamed.TitleBarHelper;
import unnamed.ToastUtils;
import unnamed.TokenManager;
import unnamed.UserInfoManager;
import com.autonavi.gxdtaojin.application.Urls;

/**
 * Serves as the map's location source, as its marker, info-window, click, load and camera
 * listener, as a location-dispatcher listener and as the report view's state listener.
 */
public class CPPOIRoadDetailFragment extends CPGetTaskFragment implements AdapterView.OnItemClickListener,
		LocationSource, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
		AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMapLoadedListener, LocationDispatcher.LocationListener2,
        AMap.OnCameraChangeListener, RoadReportView.StateListener {

	public ImageButton zoomInButton;
	public ImageButton zoomOutButton;
	public ImageButton gpsButton;
	public TextView scaleValueText;
	public ImageView scaleImage;

	/**
	 * Read once when the fragment is created and used only to scale road line width in pixels.
	 */
	public float density = ScreenUtils.getDensity(CPApplication.mContext);

	/**
	 * The polylines currently drawn for this task. clearPolylines removes them before each redraw
	 * so the normal and selected styles never pile up.
	 */
	public List<Polyline> polylines = new ArrayList<Polyline>();

	/**
	 * Last known user position. It stays 0 until activate or onLocationChanged sets it, and
	 * onLocationChanged treats a latitude of 0 as "no fix yet".
	 */
	public double userLat;
	public double userLng;
	/**
	 * Taken from the shared SingleMapFragment in setupListeners and null before that, which is why
	 * the camera and scale callbacks check it.
	 */
	public AMap aMap;
	public View mapLayout;
	/**
	 * Looked up in setupListeners. onResult and onDataUpdated read the server task id, expiry and
	 * error fields from it.
	 */
	public CPPOIRoadGetModelManager taskController2 = null;
	/**
	 * The last claim request sent, kept so onDestroyView can cancel it.
	 */
	public ModelManagerBase.ReqInfoTaskBase pendingRequest = null;
	public static final float DEFAULT_ZOOM = 18.0F;
	public static final String ROAD_ID_KEY = "road_id_key";
	public static final String IS_TREASURE_TYPE_KEY = "is_treasure_type";
	public static final String ROAD_SUCC_KEY = "road_succ";
	public static final String ROAD_REPORT_SUCC_KEY = "road_report_succ";
    public static final String PUSH_ROAD_ID_KEY = "push_road_id_key";
    public static final String NEWBIE_GUIDE_KEY = "tao_jin_getRoadTask_newbie_guide";
	/**
	 * Multiplied by density for the road stroke, so a density of 3 gives 30 px lines.
	 */
	public static final float LINE_WIDTH_FACTOR = 10.0F;
	/**
	 * Decides whether the first-time guide page in startGuide is shown.
	 */
	public IExamineAction guideManager = ExamineAction.getInstance();
	public static final int REQUEST_H5_CODE = 1004;
    /**
     * Matched in onActivityResult to send the photo back to the report view.
     */
    public static final int REQUEST_CAMERA_CODE = 1003;
	/**
	 * Captured when the fragment is created and written into the claimed task record in onResult.
	 */
	public String userId = UserInfoManager.getInstance().getUserInfoId();
	public LoadingView loadingView;
	public String roadId;
	/**
	 * When true, populateInfoViews leaves out the price, deadline and their separator dots.
	 */
	public boolean isTreasure;

	/**
	 * 事件类型，汇总
	 */
	public ArrayList<Integer> eventTypes = new ArrayList<Integer>();

	/**
	 * Null until the detail request succeeds. onResult may replace it with the stored copy of the
	 * claimed task.
	 */
	public PoiRoadTaskInfo taskInfo;

	public RoadReportView roadReportView;

	/**
	 * Starts route guidance to the task's single latitude and longitude, not to the ends of its
	 * road segments.
	 */
	private void navigateToRoad(View child) {
		LatLng targetLatLng = new LatLng(taskInfo.getmLat(), taskInfo.getmLng());
		SkipRouter.navigateToAmapRoute(getHostActivity(), targetLatLng, "道路任务");
	}

	/**
	 * Lets the report view's click listener in initData reach reportRoadEvent.
	 */
	private void onReportClick(View child) {
		reportRoadEvent();
	}

	@Override
	public void initViews() {
		// 道路ID从上级页面传递过来
		roadId = getArguments().getString(ROAD_ID_KEY);
		// A missing or empty road id closes the page before any network call is made.
		isTreasure = getArguments().getBoolean(IS_TREASURE_TYPE_KEY);
		if (TextUtils.isEmpty(roadId)) {
			goBack();
			return;
		}
		// Covers the host activity while the detail loads. onResponse dismisses it first, while
		// onFailure instead closes the page through goBack.
		loadingView = new LoadingView(getContext());
		loadingView.showInActivity(getHostActivity());

        ApiClient.getInstance()
                .getService()
                .getRoadTaskDetail(roadId)
                .enqueue(new retrofit2.Callback<BaseResponse<String>>() {
                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
						ToastUtils.showMessage(t.getMessage());
						goBack();
					}

					@Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
						loadingView.dismiss();
						// Success needs an HTTP success code, a body and non-null data. In any
						// other case the HTTP message is shown and the page closes.
						if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
							String jsonData = null;
							try {
								jsonData = response.body().getData();
								taskInfo = PoiRoadTaskInfoParser.parseByJSONObject(new JSONObject(jsonData));
								// The task gets a locally generated id. onResult keeps it if the
								// server returns no id when the task is claimed.
								taskInfo.setmTaskId(IdGenerator.generateId());
								// Event type 8 is added on each successful load, and the list is
								// passed to the report type screen in reportRoadEvent.
								eventTypes.add(8);
								BusinessTrackLogger.logRoadTaskDetailExposure(taskInfo.getmRoadId());
								// setupListeners must run before initData, because it looks up the
								// zoom, gps and scale views that initData attaches click handlers
								// to. refreshView then reads taskInfo for the title.
								bindViews();
								setupListeners();
								refreshView();
								initData();
								// Location updates are registered only once the map and views
								// exist. onDestroyView removes the listener.
								LocationDispatcher.getInstance().addListener(CPPOIRoadDetailFragment.this);
							} catch (JSONException e) {
								// Unparseable data is rethrown as an unchecked exception whose
								// message carries the raw payload, so it is not handled on this
								// page.
								throw new RuntimeException("jsonData " + jsonData, e);
							}
						} else {
							ToastUtils.showMessage(response.message());
							goBack();
						}
					}
				});
	}

	@Override
	public void refreshView() {
		// Builds a new title helper on each call. The title shows the road id and the right button
		// opens the help page.
		TitleBarHelper titleHelper = new TitleBarHelper(context, (FrameLayout) findView(R.id.mTitleLayout));
		titleHelper.getTitleView().setText(taskInfo.getmRoadId());
		titleHelper.setLeftListener(new TitleBarHelper.BackListener() {
			@Override
			public void onBack() {
				goBack();
			}
		});
		titleHelper.setTitleVisible(true);
		titleHelper.setTitleTextSize(21);
		titleHelper.setRightClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openHelp();
			}

		});
	}

	@Override
	public boolean onResult(int eventCode, Object eventData) {
		// eventData is expected to be the request object. Any other type throws
		// ClassCastException.
		ModelManagerBase.ReqInfoTaskBase callbackSlot = (ModelManagerBase.ReqInfoTaskBase) eventData;
		// Only the claim model is handled here. Other model types just return true.
		if (callbackSlot.getModelManagerType() == CPModelTypeDefine.AUTONAVI_POI_ROAD_GET_MODEL) {
			Bundle bundle = new Bundle();
			// The caller's result bundle carries the claimed road id.
			bundle.putString(ROAD_SUCC_KEY, taskInfo.getmRoadId());
			setResultData(true, bundle);
			String taskId = taskController2.getTaskIdFromServer();
			// Taken together this means the server id is non-empty and a local record with that id
			// exists. In that case the stored record replaces taskInfo. Otherwise the current task
			// is filled in and inserted. For example, server id "abc" with no stored row inserts
			// taskInfo under "abc", and an empty server id inserts it under the generated id.
			if (!TextUtils.isEmpty(taskId)
					&& (TextUtils.isEmpty(taskId) || PoiRoadTaskManager.getInstance().getDataByTaskId(taskId) != null)) {
				taskInfo = PoiRoadTaskManager.getInstance().getDataByTaskId(taskId);
			} else {
				int currentTime = taskController2.getExpireTime();
				taskInfo.setmExpiredCTime(currentTime);
                taskInfo.setmUserId(userId);
				taskInfo.setmTaskId(TextUtils.isEmpty(taskId) ? taskInfo.getmTaskId() : taskId);
				taskInfo.setTreasureType(isTreasure);
				PoiRoadTaskManager.getInstance().insertData(taskInfo);
			}
			dismissLoadingDialog();
			// The toast names the deadline in days and stays up for 3000 ms.
			showToastWithTime("领取道路成功！请在" + taskInfo.getmDeadline() + "天内完成任务", 3000);
			// The host is cast to RoadDetailActivity, so a different host throws
			// ClassCastException. The map is released before the activity finishes.
			RoadDetailActivity activity = (RoadDetailActivity) getHostActivity();
			if (activity != null) {
				activity.releaseMap(false);
			}
			// The refresh event goes through the greenrobot bus, which is separate from the
			// project EventBus that openRoadWork unregisters from.
			org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent(true, true));
			// After finishing, openRoadWork starts the work screen with taskInfo's task id, which
			// is the id just stored or loaded above. The shared map is destroyed last.
			getHostActivity().finish();
			openRoadWork();
			SingleMapFragment.destroyMap();
		}
		return true;
	}

	/**
	 * 获取任务
	 */
	public final int requestGetTask(PoiRoadTaskInfo poiRoadTaskInfo) {
		// Creates a new request object on each claim and keeps it in pendingRequest for
		// cancellation.
		pendingRequest = new CPPOIRoadGetModelManager.POIRoadGetReqInfoTask(CPModelTypeDefine.AUTONAVI_POI_ROAD_GET_MODEL, 1, 20, -1L, handler, NewBaseFragment.fragmentIdCounter);
		String subtype = "road";
		String action = "receive";

		// The model manager's input must be filled before RequestData sends the request. It holds
		// the road id, the current task id, the extended task type as a string, and a tracking
		// message for road/receive.
		taskController2.mInput.put("get", poiRoadTaskInfo.getmRoadId(), poiRoadTaskInfo.getmTaskId(), String.valueOf(poiRoadTaskInfo.getTaskTypeExt()), CatchWindTracker.getMiniMessage(subtype, action));
		// The loading dialog is shown only while the fragment still has a context.
		if (getContext() != null) {
			showLoadingDialogAsync(getAppResources().getString(R.string.poi_get_nearby_task));
		}
		Logger6.debug("CPPOIRoadDetailFragment", "requestGetTask");
		BusinessTrackLogger.logRoadClaimClick(poiRoadTaskInfo.getmRoadId());
		// Returns whatever the request engine returns for this request.
		return RequestDataEngine.getInstance().RequestData(pendingRequest);
	}

	/**
	 * Registers this fragment as location source and map listener, and centres the camera on the
	 * task point at zoom 18. The built-in zoom, compass, scale and my-location controls are turned
	 * off, while the layout supplies its own zoom, gps and scale views.
	 */
	public final void setupMap() {
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.setMyLocationEnabled(true);// 是否可触发定位并显示定位层
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		// This is only the first framing. fitMapToRoads later moves the camera to fit all
		// segments.
		aMap.moveCamera(
				CameraUpdateFactory.newLatLngZoom(new LatLng(taskInfo.getmLat(), taskInfo.getmLng()), DEFAULT_ZOOM));
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setCompassEnabled(false);
		aMap.getUiSettings().setRotateGesturesEnabled(false);
		aMap.getUiSettings().setTiltGesturesEnabled(false);
		aMap.setOnMapClickListener(this);
		aMap.setOnCameraChangeListener(this);
		aMap.getUiSettings().setScaleControlsEnabled(false);
		aMap.setOnMapLoadedListener(this);
		aMap.showIndoorMap(false);// 关闭室内地图
	}

	@Override
	public void onResume() {
		super.onResume();
		// The shared map is registered on each resume and unregistered in onPause.
		SingleMapFragment.register();
		LocationSourceManager.getInstance().updateHighFrequency(false); // 切回正常频率
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_map_poiroad_detail;
	}

	public final void openHelp() {
		String url;
		// Inner roads get a different help page from other roads.
		if (isInnerRoad()) {
			url = Urls.URL_POI_ROAD_AROUND_DETAIL_HELP;
		} else {
			url = Urls.URL_POI_ROAD_DETAIL_HELP;
		}
		WebViewActivity.openUrlWithTitleAndHelp(context, url,
                getAppResources().getString(R.string.reward_area_help_title), false);
	}

	public final void reportRoadEvent() {
		// Rapid repeat taps are ignored.
		if (ScreenUtils.isFastClick()) {
			return;
		}
		Map<String, String> trackInfo = new HashMap<String, String>();
		// Price mode 1 opens a separate report type screen with the collected eventTypes and the
		// inner-road flag. Any other mode resets the inline RoadReportView so the user can pick an
		// event.
		if (taskInfo.getPriceMode() == 1) {
			boolean isInnerRoad = isInnerRoad();
			ReportLauncher.launchReportTypeSelect(this, taskInfo, 0, eventTypes, -1, isInnerRoad);
			trackInfo.put("type", "detail_ReportLauncher");
		} else {
			// 开放上报入口
			roadReportView.notifyRoadEventCodeAndReset();
			trackInfo.put("type", "detail_RoadReportView");
		}
	}

	public final void openRoadWork() {
		RoadWorkActivity.start(getContext(), taskInfo.getmTaskId());
		// Unregisters from the project bus once the work screen has been started.
		EventBus.getInstance().unregister(this);
	}

	@Override
	public int getTaskDescription() {
		// Price mode 1 uses the fixed-price tip. Every other mode uses the area tip.
		if (taskInfo.getPriceMode() == 1) {
			return R.string.reward_road_tip_detail_fixed_price;
		}
		return R.string.reward_road_tip_area_detail;
	}

	@Override
	public void initData() {

		zoomInButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				aMap.animateCamera(CameraUpdateFactory.zoomIn());
			}
		});

		zoomOutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				aMap.animateCamera(CameraUpdateFactory.zoomOut());
			}
		});

		gpsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Recentres on the last known user position only when the network check passes.
				// changeLatLng keeps the current zoom.
				if (checkNetwork()) {
					aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(userLat, userLng)));
				}
			}
		});
		getTaskButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, Object> map = new HashMap<>();
				map.put("activity", getHostActivity());
				map.put("taskType", 0);
				// The claim runs through an async logic-router check before it is sent.
				LogicRouter.asynExecute("支付宝.实名认证&佩仁协议.判断", map,
						new ILogicHandler() {
							@Override
							public void onResponse(@NonNull LogicResult resultState) {
								if (resultState.isSuccess()) {
									// The result data is cast to boolean. The claim goes ahead
									// only when the check succeeds and returns false, while true
									// or a failed check does nothing here.
									boolean canWork = (boolean) resultState.data;
									if (!canWork) {
										// The fast-click guard runs inside the callback, so it
										// applies to the moment the check completes.
										if (ScreenUtils.isFastClick()) {
											return;
										}
										if (checkNetwork()) {
											requestGetTask(taskInfo);
										}
									}
								}
							}
						});


			}
		});

		// The report entry point. updateButtonState hides it for unavailable tasks.
		taskReportView.setOnClickListener(v -> onReportClick(v));
	}

	@Override
	public void setupListeners() {
		// The shared map is fetched only once. clear() removes overlays left by its previous user
		// before this task is drawn.
		if (aMap == null) {
			aMap = SingleMapFragment.getMapView().getMap();
		}
		aMap.clear();
		setupMap();

		mapLayout = findView(R.id.map_layout);
        // The claim model manager must be found before requestGetTask or onResult use it.
        taskController2 = (CPPOIRoadGetModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_POI_ROAD_GET_MODEL);

		zoomInButton = (ImageButton) findView(R.id.imgBtnZoomIn);
		zoomOutButton = (ImageButton) findView(R.id.imgBtnZoomOut);
		gpsButton = (ImageButton) findView(R.id.imgBtnGps);
		scaleValueText = (TextView) findView(R.id.tvScaleValue);
		scaleImage = (ImageView) findView(R.id.ivScale);
		// Runs after the views are looked up. It fills the info row, the street-gate info, the
		// claim button state and the road lines.
		populateInfoViews();
		updateStreetGateUi();
		updateButtonState();
		drawRoads();
		// The fit is posted, and fitMapToRoads posts again, so the camera moves only after two
		// passes through the message queue, once the layout has been measured.
		mapLayout.post(new Runnable() {
			@Override
			public void run() {
				fitMapToRoads();
			}
		});
		applyAwardIcon();
		roadReportView = (RoadReportView) findView(R.id.roadReportView);
		roadReportView.setStateListener(this);
		// The build-around explanation is shown only for build-around tasks.
		buildExplainContainer.setVisibility(isBuildAroundTask() ? View.VISIBLE : View.GONE);
		buildExplainText.setText(getRoadTipText());
		startGuide();
	}

	/**
	 * Called by the report view to submit. At least one photo is required.
	 */
	@Override
	public void onNextStep() {
		boolean hasPictures = roadReportView.hasPics();
		if (!hasPictures) {
			Toast.makeText(context, "没有上报图片", Toast.LENGTH_SHORT).show();
			return;
		}
		// 拼接道路ID的JSON数组
		String roadIdList = "[";
		for (int i = 0; i < taskInfo.getmRoadArray().size(); i++) {
			roadIdList = roadIdList + "\"" + taskInfo.getmRoadArray().get(i).getRoadId() + "\"";
			if (i != taskInfo.getmRoadArray().size() - 1) {
				roadIdList = roadIdList + ",";
			}
		}
		roadIdList = roadIdList + "]";
		// Only @Expose fields of each picture entry are serialised.
		String eventPicList = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
				.toJson(roadReportView.getRoadEventPics());
		// Each picture file is keyed by its pic_id. A repeated pic_id keeps the last file.
		HashMap<String, File> picFiles = new HashMap<>();
		for (int i = 0; i < roadReportView.getRoadEventPics().size(); i++) {
			picFiles.put(roadReportView.getRoadEventPics().get(i).pic_id,
					new File(roadReportView.getRoadEventPics().get(i).picPath));
		}
		AnyRequest params = new AnyRequest();
		params.setUrl(Urls.daoluBase + "/daolu/submit_road_event");
		// A multipart request, so the files below are sent as parts next to the text fields.
		params.setRequestType(AnyRequest.Method.MULTIPART);
		params.addParam("uid", UserInfoManager.getInstance().getUserInfoId());
		params.addParam("task_id", taskInfo.getmTaskId());
		params.addParam("type", "0");
		params.addParam("road_id_list", roadIdList);
		params.addParam("road_event", String.valueOf(roadReportView.getRoadEventCode()));
		params.addParam("content", roadReportView.getReportReason());
		// Sends the last known user position, which is 0,0 if no fix has arrived yet.
		params.addParam("user_lng", String.valueOf(userLng));
		params.addParam("user_lat", String.valueOf(userLat));
		params.addParam("event_pic_list", eventPicList);
		// Each photo is added as its own part, named by its pic id.
		for (String key : picFiles.keySet()) {
			params.addParam(key, picFiles.get(key));
		}
		showLoadingDialogAsync("正在上报");
		AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {
			@Override
			public void onSuccess(AnyResponse anyResponse) {
				dismissLoadingDialog();
				Logger6.debug("eventreport", "anyResponse:" + anyResponse.getData());
				try {
					JSONObject object = new JSONObject(anyResponse.getData().toString());
					// A missing "ret" defaults to -1 and is treated as a failure, showing
					// "errinfo", which may be empty.
					int ret = object.optInt("ret", -1);
					String errInfo = object.optString("errinfo");
					if (ret != 0) {
						ToastUtils.showMessage(errInfo);
					} else {
						// On success the report is cleared, a report-success flag is returned to
						// the caller and the host closes.
						ToastUtils.showMessage("上报成功");
						roadReportView.resetState();
						Bundle bundle = new Bundle();
						bundle.putBoolean(ROAD_REPORT_SUCC_KEY, true);
						setResultData(true, bundle);
						getHostActivity().finish();
					}
				} catch (JSONException e) {
					// A body that is not JSON shows a failure toast. The report is not cleared, no
					// result is set and the page stays open.
					ToastUtils.showMessage("上报失败，请稍后重试");
				}
			}

			@Override
			public void onFailure(Throwable throwable) {
				// A network failure shows a toast and keeps the report so the user can try again.
				dismissLoadingDialog();
				ToastUtils.showMessage("上报失败，请稍后重试");
			}
		});
	}

	@Override
	public void onRoadEventSelected(int selectedPosition) {
        // Calls this method again once every requested permission is granted, so the selection
        // resumes. A partial grant stops it.
        OnPermissionCallback onPermissionCallback = new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) return;
                onRoadEventSelected(selectedPosition);
            }
        };
        // The checks run in order: camera permission, then mock location, then GPS. Any failure
        // stops before the camera opens.
        if(!PermissionHelper.Companion.requestCameraPermission(getHostActivity(), onPermissionCallback)){
            return;
        }

		if(checkMockLocation(context)){
			return;
		}
		if (!checkGpsAndLocation(context)) {
			return;
		}

		LocationSourceManager.getInstance().updateHighFrequency(true); // 拍照上报时提高定位频率

		Intent intent = new Intent();
		// Extras ask the camera to record location, pass -1 as the shooted distance, and store
		// photos under the root path joined with the task id.
		intent.putExtra("isNeedLocation", true);
		intent.putExtra("shootedDistance", -1);
		intent.putExtra("takePicPath", PathManager.getInstance().getRootPath() + taskInfo.getmTaskId());
		intent.setClass(context, CameraActivity.class);
		// The photo comes back in onActivityResult under REQUEST_CAMERA_CODE.
		startActivityForResult(intent, REQUEST_CAMERA_CODE);
		((Activity) context).overridePendingTransition(R.anim.ani_upin, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CAMERA_CODE) {
			roadReportView.onPhotoResult(resultCode, data);
		} else if (requestCode == 100) {
			if (resultCode != 200) {
				getHostActivity().finish();
			}
		}
	}

	@Override
	public void onTimeout() {
	}

	@Override
	public void onReportOpened() {
		// Hides the map controls and bottom bar while the report is open and redraws the roads in
		// the selected style. onResetFinished reverses both steps.
		Animation disAppearAnim = AnimationUtils.loadAnimation(context, R.anim.ani_fadeout);

		gpsButton.startAnimation(disAppearAnim);
		zoomInButton.startAnimation(disAppearAnim);
		zoomOutButton.startAnimation(disAppearAnim);
		bottomView.startAnimation(disAppearAnim);

		gpsButton.setVisibility(View.INVISIBLE);
		zoomInButton.setVisibility(View.INVISIBLE);
		zoomOutButton.setVisibility(View.INVISIBLE);
		bottomView.setVisibility(View.INVISIBLE);
		drawSelectedRoads();
	}

	@Override
	public void onReportClosed() {
	}

    @Override
    public void onResetFinished() {
        // One fade-in animation instance is shared by all four views. The roads return to the
        // normal texture.
        Animation appearAnim = AnimationUtils.loadAnimation(context, R.anim.ani_fadein);
        gpsButton.startAnimation(appearAnim);
        zoomInButton.startAnimation(appearAnim);
        zoomOutButton.startAnimation(appearAnim);
        bottomView.startAnimation(appearAnim);
        gpsButton.setVisibility(View.VISIBLE);
        zoomInButton.setVisibility(View.VISIBLE);
        zoomOutButton.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
        drawRoads();
    }

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// 先用最后一次定位点填充
		LocationInfo locationInfo = LocationSourceManager.getInstance().getBestLocation();
		// With no stored fix, the position falls back to 0,0 with accuracy 0. onLocationChanged
		// then treats it as not yet known.
		if (locationInfo == null) {
			locationInfo = new LocationInfo();
			locationInfo.accuracy = 0f;
			locationInfo.latitude = 0.0d;
			locationInfo.longitude = 0.0d;
		}
		userLat = locationInfo.latitude;
		userLng = locationInfo.longitude;

		// Creates the accuracy circle and places the centre marker at the user's projected screen
		// point.
		SingleMapFragment.createCircle();
		SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(new LatLng(userLat, userLng)));

		SingleMapFragment.updateCircle(new LatLng(userLat, userLng), locationInfo.accuracy);
	}

	@Override
	public void deactivate() {

	}

	@Override
	public void onInfoWindowClick(Marker arg0) {

	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		// Returning true marks the click as handled, so the map skips its default marker
		// behaviour.
		return true;
	}

	@Override
	public void onMapClick(LatLng arg0) {

	}

	@Override
	public void onMapLoaded() {

	}

	@Override
	public void onDataUpdated(int eventCode, Object eventData) {
		Logger6.debug(logTag, "networkFailed");
		// A cast or other error while handling the failure is printed and swallowed.
		try {
			if (((ModelManagerBase.ReqInfoTaskBase) eventData).getModelManagerType() == CPModelTypeDefine.AUTONAVI_POI_ROAD_GET_MODEL) {
				// Errno 407, -1001 and -1 show the server's own message. Any other errno, for
				// example 500, shows the generic no-server string.
				if (taskController2.getErrno() == 407) {
					ToastUtils.showMessage(taskController2.getErrinfo());
				} else if (taskController2.getErrno() == -1001) {
					ToastUtils.showMessage(taskController2.getErrinfo());
				} else if (taskController2.getErrno() != -1) {
					ToastUtils.showMessage(getAppResources().getString(R.string.poi_no_server));
				} else {
					ToastUtils.showMessage(taskController2.getErrinfo());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isMapPage() {
		return true;
	}

    @Override
    public void onPageChanged() {
    }

    @Override
    public boolean isDistanceOk() {
        // Returns true when the distance check is switched off in the environment settings.
        // Otherwise ReportChecker compares the report view's distance limit with the task's road
        // segments and the user position.
        if(!CPEnvironmentActivity.EnvironmentPrefs.isDistanceCheckEnabled(context)) {
            return true;
        }
        return ReportChecker.isDistanceRight(roadReportView.getRoadEventDistanceLimit(),taskInfo.getmRoadArray() , userLat , userLng);
    }

	@Override
	public void onPause() {
		super.onPause();
		SingleMapFragment.unregister();
	}

	@Override
	public void onDestroyView() {
		// Stops location updates, cancels any claim still in flight and dismisses the dialog
		// before the view is torn down.
		LocationDispatcher.getInstance().removeListener(this);
		if (pendingRequest != null) {
			pendingRequest.cancel();
		}
		dismissLoadingDialog();
		super.onDestroyView();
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
	public void onCameraChange(CameraPosition paramCameraPosition) {
		// The marker is placed in screen coordinates, so it is re-projected on each camera move to
		// stay on the user's geographic position.
		SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(new LatLng(userLat, userLng)));
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		if (aMap == null) {
			return;
		}
		SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(new LatLng(userLat, userLng)));
		// Zoom buttons are disabled only when the zoom exactly equals the map's minimum or maximum
		// level.
		if (cameraPosition.zoom == aMap.getMinZoomLevel()) {
			zoomOutButton.setEnabled(false);
		} else {
			zoomOutButton.setEnabled(true);
		}

		if (cameraPosition.zoom == aMap.getMaxZoomLevel()) {
			zoomInButton.setEnabled(false);
		} else {
			zoomInButton.setEnabled(true);
		}
		updateScaleBar();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Fixes with a non-zero error code are ignored.
		if (location.getErrorCode() != 0) {
			return;
		}
		boolean moveTo = true;
		// Once a position is known, the incoming coordinates are replaced by the manager's best
		// location when one exists. A distance of 0, or one that is not positive (including NaN),
		// skips the redraw but still stores the position. The first fix, when userLat is 0, always
		// redraws.
		if (userLat != 0) {
			LocationInfo locationInfo = LocationSourceManager.getInstance().getBestLocation();
			if (locationInfo != null) {
				location.setLatitude(locationInfo.latitude);
				location.setLongitude(locationInfo.longitude);
			}
			double distance = GeoUtils3.calculateDistance(new LatLng(userLat, userLng),
					new LatLng(location.getLatitude(), location.getLongitude()));
			if (distance == 0 || !(distance > 0)) {
				moveTo = false;
			}
		}
		userLat = location.getLatitude();
		userLng = location.getLongitude();
		if (moveTo) {
			SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(new LatLng(userLat, userLng)));
			SingleMapFragment.updateCircle(new LatLng(location.getLatitude(), location.getLongitude()),
					location.getAccuracy());
		}
	}

	/**
	 * 地图自适应显示道路集合
	 */
	public final void fitMapToRoads() {
		mapLayout.post(new Runnable() {
			@Override
			public void run() {
				// Bounds include the start and end of each non-null segment, so each segment
				// counts as a straight line.
				LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
				for (CPPolyline poiRoad : taskInfo.getmRoadArray()) {
					if (poiRoad != null) {
						LatLng latLng = new LatLng(poiRoad.getStartPoint().getmLatitude(),
								poiRoad.getStartPoint().getmLongitude());
						LatLng latLang2 = new LatLng(poiRoad.getEndPoint().getmLatitude(),
								poiRoad.getEndPoint().getmLongitude());
						boundsBuilder.include(latLng);
						boundsBuilder.include(latLang2);
					}
				}
				LatLngBounds bounds = boundsBuilder.build();
				Rect screenRect = new Rect();
				mapLayout.getGlobalVisibleRect(screenRect);
				// 10 dp padding on every side, converted to pixels.
				int mapPadding = DisplayUtils.dipToPxTyped(context, 10);
				LatLngBounds paddedBounds = MapGeometry.padBounds(bounds);
				int bottomBarHeight = TokenManager.from(context).getBottomBarHeight();
				// The top padding adds the map view's top offset on screen. The bottom padding
				// adds the screen height plus the bottom bar minus the map's bottom edge. With a
				// height of 2000, a bar of 100, a bottom of 1800 and 30 px padding, the bottom
				// padding is 330.
				CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(paddedBounds,
						mapPadding, mapPadding,
						mapPadding + screenRect.top,
						mapPadding + (context.getResources().getDisplayMetrics().heightPixels + bottomBarHeight - screenRect.bottom));
				// Errors from moveCamera, such as when the map is not ready, are printed and
				// ignored.
				try {
					aMap.moveCamera(update);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void goBack() {
		// When the report view has a page open, back closes that page instead of leaving the
		// screen.
		if (roadReportView != null && roadReportView.hasActivePage()) {
			roadReportView.onBackPressed();
			return;
		}

		if (getHostActivity() != null) {
			getHostActivity().finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	public final void updateStreetGateUi() {
		// The type info row shows for edit and street-gate tasks, and street-gate tasks also add
		// their description with an icon.
		if (taskInfo.isEditTask() || taskInfo.isStreetGate()) {
			setTypeInfoVisible(true);
		} else {
			setTypeInfoVisible(false);
		}

		if (taskInfo.isStreetGate()) {
			addInfoItem(taskInfo.getmStreetGateDes(), R.drawable.icon_frontage_task);
		}
	}

	public boolean isBuildAroundTask() {
		if (taskInfo == null) {
			return false;
		}
		return taskInfo.isBuildAround();
	}

	public boolean isInnerRoad() {
		if (taskInfo == null) {
			return false;
		}
		String spaceType = taskInfo.getSpaceType();
		// Only the exact space type "inner" counts, and a null task gives false.
		if ("inner".equals(spaceType)) {
			return true;
		}
		return false;
	}

    public final void startGuide() {
		String guideType;

		// Inner roads and other roads have separate guide records.
		if (isInnerRoad()) {
			guideType = "InnerRoadGuide";
		} else {
			guideType = "NewbieGuide";
		}

        final String finalGuideType = guideType;
		boolean isGuideExamined = guideManager.hasExamined(guideType);
        if (taskInfo != null) {
            Logger7.info("examine", "CPPOI, spaceType: " + taskInfo.getSpaceType());
        }
        // Once a guide has been examined, no request is made.
        if (isGuideExamined) {
            return;
        }

		guideManager.requestShouldExamine(guideType, new IExamineAction.IExamineNetCallback() {
			@Override
			public void onFinished(boolean pass) {
				// On pass, the guide page opens under request 100 if a non-empty URL exists and
				// the host is attached. On no pass, the guide is marked examined so later visits
				// skip the request.
				if (pass) {
					String url = guideManager.getExaminePageUrl(finalGuideType);
					if (!TextUtils.isEmpty(url) && getHostActivity() != null) {
						Intent intent = new Intent(context, H5WebViewActivity.class);
						intent.putExtra("key_url", url);
						startActivityForResult(intent, 100);
					}
				} else {
					guideManager.saveExamine(finalGuideType, true);
				}
				dismissLoadingDialog();
			}

			@Override
			public void onDataError(String error) {
				dismissLoadingDialog();
			}
		});
		// The loading dialog is shown after the request starts, and both callbacks dismiss it.
		showLoadingDialogAsync("正在加载数据...");
	}

	public void clearPolylines() {
		// Removes each line from the map before the list is emptied.
		for (int i = 0; i < polylines.size(); i++) {
			polylines.get(i).remove();
		}
		polylines.clear();
	}

	public final Polyline createPolyline(CPPolyline road, int lineIconId, float winth) {
		try {
			// judgeSide runs on the segment first. Only the start and end points are drawn, with
			// the given texture and width. Any exception returns null, and the callers then skip
			// that road.
			CPPolyline.judgeSide(road);
			PolylineOptions mPoly = new PolylineOptions();
			mPoly.add(new LatLng(road.getStartPoint().getmLatitude(), road.getStartPoint().getmLongitude()));
			mPoly.add(new LatLng(road.getEndPoint().getmLatitude(), road.getEndPoint().getmLongitude()));
			mPoly.width(winth);
			mPoly.setCustomTexture(BitmapDescriptorFactory.fromResource(lineIconId));
			return aMap.addPolyline(mPoly);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void drawRoads() {
		// Draws each non-null segment in the normal texture. It differs from drawSelectedRoads
		// only in the drawable used.
		clearPolylines();
		List<CPPolyline> roads = taskInfo.getmRoadArray();
		if (roads != null) {
			for (CPPolyline road : roads) {
				if (road != null) {
					Polyline polyline = createPolyline(road, R.drawable.road_with_side, LINE_WIDTH_FACTOR * density);
					if (polyline != null) {
						polylines.add(polyline);
					}
				}
			}
		}
	}

	public void drawSelectedRoads() {
		clearPolylines();
		List<CPPolyline> roads = taskInfo.getmRoadArray();
		if (roads != null) {
			for (CPPolyline road : roads) {
				if (road != null) {
					Polyline polyline = createPolyline(road, R.drawable.road_with_side_selected,
							LINE_WIDTH_FACTOR * density);
					if (polyline != null) {
						polylines.add(polyline);
					}
				}
			}
		}
	}

	public String getRoadTipText() {
		// Default tip text used when no task has loaded.
		if (taskInfo == null) {
			return "绕楼道路任务需拍清店铺名称、门脸和门前路";
		}
		return taskInfo.getRoadTips();
	}


    public void applyAwardIcon(){
        // Award tasks get an icon on the right of the name, with 5 dp of padding.
        if(taskInfo.getmTaskType() == PoiRoadTaskInfo.ROAD_TASK_TYPE_AWARD){
            int dp5InPx = DisplayUtils.dipToPxTyped(context, 5);
            taskNameText.setCompoundDrawablePadding(dp5InPx);
            Drawable rightDrawable = getAppResources().getDrawable(R.drawable.icon_task_road_filter_dec_award);
            taskNameText.setCompoundDrawablesWithIntrinsicBounds(null,null,rightDrawable,null);
        }
    }

	/**
	 * Appends to the info row in this order: per-item price and a dot (price mode 0 only),
	 * distance, a dot, total price, a dot, deadline, then a dot and the navigation button.
	 * Treasure tasks get only distance, a dot and the navigation button.
	 */
	public final void populateInfoViews() {
		setTaskName("道路" + taskInfo.getmRoadId());

		// "约" is put before the total price, except in price mode 1, which shows it with no
		// prefix.
		String unit = "约";
		if (!isTreasure) {
			switch (taskInfo.getPriceMode()) {
				case 0:
					TextView priceText = createGrayTextView();
					priceText.setText(highlightFirstNumber(StringNumberUtils.formatNumberString(taskInfo.getmPoiPrice(),"0.00") + "元/个", Color.parseColor("#F4801B")));
					taskInfoLayout.addView(priceText);
					taskInfoLayout.addView(createDotView());
					unit = "约";
					break;
				case 1:
					unit = "";
					break;
				default:
					unit = "约";
					break;

			}
		}
		TextView distanceText = createGrayTextView();
		distanceText.setText(highlightFirstNumber(taskInfo.getmPassMiles(), Color.parseColor("#0091FF")));
		taskInfoLayout.addView(distanceText);

		if (!isTreasure) {
			taskInfoLayout.addView(createDotView());
		}

		if (!isTreasure) {
			TextView priceText = createGrayTextView();
			// Price types 11 and 12 split the total into base plus remainder. A total of "12.5"
			// with a base of 10 shows "约10.00元+2.50元". Every other type shows the total alone.
			if (taskInfo.getTaskPriceType() != 11 && taskInfo.getTaskPriceType() != 12) {
				priceText.setText(highlightFirstNumber(unit + StringNumberUtils.formatNumberString(taskInfo.getmTotalPrice(),"0.00") + "元", Color.parseColor("#F4801B")));
			}else{
				priceText.setText(
						highlightAllNumbers(unit + StringNumberUtils.formatDouble(taskInfo.getBasePrice(),"0.00") + "元"
										+ "+" + StringNumberUtils.formatDouble(StringNumberUtils.parseDoubleOrZero(taskInfo.getmTotalPrice()) - taskInfo.getBasePrice(), "0.00") + "元",
								Color.parseColor("#F4801B")));
			}
			taskInfoLayout.addView(priceText);
			taskInfoLayout.addView(createDotView());
			TextView expiryText = createGrayTextView();
			expiryText.setText(
					highlightFirstNumber("限" + taskInfo.getmDeadline() + "天", Color.parseColor("#0091FF")));
			taskInfoLayout.addView(expiryText);
		}
		// 最后添加导航按钮
		taskInfoLayout.addView(createDotView());
		View navButton = createNavButton();
		taskInfoLayout.addView(navButton);
	}

	public final View createNavButton() {
		IconTextButton navButton = new IconTextButton(context);
		navButton.configureText("导航过去", DisplayUtils.spToPx(12), Color.parseColor("#ff1a66ff"));
		// The icon is 12 dp and the text 12 sp. The button opens navigation to the task point.
		navButton.setIconImage(R.drawable.ic_go_guide, DisplayUtils.dipToPx(12));
		navButton.setIconPosition(0);
		navButton.refresh();
		navButton.setOnClickListener(v -> {
			navigateToRoad(v);
		});
		return navButton;
	}

	public final void updateScaleBar() {
		if (aMap == null) {
			return;
		}
		// 比例尺
		int actualScaleLength = MapScaleUtil.scaleToMeters(aMap.getScalePerPixel());
		scaleValueText.setText(MapScaleUtil.formatScaleText(aMap.getScalePerPixel()));
		scaleImage.setLayoutParams(
				new LinearLayout.LayoutParams(actualScaleLength, scaleValueText.getLayoutParams().height));
	}

	public void updateButtonState() {
		// An unavailable task disables and greys out the claim button, shows the server's
		// description if there is one, and hides the report entry. Otherwise both are enabled and
		// shown.
		if (taskInfo.isUnavailable()) {
			getTaskButton.setEnabled(false);
			getTaskButton.setTextColor(getAppResources().getColor(R.color.Color_X));
			String showDescribe = taskInfo.getShowDescribe();
			if (!TextUtils.isEmpty(showDescribe)) {
				getTaskButton.setText(showDescribe);
			}
			taskReportView.setVisibility(View.GONE);
		} else {
			getTaskButton.setEnabled(true);
			getTaskButton.setTextColor(getAppResources().getColor(R.color.white));
			taskReportView.setVisibility(View.VISIBLE);
		}
	}

}
