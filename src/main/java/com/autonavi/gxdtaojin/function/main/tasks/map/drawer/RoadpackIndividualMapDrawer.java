/*
 * Draws road-package tasks as markers only. A point request goes through buildPackagePointOption
 * and a cluster request through the inline cluster transformer; the shared drawer's syncDraw
 * applies them and calls back for each marker. The callback stores each marker, tagged with its
 * data object, in markers, which bounds queries filter down to package-point markers. An
 * interrupted draw removes the marker handed to the callback instead of storing it.
 */
package com.autonavi.gxdtaojin.function.main.tasks.map.drawer;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackage;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackageCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackagePoint;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadPackMarkerInfo;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.drawables.options.IMarkerOption;
import com.autonavi.mapcontroller.drawables.options.MCMarkerOption;
import com.autonavi.mapcontroller.operator.BaseMapDrawer;
import com.autonavi.mapcontroller.operator.IDrawerCallback;
import com.autonavi.mapcontroller.operator.ITransformer;
import com.autonavi.mapcontroller.view.marker.GTMarkerStyleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RoadpackIndividualMapDrawer extends IndividualMapDrawerImpl<RequestModelRoadPackage> {

    /**
     * Grows across draw calls and is emptied only through clearMarkers in cleanUp;
     * obtainMarkerList hands out this same list.
     */
    private List<IMarker> markers = new CopyOnWriteArrayList<>();
    /**
     * Builds a cluster option from a cluster item, with the anchor 80% down the icon; a null item
     * yields a null option.
     */
    private ITransformer<IMarkerOption, RequestModelRoadPackageCluster.PackageClusterInfo> clusterTransformer = info -> {
        if (info == null) return null;
        IMarkerOption clusterMarker = new MCMarkerOption();

        RoadPackMarkerInfo markerInfo = new RoadPackMarkerInfo();

        clusterMarker.position(new LatLng(info.lat, info.lng));
        clusterMarker.anchor(0.5f, 0.8f);

        // Cluster icons take the cluster flag, space and task type, and the total price turned
        // into a string by concatenation.
        clusterMarker.icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo.setCluster(true).setSpaceType(info.spaceType).setTaskType(info.taskType).setTotalPrice("" + info.totalPrice)));

        return clusterMarker;
    };
    private ITransformer<IMarkerOption, RequestModelRoadPackagePoint.PackagePointInfo> pointTransformer = info -> buildPackagePointOption(info);

    public RoadpackIndividualMapDrawer(BaseMapDrawer realMapDrawer) {
        super(realMapDrawer);
    }

    /**
     * True only for a PackagePointInfo tag, so cluster-tagged or untagged markers fail.
     */
    private boolean isPackagePointMarker(Object marker) {
        if (marker == null) return false;
        if (marker instanceof RequestModelRoadPackagePoint.PackagePointInfo) return true;
        return false;
    }

    private IMarkerOption buildPackagePointOption(RequestModelRoadPackagePoint.PackagePointInfo pointInfo) {
        if (pointInfo == null) return null;
        IMarkerOption poiMarker = new MCMarkerOption();

        RoadPackMarkerInfo markerInfo = new RoadPackMarkerInfo();
        LatLng latLng = new LatLng(pointInfo.lat, pointInfo.lng);
        poiMarker.position(latLng);
        poiMarker.anchor(0.5f, 0.8f);
        // The icon uses price, space type and availability; only price types 2, 11 and 12 request
        // the solid info window.
        poiMarker.icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo.setTotalPrice(pointInfo.totalPrice).setSpaceType(pointInfo.spaceType).setToUseSolidInfowWindow(pointInfo.taskPriceType == 2 || pointInfo.taskPriceType == 11 || pointInfo.taskPriceType == 12).setAvailable(pointInfo.isAvailable())));

        // Hidden when the position is judged to be in the markers stored so far, so the result
        // depends on which markers came earlier.
        poiMarker.visible(!isMarkerPositionInList(latLng, markers));

        return poiMarker;
    }



    @Override
    public void cleanUp() {
        // Only markers are cleared; this drawer keeps no lines.
        clearMarkers(markers);
    }

    @Override
    public List<IMarker> obtainItemWithBounds(LatLngBounds rect) {
        List<IMarker> results = new ArrayList<>();
        for (IMarker marker : markers) {
            if (rect.contains(marker.getPosition())) {
                // A marker must lie inside the box and carry a package-point tag to be returned.
                if (isPackagePointMarker(marker.getObject())) {
                    results.add(marker);
                }
            }
        }
        return results;
    }

    @Override
    public List<IMarker> obtainMarkerList() {
        return markers;
    }

    @Override
    public void draw(RequestModelRoadPackage requestModel) {
        IDrawerCallback<IMarker, Object> drawerCallback = new IDrawerCallback<IMarker, Object>() {
            @Override
            public void onFinishDraw() {
                if (mapDrawerCallback != null) {
                    mapDrawerCallback.afterFinish();
                }
            }

            @Override
            public boolean afterDraw(IMarker marker, Object object) {
                // When interrupted, a non-null marker is removed and false returned without
                // storing it; a null marker falls through to return true.
                if (Thread.currentThread().isInterrupted()) {
                    //绘制已中断，直接移除marker
                    if (marker != null) {
                        marker.remove();
                        return false;
                    }
                }
                if (marker != null) {
                    // The tag set here is what isPackagePointMarker later tests.
                    marker.setObject(object);
                    markers.add(marker);
                    if (mapDrawerCallback != null) {
                        mapDrawerCallback.afterPerDraw(marker);
                    }
                }
                return true;
            }
        };
        // type must be non-null; anything other than exactly "cluster" is cast to
        // RequestModelRoadPackagePoint.
        String type = requestModel.type;
        if (!type.equals("cluster")) {
            RequestModelRoadPackagePoint point = (RequestModelRoadPackagePoint) requestModel;
            realMapDrawer.syncDraw(point.list, pointTransformer, drawerCallback);
        } else {
            RequestModelRoadPackageCluster cluster = (RequestModelRoadPackageCluster) requestModel;
            realMapDrawer.syncDraw(cluster.list, clusterTransformer, drawerCallback);
        }
    }
}
