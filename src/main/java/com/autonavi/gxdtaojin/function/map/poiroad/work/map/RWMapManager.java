/*
 * Draws and tracks the overlays of a road-collection map on an AMap: road polylines keyed by road
 * ID, and markers keyed by picture ID, task ID or road ID. Each draw method builds overlays
 * through createPolyline, createMarker or addMarkerWithIcon and stores them through putLine or
 * putMarker, which first remove any overlay already held under the same key. The visibility,
 * removal and click methods then work only through these six maps. The class is also the map's
 * location source and camera listener: it keeps currentLat/currentLng and moves the fragment's
 * centre marker and accuracy circle to match. initMapManager must succeed first, because most
 * methods use aMap without a null check.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.map;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.CPEnvironmentActivity;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadMarkerInfo;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.GTAMapUtils;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;
import com.autonavi.mapcontroller.view.marker.GTMarkerStyleManager;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 地图管理器
 */
public class RWMapManager extends RWBaseMapManager implements LocationSource, AMap.OnCameraChangeListener,
		com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver.ILocationSourceObserver, AMap.OnMarkerClickListener{


	/**
	 * Taken from SingleMapFragment's map view in initMapManager and never reset here; it stays
	 * null if no map view existed at that time.
	 */
	private AMap aMap;

	/**
	 * Last known position. Zero marks "no fix yet": onLocationChanged uses currentLat != 0 to spot
	 * the first fix, and moveMapCurrentPosition skips the move when both are zero.
	 */
	private double currentLat;
	private double currentLng;

	/**
	 * Read once at construction and multiplied by LINE_WIDTH to give every road line's stroke
	 * width, e.g. density 3.0 gives 36 pixels.
	 */
	private final float density;

	private static final float LINE_WIDTH = 12f;

	// 保存地图道路线的信息（当前采集）
	private HashMap<String, Polyline> roadLines;
	// 保存已完成道路信息（当前采集）
	private HashMap<String, Polyline> finishedLines;
	// 保存地图标记物（已上传照片）marker标记
	////************PicTrueId
	private HashMap<String, Marker> pictureMarkers;
	// 保存地图标记物（任务点）
	private HashMap<String, Marker> taskMarkers;
	// 保存地图标记物（异常标记）
	////************RoadId
	private HashMap<String, Marker> checkMarkers;
	// 保存地图标记物（全部采完的待定意见式端点）
	////************RoadId ArrayList<Marker>
	private HashMap<String, ArrayList<Marker>> todoMarkers;


	// 保存的相机位置，用于拖动后恢复到相应点位
	private CameraPosition savedCameraPosition;
	/**
	 * 构造方法
	 */
	public RWMapManager() {
		super();
		density = SystemUtil.getDensity(CPApplication.mContext);
		// The overlay maps are created once here and are afterwards only filled and cleared, so
		// the references stay valid for the manager's lifetime.
		roadLines = new HashMap<String, Polyline>();
		finishedLines = new HashMap<String, Polyline>();
		pictureMarkers = new HashMap<String, Marker>();
		taskMarkers = new HashMap<String, Marker>();
		checkMarkers = new HashMap<String, Marker>();
	 	todoMarkers = new HashMap<String, ArrayList<Marker>>();
	}

	/**
	 * 当前已完成道路相关删除项
	 * @param poiRoadTaskInfo 当前道路信息对象
	 * @param isVisible 是否可见
	 */
	@Override
	public void setCurrentRoadUnnecessaryItemVisible(PoiRoadTaskInfo poiRoadTaskInfo, boolean isVisible) {
		// A null task is ignored and nothing changes.
		if (poiRoadTaskInfo == null) {
			return;
		}
		// Only finished roads whose check status is 2 are touched. Their badge marker is looked up
		// by road ID and their photo markers by the road's relevant point IDs, which must match
		// the picture IDs drawIndicationPoint stores under.
		ArrayList<CPPolyline> finishedList = poiRoadTaskInfo.getFinishedRoadList();
		for (CPPolyline line : finishedList) {
			int roadCheckStatus = line.getRoadCheckStatus();
			if (roadCheckStatus != 2) {
				continue;
			}
			// 名牌
			if (checkMarkers.containsKey(line.getRoadId())) {
				// The containsKey test keeps get from returning null for roads that have no badge.
				checkMarkers.get(line.getRoadId()).setVisible(isVisible);
			}
			// 照片点标记
			List<String> ids = line.getRelevantPoints();
			for (String id : ids) {
				if (pictureMarkers.containsKey(id)) {
					pictureMarkers.get(id).setVisible(isVisible);
				}
			}
		}
	}

	/**
	 * 设置其他任务无关项（灰色道路和其他道路得标记）
	 */
	@Override
	public void setOtherRoadVisible(PoiRoadTaskInfo currentRoadData, boolean isVisible) {
		if (currentRoadData == null) {
			return;
		}
		// 除当前任务道路线
		Iterator<Entry<String, Polyline>> iterator = roadLines.entrySet().iterator();
		// The current task's road IDs are gathered first, so its own lines keep their visibility
		// while every other road line follows isVisible.
		ArrayList<CPPolyline> currentRoadList = currentRoadData.getmRoadArray();
		ArrayList<String> cache = new ArrayList<String>();
		for (CPPolyline polyline : currentRoadList) {
			cache.add(polyline.getRoadId());
		}
		while (iterator.hasNext()) {
			Map.Entry<String, Polyline> entry = iterator.next();
			if (!cache.contains(entry.getKey())) {
				entry.getValue().setVisible(isVisible);
			}
		}

		// 其他任务 Marker
		for (Entry<String, Marker> entry : taskMarkers.entrySet()) {
			// Every task marker is toggled, including the current task's marker stored by
			// drawCurrentTaskMarker.
			entry.getValue().setVisible(isVisible);
		}
	}

	/**
	 * 设置已完成道路线展示
	 * @param isVisible 是否可见
	 */
	@Override
	public void setFinishedLinesVisible(boolean isVisible) {
		// Only lines drawn by drawFinishedLines live in finishedLines; finished lines drawn by
		// drawByType sit in roadLines and are not affected.
		for (Entry<String, Polyline> entry : finishedLines.entrySet()) {
			entry.getValue().setVisible(isVisible);
		}
	}

	/**
	 * 根据点击位置获取当前任务中最近的道路ID
	 * @param latLng 点击地图上点的经纬度坐标
	 * @param currentTaskInfo 当前采集任务对象
	 */
	@Override
	public String obtainRoadIdByClick(LatLng latLng, PoiRoadTaskInfo currentTaskInfo) {
		// Without drawn lines or a task there is nothing to hit, so the empty string is returned.
		if (roadLines == null || roadLines.size() == 0 || currentTaskInfo == null) {
			return "";
		}
		// The click is projected to screen pixels, so every distance is measured on screen and a
		// hit area looks the same size at any zoom.
		Point evPoint = aMap.getProjection().toScreenLocation(latLng);
		// Only lines belonging to the current task are candidates; lines of other tasks in
		// roadLines are skipped.
		List<String> idList = collectRoadIds(currentTaskInfo.getmRoadArray());
		HashMap<String, Polyline> map = roadLines;
		String clickRoadId = null;
		Polyline result = null;
		double min = -1;
		for (Entry<String, Polyline> entry : map.entrySet()) {
			String key = entry.getKey();
			if (!idList.contains(key)) {
				continue;
			}
			Polyline polyline = entry.getValue();
			// Only points 0 and 1 are read, which matches createPolyline and changeLineColor, both
			// of which build lines from exactly a start and an end point.
			Point start = aMap.getProjection().toScreenLocation(polyline.getPoints().get(0));
			Point end = aMap.getProjection().toScreenLocation(polyline.getPoints().get(1));
			double dist = CoordinateUtil.getDistance(start, end, evPoint);
			// A negative result from getDistance is treated as no usable distance, and that road
			// is left out.
			if (dist < 0) {
				continue;
			}
			// min starts at -1 as a "nothing found yet" marker, so the first valid distance is
			// always taken.
			if (min == -1 || dist < min) {
				min = dist;
				result = polyline;
				clickRoadId = key;
			}
		}

		// The nearest road must lie within 50 in those screen units: at 30 its ID is returned, at
		// 60 the empty string. If no road qualified, min is still -1 and the code falls through to
		// the null return.
		if (min > 50) {
			return "";
		}
		// A found road whose ID contains "old" is not returned, so the caller gets null rather
		// than the empty string in that case.
		if (result != null && !TextUtils.isEmpty(clickRoadId) && !clickRoadId.contains("old")) {
			return clickRoadId;
		}
		return null;
	}

	/**
	 * 获取当前任务道路线Map<RoadID,Polyline>
	 * @param roadTaskInfo 当前道路任务对象
	 */
	@Override
	public HashMap<String, Polyline> getCurrentRoadLineMap(PoiRoadTaskInfo roadTaskInfo) {
		// Returns only lines that are on the map now. Road IDs with no entry in roadLines are left
		// out, such as IDs replaced by finished lines or "_addroad" IDs that drawRoadLines does
		// not draw.
		HashMap<String, Polyline> result = new HashMap<String, Polyline>();
		if (roadLines == null) {
			return result;
		}
		// roadTaskInfo must be non-null here, since it is dereferenced without a check.
		ArrayList<CPPolyline> roadArray = roadTaskInfo.getmRoadArray();
		for (CPPolyline cpPolyline : roadArray) {
			String roadId = cpPolyline.getRoadId();
			Polyline polyline = roadLines.get(roadId);
			if (polyline != null) {
				result.put(roadId, polyline);
			}
		}

		return result;
	}

	@Override
	public void destroyMapManager() {
		// Base cleanup runs first; then the observer registration made in initMapSettings is
		// dropped so this manager gets no further location callbacks.
		super.destroyMapManager();
		LocationSourceObserver.getInstance().unRegistorObserver(this);
		if (mOnMarkerClickListener != null) {
			mOnMarkerClickListener = null;
		}
	}

	/**
	 * 对gps信号丢失的处理.
	 */
	@Override
	public void onLocationTimeOut() {

	}

	/**
	 * 实时定位，设置当前位置
	 * method name: onLocationChanged
	 * Description：定位信息变更监听
	 * @param location：AMapLocation
	 * @return void
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		// A non-zero error code marks a failed fix, which is ignored, so the stored position and
		// the drawn marker stay as they were.
		if (location.getErrorCode() != 0) {
			return;
		}

		// The first fix (currentLat still 0) always moves the marker; after that it moves only
		// when calculateDistance reports a positive distance.
		boolean isMove = true;
		if (currentLat != 0) {
			LatLng oldLatLng = new LatLng(currentLat, currentLng);
			LatLng newLatLng = new LatLng(location.getLatitude(), location.getLongitude());

			double dis = CoordinateUtil.calculateDistance(oldLatLng, newLatLng);
			// 距离为0就不移动位置了
			if (dis == 0 || dis <= 0) {
				isMove = false;
			}
		}

		// The new coordinates are stored even when the marker is not moved.
		currentLat = location.getLatitude();
		currentLng = location.getLongitude();

		if (isMove) {
			// The centre marker is placed at the screen projection of the fix, and the circle is
			// re-centred with the fix's accuracy as its size.
			SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));

			SingleMapFragment.updateCircle(new LatLng(location.getLatitude(), location.getLongitude()), location.getAccuracy());
		}
	}

	/**
	 * 定位功能入口
	 * method name: activate
	 * Description：启动定位监听
	 * @param listener：OnLocationChangedListener
	 * @return void
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		// 设置当前位置
		// 获取当前位置
		PersonLocation bestLocation = LocationSourceManager.getInstance().getBestLocation();
		// With no best location available, a zeroed location is used. That leaves
		// currentLat/currentLng at zero, so the next real fix in onLocationChanged counts as the
		// first.
		if (bestLocation == null) {
			bestLocation = new PersonLocation();
			bestLocation.mAcr = 0.0f;
			bestLocation.mLat = 0.0;
			bestLocation.mLng = 0.0;
		}

		currentLat = bestLocation.mLat;
		currentLng = bestLocation.mLng;

		// The circle must exist before updateCircle positions and sizes it.
		SingleMapFragment.createCircle();
		SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));

		SingleMapFragment.updateCircle(new LatLng(currentLat, currentLng), bestLocation.mAcr);
	}

	/**
	 * 定位功能关闭
	 * method name: deactivate
	 * Description：关闭定位监听
	 * @return void
	 */
	@Override
	public void deactivate() {

	}

	/**
	 * method name: addOnManagerMapClickListener
	 * Description：地图点击事件
	 * @param onMapClickListener : 点击事件对象
	 * @return void
	 */
	@Override
	public void addOnManagerMapClickListener(AMap.OnMapClickListener onMapClickListener) {
		aMap.setOnMapClickListener(onMapClickListener);
	}

	/**
	 * 地图最大范围展示
	 * method name: adjustCamera
	 * Description：地图覆盖累积最大范围展示
	 * @param context : 当前上下文环境
	 * @param currentRoadArray : 当前展示道路集合
	 * 				isNeedPadding : 是否需要额外内间距
	 * @return void
	 */
	@Override
	public void adjustCamera(Context context, ArrayList<CPPolyline> currentRoadArray, boolean isNeedPadding) {
		// The bounds cover the start and end point of every non-null road in the list.
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (CPPolyline polyline : currentRoadArray) {
			if (polyline == null) {
				continue;
			}
			builder.include(new LatLng(polyline.getStartPoint().getmLatitude(), polyline.getStartPoint().getmLongitude()));
			builder.include(new LatLng(polyline.getEndPoint().getmLatitude(), polyline.getEndPoint().getmLongitude()));
		}

		// The full screen size in pixels is used as the view area for fitting the bounds.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		LatLngBounds bounds = builder.build();
		// Padding is 50 dp normally and 100 dp when extra padding is requested, converted to
		// pixels by DisplayUtils.
		int padding = DisplayUtils.dp2Px(context, 50);
		if (isNeedPadding) {
			padding = DisplayUtils.dp2Px(context, 100);
		}
		// Only moveCamera is inside the try, so an exception from it is just logged and the camera
		// stays where it was.
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(GTAMapUtils.amend(bounds), width, height, padding);
		try {
			aMap.moveCamera(cameraUpdate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 地图展示最大范围
	 * method name: adjustCamera
	 * Description：地图覆盖累积最大范围展示
	 * @param context : 当前上下文环境
	 * @param currentRoadArray : 当前展示道路集合
	 * @return void
	 */
	@Override
	public void adjustCamera(Context context, ArrayList<CPPolyline> currentRoadArray) {
		// This overload always uses the larger 100 dp padding.
		adjustCamera(context, currentRoadArray, true);
	}

	/**
	 * 设置地图Marker标记点
	 * method name: drawCheckInfo
	 * Description：设置地图Marker标记点
	 * @param poiTaskInfo : 当前任务对象
	 * @return void
	 */
	@Override
	public void drawCheckInfo(PoiRoadTaskInfo poiTaskInfo) {
		drawCheckMarkers(poiTaskInfo);
		drawTodoMarkers(poiTaskInfo.getmRoadCheckArray());
	}

	/**
	 * 移除某条道路的检测标记
	 * method name: removeCheckInfo
	 * Description：清除该道路的异常标记和待定端点标记
	 * @param RoadId : 道路ID
	 * @return void
	 */
	@Override
	public void removeCheckInfo(String RoadId) {
		removeCheckMarker(RoadId);
		removeTodoMarkers(RoadId);
	}

	/**
	 * 删除选中状态道路线
	 * method name: removeRoad
	 * Description：删除选中状态道路线
	 * @param hashSet : 选中状态道路线集合
	 * @return void
	 */
	@Override
	public void removeRoad(HashSet<String> hashSet) {
		// A null set is ignored. Each ID is dropped from roadLines even when no line was stored
		// for it.
		if (hashSet != null) {
			for (String roadId : hashSet) {
				Polyline polyline = roadLines.get(roadId);
				if (polyline != null) {
					polyline.remove();
				}
				roadLines.remove(roadId);
			}
		}
	}

	/**
	 * 更改道路线展示颜色
	 * method name: changeLineColor
	 * Description：更改道路线展示颜色
	 * @param roadId : 道路线ID
	 * @param isClick : true：选中   false：非选中
	 * @return void
	 */
	@Override
	public void changeLineColor(String roadId, boolean isClick) {
		// The line is replaced, not restyled: a new polyline with the same points and the selected
		// or normal texture is added, stored under the ID, and then the old one is removed. roadId
		// must be present in roadLines, otherwise polyline is null and getPoints throws.
		PolylineOptions polylineOptions = new PolylineOptions();
		Polyline polyline = roadLines.get(roadId);
		polylineOptions.addAll(polyline.getPoints());
		polylineOptions.width(density * LINE_WIDTH).setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.road_with_side));
		if (isClick) {
			polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.road_with_side_selected));
		} else {
			polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.road_with_side));
		}
		Polyline polyline2 = aMap.addPolyline(polylineOptions);
		roadLines.put(roadId, polyline2);
		polyline.remove();
	}

	/**
	 * 地图余留页面清楚，保留地图页面
	 * method name: clearCheckInfo
	 * Description：清除地图Marker数据信息
	 * @return void
	 */
	@Override
	public void clearCheckInfo() {
		clearMarkers(checkMarkers);
		clearTodoMarkers();
	}

	/**
	 * 清除照片点位标记
	 * method name: clearMarkers
	 * Description：清除地图上的照片点位marker
	 * @return void
	 */
	@Override
	public void clearMarkers()
	{
		// Only photo markers are removed; pictureMarkers is emptied so later draws start fresh.
		clearMarkers(pictureMarkers);
	}

	/**
	 * 画指示点
	 * method name: drawIndicationPoint
	 * Description：画指示点
	 * @return void
	 */
	@Override
	public void drawIndicationPoint(PoiRoadDetailInfo poiRoadDetailInfo, int resId) {
		if (poiRoadDetailInfo == null) {
			return;
		}

		// When the simulated shot-orientation preference is on, the three working icons are
		// swapped for their arrow versions and the marker is rotated below. Any other resId is
		// used unchanged.
		boolean isAngle = CPEnvironmentActivity.EnvironmentPrefs.isSimulateShotOrientation(CPApplication.mContext);

		if (isAngle) {

			switch (resId) {
				case R.drawable.marker_area_working_red:
					resId = R.drawable.marker_area_working_test_arrow_red;
					break;
				case R.drawable.marker_area_working_green:
					resId = R.drawable.marker_area_working_test_arrow_green;
					break;
				case R.drawable.marker_area_working_gray:
					resId = R.drawable.marker_area_working_test_arrow_gray;
					break;
				default:
					break;
			}

		}
		// marker代表点位
		Marker marker = createMarker(new LatLng(Double.parseDouble(poiRoadDetailInfo.mLat),
                Double.parseDouble(poiRoadDetailInfo.mLng)), resId);

		// mLat and mLng are parsed from strings, so a non-numeric value throws before this point.
		// marker is null only when addMarkerWithIcon caught an error, and then nothing is stored.
		if (marker != null) {
			if (isAngle) {
				// The marker is stored under mPicTrueId through putMarker, which replaces any
				// earlier marker for the same picture.
				applyShotOrientation(marker, poiRoadDetailInfo.mShootedOrient);
			}

			//********PicTrueId
			putMarker(pictureMarkers, poiRoadDetailInfo.mPicTrueId, marker);
		}
	}

	/**
	 * 地图项目删除
	 * method name: removeAllItems
	 * Description：地图项目删除(已完成道路线和当前所绘道路线以及对应点位和标记元素)
	 * @return void
	 */
	@Override
	public void removeAllItems() {
		// Overlays in all six maps are removed from the map and the maps are emptied; unlike
		// clearMap, the base map and its listeners are left in place.
		clearCheckInfo();
		clearMarkers(checkMarkers);
		clearMarkers(pictureMarkers);
		clearMarkers(taskMarkers);
		clearFinishedLines();
		clearRoadLines();
		clearTodoMarkers();
	}

	/**
	 * 地图Marker，缩放与拖动
	 * method name: moveMapZoom
	 * Description：地图Marker，缩放(isZoomIn为true:放大 false：缩小)
	 * @return void
	 */
	@Override
	public void moveMapZoom(boolean isZoomIn) {
		if (isZoomIn) {
			// Animated zoom by one level in or out.
			aMap.animateCamera(CameraUpdateFactory.zoomIn());
		} else {
			aMap.animateCamera(CameraUpdateFactory.zoomOut());
		}
	}

	/**
	 * 地图调整到原状态
	 * method name: moveMapAdjustView
	 * Description：地图调整到原状态
	 * @param isAdjustView : 是否调整视图
	 * @return void
	 */
	@Override
	public void moveMapAdjustView(boolean isAdjustView) {
		// true saves the current camera, false restores it, so a call with true must come before
		// any call with false; otherwise savedCameraPosition is still null.
		if (isAdjustView) {
			savedCameraPosition = aMap.getCameraPosition();
		} else {
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(savedCameraPosition));
		}
	}

	/**
	 * 地图Marker，复位
	 * method name: moveMapCurrentPosition
	 * Description：地图Marker，复位当前点位
	 * @return void
	 */
	@Override
	public void moveMapCurrentPosition() {
		// (0,0) means no known location, and the camera is left alone.
		if (currentLat == 0 && currentLng == 0) {
			return ;
		}
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(currentLat, currentLng)));
	}

	/**
	 * 获取当前位置对象
	 */
	@Override
	public LatLng getCurrentPosition() {
		// Returns (0,0) until a location is known.
		return new LatLng(currentLat, currentLng);
	}

	/**
	 * 获取Amap地图对象
	 */
	@Override
	public AMap getAMap() {
		return aMap;
	}

	/**
	 * 初始化地图管理器
	 * method name: initMapManager
	 * Description：初始化地图管理器
	 * @return void
	 */
	@Override
	public void initMapManager() {
		// The map is fetched only once. If the fragment has no map view yet, the method returns
		// without clearing or registering anything, and aMap stays null.
		if (aMap == null) {

			if (SingleMapFragment.getMapView() == null) {

				return;
			} else {

				aMap = SingleMapFragment.getMapView().getMap();
			}
		}

		// Every call clears all overlays on the map, then reapplies the settings and registers the
		// listeners again.
		clearMap();
		initMapSettings();
	}

	/**
	 * 清空地图视图
	 * method name: clearMap
	 * Description：清空地图
	 * @return void
	 */
	@Override
	public void clearMap() {
		// Removes every overlay from the AMap itself; the overlay maps of this class are not
		// emptied here.
		aMap.clear();
	}

	/**
	 * method name: initMapSettings
	 * Description：地图视图初始化设置
	 * @return void
	 */
	private void initMapSettings() {
		/* 设置地图定位 */
		aMap.setLocationSource(this);
		// The SDK's own locate button is hidden, while setMyLocationEnabled together with this
		// LocationSource makes the SDK call activate.
		aMap.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);
		aMap.getUiSettings().setScaleControlsEnabled(false);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setCompassEnabled(false);
		// Rotation and tilt gestures are off, so the view stays flat and north-up, and the screen
		// projections used for the centre marker and click hit tests stay two-dimensional.
		aMap.getUiSettings().setRotateGesturesEnabled(false);
		aMap.getUiSettings().setTiltGesturesEnabled(false);
		aMap.showIndoorMap(false);
		aMap.setOnCameraChangeListener(this);
		// Marker clicks and camera changes are routed to this class, and it is then registered as
		// a location observer so onLocationChanged receives fixes.
		aMap.setOnMarkerClickListener(this);
		// LocationSourceObserver 定位监听者，设置状态变更
    	LocationSourceObserver.getInstance().registorObserver(this);
	}

	/**
	 * 清除已完成道路线
	 */
	private void clearFinishedLines() {
		// Each line is removed from the map before the map entries are cleared, so no overlay is
		// left on screen without a reference.
		Iterator<Entry<String, Polyline>> iterator = finishedLines.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<java.lang.String, com.amap.api.maps.model.Polyline> entry = iterator.next();
			Polyline polyline = entry.getValue();
			polyline.remove();
		}
		finishedLines.clear();
	}

	/**
	 * 在地图上移除某条道路
	 * @param cpPolyline 传出要删除的道路line对象
	 */
	private void removeRoadLine(CPPolyline cpPolyline) {
		// Only acts when a line for the road ID exists; otherwise nothing happens.
		Polyline polyline = roadLines.get(cpPolyline.getRoadId());
		if (polyline != null) {
			polyline.remove();
			roadLines.remove(cpPolyline.getRoadId());
		}
	}

	/**
	 * 从地图移除未作业的道路线
	 * @param onlineList 传入map覆盖物集合
	 */
	private void removeRoadLines(List<CPPolyline> onlineList) {
		// Removes the current line of each road in the list, which lets drawRoadLines redraw
		// without duplicates.
		Iterator<CPPolyline> iterator = onlineList.iterator();
		while (iterator.hasNext()) {
			removeRoadLine(iterator.next());
		}
	}

	/**
	 * 删除未作业道路线
	 */
	private void clearRoadLines() {
		// Same pattern as clearFinishedLines, applied to roadLines.
		Iterator<Entry<String, Polyline>> iterator = roadLines.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<java.lang.String, com.amap.api.maps.model.Polyline> entry = iterator.next();
			Polyline polyline = entry.getValue();
			polyline.remove();
		}
		roadLines.clear();
	}

	/**
	 * 绘制已完成道路线
	 * @param finishedRoadList 已完成道路集合
	 */
	private void drawFinishedLines(ArrayList<CPPolyline> finishedRoadList) {
		// A null list is ignored. Otherwise the earlier finished lines are cleared before the new
		// ones are drawn.
		if (finishedRoadList == null) {
			return;
		}

		clearFinishedLines();
		for (CPPolyline polyline : finishedRoadList) {
			if (polyline != null && !TextUtils.isEmpty(polyline.getRoadId())) {
				int drawableId = R.drawable.road_with_side_finished;
				// Status 2 uses the imperfect texture; any other status uses the finished one.
				if (polyline.getRoadCheckStatus() == 2) {
					drawableId = R.drawable.road_with_side_imperfect;
				}
				Polyline line = createPolyline(polyline, drawableId, density * LINE_WIDTH);
				if (line != null) {
					// The finished line goes into finishedLines, and the road's line in roadLines
					// is removed so only one line is shown per road.
					putLine(finishedLines, polyline.getRoadId(), line);
					// 已完成线替代原有道路线
					removeRoadLine(polyline);
				}
			}
		}
	}

	/**
	 * 按任务类型画道路线
	 * @param poiRoadTaskInfo 任务对象
	 */
	public void drawByType(PoiRoadTaskInfo poiRoadTaskInfo) {
		// If the task has check results or finished roads, check roads are drawn by result code
		// and finished roads by status; otherwise every road is drawn with the normal texture. In
		// both cases all lines go into roadLines, not finishedLines.
		ArrayList<AreaRoadCheckInfo> roadCheckInfoList = poiRoadTaskInfo.getmRoadCheckArray();
		ArrayList<CPPolyline> finishedLine = poiRoadTaskInfo.getFinishedRoadList();
		if ((roadCheckInfoList != null && roadCheckInfoList.size() > 0) || (finishedLine != null && finishedLine.size() > 0)) {
			if (roadCheckInfoList != null) {
				for (AreaRoadCheckInfo info : roadCheckInfoList) {
					if (info == null) {
						continue;
					}

					// Entries whose road or road ID is missing are skipped.
					boolean isIdNull = info.getmRoad() == null || TextUtils.isEmpty(info.getmRoad().getRoadId());
					CPPolyline polyline = info.getmRoad();
					if (polyline == null || isIdNull) {
						continue;
					} else {
						// 依照上传的数据来画地图道路线
						int drawableId = R.drawable.road_with_side_wrong;
						// Code 100 gives the normal texture and 105 the endpoint texture; any
						// other code, e.g. 101, keeps the wrong texture.
						if (info.getmCode() == 100) {
							drawableId = R.drawable.road_with_side;
						}
						if (info.getmCode() == 105) {
							drawableId = R.drawable.road_with_side_endpoint;
						}
						Polyline p1 = createPolyline(polyline, drawableId, density * LINE_WIDTH);
						if (p1 != null) {
							putLine(roadLines, polyline.getRoadId(), p1);
						}
					}
				}
			}
			// Finished roads are drawn after the check roads, so a road in both lists ends up with
			// its finished line, because putLine replaces the earlier line under the same ID.
			if (finishedLine != null && finishedLine.size() > 0) {
				for (CPPolyline cpPolyline : finishedLine) {
					int drawableId = R.drawable.road_with_side_finished;
					if (cpPolyline.getRoadCheckStatus() == 2) {
						drawableId = R.drawable.road_with_side_imperfect;
					}
					Polyline p2 = createPolyline(cpPolyline, drawableId, density * LINE_WIDTH);
					if (p2 != null) {
						putLine(roadLines, cpPolyline.getRoadId(), p2);
					}
				}
			}
		} else {
			// This branch runs only when there are no check results and no finished roads.
			if (poiRoadTaskInfo.getmRoadArray() != null && poiRoadTaskInfo.getmRoadArray().size() > 0){
				for (CPPolyline polyline : poiRoadTaskInfo.getmRoadArray()) {
					Polyline p1 = createPolyline(polyline, R.drawable.road_with_side, density * LINE_WIDTH);
					if (p1 != null) {
						putLine(roadLines, polyline.getRoadId(), p1);
					}
				}
			}
		}
	}

	/**
	 * 画当前任务的道路线
	 * @param poiRoadTaskInfo 当前任务道路对象
	 */
	@Override
	public void drawCurrentRoad(PoiRoadTaskInfo poiRoadTaskInfo) {
		// With check results, check roads are drawn and then finished lines take over their roads;
		// without them, the plain road array is drawn. The current task marker is added in both
		// cases.
		if (poiRoadTaskInfo.getmRoadCheckArray() != null && poiRoadTaskInfo.getmRoadCheckArray().size() > 0) {
			drawCheckRoads(poiRoadTaskInfo.getmRoadCheckArray());
			drawFinishedLines(poiRoadTaskInfo.getFinishedRoadList());
		} else {
			drawRoadLines(poiRoadTaskInfo, R.drawable.road_with_side);
		}
        drawCurrentTaskMarker(poiRoadTaskInfo);
	}

	/**
	 * 试着通过获取的任务包数据，画出正确颜色的道路线
	 * @param taskInfoMap 任务包数据集合
	 * @param currentTaskId 当前被选中的任务道路线Id
	 * @param isRoadPackage 是否为任务包
	 */
	@Override
	public void drawOtherTaskRoad(Map<String, PoiRoadTaskInfo> taskInfoMap, String currentTaskId, boolean isRoadPackage) {
		// Every task except currentTaskId is drawn. Task packages get the coloured drawByType
		// lines plus a marker. Other tasks are drawn grey with a marker only when their check
		// state is not 1; tasks with state 1 are not drawn at all.
		Iterator<Map.Entry<String, PoiRoadTaskInfo>> iterator = taskInfoMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, PoiRoadTaskInfo> entry = iterator.next();
			String id = entry.getKey();
			PoiRoadTaskInfo info = entry.getValue();
			if (!TextUtils.equals(id, currentTaskId)) {
				// 判断任务包 和 非任务包数据
				if (isRoadPackage) {
					// 展示不同颜色
					drawByType(info);
					drawOtherTaskMarker(info);
				} else {
					// 审核状态不为1的，灰色道路展示
					int checkState = info.getmCheckState();
					if (checkState != 1) {
						drawRoadLines(info, R.drawable.road_with_side_grey);
						drawOtherTaskMarker(info);
					}
				}
			}
		}
	}

	/**
	 * 构建当前地图任务道路线
	 * @param polyline 需要绘制的道路对象
	 * @param drawableId 任务道路线展示样式
	 * @param strokeWidth 线宽
	 * @return 返回地图Polyline
	 */
	private Polyline createPolyline(CPPolyline polyline, int drawableId, float strokeWidth) {
		// Any exception while building or adding the line is logged and null is returned; callers
		// then skip storing it.
		try {
			CPPolyline.judgeSide(polyline);
			PolylineOptions polylineOptions = new PolylineOptions();
			polylineOptions.add(new LatLng(polyline.getStartPoint().getmLatitude(), polyline.getStartPoint().getmLongitude()));
			polylineOptions.add(new LatLng(polyline.getEndPoint().getmLatitude(), polyline.getEndPoint().getmLongitude()));
			polylineOptions.width(strokeWidth);
			polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(drawableId));
			return aMap.addPolyline(polylineOptions);
		} catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 绘制当前道路
	 * @param info  当前任务检测信息
	 */
	private void drawCheckRoads(List<AreaRoadCheckInfo> info) {
		// A null or empty list leaves the map unchanged.
		if (info == null || info.size() == 0) {
			return;
		}

		for (AreaRoadCheckInfo areaRoadCheckInfo : info) {
			if (areaRoadCheckInfo != null && areaRoadCheckInfo.getmRoad() != null
					&& !TextUtils.isEmpty(areaRoadCheckInfo.getmRoad().getRoadId())) {
				CPPolyline polyline = areaRoadCheckInfo.getmRoad();

				// The old line for this road is removed before the new one is drawn.
				removeRoadLine(polyline);
				int code = areaRoadCheckInfo.getmCode();
				int img = R.drawable.road_with_side;
				// Code 100 gives the normal texture, 105 the endpoint texture, and any other code
				// the wrong texture.
				if (code == 100) {
                    img = R.drawable.road_with_side;
                } else if (code == 105) {
                    img = R.drawable.road_with_side_endpoint;
                } else {
                    img = R.drawable.road_with_side_wrong;
                }
				Polyline road = createPolyline(polyline, img, density * LINE_WIDTH);
				if (road != null) {
					putLine(roadLines, polyline.getRoadId(), road);
				}
			}
		}
	}

	/**
	 * 创建地图Marker, 可传入经纬度与图形绘制显示样式
	 * @param latLng 经纬度对象
	 * @param resId   地图指示图样式
	 * @return  地图Marker
	 */
	private Marker createMarker(LatLng latLng, int resId) {
		// The icon comes from BitmapManager by drawable ID; the returned marker is null when
		// adding it failed.
		return addMarkerWithIcon(latLng, BitmapManager.getInstance().getMarkerByDrawID(resId));
	}
	/**
	 * method name: addMarkerWithIcon
	 *
	 * @param latLng :经纬度坐标
	 * @param icon   BitmapDescriptor
	 * @return com.amap.api.maps.model.Marker
	 * @description 添加Marker图标
	 */
	private Marker addMarkerWithIcon(LatLng latLng, BitmapDescriptor icon) {
		// Markers are centred on their position; drawCurrentTaskMarker later moves the anchor to
		// the bottom centre for its pin.
		try {
			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.position(latLng);
			//开启近大远小效果
			markerOptions.perspective(true);
			//设置Marker不可拖动
			markerOptions.draggable(false);
			//设置Marker的锚点为中点
			markerOptions.anchor(0.5f, 0.5f);
			markerOptions.icon(icon);
			return aMap.addMarker(markerOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取RoadId集合
	 * @param list 当前任务对象集合
	 * @return 返回list数组
	 */
	@NonNull
	private List<String> collectRoadIds(List<CPPolyline> list) {
		// Never returns null, so callers can use contains without a check.
		List<String> idList = new ArrayList<String>();
		if (list == null || list.size() == 0) {
			return idList;
		}

		for (CPPolyline polyline : list) {
			idList.add(polyline.getRoadId());
		}

		return idList;
	}

	/**
	 * 画任务道路线
	 * @param poiRoadTaskInfo 当前任务对象信息
	 * @param drawableId 道路线样式
	 * */
	private void drawRoadLines(PoiRoadTaskInfo poiRoadTaskInfo,int drawableId) {
		// A null task or empty road array draws nothing.
		if (poiRoadTaskInfo == null) {
			return;
		}

		List<CPPolyline> arrayList = poiRoadTaskInfo.getmRoadArray();
		if (arrayList != null && arrayList.size() > 0){
			// The old lines for these roads are removed first, so redrawing never leaves two lines
			// for one road.
			removeRoadLines(arrayList);
			for (CPPolyline polyline: arrayList) {
				if (polyline != null) {
					// Roads whose ID contains "_addroad" lose their old line above but are not
					// redrawn.
					if (polyline.getRoadId().contains("_addroad")) {
						continue;
					}
					Polyline line = createPolyline(polyline, drawableId, density * LINE_WIDTH);
					if (line != null) {
						putLine(roadLines, polyline.getRoadId(), line);
					}
				}
			}
		}
	}

	/**
	 *画任务Marker标记
	 * @param taskInfo 当前任务对象信息
	 * */
	private void drawOtherTaskMarker(PoiRoadTaskInfo taskInfo) {
		// Any marker already stored under this task ID is removed first. The new marker carries
		// the task object, so onMarkerClick reports it as type 0.
		removeTaskMarker(taskInfo.getmTaskId());
		com.amap.api.maps.model.Marker pMarker = addMarkerWithIcon(new LatLng(taskInfo.getmLat(), taskInfo.getmLng()),
				GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext,
						new RoadMarkerInfo().setTaskColor(taskInfo.getTaskColor()).setNeedShowBubble(false)));
		if (pMarker != null) {
			pMarker.setObject(taskInfo);
			//*******task taskId
			putMarker(taskMarkers, taskInfo.getmTaskId(), pMarker);
		}
	}

	/**
	 *当前道路层添加
	 * @param currentTaskInfo 当前任务对象信息
	 * */
	private void drawCurrentTaskMarker(PoiRoadTaskInfo currentTaskInfo) {
		// 当前选中道路
	    removeTaskMarker(currentTaskInfo.getmTaskId());
		// The current task's old marker is removed above even when the new one is not drawn.
		List<CPPolyline> list = currentTaskInfo.getFinishedRoadList();
		// 已完成道路中存在检测状态为2的道路时不画当前任务标记
		boolean hasImperfect = false;
		if (list != null && list.size() > 0) {
		    for (CPPolyline polyline : list) {
                if (polyline.getRoadCheckStatus() == 2) {
                    hasImperfect = true;
                    break;
                }
            }
        }
        // If any finished road has status 2, no current-task marker is drawn.
        if (hasImperfect) {
            return;
        }
		// The task's own coordinates give the pin position.
		com.amap.api.maps.model.Marker pointMarker = createMarker(new LatLng(currentTaskInfo.getmLat(),
				currentTaskInfo.getmLng()), R.drawable.marker_road_work_current_task);
		if (pointMarker == null) {
			return;
		}

		// The bottom-centre anchor puts the pin's tip on the task position.
		pointMarker.setAnchor(0.5f, 1.0f);
		pointMarker.setObject(currentTaskInfo);
		//****taskId
		putMarker(taskMarkers, currentTaskInfo.getmTaskId(), pointMarker);
	}

	/**
	 *当前地图抽入markerMap数据方法
	 * @param markerMap 覆盖物集合
	 * @param key id
	 * @param pMarker 任务覆盖物对象
	 * */
	private void putMarker(HashMap<String, Marker> markerMap, String key, Marker pMarker) {
		// Replace semantics: the overlay already stored under the key is removed from the map
		// before the new one is stored, so each map holds at most one marker per key.
		Marker oldPmarker = markerMap.get(key);
		if (oldPmarker != null) {
			oldPmarker.remove();
			markerMap.remove(key);
		}

		markerMap.put(key, pMarker);
	}

	/**
	 *插入线的情况，对数据进行处理
	 * @param lineMap 多线集合
	 * @param key id
	 * @param polyline 任务覆盖物对象
	 * */
	private void putLine(HashMap<String, Polyline> lineMap, String key, Polyline polyline) {
		// Same replace rule as putMarker, applied to polylines.
		Polyline oldLine = lineMap.get(key);
		if (oldLine != null) {
			oldLine.remove();
			lineMap.remove(key);
		}

		lineMap.put(key, polyline);
	}

	/**
	 *清除异常标记
	 * @param roadId 已完成道路id
	 * */
	private void removeCheckMarker(String roadId) {
		if (!TextUtils.isEmpty(roadId) && checkMarkers.containsKey(roadId)) {
			// Removes the check marker from the map and the task marker with the same id.
			checkMarkers.remove(roadId).remove();
			// taskMarkers is keyed by task ID, so this removes something only when the road ID
			// also matches a task ID.
			removeTaskMarker(roadId);
		}
	}

	/**
	 *清除当前任务选中layer
	 * @param id 任务id
	 * */
	private void removeTaskMarker(String id) {
		// An empty ID or an unknown ID is ignored.
		if (!TextUtils.isEmpty(id) && taskMarkers.containsKey(id)) {
			Marker oldPmarker = taskMarkers.get(id);
			oldPmarker.remove();
			taskMarkers.remove(id);
		}
	}

	/**
	 *清除全部采集完得marker
	 * @param roadId 当前采集道路Id
	 * */
	private void removeTodoMarkers(String roadId) {
		// All endpoint markers of the road are removed from the map before the entry is dropped.
		if (!TextUtils.isEmpty(roadId) && todoMarkers.containsKey(roadId)) {
			ArrayList<Marker> marks = todoMarkers.get(roadId);
			if (marks != null) {
				for (Marker mark : marks) {
					mark.remove();
				}
			}
			//删除角节点，全部采完的圆点
			todoMarkers.remove(roadId);
		}
	}

	/**
	 *绘制检测点
	 * @param poiTaskInfo 当前检测任务对象
	 * */
	private void drawCheckMarkers(PoiRoadTaskInfo poiTaskInfo) {
		ArrayList<AreaRoadCheckInfo> checkInfoList = poiTaskInfo.getmRoadCheckArray();
		List<CPPolyline> finishedLine = poiTaskInfo.getFinishedRoadList();
		// If both lists are null, the existing badges stay; otherwise every badge is cleared and
		// rebuilt.
		if (checkInfoList == null && finishedLine == null) {
			return;
		}

		clearMarkers(checkMarkers);
		if (checkInfoList != null) {
			//遍历当前检测点 得出标记类型
			for (AreaRoadCheckInfo areaRoadCheckInfo : checkInfoList) {
				// Normal results (code 100) get no badge.
				if (areaRoadCheckInfo.getmCode() == 100) {
					// 正常 100
					continue;
				}

				if (TextUtils.isEmpty(areaRoadCheckInfo.getmMarkCoor())) {
					continue;
				}

				// The current task marker is removed as soon as any non-normal result has badge
				// coordinates.
				removeTaskMarker(poiTaskInfo.getmTaskId());

				// The coordinate text is "longitude,latitude": index 1 is the latitude and index 0
				// the longitude, so "116.40,39.90" gives latitude 39.90 and longitude 116.40.
				String mMarkCoor = areaRoadCheckInfo.getmMarkCoor();
				LatLng latLng = new LatLng(Double.parseDouble(mMarkCoor.split(",")[1]),
						Double.parseDouble(mMarkCoor.split(",")[0]));
				// Only the listed codes get the abnormal badge; any other code, e.g. 102 or 104,
				// gets none, although the task marker was still removed above.
				switch (areaRoadCheckInfo.getmCode()) {
					case 101: // 线不对 101
					case 103: // 大面积破坏 103
					case 105: // 端点位置不对 105
					case 106: // 两端有错 106
					case 107: // 重复采集 107
					case 108:  // 点位压缩 108
						Marker pMarker = createMarker(latLng, R.drawable.takepicture_detection_abnormal);
						if (pMarker != null) {
							pMarker.setObject(areaRoadCheckInfo);
							// The badge carries the check info, so clicking it is reported as type
							// 1, and it is stored under its road ID.
							putMarker(checkMarkers, areaRoadCheckInfo.getmRoad().getRoadId(), pMarker);
						}
						break;
				}
			}
		}

		if (finishedLine != null) {
			// Ui名牌
			for (CPPolyline cpPolyline : finishedLine) {
				String markerCoor = cpPolyline.getMarkerCoor();
				// Finished roads get a badge only with status 2 and a non-empty coordinate.
				if (TextUtils.isEmpty(markerCoor) || cpPolyline.getRoadCheckStatus() != 2) {
					continue;
				}

				LatLng latLng = new LatLng(Double.parseDouble(markerCoor.split(",")[1]),
						Double.parseDouble(markerCoor.split(",")[0]));
				Marker pMarker = createMarker(latLng, R.drawable.exclamation_check_pass_imperfect);
				if (pMarker != null) {
					pMarker.setObject(cpPolyline);
					// The badge carries the road line, so clicking it is reported as type 2. A
					// check badge for the same road ID is replaced by this one.
					putMarker(checkMarkers, cpPolyline.getRoadId(), pMarker);
				}
			}
		}

	}

	/**
	 *绘制待定端点标记
	 * @param endPoints 当前任务检测信息数组
	 * */
	private void drawTodoMarkers(ArrayList<AreaRoadCheckInfo> endPoints) {
		// A null list keeps the existing endpoint markers.
		if (endPoints == null) {
			return;
		}

		clearTodoMarkers();

		for (AreaRoadCheckInfo areaRoadCheckInfo : endPoints) {
			ArrayList<Marker> markers = new ArrayList<Marker>();
			for (CPPolyline.LatLng latLng : areaRoadCheckInfo.getmTodoEndPoints()) {
				Marker marker = createMarker(new LatLng(latLng.getmLatitude(), latLng.getmLongitude()),
						R.drawable.marker_todo_endpoint);
				markers.add(marker);
			}

			if (markers.size() > 0) {
				todoMarkers.put(areaRoadCheckInfo.getmRoad().getRoadId(), markers);
			}
		}
	}

	/**
	 *移除已采集完Marker
	 * */
	private void clearTodoMarkers() {
		// Every endpoint marker is removed from the map before the map is emptied.
		for (ArrayList<Marker> markers : todoMarkers.values()) {
			if (markers != null) {
				for (Marker marker : markers) {
					marker.remove();
				}
			}
		}

		todoMarkers.clear();
	}

	/**
	 *按拍摄方向旋转标记
	 * @param pMarker 地图标记
	 * @param orientStr 拍摄方向
	 * */
	private void applyShotOrientation(Marker pMarker, String orientStr){
        //设置拍摄方向
        boolean isOpenSimulate = CPEnvironmentActivity.EnvironmentPrefs.isSimulateShotOrientation(CPApplication.mContext);
        // The preference is checked again here, so the marker is rotated only while it is on.
        // orientStr must parse as a float, and the angle used is 450 minus the shot orientation,
        // e.g. 90 gives 360 and 30 gives 420.
        if (isOpenSimulate && pMarker != null) {
            float shotedOrient = Float.parseFloat(orientStr);
            shotedOrient = 360 - shotedOrient + 90;
            pMarker.setRotateAngle(shotedOrient);
        }
    }

	/**
	 * method name: onCameraChange
	 * Description：摄像机更改活动
	 * @param cameraPosition:CameraPosition
	 */
	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		// The map moved but the location did not, so the centre marker is re-projected to keep it
		// over the stored position.
		SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
	}

	/**
	 * method name: onCameraChangeFinish
	 * Description：摄像机更改完成
	 * @param cameraPosition :CameraPosition
	 * @return void
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// Unlike onCameraChange, this callback checks for a missing map and returns.
		if (aMap == null) {
			return;
		}

		SingleMapFragment.centerMarkerAt(aMap.getProjection().toScreenLocation(new LatLng(currentLat, currentLng)));
		if (mOnManagerMapChangeListener != null) {
			// The listener is told whether the view is at minimum or maximum zoom and what the
			// current scale per pixel is.
			mOnManagerMapChangeListener.onManagerMapChange(cameraPosition.zoom == aMap.getMinZoomLevel(),
					cameraPosition.zoom == aMap.getMaxZoomLevel(), aMap.getScalePerPixel());
		}
	}

    /**
     * 地图的Marker标记点的监听
     * method name: onMarkerClick
     * Description：Marker标记
     * @param marker com.amap.api.maps.model.Marker对象
     * @return boolean
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The click is always consumed, so the SDK's default marker click handling does not run.
        // With no listener, nothing is reported.
        if (mOnMarkerClickListener == null) {
            return true;
        }

        Object obj = marker.getObject();
        if (obj != null) {
            if (obj instanceof AreaRoadCheckInfo) {
                mOnMarkerClickListener.onManagerMarkerClick(1, obj);
            } else if (obj instanceof PoiRoadTaskInfo){
                mOnMarkerClickListener.onManagerMarkerClick(0, obj);
            } else if (obj instanceof CPPolyline) {
                mOnMarkerClickListener.onManagerMarkerClick(2, obj);
            }
        }
        return true;
    }

	/**
	 * 清除Marker
	 * method name: clearMarkers
	 * Description：清除地图里的Marker
	 * @param markers Marker集合
	 * @return void
	 */
	public void clearMarkers(Map<String, Marker> markers)
	{
		// A null map is ignored; otherwise each marker is removed from the map and then the map is
		// emptied.
		if (markers == null)
		{
			return;
		}

		for (Entry<String, Marker> entry : markers.entrySet())
		{
			entry.getValue().remove();
		}

		markers.clear();
	}

}
