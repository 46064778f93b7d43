/*
 * Map callback for the road-task preview. It centres the camera on the user at zoom 17 when the
 * map loads, and again on the first location update, if the business context asks for the default
 * zoom. Tapping a marker that carries a PoiRoadTaskInfo opens the working screen for that task.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.mappreview;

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

    /**
     * Cleared on the first update that reaches the check, so later location updates never move the
     * camera.
     */
    private boolean needsDefaultZoom = true;

    public CPPoiRoadRecMapPreviewCallback(CPPoiRoadRecMarkerMapAssembler mapContext, ICPPoiRoadRecMapPreviewBizContext bizContext) {
        super(mapContext, bizContext);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        super.activate(onLocationChangedListener);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        super.onLocationChanged(location);
        if (needsDefaultZoom && getBizContext().isDefaultZoom()) {

            // The flag is cleared before the validity test, so an invalid first fix gives up the
            // automatic move.
            needsDefaultZoom = false;
            if (getCurLocation().isValid()) {
                getMapContext().getMapCamera().move(getCurLocation(), DEFAULT_ZOOM);
            }
        }
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        // Unlike the location path, this moves the camera every time the map loads.
        if (getCurLocation().isValid() && getBizContext().isDefaultZoom()) {
            getMapContext().getMapCamera().move(getCurLocation(), DEFAULT_ZOOM);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers from CPPoiRoadLaneMarkerMapDrawer carry their task as the object; a marker with
        // no object opens nothing.
        PoiRoadTaskInfo taskDataInfo = (PoiRoadTaskInfo) marker.getObject();
        if (taskDataInfo != null) {
            Bundle bundle = new Bundle();
            // The working fragment receives only the task id, under the key "PoiRoadTaskDataInfo".
            bundle.putString("PoiRoadTaskDataInfo", taskDataInfo.getmTaskId());

            CPPOIRoadWorkingFragment fragment = new CPPOIRoadWorkingFragment();
            fragment.setArguments(bundle);

            PlugBaseFragment.mCurrShowFragment.startFragment(fragment);
        }

        return super.onMarkerClick(marker);
    }
}
