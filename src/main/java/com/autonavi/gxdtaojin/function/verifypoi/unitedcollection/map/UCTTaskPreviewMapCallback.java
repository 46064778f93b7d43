/*
 * Centers the preview map on the user at zoom 16 when the business context asks for the default
 * zoom. On location updates this happens at most once, on the first update that sees isDefaultZoom
 * true. On map load it happens every time. Both paths move the camera only if the current location
 * is valid.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.LocationSource;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapCallback;
import com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.IUCTTaskPreviewBizContext;
import com.autonavi.mapcontroller.LocationWrapper;

/**
 * 联采预览作业 底图控制器
 */
public class UCTTaskPreviewMapCallback extends InternalBaseMapCallback<UCTTaskPreviewMapAssembler, IUCTTaskPreviewBizContext> {

    /**
     * One-shot flag. It is cleared on the first qualifying update even if the location is invalid,
     * so later updates never move the camera.
     */
    private boolean defaultZoomPending = true;

    public static final float DEFAULT_ZOOM = 16f;

    public UCTTaskPreviewMapCallback(UCTTaskPreviewMapAssembler mMapContext, IUCTTaskPreviewBizContext viewContext) {
        super(mMapContext, viewContext);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        super.activate(onLocationChangedListener);
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        super.onLocationChanged(aLocation);

        if (defaultZoomPending && getBizContext().isDefaultZoom()) {
            defaultZoomPending = false;
            LocationWrapper curLocation = getCurLocation();
            // An invalid location skips the move, and because the flag is already cleared, no
            // later update retries it.
            if (curLocation.isValid()) {
                getMapContext().getMapCamera().move(getCurLocation(), DEFAULT_ZOOM);
            }
        }
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();

        // Unlike the location path, this check ignores the one-shot flag, so each map-load event
        // can recenter the camera.
        if (getCurLocation().isValid() && getBizContext().isDefaultZoom()) {
            getMapContext().getMapCamera().move(getCurLocation(), DEFAULT_ZOOM);
        }
    }
}
