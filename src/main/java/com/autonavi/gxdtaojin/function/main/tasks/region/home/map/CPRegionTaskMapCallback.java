/*
 * Relays map events to the region-task presenter. A finished camera move triggers a data refresh
 * when the view has moved far enough since the last refresh. Location updates are forwarded, and
 * marker clicks hand back the attached marker info. lastCameraPosition is the reference point, and
 * resetLastCameraPosition clears it from outside.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.home.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.autonavi.gxdtaojin.function.contract.preview.map.IRegionMapBizContext;
import com.autonavi.gxdtaojin.function.contract.preview.model.CPRegionMarkerInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapCallback;
import com.autonavi.mapcontroller.utils.CoordinateUtil;
import com.autonavi.mapcontroller.drawables.IMarker;

/**
 * 描述：地图层Callback - 区域任务
 * 文件名：CPRegionTaskMapCallback
 */
public class CPRegionTaskMapCallback extends InternalBaseMapCallback<CPRegionTaskMapAssembler, IRegionMapBizContext> {

    /**
     * Zoom change, in levels, that by itself forces a refresh.
     */
    private static final float ZOOM_THRESHOLD = 1.0f;
    /**
     * Distance between the old and new camera centers, measured after projecting both to screen
     * coordinates.
     */
    private static final float DISTANCE_THRESHOLD = 100f;
    private CameraPosition lastCameraPosition;

    public CPRegionTaskMapCallback(CPRegionTaskMapAssembler mMapContext, IRegionMapBizContext viewContext) {
        super(mMapContext, viewContext);
    }

    private boolean shouldRequestRefresh(CameraPosition nowCamera) {
        if (lastCameraPosition == null) {//还未设置有效的lastCamera,此时请求数据
            return true;
        }

        // Example: a zoom change from 16 to 16.5 with centers 60 screen units apart gives no
        // refresh. A change from 16 to 17, or any drag beyond 100 units, gives one.
        double distance = CoordinateUtil.calDistance(getMapContext().getMapTool().toScreenLocation(lastCameraPosition.target), 
                getMapContext().getMapTool().toScreenLocation(nowCamera.target));
        
        boolean should = Math.abs(nowCamera.zoom - lastCameraPosition.zoom) >= ZOOM_THRESHOLD || distance > DISTANCE_THRESHOLD;
        // Because of short-circuiting, the drawer's one-shot flag is only read, and so only
        // re-armed, when a threshold was crossed.
        should = should && getMapContext().getMapDrawer().isNeedRequest();
        return should;
    }

    private void setLastCameraPosition(CameraPosition lastCameraPosition) {
        this.lastCameraPosition = lastCameraPosition;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition, int imapNetworkMode) {
        super.onCameraChangeFinish(cameraPosition, imapNetworkMode);
        // Updated only when a refresh is requested, so thresholds are measured
        // from the camera of the last refresh.
        if (shouldRequestRefresh(cameraPosition)) {
            getBizContext().refresh();
            setLastCameraPosition(cameraPosition);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        super.onLocationChanged(amapLocation);
        getBizContext().onLocationChange();
    }

    @Override
    public boolean onMarkerClick(IMarker iMarker) {
        super.onMarkerClick(iMarker);

        // Markers whose object is neither null nor a CPRegionMarkerInfo are not forwarded; the
        // method returns true for every marker.
        if (iMarker.getObject() == null || iMarker.getObject() instanceof CPRegionMarkerInfo) {
            getBizContext().onClickMarker((CPRegionMarkerInfo) iMarker.getObject());
        }

        return true;
    }

    public void resetLastCameraPosition() {
        this.lastCameraPosition = null;
    }
}
