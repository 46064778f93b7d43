/*
 * Handles camera and marker events on the region detail map, on top of the shared base callback.
 * Each finished camera change is stored as the last position, which resetLastCameraPosition
 * clears. A marker click forwards the object attached to the marker to the business context.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.detail.map;

import com.amap.api.maps.model.CameraPosition;
import com.autonavi.gxdtaojin.function.contract.apply.entity.MapStatus;
import com.autonavi.gxdtaojin.function.contract.preview.map.IRegionMapBizContext;
import com.autonavi.gxdtaojin.function.contract.preview.model.CPRegionMarkerInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapCallback;
import com.autonavi.mapcontroller.drawables.IMarker;

public class CPRegionDetailMapCallback
		extends InternalBaseMapCallback<CPRegionDetailMapAssembler, IRegionMapBizContext> {
	public CPRegionDetailMapCallback(CPRegionDetailMapAssembler mMapContext, IRegionMapBizContext context) {
		super(mMapContext, context);
	}

	/**
	 * Overwritten after every finished camera change and set back to null by
	 * resetLastCameraPosition.
	 */
	private CameraPosition lastCameraPosition;

	@Override
	public void onCameraChangeFinish(CameraPosition position, int gestureType) {
		super.onCameraChangeFinish(position, gestureType);
		// The base handling runs first, then the position is stored.
		setLastCameraPosition(position);

	}

	@Override
	public boolean onMarkerClick(IMarker marker) {
		super.onMarkerClick(marker);
		Object obj = marker.getObject();
		// A marker with no attached object is forwarded as null, and objects of any other type are
		// not forwarded.
		if (obj == null || obj instanceof CPRegionMarkerInfo) {
			getBizContext().onClickMarker((CPRegionMarkerInfo) obj);
		}
		// Returns true for every marker, whether or not its object was forwarded.
		return true;
	}

	private void setLastCameraPosition(CameraPosition cameraPosition) {
		this.lastCameraPosition = cameraPosition;
	}

	public void resetLastCameraPosition() {
		lastCameraPosition = null;
	}

	public interface MapStatusChangedCallback {
		void onChanged(MapStatus status);
	}
}
