/*
 * Shows indoor-task points on the map it gets from SingleMapFragment, and requests them for the
 * visible region each time a camera move finishes. Each response is compared with the previous
 * batch by key, so only points that were added or dropped change markers. afterVisible wires the
 * views, map listeners and location observer. afterInVisible saves the camera, cancels the pending
 * request and removes every marker, and mPaused makes late results be ignored. Location fixes
 * update mCurrentLat/mCurrentLng, which place the shared location marker and circle. Tapping a
 * marker opens an info window listing nearby markers by total price, and tapping an entry opens a
 * detail screen chosen by task type.
 */
package com.autonavi.gxdtaojin.function.main.tasks;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.base.fragment.ViewPagerFragment;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorDetailActivity;
import com.autonavi.gxdtaojin.function.indoor.IndoorDetailActivity;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.function.main.filter.GTFilterItem;
import com.autonavi.gxdtaojin.function.main.filter.GTFilterWindow;
import com.autonavi.gxdtaojin.function.main.filter.IndoorFilterDataSource;
import com.autonavi.gxdtaojin.function.main.filter.IndoorFilterSelectResult;
import com.autonavi.gxdtaojin.function.main.tasks.model.ErrorInfoModel;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.IndoorMarkerInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.indoortask.CPIndoorMainPointSearchModelManager;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPLoginAndLogoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.ScaleLine;
import com.autonavi.mapcontroller.view.marker.GTMarkerStyleManager;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.GsonUtil;
import com.alsavio.basic.utils.KxToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the map's location source, marker/map/camera listener and info window
 * adapter. It also receives network results through updateSuccessData and networkFailed, so most
 * of its state is shared between these callbacks.
 */
public class CPIndoorDistributionFragment extends ViewPagerFragment implements AdapterView.OnItemClickListener,
    LocationSource, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,
    AMap.OnMapClickListener, AMap.OnMapLoadedListener, LocationSourceObserver.ILocationSourceObserver,
    AMap.OnCameraChangeListener {
	private static final String TAG = "CPIndoorDistributionFragment";
	private static final float DEFAULT_ZOOM = 16.0f;           // 默认级别
	
	// 主地图
	private AMap mAMap;
	
	private Context mContext;
	
	private CameraPosition mSavedCameraPosition;			// 进入后台时保存位置，并还原
	
	/**
	 * Holds only the integer part of the camera zoom, written in onCameraChangeFinish; for
	 * example, a zoom of 18.7 is stored as 18.
	 */
	private int mZoomLevel = (int) DEFAULT_ZOOM;

	/**
	 * Both start at 0 and are set by activate and onLocationChanged; onLocationChanged treats a
	 * latitude of 0 as no earlier fix.
	 */
	private double mCurrentLat;
	private double mCurrentLng;

	/**
	 * Anchor view that the filter window is shown against in showFilterDialog.
	 */
	private View mHeaderView;

	// 当前显示的分布数据
	private HashMap<String, IndoorTaskInfo> mCurrentDataMap = new HashMap<String, IndoorTaskInfo>();
	
	// 上一次的分布数据
	private HashMap<String, IndoorTaskInfo> mOldDataMap = new HashMap<String, IndoorTaskInfo>();
	
	// 分布数据 key ---> marker
	private HashMap<String, Marker> mMarkerMap = new HashMap<String, Marker>();
	
	//计算信息窗口用到的marker数据
	private List<Marker> mInfoWindowMarkers = new ArrayList<Marker>();
	
	// 发送分布图数据请求的类
	private CPIndoorMainPointSearchModelManager mSearchModelManager = null;
	/**
	 * onMarkerClick sets this to false so the camera move it starts does not trigger a data
	 * request; onCameraChangeFinish sets it back to true.
	 */
	private boolean mNeedMoveCamera = true;

	// 加, 减, GPS, 刷新, 高价按钮
	private ImageButton mZoomInBtn, mZoomOutBtn, mLocateBtn, mRefreshBtn, mHighPriceBtn;

	// 比例尺
	private TextView mScaleText;
	private ImageView mScaleImage;

	// 筛选弹框的容器布局
	private RelativeLayout mContainerLayout;


	/**
	 * Half the side, in pixels, of the square hit box getInfoWindow builds around a tapped marker;
	 * set in onCreateView to 10dp, e.g. 30 px at density 3.0.
	 */
	public static int CIRCLE_RADIUS;
	
	private boolean mPaused;				// 不可见时忽略请求结果
	
	
	/**
	 * Read only by the delayed recentring task posted in onResume.
	 */
	private PersonLocation mBestLocation;

	/**
	 * Created lazily in getInfoWindow and also used by InfoListAdapter.getView, so rows are
	 * inflated only after an info window has been built.
	 */
	private LayoutInflater mInflater;
	private Marker mSelectedMarker;
	
	/**
	 * A single request task reused for every search; afterInVisible cancels it and afterVisible
	 * resets the cancel so later requests can deliver again.
	 */
	private ModelManagerBase.ReqInfoTaskBase mReqTask = null;

	/**
	 * 0, 1 or 2, derived from the selected main type and sent with every search request.
	 */
	private int mFilterType;
	/**
	 * Compared with the integer zoom, so isMaxZoomLevel is true for any zoom from 19.0 up to, but
	 * not including, 20.
	 */
	public static final float MAX_ZOOM = 19.0f;
    private GTFilterWindow mFilterWindow;
	/**
	 * Sent with every search; toggled by mHighPriceBtn.
	 */
	private boolean mHighPriceOnly = false;;

    
	/**
	 * Only inflates the layout and prepares the request objects; the views inside it are looked up
	 * later in initView, each time the fragment becomes visible.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		KXLog.d(TAG, "onCreateView");
		
		mContentView = inflater.inflate(R.layout.fragment_map_indoor_distribution, null);
		
		mContext = getActivity();

		// The filter type has to be known before the first request, which can come from the first
		// camera change after setUpMap.
		updateFilterType();
		mSearchModelManager = (CPIndoorMainPointSearchModelManager)RequestDataEngine.getInstance().findByInfo(
		        CPModelTypeDefine.AUTONAVI_INDOOR_MAINPOINT_SEARCH_MODEL);
		// The task is built once with mHandler, so every later RequestData call reuses this object
		// and its results arrive in updateSuccessData or networkFailed.
		mReqTask = new CPIndoorMainPointSearchModelManager.IndoorMSearchReqInfoTask(
		        CPModelTypeDefine.AUTONAVI_INDOOR_MAINPOINT_SEARCH_MODEL, 1, 20, -1L, mHandler, NewBaseFragment.mConsumerId);
		
		// Converts 10dp to pixels for the current screen density.
		CIRCLE_RADIUS =(int) TypedValue.applyDimension(
		    TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());

		return mContentView;
	}

    /**
     * Restores the filter chosen earlier from IndoorFilterDataSource; no saved result, or a main
     * type other than the two named ones, gives type 2.
     */
    private void updateFilterType() {
        IndoorFilterSelectResult result = IndoorFilterDataSource.getInstance().getCurrentSelectedResult();
        if (result == null) {
            mFilterType = 2;
        } else {
            String mainType = result.getMainType();
            switch (mainType) {
            case "室内验店":
                mFilterType = 0;
                break;
            case "商厦连拍":
                mFilterType = 1;
                break;
                
            default:
                mFilterType = 2;
                break;
            }
        }
    }

    /**
     * True only when the truncated zoom equals 19; getInfoWindow uses it to group only markers of
     * the same task type.
     */
    private boolean isMaxZoomLevel() {
        return mZoomLevel == MAX_ZOOM;
    }

    @Override
	public void onDestroyView() {
		super.onDestroyView();
		KXLog.d(TAG, "onDestroyView");
	}

	/**
	 * initView must run before initClick because the click listeners are attached to the buttons
	 * that initView looks up.
	 */
	@Override
	public void afterVisible() {
		super.afterVisible();
		// initView clears the map and setUpMap moves the camera to the current location, so the
		// saved position is restored only after it.
		initView();
        initClick();
        
		mPaused = false;
		if (mReqTask != null) {
		    // Without this reset the task cancelled in afterInVisible would keep results from
		    // being delivered.
		    mReqTask.resetCancel();
		}
		LocationSourceObserver.getInstance().registorObserver(this);

		//从后台换入，位置还原
		if(mSavedCameraPosition!=null){
			// Goes through moveCameraToTarget so the move still happens when the saved zoom equals
			// the current one, which also makes the camera callback request data for the restored
			// region.
			moveCameraToTarget(mSavedCameraPosition.target, mSavedCameraPosition.zoom);
			// Cleared so the position is restored only once per hide and show.
			mSavedCameraPosition = null;
		}
		
		// 初始化load完成后, 重新计算比例尺.
		updateScaleLine();
	}
	
	/**
	 * Undoes afterVisible: stops location updates, cancels the pending request and removes the
	 * markers, while keeping the camera for the next show.
	 */
	@Override
	public void afterInVisible() {
		super.afterInVisible();
		
		// Relies on mAMap having been set by initView in an earlier afterVisible.
		mSavedCameraPosition = mAMap.getCameraPosition();
		
		// 停止掉对于地图的操作
		LocationSourceObserver.getInstance().unRegistorObserver(this);

		if (mReqTask != null) {
		    mReqTask.cancel();
		}
		// Both maps are emptied together with mMarkerMap, so the next response is compared with an
		// empty old map and every point is added again.
		mOldDataMap.clear();
		mCurrentDataMap.clear();
		
		// Makes updateSuccessData drop any response that still arrives while the fragment is
		// hidden.
		mPaused = true;
		clearMarkers();
	}
	
	/**
	 * Converts the map's metres-per-pixel into a bar width and a label through ScaleLine; does
	 * nothing before the map has been obtained.
	 */
	private void updateScaleLine() {
		if(mAMap==null){
			return;
		}
		
		float scaleStep = mAMap.getScalePerPixel();
		int widthPix = ScaleLine.getScaleWidth(scaleStep);
		mScaleText.setText(ScaleLine.getDesc(mAMap.getScalePerPixel()));
		// The new params keep the label's height, so only the width of the scale image follows the
		// map scale.
		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(widthPix,mScaleText.getLayoutParams().height);
		mScaleImage.setLayoutParams(params);
	}
	
	/**
	 * The map comes from SingleMapFragment and is cleared of every overlay on each show before the
	 * listeners are set again in setUpMap.
	 */
	private void initView() {
		if(mAMap==null){
			mAMap = SingleMapFragment.getMapView().getMap();
		}
		mAMap.clear();
		
		setUpMap();

		mZoomInBtn = (ImageButton) findViewById(R.id.imgBtnZoomIn);
		mZoomOutBtn = (ImageButton) findViewById(R.id.imgBtnZoomOut);
		mLocateBtn = (ImageButton) findViewById(R.id.imgBtnGps);
		mRefreshBtn = (ImageButton) findViewById(R.id.imgBtnRefresh);
        mHighPriceBtn = (ImageButton) findViewById(R.id.indoor_high_price_btn);
		
		mScaleText = (TextView) findViewById(R.id.tvScaleValue);
		mScaleImage = (ImageView) findViewById(R.id.ivScale);

		mHeaderView = findViewById(R.id.header_view);
		mContainerLayout = (RelativeLayout) findViewById(R.id.container_rl);
		
	}
	
	/**
	 * 初始化按钮的时间响应
	 */
	private void initClick() {
		// 点击加号级别+1
		mZoomInBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mAMap.animateCamera(CameraUpdateFactory.zoomIn());
				MobclickAgent.onEvent(mContext, "TJ30_MINING_INDOOR_MAP_ZOOM_CLICK", "1");
			}

		});
		
		// 点击减号级别-1
		mZoomOutBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mAMap.animateCamera(CameraUpdateFactory.zoomOut());
				MobclickAgent.onEvent(mContext, "TJ30_MINING_INDOOR_MAP_ZOOM_CLICK", "2");
			}
		});
		
		// Recentres on the last stored position, which stays 0,0 until activate or a location fix
		// sets it; changeLatLng keeps the current zoom.
		mLocateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkNetwork()) {
					mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mCurrentLat, mCurrentLng)));
				}
				MobclickAgent.onEvent(mContext, "TJ30_MINING_INDOOR_MAP_LOCATE_CLICK");
			}
		});
		
		mRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                refreshData();
                MobclickAgent.onEvent(mContext, "TJ30_MINING_INDOOR_MAP_REFRESH_CLICK");
            }
        });
		
		// The icon shows the other mode: when only high-price points are shown, it displays the
		// all-points icon.
		mHighPriceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mHighPriceOnly = !mHighPriceOnly;
                mHighPriceBtn.setBackgroundResource(mHighPriceOnly ? R.drawable.icon_global_all_indoor
                        : R.drawable.icon_global_high_price);
                // Requests the same region again with the new flag, without moving the camera.
                refreshData();
            }
        });
	}

	/**
	 * For example, with the camera at 16.0 and a target zoom of 16.0, the map moves to 15.9, so
	 * onCameraChangeFinish runs and data is requested for the target.
	 */
	private void moveCameraToTarget(LatLng target, float zoom){
		// 级别相同时稍作偏移，保证镜头确实移动
		if(mAMap.getCameraPosition().zoom==zoom){
			zoom -= 0.1f;
		}
		mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
	}

	
	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		mAMap.setLocationSource(this);// 设置定位监听
		mAMap.getUiSettings().setMyLocationButtonEnabled(false);     // 设置默认定位按钮是否显示
		mAMap.setMyLocationEnabled(true);                            // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位  
		mAMap.setOnMarkerClickListener(this);
		mAMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
		mAMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式

		// On the first show the position may still be 0,0; activate, which the map calls after
		// setLocationSource, and onLocationChanged set it later.
		moveCameraToTarget(new LatLng(mCurrentLat, mCurrentLng), DEFAULT_ZOOM);

		// 设置缩放按钮是否显示
		mAMap.getUiSettings().setZoomControlsEnabled(false);

		// 设置比例尺是否显示
		mAMap.getUiSettings().setScaleControlsEnabled(false);

		// 设置指南针是否显示
		mAMap.getUiSettings().setCompassEnabled(false);

		// 设置旋转手势是否可用
		mAMap.getUiSettings().setRotateGesturesEnabled(false);

		// 设置倾斜手势是否可用
		mAMap.getUiSettings().setTiltGesturesEnabled(false);

		// 设置缩放手势是否可用
		mAMap.getUiSettings().setZoomGesturesEnabled(true);

		// 设置地图pose变化操作
		mAMap.setOnCameraChangeListener(this);

		// 设置地图加载完成的事件监听
		mAMap.setOnMapLoadedListener(this);
		
		// Map taps hide the info window opened by the last marker tap, see onMapClick.
		mAMap.setOnMapClickListener(this);

		// 设置地图上的室内地图
		mAMap.showIndoorMap(false);
	}
	
	@Override
	public void onMapLoaded() {
	}

	/**
	 * Only fixes with error code 0 are used. On the first fix, while the latitude is still 0, the
	 * location always counts as changed. After that, any positive distance from the stored point
	 * counts as a change, and a change moves the shared location marker and accuracy circle.
	 */
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		if (0 == aLocation.getErrorCode()) {
			boolean isLocationChanged = false;
			if (mCurrentLat != 0) {
			    PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
				if (location != null) {
					// The fix's coordinates are replaced by the manager's best location, while its
					// accuracy stays the fix's own.
					aLocation.setLatitude(location.mLat);
					aLocation.setLongitude(location.mLng);
				}
				double mLocationDistance = CoordinateUtil.calculateDistance(new LatLng(mCurrentLat, mCurrentLng),
						new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
				// A distance of 0 leaves the shared marker and circle where they are.
				if (mLocationDistance != 0 && mLocationDistance > 0) {
					isLocationChanged = true;
				}
			} else {
				isLocationChanged = true;
			}

			// Stored even when unchanged, so the locate button and camera callbacks always use the
			// newest position.
			mCurrentLat = aLocation.getLatitude();
			mCurrentLng = aLocation.getLongitude();
			
			if (isLocationChanged) {
				// centerMarkerAt takes screen coordinates, so the position is projected through
				// the current camera.
				SingleMapFragment.centerMarkerAt(mAMap.getProjection().toScreenLocation(
						new LatLng(mCurrentLat, mCurrentLng)));
			    SingleMapFragment.updateCircle(
                        new LatLng(aLocation.getLatitude(), aLocation.getLongitude()),
                        aLocation.getAccuracy());
			}
		}
	}

	/**
	 * Removes each marker from the map and empties the key-to-marker map; the data maps are left
	 * for the caller to manage.
	 */
	private void clearMarkers() {
		//清空所有的marker
		for (Map.Entry<String, Marker> markerEntry:mMarkerMap.entrySet()) {
			markerEntry.getValue().remove();
		}
		mMarkerMap.clear();
	}
	  
	
	/**
	 * 更新所有的marker
	 */
	private void updateMarkers(HashMap<String, IndoorTaskInfo> oldDataMap, HashMap<String, IndoorTaskInfo> newDataMap) {
		
		// An empty batch removes all markers and shows the no-data toast instead of computing a
		// difference.
		if (newDataMap.size() == 0) {
			
			clearMarkers();
			
			String dataNoData = mContext.getResources().getString(
					R.string.poi_loading_no_data);
			showCustomToast(dataNoData);
			return;
		}
		
		// Any exception is printed and ends the update, so markers handled up to that point stay
		// as they are.
		try {
			
			LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
			
			// 移除此时地图中有的marker 而新一批点中没有的marker
			for (Map.Entry<String, IndoorTaskInfo> oldEntiry : oldDataMap.entrySet()) {
				// Keys are compared, not contents: with old keys {A,B} and new keys {B,C}, A's
				// marker is removed here, B keeps its marker and C is added below.
				if (!newDataMap.containsKey(oldEntiry.getKey())) {
					// 表示此时不包含 移除
					Marker itemMarke = mMarkerMap.get(oldEntiry.getKey());
					itemMarke.remove();
					mMarkerMap.remove(oldEntiry.getKey());
				}
			}
			
			// One instance is reused; its task type is set per item just before the icon is looked
			// up.
			IndoorMarkerInfo indoorInfo = new IndoorMarkerInfo();
			
			// 往地图加入此时没有的点
			for (Map.Entry<String, IndoorTaskInfo> entry : newDataMap.entrySet()) {
				// Keys already shown keep their existing marker, so a point that stays in view is
				// not redrawn.
				if (!oldDataMap.containsKey(entry.getKey())) {
					
					// 新点也可能有重复的marker需要放一下

					IndoorTaskInfo item = entry.getValue();
					LatLng markerPos = new LatLng(item.getLat(), item.getLng());
					// These placeholder texts are not shown, since the info window is built in
					// getInfoWindow from the bound IndoorTaskInfo.
					String markerName = "title";
					String markerSubName = "snippet";
					
					MarkerOptions markerOption = new MarkerOptions();
					markerOption.position(markerPos);
					markerOption.title(markerName)
						.snippet(markerSubName);
					markerOption.perspective(true);
					markerOption.draggable(false);
					markerOption.icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(getContext(),
							indoorInfo.setTaskType(item.getTaskType())));
					Marker marker = mAMap.addMarker(markerOption);
					// The bound IndoorTaskInfo is what getInfoWindow, the list adapter, the price
					// comparator and onInfoWindowClick read back.
					marker.setObject(item);                         // 绑定业务对象到marker上
					// Checked before the put below, so a marker never matches itself: the first
					// marker at a position stays visible and later ones there are hidden. They
					// stay in mMarkerMap, so the info window still lists them.
					marker.setVisible(!isMarkerPositionInMap(markerPos, mMarkerMap));
					
					boundsBuilder.include(markerPos);
					mMarkerMap.put(entry.getKey(), marker);
					
				}
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Moves the camera so the tapped marker ends up one third of the way up from the bottom edge.
	 * For example, with the bottom at 30.0, the top at 30.3 and the marker at 30.2, diffOffset is
	 * -0.1 and the centre 30.15, so newLat is 30.25. The new bottom is 30.1, and the marker sits
	 * 0.1 above it, one third of the 0.3 span.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		
	    VisibleRegion mVisibleRegion = mAMap.getProjection().getVisibleRegion();
        
        double diffOffset = ((mVisibleRegion.farLeft.latitude - mVisibleRegion.nearLeft.latitude) / 3.0) + 
                mVisibleRegion.nearLeft.latitude - marker.getPosition().latitude;

        double mapCenterLat = (mVisibleRegion.farLeft.latitude + mVisibleRegion.nearLeft.latitude) / 2.0;
        double newLat = mapCenterLat - diffOffset;
        double newLon = marker.getPosition().longitude;
        LatLng newLatLng = new LatLng(newLat, newLon);
        // 移动地图, 防止在出现InfoWindow时看不到
        
        mNeedMoveCamera = false;
        // With the flag cleared, the finish callback of this animation skips the data request.
        mAMap.animateCamera(CameraUpdateFactory.changeLatLng(newLatLng));
        marker.showInfoWindow();// 设置默认显示一个infowinfow
        mSelectedMarker = marker;
        MobclickAgent.onEvent(mContext, "TJ30_MINING_INDOOR_MAP_POI_CLICK");
		// Returning true tells the map the click was handled, so its own default handling is
		// skipped; the info window was opened explicitly above.
		return true;
	}
	

	/**
	 * Rebuilds mInfoWindowMarkers from every marker inside a square of 2 × CIRCLE_RADIUS pixels
	 * around the tapped one, including the tapped marker itself. Below the maximum zoom, markers
	 * of any task type are grouped; at the maximum, only markers of the same type. The list is
	 * sorted by total price and shown with InfoListAdapter.
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		mInfoWindowMarkers.clear();
		
		Point point = mAMap.getProjection().toScreenLocation(marker.getPosition());
		// Screen y grows downward, so point.y + CIRCLE_RADIUS is the lower edge; that is why
		// latLng1 is the south-west corner and latLng2 the north-east.
		int left = point.x - CIRCLE_RADIUS;
		int top  = point.y + CIRCLE_RADIUS;
		
		int right = point.x + CIRCLE_RADIUS;
		int bottom  = point.y - CIRCLE_RADIUS;
		
		
		LatLng latLng1 = mAMap.getProjection().fromScreenLocation(new Point(left, top));  // 左下角
		LatLng latLng2 = mAMap.getProjection().fromScreenLocation(new Point(right, bottom)); // 右上角
		LatLngBounds bounds = null;
		// LatLngBounds rejects corners given in the wrong order, so if the projection yields them
		// reversed the bounds are built again with the corners swapped.
		try {
			bounds = new LatLngBounds(latLng1, latLng2);
		} catch (IllegalArgumentException exception) {
			exception.printStackTrace();

			bounds = new LatLngBounds(latLng2, latLng1);
		}
		
		
		
		for(Map.Entry<String, Marker> entry: mMarkerMap.entrySet()){
			
			if(bounds.contains(entry.getValue().getPosition())){
				// 类型相同，或者未到最大级别
				IndoorTaskInfo taskInfoA = (IndoorTaskInfo)marker.getObject();
				IndoorTaskInfo taskInfoB = (IndoorTaskInfo)entry.getValue().getObject();
				
				// Markers without a bound IndoorTaskInfo are never listed.
				if (taskInfoA != null && taskInfoB != null && 
						(TextUtils.equals(taskInfoA.getTaskType(), taskInfoB.getTaskType()) || !isMaxZoomLevel())) {
					mInfoWindowMarkers.add(entry.getValue());
				}
			} 
			
		}

		
		if(mInflater==null){
			mInflater = (LayoutInflater) CPApplication.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		

		// Highest total price first; the adapter reads rows in this order.
		Collections.sort(mInfoWindowMarkers, new MarkerPriceComparator());
		
		View view =  mInflater.inflate(R.layout.custom_info_list, null);
		InfoListAdapter infoAdapter = new InfoListAdapter();
		
		ListView listview = (ListView) view.findViewById(R.id.list);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)listview.getLayoutParams();
		// Two or more entries get a taller list (140dp) with divider lines; a single entry gets
		// 90dp and no divider.
		if(mInfoWindowMarkers.size()>=2){
			Collections.sort(mInfoWindowMarkers, new MarkerPriceComparator());
			params.height=DisplayUtils.dp2Px(CPApplication.mContext, 140);
			listview.setLayoutParams(params);
			Drawable drawable = CPApplication.mContext.getResources().getDrawable(R.drawable.main_line);
			listview.setDivider(drawable);
		} else {
			params.height=DisplayUtils.dp2Px(CPApplication.mContext, 90);
			listview.setDivider(null);
		}

		// The list spans the screen width minus 20dp.
		params.width = CPApplication.mContext.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dp2Px(CPApplication.mContext, 20);
		listview.setLayoutParams(params);
		
		listview.setAdapter(infoAdapter);
		// Row taps go to onItemClick, which opens the same detail screen as tapping the whole
		// window.
		listview.setOnItemClickListener(this);
		
		return view;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	/**
	 * Opens IndoorDetailActivity for "nomap" tasks and FineIndoorDetailActivity for "new_fine_map"
	 * tasks; other types and markers with no bound object do nothing.
	 */
	@Override
	public void onInfoWindowClick(Marker marker) {
		MobclickAgent.onEvent(mContext, "TJ30_MINING_INDOOR_MAP_POIINFO_CLICK");
		IndoorTaskInfo indoorInfo = (IndoorTaskInfo) marker.getObject();
		if (indoorInfo != null) {
			if (indoorInfo.getTaskType().equals("nomap")) {
				IndoorDetailActivity.launch(getContext(), indoorInfo.getmMainPoiId());
			} else if (indoorInfo.getTaskType().equals("new_fine_map")) {
				FineIndoorDetailActivity.start(getContext(), indoorInfo.getmMainPoiId());
			}
		}
	}

	/**
	 * Reads the outer mInfoWindowMarkers directly, so its count and rows always match the last
	 * getInfoWindow call; getItem returns the position, not the marker.
	 */
	public class InfoListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mInfoWindowMarkers.size();
		}
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses rows through InfoItemHolder; the badge and distance views are hidden once at
		 * inflation and never set afterwards.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View ret = convertView;
			InfoItemHolder holder ;
			if(ret==null){
				holder = new InfoItemHolder();
				// mInflater was created in getInfoWindow, which always runs before this adapter is
				// attached.
				ret = mInflater.inflate(R.layout.costom_info_item,null);
				holder.titleView = (TextView) ret.findViewById(R.id.title);
				holder.snippetView = (TextView) ret.findViewById(R.id.snippet);
				holder.priceView = (TextView) ret.findViewById(R.id.money);
				holder.shootTypeView = (TextView) ret.findViewById(R.id.shootTypeTv);
				holder.badgeView = ret.findViewById(R.id.badge);
				holder.badgeView.setVisibility(View.GONE);
				holder.distanceView = ret.findViewById(R.id.distanceTv);
				holder.distanceView.setVisibility(View.GONE);
				
				ret.setTag(holder);
			} else{
				holder = (InfoItemHolder)ret.getTag();
			}
			
			IndoorTaskInfo indoorTask = (IndoorTaskInfo)(mInfoWindowMarkers.get(position).getObject());
			holder.titleView.setText(indoorTask.getmName());
			// Fine-map tasks with fineTaskType 2 show guidePrice per floor ("元/层"); all others
			// show predictPrice in 元, both rounded to two decimals by DoubleArith.round.
			if (indoorTask.getTaskType().equals("new_fine_map") && indoorTask.fineTaskType == 2) {
				holder.priceView.setText(DoubleArith.round(indoorTask.guidePrice, 2) + "元/层");
			} else {
				holder.priceView.setText(DoubleArith.round(indoorTask.getPredictPrice(), 2) + "元");
			}
			holder.snippetView.setText(indoorTask.getAddr());
			// The shooter count appears only for "nomap" tasks with a positive mShootPerson and is
			// formatted into the indoor_building_shoot string.
			if (indoorTask.mTaskType.equals("nomap") && indoorTask.mShootPerson >0) {
				holder.shootTypeView.setText(String.format(mContext.getString(R.string.indoor_building_shoot), indoorTask.mShootPerson));
				holder.shootTypeView.setVisibility(View.VISIBLE);
			} else {
				holder.shootTypeView.setVisibility(View.GONE);
			}

			return ret;
		}
	}
	
	
	/**
	 * Caches the row's child views so getView skips findViewById on recycled rows.
	 */
	public static class InfoItemHolder{
		public TextView priceView;
		public TextView titleView;
		public TextView snippetView;
		public TextView shootTypeView;
		public View badgeView;
		public View distanceView;
	}
	
	// 单纯比较两个marker的价格差
	public static class MarkerPriceComparator implements Comparator<Marker> {
		/**
		 * Orders by getTotalPrice, highest first; for example, totals of 300 and 120 return -1, so
		 * 300 comes first.
		 */
		@Override
		public int compare(Marker lhs, Marker rhs) {
			IndoorTaskInfo top10a=(IndoorTaskInfo)lhs.getObject();
			IndoorTaskInfo top10b=(IndoorTaskInfo)rhs.getObject();
			if (top10a == null || top10b == null) {
				return 1;
			}
			double pricea = top10a.getTotalPrice();
			double priceb = top10b.getTotalPrice();
			
			if (pricea > priceb) {
				return -1;
			} else if (pricea < priceb) {
				return 1;
			} else {
				return 0;
			}
		}
	}

	/**
	 * Hides only the window of the last tapped marker; does nothing before any marker has been
	 * tapped.
	 */
	@Override
	public void onMapClick(LatLng arg0) {
	    if (mSelectedMarker != null) {
	        mSelectedMarker.hideInfoWindow();
	    }
	}

	/**
	 * Linear scan with exact LatLng equality, so points that differ in any decimal place count as
	 * different positions; the parameter, not the field of the same name, is searched.
	 */
	public boolean isMarkerPositionInMap(LatLng latlng, Map<String, Marker> mMarkerMap) {
		for (Map.Entry<String, Marker> markerItemEntry: mMarkerMap.entrySet()) {
			if (markerItemEntry.getValue().getPosition().equals(latlng)) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Seeds the stored position from the manager's best location, or from 0,0 with accuracy 0 when
	 * there is none, then creates the shared accuracy circle and places it and the location marker
	 * there.
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener aListener) {
		PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
		if (location == null) {
			location = new PersonLocation();
		  location.mAcr = 0.0f;
		  location.mLat = 0.0;
		  location.mLng = 0.0;
		}
		mCurrentLat = location.mLat;
		mCurrentLng = location.mLng;
		SingleMapFragment.createCircle();
    	SingleMapFragment.centerMarkerAt(mAMap.getProjection().toScreenLocation(
    			new LatLng(mCurrentLat, mCurrentLng)));
    	SingleMapFragment.updateCircle(new LatLng(mCurrentLat, mCurrentLng),
                location.mAcr);
	}

	@Override
	public void deactivate() {
	}

	@Override
	public void onLocationTimeOut() {

	}

	/**
	 * Ignored when the fragment is not attached. Otherwise it records the zoom, keeps the location
	 * marker pinned and toggles the zoom buttons at the map's limits. It also requests data for
	 * the new region unless the move came from a marker tap, and redraws the scale.
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition cp) {
		
			if (!isAdded()) {
				return;
			}
			
			// Stored before the null check so isMaxZoomLevel reflects the latest zoom even when
			// the map is unavailable.
			mZoomLevel = (int) cp.zoom;
	        if (mAMap == null) {
	            return;
	        }
	        SingleMapFragment.centerMarkerAt(mAMap.getProjection().toScreenLocation(
	               new LatLng(mCurrentLat, mCurrentLng)));
			
			// 到达最小/最大级别时禁用对应的缩放按钮
			if (cp.zoom == mAMap.getMinZoomLevel()) {
                // The comparison is exact float equality, so the button is disabled only when the
                // zoom equals the limit exactly.
                mZoomOutBtn.setEnabled(false);
            } else {
                mZoomOutBtn.setEnabled(true);
            }
			
			if (cp.zoom == mAMap.getMaxZoomLevel()) {
				mZoomInBtn.setEnabled(false);
			} else {
                mZoomInBtn.setEnabled(true);
            }
			
			// 点击marker引起的移动不重新请求数据
			if(mNeedMoveCamera){
				// Every finished pan or zoom asks for the points in the new visible region.
				requestMarkerData();
			} else {
				// Reset so that only the one move started by the marker tap is skipped.
				mNeedMoveCamera= true;
			}
			
			updateScaleLine();
	}

	/**
	 * The location's screen position shifts while the camera moves, so the shared marker is
	 * re-projected on every intermediate change.
	 */
	@Override
	public void onCameraChange(CameraPosition cp) {
		SingleMapFragment.centerMarkerAt(mAMap.getProjection().toScreenLocation(
				new LatLng(mCurrentLat, mCurrentLng)));
	}
	

	@Override
	public void onPause() {
		super.onPause();
        // Paired with register in onResume.
        SingleMapFragment.unregister();
        if (mFilterWindow != null) {
            mFilterWindow.dismiss();
        }
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAMap != null && mContainerLayout != null) {
			// Only after initView has run; one second later the camera is centred on the best
			// location at the current zoom, and that move then requests data through
			// onCameraChangeFinish.
			mContainerLayout.postDelayed(new Runnable() {

				@Override
				public void run() {
		            mBestLocation = LocationSourceManager.getInstance().getBestLocation();
					if(mBestLocation!=null){
						mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mBestLocation.mLat, mBestLocation.mLng)));
					}
				}
			}, 1000);
		}
        SingleMapFragment.register();
	}
	
    /**
     * Returns 0 without sending anything when the network check fails. Otherwise it writes the
     * filter type, the high-price flag and two corners of the visible region into the model's
     * input. These are the far-left longitude and latitude and the near-right longitude and
     * latitude. It then returns the request engine's result.
     */
    private int requestMarkerData() {
        
        if (!checkNetwork()) return 0;
         VisibleRegion mVisibleRegion = mAMap.getProjection().getVisibleRegion();
         mSearchModelManager.mInput.put(mFilterType, mHighPriceOnly, mVisibleRegion.farLeft.longitude,
         mVisibleRegion.farLeft.latitude, mVisibleRegion.nearRight.longitude, mVisibleRegion.nearRight.latitude);
         return RequestDataEngine.getInstance().RequestData(mReqTask);
    }

    /**
     * The window is built once; the starting highlight maps type 0 to position 1, type 1 to 2 and
     * type 2 to 0. Later calls only show it again.
     */
    public void showFilterDialog() {
        if (mFilterWindow == null) {
            mFilterWindow = new GTFilterWindow(getActivity());
            switch (mFilterType) {
            case 0:
                mFilterWindow.setCurrentPosition(1);
                break;
            case 1:
                mFilterWindow.setCurrentPosition(2);
                break;
            case 2:
                mFilterWindow.setCurrentPosition(0);
                break;
            default:
                break;
            }
            mFilterWindow.setDataSource(IndoorFilterDataSource.getInstance().obtainDataSource());
            mFilterWindow.setOnFilterWindowFinish(new GTFilterWindow.OnFilterWindowFinishListener() {
                @Override
                public void onFinish(GTFilterItem result) {
                    // A dismissal with no selection changes nothing.
                    if (result == null) return;
                    // Saved so that updateFilterType restores this choice the next time the view
                    // is created.
                    IndoorFilterDataSource.getInstance().updateCurrentResult(result.getItemName());
                    // 发送请求
                    if (result.getItemName().equals("室内验店")) {
                        mFilterType = 0;
                    } else if (result.getItemName().equals("商厦连拍")) {
                        mFilterType = 1;
                    } else {
                        mFilterType = 2;
                    }
                    // Requests the current region again with the new type.
                    refreshData();
                }
            });
        }
        mFilterWindow.show(mHeaderView, mContainerLayout);
    }

    /**
     * Drops results while the fragment is hidden. For search results, it copies the current batch
     * into mOldDataMap, loads the new batch and updates the markers from the difference. If the
     * new batch is empty, it clears all markers and shows a toast instead. Always returns true.
     */
    @Override
	public boolean updateSuccessData(int nType, Object object) {
		boolean ret = true;
		if(mPaused){
			return ret;
		}
		ModelManagerBase.ReqInfoTaskBase task = (ModelManagerBase.ReqInfoTaskBase)object;
		
		if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_INDOOR_MAINPOINT_SEARCH_MODEL) {
			// Copied rather than swapped, because mCurrentDataMap is refilled from the model right
			// after.
			mOldDataMap.clear();
			mOldDataMap.putAll(mCurrentDataMap);
			
			mCurrentDataMap.clear();
			if (mSearchModelManager.getDistributionDataMap() == null
					|| mSearchModelManager.getDistributionDataMap().size() <= 0) {
				// 表示没有数据
				clearMarkers();
				KxToast.show(getResources().getString(R.string.reward_area_distribution_nodata));
			} else {
				mCurrentDataMap.putAll(mSearchModelManager.getDistributionDataMap());
				// 更新相应的marker
				updateMarkers(mOldDataMap, mCurrentDataMap);
			}
		}
		return ret;
	}
	
	/**
	 * For search failures: when the error code is -9999 and the user is still logged in, it logs
	 * out and then opens the login page. Any other error shows the errinfo from the response body.
	 * A body that fails to parse shows a generic network error toast.
	 */
	@Override
	public void networkFailed(int nError, Object object) {
		ModelManagerBase.ReqInfoTaskBase task = (ModelManagerBase.ReqInfoTaskBase)object;
		
		if (task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_INDOOR_MAINPOINT_SEARCH_MODEL) {
			if (nError == -9999 && UserInfoManager.getInstance().checkLogin()) { // 未登录
				CPLoginAndLogoutUtils.logOut(mContext, () -> openLoginPage(), null);
			} else {
				try {
                    ErrorInfoModel errorInfo = GsonUtil.getGson().fromJson(task.mRespStr, ErrorInfoModel.class);
                    if (errorInfo != null && errorInfo.errinfo!= null) {
                        KxToast.show(errorInfo.errinfo);
                    }
                } catch (Exception e) {
                    KxToast.show("网络错误");
                }
			}
		}
	}
	
    private void openLoginPage() {
        CPLoginSelectActivity.start(mContext, true);
    }

    /**
     * Requests the region currently on screen with the current filter and high-price flag, without
     * moving the camera.
     */
    private void refreshData() {
        requestMarkerData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mInfoWindowMarkers, which is rebuilt on every getInfoWindow call, so it
        // matches the list last shown. mSelectedMarker keeps the marker whose window is shown, so
        // onMapClick still hides it.
        onInfoWindowClick(mInfoWindowMarkers.get(position));
    }

}
