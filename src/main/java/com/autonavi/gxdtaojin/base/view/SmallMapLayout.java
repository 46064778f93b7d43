/*
 * Hosts an AMap MapView inside itself and passes the screen's lifecycle on to it: onInit creates
 * the map and attaches this layout to a RelativeLayout container, resume and pause forward to the
 * MapView, and release removes tracked markers and destroys it. Gestures and on-screen controls
 * are turned off, so the map moves only through updateLocation. Markers from addMark are kept in
 * marks so cleanMarks can remove them, while the position marker is held apart and survives
 * cleanMarks. aMap is null before onInit and after release, and updateLocation and addMark do
 * nothing then.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照界面左下角的小地图：显示当前位置和已拍点位，随相机界面的生命周期创建、暂停和销毁。
 * Screens and subclasses call the lifecycle under several names (onCreate / init / setup /
 * onInit, onResume / resume, ...); each name leads to the next, so an override of any of them
 * is reached.
 */
public class SmallMapLayout extends RelativeLayout implements AMap.OnMapLoadedListener {
	private static final int SIZE_DP = 120;
	private static final int MARGIN_DP = 10;
	private static final float DEFAULT_ZOOM = 17f;

	public MapView mapView;
	public AMap aMap;
	/** 只在此范围内画点位；null 表示不限 */
	public LatLngBounds mapBounds;
	/**
	 * Set once the map reports it has loaded and not reset here, not even by release.
	 */
	public boolean mapLoaded;

	private final List<Marker> marks = new ArrayList<>();
	private Marker locationMarker;

	public SmallMapLayout(Context context) {
		super(context);
	}

	public SmallMapLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public void onCreate(Bundle savedInstanceState, RelativeLayout container) {
		init(savedInstanceState, container);
	}

	public void init(Bundle savedInstanceState, RelativeLayout container) {
		setup(savedInstanceState, container);
	}

	public void setup(Bundle savedInstanceState, RelativeLayout container) {
		onInit(savedInstanceState, container);
	}

	/**
	 * Builds the map and puts this layout in the container's bottom-left corner.
	 */
	public void onInit(Bundle savedInstanceState, RelativeLayout container) {
		// An existing MapView is reused so a second init adds no second one, though
		// mapView.onCreate still runs again.
		if (mapView == null) {
			mapView = new MapView(getContext());
			addView(mapView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		if (aMap != null) {
			aMap.getUiSettings().setZoomControlsEnabled(false);
			aMap.getUiSettings().setScaleControlsEnabled(false);
			aMap.getUiSettings().setAllGesturesEnabled(false);
			aMap.setOnMapLoadedListener(this);
		}
		// The parent check keeps a repeated init, or a layout already placed by its parent, from
		// being added a second time.
		if (container != null && getParent() == null) {
			LayoutParams lp = new LayoutParams(dp(SIZE_DP), dp(SIZE_DP));
			lp.addRule(ALIGN_PARENT_BOTTOM);
			lp.addRule(ALIGN_PARENT_LEFT);
			lp.leftMargin = dp(MARGIN_DP);
			lp.bottomMargin = dp(MARGIN_DP);
			container.addView(this, lp);
		}
	}

	@Override
	public void onMapLoaded() {
		mapLoaded = true;
	}

	public void onResume() {
		resume();
	}

	public void resume() {
		if (mapView != null) {
			mapView.onResume();
		}
		// The hook runs after the map resumes, on every resume, even one before onInit.
		refreshMarkersIfStale();
	}

	/** 回到界面时按需重画点位，子类实现 */
	public void refreshMarkersIfStale() {
	}

	public void onPause() {
		pause();
	}

	public void pause() {
		if (mapView != null) {
			mapView.onPause();
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		saveState(outState);
	}

	public void saveState(Bundle outState) {
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	public void onDestroy() {
		release();
	}

	public void release() {
		cleanMarks();
		if (mapView != null) {
			mapView.onDestroy();
		}
		// With aMap cleared, updateLocation and addMark return early from here on.
		aMap = null;
	}

	public void onLocationChanged(AMapLocation location) {
		updateLocation(location);
	}

	/**
	 * Centres the map on the new position and moves the position marker there.
	 */
	public void updateLocation(AMapLocation location) {
		if (aMap == null || location == null) {
			return;
		}
		LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
		// The first fix places the marker and zooms to DEFAULT_ZOOM; later fixes only move the
		// marker and pan, keeping the zoom the map has.
		if (locationMarker == null) {
			locationMarker = aMap.addMarker(new MarkerOptions().position(latLng)
					.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
		} else {
			locationMarker.setPosition(latLng);
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
		}
	}

	/** 添加一个点位标记 */
	public Marker addMark(MarkerOptions options) {
		if (aMap == null || options == null) {
			return null;
		}
		Marker marker = aMap.addMarker(options);
		// Only markers the map returned are tracked; a null result is passed back to the caller.
		if (marker != null) {
			marks.add(marker);
		}
		return marker;
	}

	/** 清除 addMark 添加的标记 */
	public void cleanMarks() {
		for (Marker marker : marks) {
			marker.remove();
		}
		marks.clear();
	}
}
