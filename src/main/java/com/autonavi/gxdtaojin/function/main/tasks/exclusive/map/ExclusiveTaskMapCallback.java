/*
 * Handles map events for the exclusive-task screen, passing each one to the base class first and
 * then to the business context. A finished camera move triggers a refresh only when the zoom
 * changes by at least one level or the target shifts more than 100 screen pixels from where the
 * last refresh happened. The drawer must also allow it: the drawer blocks one refresh after it
 * pans to a selected marker. A click on empty map closes the open info window.
 */
package com.autonavi.gxdtaojin.function.main.tasks.exclusive.map;

import android.graphics.Point;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapCallback;
import com.autonavi.mapcontroller.utils.CoordinateUtil;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.drawables.MCMarker;
import com.autonavi.mapcontroller.view.IBizContext;
import com.autonavi.mapcontroller.view.IInfoWindowView;

public class ExclusiveTaskMapCallback extends InternalBaseMapCallback<ExclusiveTaskMapAssembler, IExclusiveTaskBizContext> {

    /**
     * Camera at the last refresh; null makes the next camera change refresh unconditionally.
     */
    private CameraPosition lastCameraPosition = null;
    private static final float ZOOM_THRESHOLD = 1f;
    private static final float DISTANCE_THRESHOLD = 100f;

    public ExclusiveTaskMapCallback(ExclusiveTaskMapAssembler mMapContext, IExclusiveTaskBizContext viewContext) {
        super(mMapContext, viewContext);
    }

    private boolean shouldRefresh(CameraPosition newPosition){

        // The first change after construction or after resetLastCameraPosition returns here,
        // before the drawer flag is read or reset.
        if(lastCameraPosition == null){

            return true;
        }

        float zoomDiff = Math.abs(newPosition.zoom - lastCameraPosition.zoom);
        // Both targets are projected with the current camera, so the distance is in current screen
        // pixels, not metres.
        Point lastPoint = getMapContext().getMapTool().toScreenLocation(lastCameraPosition.target);
        Point newPoint = getMapContext().getMapTool().toScreenLocation(newPosition.target);
        double distanceDiff = CoordinateUtil.calDistance(lastPoint, newPoint);

        // The zoom test uses >= and the distance test uses >, so a pan of exactly 100 pixels does
        // not count; zoomDiff 0.5 with a 150-pixel shift refreshes because of the pan alone.
        boolean shouldRequest = zoomDiff >= ZOOM_THRESHOLD || distanceDiff > DISTANCE_THRESHOLD ;
        // The drawer's one-shot flag is read and reset on every camera change, whether or not a
        // threshold is crossed.
        boolean requestAllowed = getMapContext().getMapDrawer().isPreventRequest();
        return shouldRequest && requestAllowed;
    }

    private void setLastCameraPosition(CameraPosition lastCameraPosition) {
        this.lastCameraPosition = lastCameraPosition;
    }

    /**
     * Makes the next finished camera move refresh whatever its size.
     */
    public void resetLastCameraPosition(){

        lastCameraPosition = null;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition, int viewWidth) {

        super.onCameraChangeFinish(cameraPosition, viewWidth);

        if(shouldRefresh(cameraPosition)){
            // The position is stored only when a refresh happens, so several small moves add up
            // against the last refreshed position until one crosses a threshold.
            setLastCameraPosition(cameraPosition);
            getBizContext().refresh();
        }

    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        super.onInfoWindowClick(marker);

        getBizContext().onInfoWindowClick(new MCMarker(marker));
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        super.onLocationChanged(amapLocation);

        getBizContext().onLocationChange();

    }

    @Override
    public void onMapClick(LatLng latLng) {
        super.onMapClick(latLng);

        // 地图空白区域点击弹窗消除
        getMapContext().getMapDrawer().markerDismissInfoWindow();
    }

    @Override
    public boolean onMarkerClick(IMarker marker) {
        if(marker == null){
            return true;
        }

        getBizContext().onMarkerClick(marker);
        return true;
    }

    @Override
    public IInfoWindowView createInfoWindowView(ExclusiveTaskMapAssembler mapContext, IBizContext viewContext) {
        return new ExclusiveTaskMapInfoWindow(mapContext, viewContext);
    }
}
