/*
 * Drives the shared map from SingleMapFragment for choosing a road-pack task. It draws each task's
 * segments and marker, and keeps the user's location marker and accuracy circle aligned with the
 * camera. It fits the camera to the roads with room left for the UI, and remembers the prior
 * camera so it can return. initMapManager must run first, because every public method uses the map
 * it fetches. drawRoads must run before moveCameraRevealAllRoads, since roadsBounds stays null
 * until then. Marker taps and end-of-move zoom state are passed to the two optional listeners.
 */
package com.autonavi.gxdtaojin.function.roadpack.gettask.presenter;

import android.content.Context;
import android.graphics.Point;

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
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadMarkerInfo;
import com.autonavi.gxdtaojin.function.roadpack.gettask.model.GTRoadpackGetTaskListBundle;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.GTAMapUtils;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;
import com.autonavi.mapcontroller.view.marker.GTMarkerStyleManager;
import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.Collections;
import java.util.List;

public class RoadpackGetTaskMapManger implements LocationSource, AMap.OnCameraChangeListener, LocationSourceObserver.ILocationSourceObserver, AMap.OnMarkerClickListener {

	/**
	 * Read once at construction; pixel sizes below scale by it. With density 3, the 12f road width
	 * becomes 36 px.
	 */
	private final float density = SystemUtil.getDensity(CPApplication.mContext);
	private static final float roadWidth = 12f;
	private AMap map = null;

	private int screenHeight;
	/**
	 * Starts equal to screenHeight and is changed only by updateMapVisibleArea. Their difference
	 * is the bottom padding used when fitting the camera.
	 */
	private int visibleHeight;//实际显示地图的高度
	private int topPadding;
	/**
	 * 0 in both lat and lng means no fix yet; moveToCurrentLoc and onLocationChanged test for it.
	 */
	private double lat;
	private double lng;
	private double accuracy;
	/**
	 * Saved by each camera fit and swapped by backToLastCamera, which makes back-and-forth
	 * navigation possible.
	 */
	private CameraPosition lastCameraPosition;
	//记录路包内所有路线的边界，用于回弹至初始地图显示
	private LatLngBounds roadsBounds = null;

	private OnMapCameraListener cameraListener = null;

	public interface OnMapCameraListener {
		void onCameraChange(boolean already_max_scale, boolean already_min_scale, float mEveryScale);
	}

	public void setOnMapCameraListener(OnMapCameraListener listener) {
		this.cameraListener = listener;
	}

	private OnMapRoadTaskSelector taskSelector = null;

	public interface OnMapRoadTaskSelector {
		void onTaskSelected(GTRoadpackGetTaskListBundle selectedBundle);
	}

	public void setOnMapRoadTaskSelector(OnMapRoadTaskSelector selector) {
		this.taskSelector = selector;
	}

	private void moveCameraToBounds(LatLngBounds latLngBounds) {
		latLngBounds = GTAMapUtils.amend(latLngBounds);
		// Padding is left topPadding, right 45dp, top topPadding, and bottom screenHeight minus
		// visibleHeight. With a 2000 px screen and a 1200 px visible area, the bottom 800 px under
		// the panel is kept clear.
		CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(latLngBounds
				, topPadding
				, (int) (45 * density)
				, topPadding
				, screenHeight - visibleHeight);
		// An exception from the animation is printed, and the camera stays where it was.
		try {
			map.animateCamera(update);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private LatLngBounds buildRoadsBounds(@NonNull List<GTRoadpackGetTaskListBundle> roads) {
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		// Every segment adds both its end points, so the bounds cover all roads of all given
		// tasks.
		for (GTRoadpackGetTaskListBundle task : roads) {
			for (CPPolyline road : task.roads) {
				boundsBuilder.include(new LatLng(road.getStartPoint().getmLatitude(), road.getStartPoint().getmLongitude()));
				boundsBuilder.include(new LatLng(road.getEndPoint().getmLatitude(), road.getEndPoint().getmLongitude()));
			}
		}
		return boundsBuilder.build();
	}

	private Polyline drawPolyline(CPPolyline route, int textureID, float width) {
		// Returns null when there is no map or drawing fails. The line always has exactly two
		// points, start and end.
		if (map == null)
			return null;
		try {
			CPPolyline.judgeSide(route);
			PolylineOptions polylineOptions = new PolylineOptions();
			polylineOptions.add(new LatLng(route.getStartPoint().getmLatitude(), route.getStartPoint().getmLongitude()));
			polylineOptions.add(new LatLng(route.getEndPoint().getmLatitude(), route.getEndPoint().getmLongitude()));
			polylineOptions.width(width);
			polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(textureID));
			return map.addPolyline(polylineOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private Marker addMarker(LatLng latLng, BitmapDescriptor bitmap) {
		if (map == null) {
			return null;
		}
		try {
			MarkerOptions optionMini = new MarkerOptions();
			optionMini.position(latLng);
			optionMini.perspective(true);
			optionMini.draggable(false);
			// Centre anchor puts the icon's middle on the point; drawRoadMarker changes this for
			// the selected task.
			optionMini.anchor(0.5F, 0.5F);
			optionMini.icon(bitmap);
			return map.addMarker(optionMini);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private void drawRoadLines(@NonNull GTRoadpackGetTaskListBundle roadBundle) {
		List<CPPolyline> roads = roadBundle.roads;
		if (roads != null && roads.size() > 0) {
			for (CPPolyline road : roads) {
				int textureID = R.drawable.road_with_side;
				drawPolyline(road, textureID, roadWidth * density);
			}
		}
	}

	private void drawRoadMarker(@NonNull GTRoadpackGetTaskListBundle roadBundle) {
		BitmapDescriptor bitmap;
		// The selected task uses a fixed current-task icon. Others are styled from their
		// taskColor, with no bubble.
		bitmap = roadBundle.isSelected ?
				BitmapManager.getInstance().getMarkerByDrawID(R.drawable.marker_road_work_current_task) :
				GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, new RoadMarkerInfo().setTaskColor(roadBundle.taskColor).setNeedShowBubble(false));
		Marker marker = addMarker(new LatLng(roadBundle.lat, roadBundle.lng), bitmap);
		if (marker != null) {
			if (roadBundle.isSelected) {
				// Bottom-centre anchor makes the selected icon stand on its point instead of being
				// centred on it.
				marker.setAnchor(0.5F, 1);
			}
			// Storing the bundle lets onMarkerClick pass it back to the selector.
			marker.setObject(roadBundle);
		}
	}

	private void moveCameraToCurrentLoc(AMap map) {
		map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
	}

	private void scrollCameraDown(AMap map) {
		// Shifts the view by half the visible height in pixels. With visibleHeight 900, it scrolls
		// 450 px.
		map.moveCamera(CameraUpdateFactory.scrollBy(0, visibleHeight / 2));
	}

	private void setupMap() {
		// This object serves as location source, camera listener and marker listener. It also
		// registers for location updates, which clearMap undoes.
		map.setLocationSource(this);
		map.getUiSettings().setMyLocationButtonEnabled(false);
		map.setMyLocationEnabled(true);
		map.getUiSettings().setScaleControlsEnabled(false);
		map.getUiSettings().setZoomControlsEnabled(false);
		map.getUiSettings().setCompassEnabled(false);
		map.getUiSettings().setRotateGesturesEnabled(false);
		map.getUiSettings().setTiltGesturesEnabled(false);
		map.showIndoorMap(false);
		map.setOnCameraChangeListener(this);
		map.setOnMarkerClickListener(this);
		LocationSourceObserver.getInstance().registorObserver(this);
	}

	public void initMapManager(Context context) {
		if (map == null) {
			// The map is fetched once and reused on later calls.
			map = SingleMapFragment.getMapView().getMap();
		}
		//地图可视区域高度
		this.visibleHeight = this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		this.topPadding = DisplayUtils.dp2Px(context, 50);

		// clearMap runs before setupMap, so the observer registration it removes is restored right
		// after.
		clearMap();
		setupMap();
	}

	public void clearMap() {
		OwnerIsNull.callIfNotNull(map, AMap::clear);
		LocationSourceObserver.getInstance().unRegistorObserver(this);
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		PersonLocation personLocation = LocationSourceManager.getInstance().getBestLocation();
		if (personLocation == null) {
			personLocation = new PersonLocation();
			personLocation.mAcr = 0;
			personLocation.mLat = 0;
			personLocation.mLng = 0;
		}
		lat = personLocation.mLat;
		lng = personLocation.mLng;
		accuracy = personLocation.mAcr;

		Point currPt = map.getProjection().toScreenLocation(new LatLng(lat, lng));
		SingleMapFragment.centerMarkerAt(currPt);
	}

	@Override
	public void deactivate() {

	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		//调整当前重定位图标的位置
		Point currPt = map.getProjection().toScreenLocation(new LatLng(lat, lng));
		SingleMapFragment.centerMarkerAt(currPt);

	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// The first argument is true when the zoom equals the minimum level and the second when it
		// equals the maximum. The third is the map's scale per pixel.
		if (cameraListener != null) {
			cameraListener.onCameraChange(cameraPosition.zoom == map.getMinZoomLevel(),
					cameraPosition.zoom == map.getMaxZoomLevel(),
					map.getScalePerPixel());
		}
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {

		// Updates with a non-zero error code are ignored entirely.
		if (amapLocation.getErrorCode() == 0) {
			boolean isChanged = false;
			// Once a fix exists, the incoming coordinates are replaced by LocationSourceManager's
			// best location, when there is one, before the distance is measured.
			if (lat != 0) {
				PersonLocation pl = LocationSourceManager.getInstance().getBestLocation();
				if (pl != null) {
					amapLocation.setLatitude(pl.mLat);
					amapLocation.setLongitude(pl.mLng);
				}
				double dist = CoordinateUtil.calculateDistance(new LatLng(lat, lng),
						new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
				if (dist != 0 && dist > 0.0) {
					isChanged = true;
				} else {
					isChanged = false;
				}
			} else {
				// With no previous fix, any valid update counts as a change.
				isChanged = true;
			}
			// The new position is stored even when unchanged. The accuracy field keeps its earlier
			// value; only the circle below uses the incoming accuracy.
			lat = amapLocation.getLatitude();
			lng = amapLocation.getLongitude();
			if (isChanged) {
				Point currPt = map.getProjection().toScreenLocation(new LatLng(lat, lng));
				SingleMapFragment.centerMarkerAt(currPt);
				SingleMapFragment.updateCircle(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), amapLocation.getAccuracy());
			}
		}
	}

	@Override
	public void onLocationTimeOut() {

	}

	/**
	 * 点击了某路绘制的marker
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning true in every case consumes the tap, so the map does nothing else with it.
		if(taskSelector == null) {
			return true;
		}

		Object object = marker.getObject();
		// Only markers from drawRoadMarker carry an object, and it is always a
		// GTRoadpackGetTaskListBundle.
		if (object != null)
			taskSelector.onTaskSelected((GTRoadpackGetTaskListBundle) object);
		return true;
	}

	/**
	 * 绘制路线+marker+精度区域
	 * */
	public void drawRoads(@NonNull List<GTRoadpackGetTaskListBundle> roads) {
		// Clearing removes everything, so the accuracy circle is rebuilt at the stored location
		// before the roads are drawn.
		OwnerIsNull.callIfNotNull(map, AMap::clear);
		SingleMapFragment.createCircle();//加精度图
		SingleMapFragment.updateCircle(new LatLng(lat, lng), accuracy);
		GTRoadpackGetTaskListBundle selectedTask = null;
		for (GTRoadpackGetTaskListBundle oneTask : roads) {
			// An interrupted thread stops the loop early. The selected task and the bounds are
			// still handled afterwards.
			if (Thread.currentThread().isInterrupted()) {
				break;
			}
			// At most one task is expected to be selected. If several are, only the last one is
			// kept, and the earlier selected ones are not drawn.
			if(oneTask.isSelected) {
				selectedTask = oneTask;
			} else {
				drawRoadLines(oneTask);
				drawRoadMarker(oneTask);
			}
		}
		if(selectedTask != null) {// 选中的单独绘制marker，防止被其它未选中的marker盖住导致不可见
			drawRoadLines(selectedTask);
			drawRoadMarker(selectedTask);
		}
		// Bounds cover every task in the list, including tasks skipped by an interruption.
		this.roadsBounds = buildRoadsBounds(roads);
	}

	/**
	 * 将地图移动至路线区域，并保留四周空间给UI按钮
	 * */
	public void moveCameraRevealAllRoads() {
		// The current view is saved so backToLastCamera can return to it.
		lastCameraPosition = map.getCameraPosition();
		moveCameraToBounds(this.roadsBounds);
	}

	public void moveCameraToRoad(@NonNull GTRoadpackGetTaskListBundle selectedTask) {
		LatLngBounds roadBounds = buildRoadsBounds(Collections.singletonList(selectedTask));
		lastCameraPosition = map.getCameraPosition();
		moveCameraToBounds(roadBounds);
	}

	public void backToLastCamera() {
		// Swaps the saved and current positions, so a second call returns to where the first
		// started. With nothing saved, it only records the current view. It moves without
		// animation.
		CameraPosition curPosition = map.getCameraPosition();
		if(lastCameraPosition != null) {
			map.moveCamera(CameraUpdateFactory.newCameraPosition(lastCameraPosition));
		}
		this.lastCameraPosition = curPosition;
	}

	public void updateMapVisibleArea(int visibleHeight) {
		lastCameraPosition = map.getCameraPosition();
		// The new height changes the bottom padding, so the roads are refitted when bounds exist.
		this.visibleHeight = visibleHeight;
		if(this.roadsBounds != null) {
			moveCameraToBounds(this.roadsBounds);
		}
	}

	/**
	 * 移动至当前定位
	 * */
	public void moveToCurrentLoc() {
		if (lat == 0 && lng == 0)
			return;//尚未获取定位

		OwnerIsNull.callIfNotNull(map, m -> moveCameraToCurrentLoc(m));//移动至中心点
		// The view is scrolled only when the panel leaves half the screen or less. With a 2000 px
		// screen, a 1000 px visible area still scrolls.
		if (visibleHeight <= screenHeight / 2) {
			OwnerIsNull.callIfNotNull(map, m -> scrollCameraDown(m));//当前定位点位于底部按钮上方
		}
	}

	public void zoomIn() {
		// Each call animates one zoom step and does nothing when there is no map.
		OwnerIsNull.callIfNotNull(map, m -> m.animateCamera(CameraUpdateFactory.zoomIn()));
	}

	public void zoomOut() {
		OwnerIsNull.callIfNotNull(map, m -> m.animateCamera(CameraUpdateFactory.zoomOut()));
	}

}
