/*
 * Draws yard POI tasks as markers. A point request goes through buildYardPoiOption and a cluster
 * request through the inline cluster transformer, both applied by the shared drawer's syncDraw.
 * Its callback stores each marker, tagged with its data item, in markers, which bounds queries
 * filter to yard POI markers and which cleanUp clears. A draw cut short by an interrupt removes
 * the marker it was handed instead of keeping it.
 */
package com.autonavi.gxdtaojin.function.main.tasks.map.drawer;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYard;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPOI;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPOiCluster;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.YardPoiMarkerInfo;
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

public class YardPOIIndividualMapDrawer extends IndividualMapDrawerImpl<RequestModelYard>{

    public YardPOIIndividualMapDrawer(BaseMapDrawer realMapDrawer) {
        super(realMapDrawer);
    }

    /**
     * Grows across draws until cleanUp; it is also read when building point options to decide
     * visibility.
     */
    private List<IMarker> markers = new CopyOnWriteArrayList<>();

    private ITransformer<IMarkerOption, RequestModelYardPOI.YardPOIInfo> pointTransformer = info -> buildYardPoiOption(info);

    /**
     * Null items yield a null option; other items become a cluster marker anchored 80% down its
     * icon.
     */
    private ITransformer<IMarkerOption, RequestModelYardPOiCluster.YardPOIClusterInfo> clusterTransformer = info -> {
        if (info == null) return null;
        IMarkerOption clusterMarker = new MCMarkerOption();

        YardPoiMarkerInfo markerInfo = new YardPoiMarkerInfo();

        clusterMarker.position(new LatLng(info.lat, info.lng));
        clusterMarker.anchor(0.5f, 0.8f);

        // Cluster icons carry only the cluster flag and the total price.
        clusterMarker.icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo.setCluser(true).setTotalPrice(info.totalPrice)));

        return clusterMarker;
    };

    /**
     * True only for a YardPOIInfo tag; null and cluster tags return false.
     */
    private boolean isYardPoiMarker(Object marker) {
        if (marker == null) return false;
        if (marker instanceof RequestModelYardPOI.YardPOIInfo) return true;
        return false;
    }

    private IMarkerOption buildYardPoiOption(RequestModelYardPOI.YardPOIInfo pointInfo) {
        if (pointInfo == null) return null;
        IMarkerOption poiMarker = new MCMarkerOption();

        YardPoiMarkerInfo markerInfo = new YardPoiMarkerInfo();
        LatLng latLng = new LatLng(pointInfo.lat, pointInfo.lng);
        poiMarker.position(latLng);
        poiMarker.anchor(0.5f, 0.8f);
        // The icon reflects the price and whether the POI can be taken.
        poiMarker.icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo.setTotalPrice(pointInfo.price).setEnable(pointInfo.isCanTake)));

        // Visibility is checked against the markers stored so far, so the outcome depends on draw
        // order.
        poiMarker.visible(!isMarkerPositionInList(latLng, markers));

        return poiMarker;
    }


    @Override
    public void cleanUp() {
        clearMarkers(markers);
    }

    @Override
    public List<IMarker> obtainItemWithBounds(LatLngBounds rect) {
        List<IMarker> results = new ArrayList<>();
        for (IMarker marker : markers) {
            if (rect.contains(marker.getPosition())) {
                // Only in-box markers tagged with a YardPOIInfo are returned.
                if (isYardPoiMarker(marker.getObject())) {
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
    public void draw(RequestModelYard modelPoi) {
        IDrawerCallback<IMarker, Object> drawerCallback = new IDrawerCallback<IMarker, Object>() {
            @Override
            public void onFinishDraw() {
                if (mapDrawerCallback != null) {
                    mapDrawerCallback.afterFinish();
                }
            }

            @Override
            public boolean afterDraw(IMarker marker, Object object) {
                // When interrupted, a non-null marker is removed and false returned; a null marker
                // falls through and true is returned.
                if (Thread.currentThread().isInterrupted()) {
                    //绘制已中断，直接移除marker
                    if (marker != null) {
                        marker.remove();
                        return false;
                    }
                }
                if (marker != null) {
                    // The data tag lets isYardPoiMarker pick out point markers later.
                    marker.setObject(object);
                    markers.add(marker);
                    if (mapDrawerCallback != null) {
                        mapDrawerCallback.afterPerDraw(marker);
                    }
                }
                return true;
            }
        };

        // type must be non-null; any value but exactly "cluster" is cast to RequestModelYardPOI.
        String type = modelPoi.type;
        if (!type.equals("cluster")) {
            RequestModelYardPOI poi = (RequestModelYardPOI) modelPoi;
            realMapDrawer.syncDraw(poi.list, pointTransformer, drawerCallback);
        } else {
            RequestModelYardPOiCluster cluster = (RequestModelYardPOiCluster) modelPoi;
            realMapDrawer.syncDraw(cluster.list, clusterTransformer, drawerCallback);
        }
    }
}
