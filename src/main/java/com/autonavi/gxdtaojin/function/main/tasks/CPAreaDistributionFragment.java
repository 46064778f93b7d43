/*
 * Shows reward areas on a shared map and loads the tasks around the camera: after each camera move
 * the visible bounds and zoom go to the model manager of type 8051, and its reply is drawn as
 * cluster markers, price markers, or price markers with area polygons. afterVisible sets up the
 * map, restores any saved camera and asks for task spots; afterInVisible saves the camera, cancels
 * the request and clears every overlay. onCameraChangeFinish decides whether a camera move needs
 * new data, and updateSuccessData redraws from the model. Tapping a marker either zooms in and
 * reloads, remembering the area id to select once the reload arrives, or pans to the marker and
 * opens a price-sorted list of nearby markers or the detail page.
 */
package com.autonavi.gxdtaojin.function.main.tasks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdtaojin.CPRewardRegisterActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.base.fragment.ViewPagerFragment;
import com.autonavi.gxdtaojin.function.map.areareward.CPAreaDetailFragment;
import com.autonavi.gxdtaojin.function.map.areareward.CPAreaTaskSpotTipsView;
import com.autonavi.gxdtaojin.function.rewardrecord.CPRewardRecFragment;
import com.autonavi.gxdtaojin.push.GTPushInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import unnamed.ApiConstants;
import unnamed.EventMessage;
import unnamed.ToastUtil;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import unnamed.LocationInfo;
import com.autonavi.gxdtaojin.data.PoiPreviewInfo;
import unnamed.TaskSpotList;
import unnamed.MarkerIconOptions;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.rewardrecord.map.CPAreaDistributionModelManager;
import com.autonavi.gxdtaojin.push.GTPushAreaInfo;
import com.autonavi.gxdtaojin.push.GTPushInfoHasLocation;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.LocationManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.retrofit.AnyAsyncCallback;
import com.amap.api.maps.AMapUtils;
import unnamed.DensityUtil;
import unnamed.LogUtil;
import unnamed.MapScaleUtil;
import unnamed.LoginManager;
import unnamed.MarkerIconFactory;
import unnamed.StatTracker;
import com.autonavi.gxdtaojin.base.ConfigDataManager;

/**
 * 区域范围
 *
 */
public class CPAreaDistributionFragment extends ViewPagerFragment
        implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        LocationSourceObserver.ILocationSourceObserver,
        AMap.InfoWindowAdapter,
        AMap.OnMapLoadedListener,
        AMap.OnCameraChangeListener,
        AMap.OnMapClickListener,
        AMap.OnInfoWindowClickListener,
        AMap.OnMarkerClickListener,
        LocationSource
{
	/**
	 * Bundle key under which open stores the push info that afterVisible reads back from the
	 * arguments.
	 */
	private static final String pushAreaInfoKey = "push_area_info_key";

	private static final float defaultZoom = 16.0f;
	private static final float strokeWidth = 3.0f;
	private static final float zoomChangeThreshold = 1f;
	/**
	 * Measured in screen pixels, because onCameraChangeFinish compares it with distanceBetween on
	 * projected points, not with a distance in meters.
	 */
	private static final double areaMoveThreshold = 200; // 范围移动距离的阈值
	/**
	 * A 10 dp distance in pixels, set in onCreateView; findMarkersNear uses it as the half-size of
	 * the square around a tapped marker.
	 */
	public static int markerPadding;

	/** 区域范围视图 **/
	private AMap map;
	/**
	 * Zoom saved with the last data request; it is compared with each new camera zoom and sent as
	 * a request parameter.
	 */
	private float currentZoom = defaultZoom;

	private Context context;
	/**
	 * Camera saved by afterInVisible and put back by afterVisible, then set to null so it is only
	 * used once.
	 */
	private CameraPosition savedCameraPosition;

	/**
	 * Last known user position; stays 0 until activate or onLocationChanged sets it, and a
	 * latitude of 0 is treated as having no fix yet.
	 */
	private double currentLat, currentLng;

	private float screenDensity;
	/**
	 * When true, the next camera-finish event always saves the camera and reloads data; set on
	 * view creation and when a tapped marker needs a zoom-in.
	 */
	private boolean initialCameraPending;
	/**
	 * Set when a tap only pans to an area-type marker, so the camera-finish event caused by that
	 * pan reloads nothing.
	 */
	private boolean skipCameraUpdate;
	private int lineColor,fillColor;
	/**
	 * Area id of a tapped marker whose zoom-in is still waiting for new data; once the reload
	 * draws that marker it is selected and this is cleared, and while it is set onInfoWindowClick
	 * opens nothing.
	 */
	private String pendingTargetUid;
	private GTPushInfo pushInfo;

	private ImageButton zoomInButton, zoomOutButton, locateButton,refreshButton;
	private TextView scaleText,taskSpotText;
	private ImageView scaleImage;

	/** 保存点标注(任务点)的集合 **/
	private ArrayList<AreaGetTaskInfo> pointItems = new ArrayList<AreaGetTaskInfo>();
	/** 保存区域范围的集合 **/
	private ArrayList<PoiPreviewInfo> areaItems = new ArrayList<PoiPreviewInfo>();
	/** 保存点标注的集合 **/
	private HashMap<String, Marker> pointMarkers = new HashMap<String, Marker>();
	/** 保存区域范围的集合 **/
	private ArrayList<Polygon> areaPolygons = new ArrayList<Polygon>();
	/** 聚合标注的集合 **/
	private List<Marker> clusterMarkers = new ArrayList<Marker>();

	/** 选中的标注 **/
	private Marker selectedMarker;
	/** 弹出InfoWindow时，周围的标注集合 **/
	private List<Marker> infoWindowMarkers = new ArrayList<Marker>();
	/** 自定义的InfoWindow **/
	View infoView;
	private LayoutInflater layoutInflater;
	/** 区域分布数据模型 **/
	private CPAreaDistributionModelManager distributionModel = null;
	/**
	 * Request task reused for every area request; cancelled when the page hides and reset when it
	 * shows again.
	 */
	private ModelManagerBase.ReqInfoTaskBase requestTask = null;
	/** 自定义的临时数据 **/
	private LatLng lastTargetPosition;
	/**
	 * True while the page is hidden, so replies that arrive late draw nothing.
	 */
	private boolean paused;
	/** 任务点 **/
	private TaskSpotList taskSpotInfo;
	/**
	 * Position of the next spot the task-spot button moves to; wraps back to 0 at the end of the
	 * list.
	 */
	private int taskSpotIndex = 0;

	/**
	 * Set on every afterVisible so the first normal camera-finish event after showing always
	 * reloads, whatever the zoom change or distance.
	 */
	private boolean initialLoad = true;
	private CPAreaTaskSpotTipsView taskSpotTips;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_map_area_distribution, null);
		initialCameraPending = true;
		context = getActivity();
		// Gets the shared model for type 8051; its mInput is filled by requestAreaData, and its
		// result type and lists are read in updateSuccessData and onMarkerClick.
		distributionModel = (CPAreaDistributionModelManager) RequestDataEngine.getInstance()
				.findByInfo(8051);
		requestTask = new CPAreaDistributionModelManager.AreaDistributionReqInfoTask(
				8051, 1, 20, -1L, modelHandler, getRequestOwner());
		// 10 dp turned into pixels; at a density of 3.0 this is 30 px.
		markerPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources()
						.getDisplayMetrics());
		lineColor = getResources().getColor(
				R.color.area_blue_line);
		fillColor = getResources().getColor(
				R.color.area_blue_shape);
		return rootView;
	}

	@Override
	public void afterVisible()
	{
		super.afterVisible();
		// initMapViews clears the shared map and moves it to the current position, so it must run
		// before the saved camera and the push area are applied, which then override that
		// position.
		initMapViews();
		setupClickListeners();

		paused = false;

		// Makes the first normal camera-finish event after showing request data even if the camera
		// barely moved.
		initialLoad = true;

		if (requestTask != null)
		{
			// The task was cancelled in afterInVisible; without this reset the reused task would
			// stay cancelled.
			requestTask.resetCancel();
		}

		LocationSourceObserver.getInstance().registorObserver(this);

		if (savedCameraPosition != null)
		{
			moveCameraTo(savedCameraPosition.target, savedCameraPosition.zoom);
			savedCameraPosition = null;
		}

		if(getArguments() != null)
		{
			pushInfo = (GTPushInfo) getArguments().getSerializable(pushAreaInfoKey);
		}

		// Runs after the saved camera is restored, so a push with a location wins over the saved
		// view.
		moveCameraToPushArea();

		updateScaleBar();

		// Sends the current coordinates, which may still be 0 if no position is known yet.
		requestTaskSpots();
	}

	@Override
	public void afterInVisible()
	{
		super.afterInVisible();
		// Saved before clearing overlays so afterVisible can show the same view again.
		savedCameraPosition = map.getCameraPosition();

		LocationSourceObserver.getInstance().unRegistorObserver(this);
		if (requestTask != null)
		{
			requestTask.cancel();
		}

		// Overlays are cleared here because the map is shared with other pages; any reply still
		// arriving is ignored because paused is set.
		pointItems.clear();

		paused = true;
		clearAllOverlays();
	}

	/**
	 * Moves the camera for a push that carries a location: a non-zero latitude gives a move to
	 * that point at the saved zoom, and a non-zero push zoom gives a move to the user's current
	 * position at that zoom; when both are set, the second update is the one applied.
	 */
	private void moveCameraToPushArea()
	{
		if(null != pushInfo && pushInfo instanceof GTPushInfoHasLocation)
		{
			CameraUpdate cameraUpdate = null;
			GTPushInfoHasLocation pushLocationInfo = (GTPushInfoHasLocation) pushInfo;

			if(0 != pushLocationInfo.getLatitude())
			{
				cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(pushLocationInfo.getLatitude(),pushLocationInfo.getLongitude()), currentZoom);
			}

			if(0 != pushLocationInfo.getZoom())
			{
				cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(currentLat,currentLng), pushLocationInfo.getZoom());
			}

			if(cameraUpdate != null)
			{
				map.moveCamera(cameraUpdate);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPushEvent(EventMessage<GTPushInfo> eventMessage)
	{
		// Only push events of the area-search type move the camera; other types are ignored.
		if(TextUtils.equals(eventMessage.getType(), "com.autonavi.gxdtaojin.function.main.CPMainEventType.PushAreaSearch"))
		{
			pushInfo = eventMessage.getData();
			moveCameraToPushArea();
		}
	}

	protected boolean isMapPage() {
		return true;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The map view is shared through SingleMapFragment, so its resume and pause follow this
		// fragment's lifecycle.
		SingleMapFragment.resumeMap();
	}
	@Override
	public void onPause()
	{
		super.onPause();
		SingleMapFragment.pauseMap();
	}

	/**初始化控件**/
	private void initMapViews()
	{
		// The map is fetched once and kept; each show clears everything on it because other pages
		// may have drawn on the same map.
		if (map == null)
		{
			map = SingleMapFragment.getMap();
		}
		map.clear();
		setupMapSettings();
		screenDensity = getResources().getDisplayMetrics().density;
		zoomInButton = (ImageButton) findView(R.id.imgBtnZoomIn);
		zoomOutButton = (ImageButton) findView(R.id.imgBtnZoomOut);
		locateButton = (ImageButton) findView(R.id.imgBtnGps);
		refreshButton = (ImageButton) findView(R.id.imgBtnRefresh);
		scaleText = (TextView) findView(R.id.tvScaleValue);
		scaleImage = (ImageView) findView(R.id.ivScale);

		taskSpotText = (TextView) findView(R.id.btn_task_spot_text);

		taskSpotTips = (CPAreaTaskSpotTipsView) findView(R.id.text_tips);
	}

	/**点击事件**/
	private void setupClickListeners()
	{
		// Zoom buttons animate one zoom step; the reload happens later in onCameraChangeFinish
		// once the zoom differs by at least zoomChangeThreshold.
		zoomInButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				map.animateCamera(CameraUpdateFactory.zoomIn());

				StatTracker.onEvent(context,"TJ30_REGIONTASK_AREA_ZOOM");
			}
		});
		zoomOutButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				map.animateCamera(CameraUpdateFactory.zoomOut());
				StatTracker.onEvent(context,"TJ30_REGIONTASK_AREA_ZOOM");
			}
		});
		locateButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only re-centres on the user when checkNetwork passes; the stat event is sent
				// either way.
				if (checkNetwork())
				{
					map.moveCamera(CameraUpdateFactory
							.changeLatLng(new LatLng(currentLat, currentLng)));
				}
				StatTracker.onEvent(context,"TJ30_REGIONTASK_AREA_LOCATE");
			}
		});
		refreshButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Reloads the current view directly, without going through the camera-move checks.
				requestAreaData();
				StatTracker.onEvent(context,"TJ30_REGIONTASK_AREA_REFRESH");
			}
		});

		findView(R.id.btn_task_spot).setOnClickListener(this);
		findView(R.id.btn_record_list_entry).setOnClickListener(this);
		findView(R.id.btn_signup_entry).setOnClickListener(this);
	}

	private void setupMapSettings()
	{
		// Makes this fragment the map's location source, so the map calls activate to get the
		// first position.
		map.setLocationSource(this);// 设置定位监听
		map.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		map.setOnMarkerClickListener(this);// 设置点击marker事件监听器
		map.setOnInfoWindowClickListener(this);
		map.setInfoWindowAdapter(this);
		// Starts at the last known position at the default zoom; before any fix this is 0,0.
		moveCameraTo(new LatLng(currentLat, currentLng), defaultZoom);
		map.getUiSettings().setZoomControlsEnabled(false);
		map.getUiSettings().setScaleControlsEnabled(false);
		map.getUiSettings().setCompassEnabled(false);
		map.getUiSettings().setRotateGesturesEnabled(false);
		map.getUiSettings().setTiltGesturesEnabled(false);
		map.getUiSettings().setZoomGesturesEnabled(true);
		map.setOnCameraChangeListener(this);
		map.setOnMapClickListener(this);
		map.showIndoorMap(false);
	}

	/**
	 * If the camera already has the target zoom, 0.1 is taken off so the requested zoom always
	 * differs from the current one, e.g. 16.0 becomes 15.9.
	 */
	private void moveCameraTo(LatLng latlng, float zoom)
	{
		float curZoom = map.getCameraPosition().zoom;
		if (curZoom == zoom)
		{
			zoom = zoom - 0.1f;
		}

		map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoom));
	}

	/**
	 * Starts this page with push info in its arguments; afterVisible reads it and moves the camera
	 * to the push area.
	 */
	public static void open(PlugBaseFragment fragment, GTPushInfo info)
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable(pushAreaInfoKey, info);
		CPAreaDistributionFragment areaFragment = new CPAreaDistributionFragment();
		areaFragment.setArguments(bundle);
		fragment.startFragment(areaFragment);
	}

	@Override
	public void onLocationTimeOut()
	{

	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation)
	{
		// Only successful fixes (error code 0) are used; all others are ignored.
		if(amapLocation.getErrorCode() == 0) {
			boolean moveCamera = true;
			// The first fix (latitude still 0) always updates the location marker; later fixes are
			// replaced by LocationManager's position when it has one, and move the marker only if
			// it lies more than 2 meters from the stored position, e.g. 1.5 m leaves the marker in
			// place.
			if(currentLat != 0) {
				LocationInfo location = LocationManager.getInstance().getLocation();
				if(location != null) {
					amapLocation.setLatitude(location.latitude);
					amapLocation.setLongitude(location.longitude);
				}
				double distance = AMapUtils.calculateLineDistance(new LatLng(currentLat, currentLng), new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
				if(distance == 0 || !(distance > 2)) {
					moveCamera = false;
				}
			}

			// The stored position is updated even when the marker is not moved, so the next 2
			// meter check compares with the newest position.
			currentLat = amapLocation.getLatitude();
			currentLng = amapLocation.getLongitude();

			if(moveCamera) {
				SingleMapFragment.setLocationPoint(map.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
				SingleMapFragment.setLocation(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), amapLocation.getAccuracy());
			}
		}
	}

	/**
	 * Returns 0 without a network; otherwise sends the camera centre, the near-left and far-right
	 * corners of the visible region and currentZoom, plus the constants 1 and 50, and returns what
	 * RequestData returns.
	 */
	private int requestAreaData()
	{
		if (checkNetwork() == false)
		{
			return 0;
		}
		VisibleRegion bounds = map.getProjection().getVisibleRegion();
		CameraPosition cameraPosition = map.getCameraPosition();

		distributionModel.mInput.put(cameraPosition.target.latitude,
				cameraPosition.target.longitude, bounds.nearLeft.latitude, bounds.nearLeft.longitude,
				bounds.farRight.latitude, bounds.farRight.longitude, 1, 50, currentZoom);

		return RequestDataEngine.getInstance().RequestData(requestTask);
	}

	@Override
	public void onMapLoaded()
	{
	}

	@Override
	public void onCameraChange(CameraPosition position)
	{
		// Keeps the location point in screen coordinates in step with the map while the camera is
		// still moving.
		SingleMapFragment.setLocationPoint(map.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position)
	{
		if (isAdded() == false || map == null)
		{
			return;
		}
		SingleMapFragment.setLocationPoint(map.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
		// Disables the zoom-out and zoom-in buttons at the map's minimum and maximum zoom so they
		// cannot ask for a step past the limit.
		if (position.zoom == map.getMinZoomLevel())
		{
			zoomOutButton.setEnabled(false);
		}
		else
		{
			zoomOutButton.setEnabled(true);
		}

		if (position.zoom == map.getMaxZoomLevel())
		{
			zoomInButton.setEnabled(false);
		}
		else
		{
			zoomInButton.setEnabled(true);
		}

		// Measured against the zoom of the last request, not the previous camera event, so small
		// steps add up: 16.0 then 16.5 then 17.0 reaches the 1.0 threshold on the second step.
		float zoomDiff = Math.abs(position.zoom - currentZoom);

		if (initialCameraPending)
		{
			// 第一次的
			saveTargetCamera(position.target, position.zoom);
			requestAreaData();
			initialCameraPending = false;

		}
		else if (skipCameraUpdate)
		{
			// 移动单个点
			skipCameraUpdate = false;
		}
		else
		{
			// Both targets are projected with the current projection, so the distance is in pixels
			// at the new zoom.
			Point newPoint = map.getProjection().toScreenLocation(
					position.target);
			Point oldPoint = map.getProjection().toScreenLocation(
					lastTargetPosition);
			double dis = distanceBetween(newPoint, oldPoint);
			// Reloads on the first move after showing, a zoom change of at least 1, or a pan of
			// more than 200 px; e.g. a move from (0,0) to (300,400) is 500 px and reloads, while
			// (100,100) is about 141 px and does not.
			if (initialLoad || zoomDiff >= zoomChangeThreshold
					|| dis > areaMoveThreshold)
			{
				initialLoad = false;
				saveTargetCamera(position.target, position.zoom);
				requestAreaData();
			}
		}

		updateScaleBar();
	}

	/**
	 * Keeps the camera used for the last request; onCameraChangeFinish measures later moves and
	 * zoom changes against it.
	 */
	private void saveTargetCamera(LatLng latlng, float zoom)
	{
		lastTargetPosition = latlng;

		currentZoom = zoom;
	}

	/**
	 * Straight-line pixel distance between two screen points.
	 */
	private double distanceBetween(Point p1, Point p2)
	{
		return Math.sqrt(Math.abs(
				((p2.x - p1.x) * (p2.x - p1.x))
				+ ((p2.y - p1.y) * (p2.y - p1.y))
		));
	}


	private void updateScaleBar()
	{
		if (map != null)
		{
			// Sets the scale bar's width from the map's meters per pixel and its label from the
			// formatted scale, keeping the label's height.
			int width = MapScaleUtil.scaleToMeters(map.getScalePerPixel());
			scaleText.setText(MapScaleUtil.formatScaleText(map.getScalePerPixel()));
			scaleImage.setLayoutParams(new LinearLayout.LayoutParams(width, scaleText
					.getLayoutParams().height));
		}
	}
	/**
	 * 信息窗口点击事件--列表点击监听器
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
	{
		// The list and the adapter both read infoWindowMarkers, so row i is the marker at index i
		// after sorting.
		this.onInfoWindowClick(infoWindowMarkers.get(i));
		StatTracker.onEvent(context,
				"TJ30_REGIONTASK_AREA_TASKINFO");
	}

	@Override
	public View getInfoContents(Marker marker)
	{
		// Returning null lets getInfoWindow provide the whole window view.
		return null;
	}

	/**
	 * Inflates the info window layout once and reuses it; it also sets layoutInflater, which
	 * InfoListAdapter.getView needs, so it must run before an adapter is made.
	 */
	private View getInfoView()
	{
		if(infoView == null)
		{
			if(layoutInflater == null)
				layoutInflater = (LayoutInflater) CPApplication.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			infoView = layoutInflater.inflate(R.layout.custom_info_list, null);
		}
		return infoView;
	}

	@Override
	public View getInfoWindow(Marker marker)
	{
		View infoView = getInfoView();

		//附近标记点集合
		infoWindowMarkers.clear();
		//获取附近标记点集合
		infoWindowMarkers.addAll(findMarkersNear(marker));

		InfoListAdapter adapter = new InfoListAdapter();
		ListView infoListView = (ListView) infoView.findViewById(R.id.list);
		infoListView.setAdapter(adapter);
		infoListView.setOnItemClickListener(this);

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) infoListView.getLayoutParams();

		// With several nearby markers the list is sorted by total price, highest first, and made
		// 105 dp tall with dividers; a single marker gets a 70 dp row with no divider. The width
		// is 250 dp in both cases.
		if(infoWindowMarkers.size() > 1)
		{
			//排序
			Collections.sort(infoWindowMarkers, new MarkerPriceComparator());
			lp.height = DensityUtil.dip2px(CPApplication.mContext, 105);

			infoListView.setLayoutParams(lp);
			infoListView.setDivider(CPApplication.mContext.getResources().getDrawable(R.drawable.main_line));
		}
		else
		{
			lp.height = DensityUtil.dip2px(CPApplication.mContext, 70);
			infoListView.setDivider(null);
		}
		lp.width = DensityUtil.dip2px(CPApplication.mContext, 250);
		infoListView.setLayoutParams(lp);
		return infoView;
	}

	/**
	 * 获取附近标记点集合
	 * @param marker
	 * @return
	 */
	private List<Marker> findMarkersNear(Marker marker)
	{
		// Builds a square of 2 × markerPadding pixels around the marker, e.g. 60 × 60 px at
		// density 3, and returns every point marker whose position falls inside it, including the
		// marker itself.
		List<Marker> markerList = new ArrayList<Marker>();
		Point center = map.getProjection().toScreenLocation(marker.getPosition());
		// Screen y grows downward, so adding the padding to y gives the south-west corner and
		// subtracting it gives the north-east one.
		Point topLeft = new Point(center.x - markerPadding, center.y + markerPadding);
		Point bottomRight = new Point(center.x + markerPadding, center.y - markerPadding);
		LatLng southwest = map.getProjection().fromScreenLocation(topLeft);
		LatLng northeast = map.getProjection().fromScreenLocation(bottomRight);
		LatLngBounds viewBox = null;
		try
		{
			viewBox = new LatLngBounds(southwest, northeast);
		}
		catch (IllegalArgumentException ex)
		{
			ex.printStackTrace();
			viewBox = new LatLngBounds(northeast, southwest);
		}
		for (Map.Entry<String, Marker> e : pointMarkers.entrySet())
		{
			if (viewBox.contains(e.getValue().getPosition()))
			{
				markerList.add(e.getValue());
			}
		}

		return markerList;
	}

	@Override
	public void onInfoWindowClick(Marker marker)
	{
		// Does nothing while a zoom-in reload is waiting to select a marker; otherwise opens the
		// detail page with the marker's task object.
		if (TextUtils.isEmpty(pendingTargetUid))
		{
			AreaGetTaskInfo pointitem = (AreaGetTaskInfo) marker.getObject();
			if (pointitem != null)
			{
				Bundle bundle = new Bundle();
				bundle.putSerializable("PackTaskDataInfo", pointitem);
				CPAreaDetailFragment areaDetailFragment = new CPAreaDetailFragment();
				areaDetailFragment.setArguments(bundle);
				startFragment(areaDetailFragment);
			}
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker)
	{
		if (marker != null)
		{
			// In point mode a next zoom of 0 or less means no further zoom-in, and the tap is
			// consumed with no action.
			int zoom = distributionModel.getNextZoom();
			if (distributionModel.isPointType() && zoom <= 0)
			{
				return true;
			}
			else if (distributionModel.isPointType()
					|| distributionModel.isClusterType())
			{
				// 聚合模式或单点模式，移动地图到中心点
				initialCameraPending = true;
				LatLng pos = marker.getPosition();
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, zoom));
				if (marker.getObject() instanceof AreaGetTaskInfo)
				{
					// Remembered so updateSuccessData can select this area's marker once the new
					// data is drawn.
					pendingTargetUid = ((AreaGetTaskInfo) marker.getObject()).getmAreaId();
				}
			}
			else
			{
				// Area mode: the data stays the same, so the pan that follows is told not to
				// reload, and the marker is selected right away.
				skipCameraUpdate = true;
				map.animateCamera(CameraUpdateFactory.changeLatLng(marker
						.getPosition()));
				selectMarker(marker);
			}

			StatTracker.onEvent(context,
					"TJ30_REGIONTASK_AREA_TASKBUBLLE");
		}

		// Always returns true, so the map's default marker-click handling is not applied.
		return true;
	}

	/**
	 * 选中Marker
	 * @param marker
	 */
	public void selectMarker(Marker marker)
	{
		// Redraws the previously selected marker's icon and hides its window before another one is
		// selected.
		if (selectedMarker != null)
		{
			if (marker != selectedMarker)
			{
				refreshMarkerIcon(selectedMarker);
			}
		}
		selectedMarker = marker;

		/* 周围有多个标注时弹出列表，否则直接进入详情 */
		List<Marker> markers = findMarkersNear(marker);
		// Several markers within the padding square open the list window; a lone marker goes
		// straight to onInfoWindowClick and the detail page.
		if (markers.size() > 1)
		{
			AreaGetTaskInfo o = (AreaGetTaskInfo) marker.getObject();
			{
				// Redraws the icon with its price label before the window opens.
				marker.setIcon(MarkerIconFactory.getInstance().createIcon(context,
						new MarkerIconOptions().setLabel(o.getmTotalPrice()).setSelected(false)));
			}

			marker.showInfoWindow();
		}
		else
		{
			onInfoWindowClick(marker);
		}
	}

	@Override
	public void onMapClick(LatLng latlng)
	{
		// A tap on empty map hides the selected marker's window and redraws its icon;
		// selectedMarker itself is kept.
		if (selectedMarker != null)
		{
			refreshMarkerIcon(selectedMarker);
		}
	}

	/**
	 * 刷新Marker
	 * @param marker
	 */
	private void refreshMarkerIcon(Marker marker)
	{
		// Hides the window and redraws the icon with its total price label.
		marker.hideInfoWindow();
		AreaGetTaskInfo o = (AreaGetTaskInfo) marker.getObject();
		{
			marker.setIcon(MarkerIconFactory.getInstance().createIcon(context,
					new MarkerIconOptions().setLabel(o.getmTotalPrice()).setSelected(true)));
		}
	}

	@Override
	protected void networkFailed(int requestAction, Object errorString)
	{
		LogUtil.d(logTag, "networkFailed");

		try
		{
			// The second argument holds the failed request task; only failures of type 8051 close
			// the loading view and show a toast, and a failed cast is caught and printed.
			ModelManagerBase.ReqInfoTaskBase token = (ModelManagerBase.ReqInfoTaskBase) errorString;
			if (token.getModelManagerType() == 8051)
			{
				dismissLoading();
				showToast(getResources().getString(R.string.poi_request_failed_desc));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean updateSuccessData(int requestAction, Object Status) {
		// Replies that arrive while the page is hidden are dropped, so a hidden page draws
		// nothing.
		if (paused == false) {
			ModelManagerBase.ReqInfoTaskBase token = (ModelManagerBase.ReqInfoTaskBase) Status;
			if(token.getModelManagerType() == 8051) {
				LogUtil.d(logTag, "AUTONAVI_AREA_DISTRIBUTION_MODEL updateSuccessData");
				// The model's result type picks the drawing: clusters draw count markers, points
				// draw price markers, and areas draw price markers plus polygons; each first
				// clears all overlays and shows a hint when the list is empty.
				if (distributionModel.isClusterType()) {
					LogUtil.d(logTag, "draw cluster");
					clearAllOverlays();
					areaItems.clear();
					if (distributionModel.getClusterAreaListData() != null
							&& distributionModel.getClusterAreaListData().size() > 0)
					{
						areaItems.addAll(distributionModel.getClusterAreaListData());
						drawAreaClusters();
					}
					else
					{
						showHint(getResources().getString(R.string.reward_area_distribution_nodata));
					}
				} else if (distributionModel.isPointType()) {
					LogUtil.d(logTag, "draw point");
					clearAllOverlays();
					pointItems.clear();
					if (distributionModel.getAreaList() != null
							&& distributionModel.getAreaList().size() > 0) {
						pointItems.addAll(distributionModel.getAreaList());
						drawPointMarkers();

						// After a zoom-in from a tapped marker, the marker with the remembered
						// area id is selected and the id is cleared, which lets info-window clicks
						// through again.
						if (TextUtils.isEmpty(pendingTargetUid) == false && pointMarkers.containsKey(pendingTargetUid)) {
							Marker m = pointMarkers.get(pendingTargetUid);
							selectMarker(m);
							pendingTargetUid = null;
						}
					} else  {
						showHint(getResources().getString(R.string.reward_area_distribution_nodata));
					}
				} else if (distributionModel.isAreaType()) {
					LogUtil.d(logTag, "draw area");
					clearAllOverlays();
					pointItems.clear();
					if (distributionModel.getAreaList() != null
							&& distributionModel.getAreaList().size() > 0) {
						pointItems.addAll(distributionModel.getAreaList());
						drawPointMarkers();
						drawAreaPolygons();
						if (TextUtils.isEmpty(pendingTargetUid) == false
								&& pointMarkers.containsKey(pendingTargetUid))
						{
							Marker m = pointMarkers.get(pendingTargetUid);
							selectMarker(m);
							pendingTargetUid = null;
						}
					}
					else
					{
						showHint(getResources().getString(R.string.reward_area_distribution_nodata));
					}
				}
			}
		}
		return true;
	}


	/**
	 * Removes the cluster markers from the map as well as from the list.
	 */
	public void clearClusterMarkers()
	{
		for (int i = 0; i < clusterMarkers.size(); i++)
		{
			clusterMarkers.get(i).remove();
		}
		clusterMarkers.clear();
	}

	/**
	 * 画聚合Marker
	 */
	private void drawAreaClusters()
	{
		// Draws one marker per area item, labelled with its POI count and holding the item as its
		// object; the options object is reused, so each call changes the label before the icon is
		// made.
		if(areaItems == null || areaItems.size() == 0)
			return;
		try {
			clusterMarkers.clear();
			LatLngBounds.Builder b = new LatLngBounds.Builder();
			MarkerIconOptions options = new MarkerIconOptions();
			for(int i = 0; i < areaItems.size(); i++) {

				PoiPreviewInfo areaItem = areaItems.get(i);
				LatLng position = new LatLng(areaItem.mLat,areaItem.mLng);
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(position);
				markerOptions.perspective(true);
				markerOptions.draggable(false);
				markerOptions.icon(MarkerIconFactory.getInstance().createIcon(getContext(),options.setAreaStyle(true).setLabel("" + areaItem.mPoiNum)));

				Marker marker = map.addMarker(markerOptions);
				marker.setObject(areaItem);
				b.include(position);

				clusterMarkers.add(marker);
			}
		}
		 catch(Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * 添加Marker到地图上
	 */
	private void drawPointMarkers()
	{
		// Old point markers are removed first, so pointMarkers only ever holds markers for the
		// current pointItems.
		clearPointMarkers();
		if(pointItems.size() == 0)	{
			showToast(context.getResources().getString(R.string.poi_loading_no_data));
		} else {
			try {
				MarkerIconOptions options = new MarkerIconOptions();
				for (AreaGetTaskInfo pointItem : pointItems) {
					LatLng position = new LatLng(pointItem.getmLat(), pointItem.getmLng());
					MarkerOptions markerOptions = new MarkerOptions();
					markerOptions.position(position);
					markerOptions.title("title");
					markerOptions.snippet("snippet");
					markerOptions.perspective(true);
					markerOptions.draggable(false);
					markerOptions.icon(MarkerIconFactory.getInstance().createIcon(getContext(), options.setLabel(pointItem.getmTotalPrice())));
					// A marker whose position exactly equals one already drawn is added hidden, so
					// only the first of several tasks at one spot is visible; it is still found by
					// findMarkersNear.
					markerOptions.visible(!hasMarkerAt(position, pointMarkers));
					Marker marker = map.addMarker(markerOptions);
					marker.setObject(pointItem);
					// Keyed by area id, which is how pendingTargetUid and push selection find a
					// marker later.
					pointMarkers.put(pointItem.getmAreaId(), marker);

					// For an area-search push, the marker whose area id matches the push is
					// selected as soon as it is drawn.
					if(pushInfo != null && TextUtils.equals(pushInfo.featureName, "areaSearch"))
					{
						GTPushAreaInfo pushAreaSearchInfo = (GTPushAreaInfo) pushInfo;
						if(TextUtils.equals(pushAreaSearchInfo.areaId, pointItem.getmAreaId())) {
							selectMarker(marker);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 判断指定位置是否已存着Marker
	 * @param position
	 * @param markers
	 * @return
	 */
	public boolean hasMarkerAt(LatLng position, Map<String, Marker> markers)
	{
		// Exact position equality, checked by a linear scan over all current markers.
		for (Map.Entry<String, Marker> e : markers.entrySet())
		{
			if (e.getValue().getPosition().equals(position))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 添加区域Polygon到地图
	 * @param polygon
	 */
	private void drawPolygon(String polygon)
	{
		// Expects points split by ';' and each point written as longitude,latitude, e.g.
		// "116.3,39.9;116.4,39.9" gives LatLng(39.9,116.3) and LatLng(39.9,116.4); empty text
		// draws nothing.
		if (TextUtils.isEmpty(polygon) == false)
		{
			List<LatLng> points = new ArrayList<LatLng>();
			// 解析Polygon的坐标值
			String[] pointArr = polygon.split(";");
			for (String pointStr : pointArr)
			{
				String[] point = pointStr.split(",");
				points.add(new LatLng(Double.parseDouble(point[1]), Double
						.parseDouble(point[0])));
			}
			// 添加Polygon
			PolygonOptions polygonOptions = new PolygonOptions();
			// Stroke width is scaled by screen density, e.g. 3 × 3.0 = 9 px.
			polygonOptions.addAll(points).strokeWidth(strokeWidth * screenDensity)
					.strokeColor(lineColor).fillColor(fillColor);
			areaPolygons.add(map.addPolygon(polygonOptions));
		}
	}

	/**
	 * 添加区域Polygon到地图
	 */
	private void drawAreaPolygons()
	{
		// Old polygons are removed first, then one polygon is drawn for each task item's polygon
		// text.
		clearPolygons();
		for (AreaGetTaskInfo pointItem : pointItems)
		{
			if (pointItem != null)
			{
				drawPolygon(pointItem.getmPolygon());
			}
		}
	}

	/**
	 * 清除Overlay
	 */
	private void clearAllOverlays()
	{

		// Removes point markers, polygons and cluster markers; the map's own location marker is
		// not part of these collections and stays.
		clearPointMarkers();
		clearPolygons();
		clearClusterMarkers();
	}

	/**
	 * 清除自定义Pointmarker，仅保留高德地图自带定位marker
	 */
	private void clearPointMarkers()
	{
		for (Map.Entry<String, Marker> e : pointMarkers.entrySet())
		{
			e.getValue().remove();
		}
		pointMarkers.clear();
	}

	/**
	 * 清除Polygon
	 */
	private void clearPolygons()
	{
		for (Polygon polygon : areaPolygons)
		{
			if (polygon != null)
			{
				polygon.remove();
			}
		}
		areaPolygons.clear();
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**按总价从高到低排列标注*/
	class MarkerPriceComparator implements Comparator
	{
		@Override
		public int compare(Object object1, Object object2)  {
			// Orders markers by total price, highest first; the price text is parsed as a double.
			return compareByPrice((Marker)object1, (Marker)object2);
		}

		public int compareByPrice(Marker tData1, Marker tData2) {
			AreaGetTaskInfo pointItem1 = (AreaGetTaskInfo)tData1.getObject();
			AreaGetTaskInfo pointItem2 = (AreaGetTaskInfo)tData2.getObject();
			if(pointItem1 != null && pointItem2 != null) {
				double price1 = Double.parseDouble(pointItem1.getmTotalPrice());
				double price2 = Double.parseDouble(pointItem2.getmTotalPrice());
				if(price1 > price2) {
					return -1;
				} else if(price1 < price2) {
					return 1;
				} else {
					return 0;
				}
			}
			return 1;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_task_spot :
				StatTracker.onEvent(context,
						"TJ30_REGIONTASK_AREA_TARGETEDTASK");
				taskSpotTips.dismiss();
				if(taskSpotInfo != null) {
					// Cycles through the task spots: with 3 spots the taps visit index 0, 1, 2,
					// then 0 again.
					if (taskSpotIndex >= taskSpotInfo.getCount()) {
						taskSpotIndex = 0;
					}
					TaskSpotList.TaskSpot taskSpot = taskSpotInfo.getSpot(taskSpotIndex);
					taskSpotIndex++;
					if (taskSpot != null) {
						map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(taskSpot.latitude, taskSpot.longitude)));
					}
				}
				break;
			case R.id.btn_record_list_entry :
				StatTracker.onEventWithValue(context, "TJ20_MINING_RECORDS", "2");
				CPRewardRecFragment recListFragment = new CPRewardRecFragment();
				startFragment(recListFragment);
				break;
			case R.id.btn_signup_entry :
				StatTracker.onEvent(context,
						"TJ30_REGIONTASK_AREA_SIGNUP");
				// Only the core user statuses 3 and 6 may open registration; all others get a
				// toast.
				if(ConfigDataManager.mCoreUserStatus != 3
						&& ConfigDataManager.mCoreUserStatus != 6)
				{
					ToastUtil.show(context.getString(R.string.reward_none_core_register));
				} else {
					Intent intent = new Intent();
					intent.setClass(context, CPRewardRegisterActivity.class);
					context.startActivity(intent);
				}
				break;
		}
	}

	/**
	 * Asks for task spots near the current position; on success the count badge and tips are shown
	 * when there is at least one spot, and the badge is hidden otherwise. Failures change nothing.
	 */
	private void requestTaskSpots(){
		AnyRequest requestParams = new AnyRequest();
		requestParams.setRequestType(0);
		requestParams.addParam("uid", LoginManager.getInstance().getUid());
		requestParams.addParam("lat",String.valueOf(currentLat));
		requestParams.addParam("lng",String.valueOf(currentLng));
		requestParams.setUrl(ApiConstants.TASK_SPOTS);
		AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(requestParams, new AnyAsyncCallback<TaskSpotList>() {
			@Override
			public void onRequestSuccess(TaskSpotList result) {
				// The result is stored only when the reply reports success, so a failed reply
				// keeps the previous spot list for the task-spot button.
				if(result != null && result.isSuccess()) {
					taskSpotInfo = result;
					if(result.getCount() > 0) {
						taskSpotText.setVisibility(View.VISIBLE);
						taskSpotText.setText(""+result.getCount());
						taskSpotTips.show();
					} else {
						taskSpotText.setVisibility(View.INVISIBLE);
					}
				}
			}

			@Override
			public void onRequestFailure(Throwable t) {

			}
		});
	}

	/**
	 * Rows come from infoWindowMarkers, each marker's object being its task info; getItem returns
	 * the position rather than the marker.
	 */
	private class InfoListAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return infoWindowMarkers.size();
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			InfoItemHolder holder = null;
			if (convertView == null)
			{
				holder = new InfoItemHolder();
				// Uses the inflater that getInfoView set, since the adapter is only made inside
				// getInfoWindow.
				convertView = layoutInflater.inflate(R.layout.infowindow_poiroad, null);
				convertView.findViewById(R.id.internal_container).setBackgroundDrawable(null);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.name);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.price);
				holder.distanceView = (TextView) convertView
						.findViewById(R.id.distance);
				holder.distanceView.setVisibility(View.VISIBLE);
				holder.totalPriceView = (TextView) convertView
						.findViewById(R.id.total_price);
				holder.iconLayout = (LinearLayout)convertView.findViewById(R.id.task_type_icon_layout);
				convertView.setTag(holder);
			}
			else
			{
				holder = (InfoItemHolder) convertView.getTag();
			}

			Marker marker = infoWindowMarkers.get(position);
			AreaGetTaskInfo pointItem = (AreaGetTaskInfo) marker
					.getObject();

			holder.nameView.setText(pointItem.getmAreaId());
			holder.priceView.setText(pointItem.getmPoiPrice() + "元/个");
			// Shows the distance text when there is one, otherwise the price per kilometer.
			if(TextUtils.isEmpty(pointItem.distanceText)) {
				holder.distanceView.setText(pointItem.getmMilePrice() + "元/公里");
			} else {
				holder.distanceView.setText(pointItem.distanceText);
			}
			holder.totalPriceView.setText("约" + pointItem.getmTotalPrice() + "元");
			// Badges are cleared first because rows are reused; each row then gets one badge per
			// true flag.
			holder.iconLayout.removeAllViews();
			if(pointItem.isEditTask())
			{
				holder.iconLayout.addView(createIconView(R.drawable.icon_uneditable_task));
			}
			if(pointItem.isStreetGate())
			{
				holder.iconLayout.addView(createIconView(R.drawable.icon_frontage_task));
			}
			return convertView;
		}
	}

	/**
	 * Makes a 15 dp square badge image with a 5 dp left margin.
	 */
	private View createIconView(int resid)
	{
		ImageView imageView = new ImageView(CPApplication.mContext);
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, CPApplication.mContext.getResources()
				.getDisplayMetrics());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.leftMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, CPApplication.mContext
						.getResources().getDisplayMetrics());
		imageView.setLayoutParams(params);
		imageView.setImageResource(resid);

		return imageView;
	}

	private class InfoItemHolder
	{
		TextView nameView;
		TextView priceView;
		TextView distanceView;
		TextView totalPriceView;
		LinearLayout iconLayout;
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener)
	{
		// Called by the map once this fragment is its location source; with no known position it
		// falls back to 0,0 with accuracy 0, and that also makes onLocationChanged treat the next
		// fix as the first.
		LocationInfo location = LocationManager.getInstance().getLocation();
		if(location == null) {
			location = new LocationInfo();
			location.accuracy = 0;
			location.latitude = 0;
			location.longitude = 0;
		}

		currentLat = location.latitude;
		currentLng = location.longitude;

		SingleMapFragment.showLocation();
		SingleMapFragment.setLocationPoint(map.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
		SingleMapFragment.setLocation(new LatLng(currentLat, currentLng), location.accuracy);
	}

	@Override
	public void deactivate() {

	}
}
