/*
 * Turns map events into calls on the main task business context. Camera moves cause a refresh only
 * after a large enough zoom or pan, measured against the camera of the previous refresh kept in
 * lastCameraPosition. Marker and info window clicks are forwarded, map clicks close the info
 * window, and a stored push can open the info window of its matching marker.
 */
package com.autonavi.gxdtaojin.function.main.tasks.map;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapCallback;
import com.autonavi.gxdtaojin.push.GTPushInfo;
import com.autonavi.gxdtaojin.push.GTPushSandianInfo;
import com.autonavi.mapcontroller.utils.CoordinateUtil;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.drawables.MCMarker;
import com.autonavi.mapcontroller.view.IBizContext;
import com.autonavi.mapcontroller.view.IInfoWindowView;

public class GTMainTaskMapCallback extends InternalBaseMapCallback<GTMainTaskMapAssembler, IGTMainTaskBizContext> {
    /**
     * Camera at the last refresh; null means none yet, so the next camera change refreshes.
     */
    private CameraPosition lastCameraPosition;
    private final static float zoomThreshold = 1;    // 地图Level阈值
    private final static float distanceThreshold = 100;    // 地图移动像素阈值
    
    public GTMainTaskMapCallback(GTMainTaskMapAssembler mMapContext, IGTMainTaskBizContext mViewContext) {
        super(mMapContext, mViewContext);
    }

    @Override
    public IInfoWindowView createInfoWindowView(GTMainTaskMapAssembler mapContext, IBizContext viewContext) {
        return new CPMainTaskMapInfoWindow(mapContext, viewContext);
    }

    /**
     * Returns true when nothing is stored, even if the drawer reports that no request is needed.
     * Otherwise both targets are projected to screen pixels at the current camera, and a refresh
     * needs isNeedRequest plus either a zoom change of at least 1 level or a shift of more than
     * 100 pixels. For example, zoom 15 to 16.2 passes, but a 60 pixel pan at the same zoom does
     * not.
     */
    private boolean shouldRefresh(CameraPosition cameraPosition) {
        if (lastCameraPosition == null) {
            return true;
        }
        double distance = CoordinateUtil.calDistance(getMapContext().getMapTool().toScreenLocation(lastCameraPosition.target),
                getMapContext().getMapTool().toScreenLocation(cameraPosition.target));
        boolean needRequest = getMapContext().getMapDrawer().isNeedRequest();
        return (Math.abs(cameraPosition.zoom - lastCameraPosition.zoom) >= zoomThreshold ||
                distance > distanceThreshold) && needRequest;
    }

    private void setLastCameraPosition(CameraPosition cameraPosition) {
        this.lastCameraPosition = cameraPosition;
    }

    /**
     * After this call, the next onCameraChangeFinish refreshes however small the move.
     */
    public void resetLastCameraPosition() {
        this.lastCameraPosition = null;
    }

    /**
     * A null marker clears the stored push info. Only "sandian" and "sandianTopic" pushes can open
     * an info window, and only for a GoldInfo2 marker whose mPoiId equals the push poiId.
     */
    public void handlePushMarker(IMarker marker) {
        if (marker == null) {
            getBizContext().setPushInfo(null);
            return;
        }
        GTPushInfo pushInfo = getBizContext().getPushInfo();
        if (pushInfo != null && (TextUtils.equals(pushInfo.featureName, "sandian")
                || TextUtils.equals(pushInfo.featureName, "sandianTopic"))) {
            // The cast relies on both feature names being carried by GTPushSandianInfo objects;
            // any other class with those names fails here.
            GTPushSandianInfo pushSandianInfo = (GTPushSandianInfo) pushInfo;
            if (!(marker.getObject() instanceof GoldInfo2)) {
                return;
            }
            GoldInfo2 goldInfo2 = (GoldInfo2) marker.getObject();
            // An empty mPoiId never matches, even against an empty poiId.
            if (!TextUtils.isEmpty(goldInfo2.mPoiId) && goldInfo2.mPoiId.equals(pushSandianInfo.poiId)) {
                getMapContext().getMapDrawer().markerShowInfoWindow(marker);
            }
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition, int finishReason) {
        super.onCameraChangeFinish(cameraPosition, finishReason);
        // Stored only when a refresh runs, so small pans add up against the camera of the last
        // refresh.
        if (shouldRefresh(cameraPosition)) {
            getBizContext().refresh();
            setLastCameraPosition(cameraPosition);
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        super.onInfoWindowClick(marker);
        // The raw AMap marker is wrapped in MCMarker so the context gets the same IMarker type as
        // in onMarkerClick.
        getBizContext().onInfoWindowClick(new MCMarker(marker));
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        super.onLocationChanged(aLocation);
        getBizContext().onLocationChange();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        super.onMapClick(latLng);
        getMapContext().getMapDrawer().markerDismissInfoWindow();
    }

    @Override
    public boolean onMarkerClick(IMarker marker) {
        // Both branches return true; a null marker is simply not forwarded.
        if (marker == null) {
            return true;
        }
        getBizContext().onMarkerClick(marker);
        return true;
    }
}
