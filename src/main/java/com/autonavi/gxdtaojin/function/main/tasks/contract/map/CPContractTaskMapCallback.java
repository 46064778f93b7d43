package com.autonavi.gxdtaojin.function.main.tasks.contract.map;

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

public class CPContractTaskMapCallback extends InternalBaseMapCallback<CPContractTaskMapAssembler, IContractTaskBizContext> {

    private static final float MOVE_DISTANCE_THRESHOLD = 100; // 两次移动移动的距离临界值
    private static final float ZOOM_THRESHOLD = 1f; // 两次移动移动的缩放比例临界值

    private CameraPosition lastCameraPosition; // 保存上一次的cameraPosition

    public CPContractTaskMapCallback(CPContractTaskMapAssembler mMapContext, IContractTaskBizContext viewContext) {
        super(mMapContext, viewContext);
    }

    @Override
    public IInfoWindowView createInfoWindowView(CPContractTaskMapAssembler mapContext, IBizContext viewContext) {
        return new CPContractTaskMapInfoWindow(mapContext, viewContext);
    }

    /**
     * The baseline is replaced after every finished change, refreshed or not. Several pans each
     * under 100 px therefore never refresh, even when together they cover more.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition, int i) {
        super.onCameraChangeFinish(cameraPosition, i);

        // 判断是否需要刷新数据
        if (shouldRefresh(cameraPosition)) {
            getBizContext().refresh();
            // 保存当前的cameraPosition用于下一次的对比
            saveLastCameraPosition(cameraPosition);
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        super.onLocationChanged(aMapLocation);

        getBizContext().onLocationChange();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        super.onInfoWindowClick(marker);
        getBizContext().onInfoWindowClick(new MCMarker(marker));
    }

    @Override
    public void onMapClick(LatLng latLng) {
        super.onMapClick(latLng);

        getMapContext().getMapDrawer().markerDismissInfoWindow();
    }

    @Override
    public boolean onMarkerClick(IMarker marker) {
        // Reports every click as handled, including one with a null marker.
        if (marker == null) {
            return true;
        }
        getBizContext().onMarkerClick(marker);
        return true;
    }


    /**
     * The first finished change after construction or a reset always refreshes. After that, a
     * refresh needs a zoom change of at least one level or a screen distance of more than 100 px
     * between the old and new targets, measured in the current projection. isNeedRequest() runs
     * on every such change, so a suppression flag set by the drawer is spent by the next change.
     */
    private boolean shouldRefresh(CameraPosition cameraPosition) {
        if (lastCameraPosition == null) {
            return true;
        }
        double distance = CoordinateUtil.calDistance(getMapContext().getMapTool().toScreenLocation(lastCameraPosition.target),
                getMapContext().getMapTool().toScreenLocation(cameraPosition.target));
        boolean needRequest = getMapContext().getMapDrawer().isNeedRequest();
        return ((Math.abs(cameraPosition.zoom - lastCameraPosition.zoom) >= ZOOM_THRESHOLD || distance > MOVE_DISTANCE_THRESHOLD)
                && needRequest);
    }


    private void saveLastCameraPosition(CameraPosition cameraPosition) {
        lastCameraPosition = cameraPosition;
    }

    /**
     * Clearing the baseline makes the next finished camera change refresh unconditionally.
     */
    public void resetLastCameraPosition(){
        lastCameraPosition = null;
    }
}
