/*
 * Map callback for the road-task preview map. It moves the camera to the user's location at zoom
 * 17 when the business context asks for the default zoom, and it opens a task's working page when
 * that task's marker is tapped. A location update makes that move only while needDefaultZoom is
 * still set. onMapLoaded also moves the camera if a valid location is already known.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.Marker;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapCallback;
import com.autonavi.gxdtaojin.function.map.poiroad.work.CPPOIRoadWorkingFragment;

public class CPPoiRoadRecMapPreviewCallback extends InternalBaseMapCallback<CPPoiRoadRecMarkerMapAssembler, ICPPoiRoadRecMapPreviewBizContext> {

    public static final float DEFAULT_ZOOM = 17f;

    private boolean needDefaultZoom = true;

    public CPPoiRoadRecMapPreviewCallback(CPPoiRoadRecMarkerMapAssembler mMapContext, ICPPoiRoadRecMapPreviewBizContext mBizContext) {
        super(mMapContext, mBizContext);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        super.activate(onLocationChangedListener);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        super.onLocationChanged(aMapLocation);
        // The flag is cleared on the first update where default zoom is wanted, even if that
        // location is invalid, so later fixes never move the camera.
        if (needDefaultZoom && getBizContext().isDefaultZoom()) {
            needDefaultZoom = false;
            if (getCurLocation().isValid()) {
                getMapContext().getMapCamera().move(getCurLocation(), DEFAULT_ZOOM);
            }
        }
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        if (getCurLocation().isValid() && getBizContext().isDefaultZoom()) {
            getMapContext().getMapCamera().move(getCurLocation(), DEFAULT_ZOOM);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The object is the PoiRoadTaskInfo set by CPPoiRoadLaneMarkerMapDrawer; markers without
        // one open nothing.
        PoiRoadTaskInfo taskInfo = (PoiRoadTaskInfo) marker.getObject();
        if (taskInfo != null) {
            Bundle bundle = new Bundle();
            // The working fragment receives only the task id, under the key PoiRoadTaskDataInfo.
            bundle.putString("PoiRoadTaskDataInfo", taskInfo.getmTaskId());
            CPPOIRoadWorkingFragment roadWorkingFragment = new CPPOIRoadWorkingFragment();
            roadWorkingFragment.setArguments(bundle);
            PlugBaseFragment.mCurrShowFragment.startFragment(roadWorkingFragment);
        }
        return super.onMarkerClick(marker);
    }
}
