/*
 * Assembles the region detail map by supplying its drawer and its callback, and moves the camera
 * to frame a task area. overView parses the task's coordinate string into points and fits the
 * camera to their bounds, with extra room at the bottom. It can first remember the current camera,
 * and exitOverView later moves the camera back to that remembered position. For exitOverView to
 * have a position, overView must run with needSaveCamera true beforehand.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.detail.map;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.function.contract.preview.map.IRegionMapBizContext;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapAssembler;
import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser;
import com.autonavi.gxdtaojin.toolbox.utils.GTAMapUtils;
import com.autonavi.mapcontroller.operator.IMapDrawer;
import com.autonavi.mapcontroller.operator.IMapOperatorCallback;
import com.autonavi.mapcontroller.view.IBizContext;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.List;

public class CPRegionDetailMapAssembler
		extends InternalBaseMapAssembler<CPRegionDetailDrawer, CPRegionDetailMapCallback> {
	/**
	 * Set only by overView when asked to save, and read by exitOverView. It is null until the
	 * first save.
	 */
	private CameraPosition savedCameraPosition;
	/**
	 * Extra space kept free at the bottom, added to the 64 dp margin and used in the same pixel
	 * units.
	 */
	private int paddingBottom;

	public CPRegionDetailMapAssembler(IBizContext context, int paddingBottom) {
		super(context);
		this.paddingBottom = paddingBottom;
	}

	public void exitOverView() {
		getMapCamera().move(savedCameraPosition, false);
	}

	@Override
	public IMapOperatorCallback initCallback(IBizContext context) {
		return new CPRegionDetailMapCallback(this, (IRegionMapBizContext) context);
	}

	@Override
	public IMapDrawer initMapDrawer(IBizContext context) {
		return new CPRegionDetailDrawer(this, context);
	}

	public void overView(Context context, String taskCoords, boolean needSaveCamera) {
		// An empty or null coordinate string returns before the camera is saved, so a position
		// saved earlier survives.
		if(TextUtils.isEmpty(taskCoords)){
			return;
		}
		if (needSaveCamera) {
			savedCameraPosition = getMapCamera().getCameraPosition();
		}
		List<LatLng> latLngCoords = CPCoodrsParser.parse(taskCoords);
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (LatLng coord : latLngCoords) {
			builder.include(coord);
		}
		LatLngBounds bounds = GTAMapUtils.amend(builder.build());
		int padding = DisplayUtils.dp2Px(context, 64);
		// The arguments of newLatLngBoundsRect are left, right, top, bottom, so paddingBottom is
		// added to both top and bottom. For example, 64 dp is 128 px at density 2, and with
		// paddingBottom 300 the margins are 128, 128, 428, 428.
		CameraUpdate mapPadding = CameraUpdateFactory.newLatLngBoundsRect(bounds, padding,
				padding, paddingBottom + padding, paddingBottom + padding);
		// A failure of the move is logged and swallowed, and any position saved above is kept.
		try {
			getMapCamera().move(mapPadding, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
