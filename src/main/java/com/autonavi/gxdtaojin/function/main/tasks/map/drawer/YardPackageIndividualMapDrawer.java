/*
 * Shows yard-package results on the map as markers, one per cluster entry or one per point entry,
 * chosen by the response's type string. draw() picks a transformer that turns each list entry into
 * a marker option. It hands the list, the transformer and a callback to the base drawer's
 * syncDraw. The callback attaches the source entry to each new marker, appends it to the shared
 * markers list and reports progress to mapDrawerCallback. cleanUp, obtainMarkerList and
 * obtainItemWithBounds all read that same list, and buildPointOption checks it to decide whether a
 * new point starts hidden.
 */
package com.autonavi.gxdtaojin.function.main.tasks.map.drawer;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackage;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackageCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackagePoint;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.YardPackageMarkerInfo;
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

public class YardPackageIndividualMapDrawer extends IndividualMapDrawerImpl<RequestModelYardPackage> {
    //单个绘制 绘制到Map上 的 引用
    private List<IMarker> markers;
    /**
     * Builds point-marker options through buildPointOption; draw uses it for every type other than
     * "cluster".
     */
    private ITransformer pointTransformer;
    /**
     * Builds cluster-marker options; draw uses it only when the type is exactly "cluster".
     */
    private ITransformer clusterTransformer;

    public YardPackageIndividualMapDrawer(BaseMapDrawer baseMapDrawer) {
        super(baseMapDrawer);
        // The copy-on-write list lets obtainItemWithBounds and buildPointOption iterate it while
        // afterDraw keeps appending, without a ConcurrentModificationException.
        markers = new CopyOnWriteArrayList<>();
        pointTransformer = (ITransformer<IMarkerOption, RequestModelYardPackagePoint.YardPackagePointInfo>) this::buildPointOption;
        // Cluster markers get an icon from the cluster flag and the total price only. Unlike
        // points, they carry no enable flag and are never hidden because of an existing marker at
        // the same spot.
        clusterTransformer = (ITransformer<IMarkerOption, RequestModelYardPackageCluster.YardPackageInfo>) (info) -> {
            if (info == null) {
                return null;
            }
            IMarkerOption markerOption = new MCMarkerOption();
            YardPackageMarkerInfo markerInfo = new YardPackageMarkerInfo();
            LatLng latLng = new LatLng(info.lat,info.lng);
            markerOption.position(latLng);
            // The anchor is a fraction of the icon's size: horizontally centred, with the point
            // 80% of the way down the icon placed on the coordinate.
            markerOption.anchor(0.5f, 0.8f);
            markerOption.icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo.setCluser(true).setTotalPrice(info.price)));
            return markerOption;
        };

    }

    /**
     * Returns true only for a non-null GoldInfo2 instance; null and every other type give false.
     */
    private boolean isGoldInfo(Object object) {
        if (object == null) {
            return false;
        } else if (object instanceof GoldInfo2) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns null for a null entry. Otherwise it sets the position and icon from price and
     * isCanTake, plus a visibility flag.
     */
    private IMarkerOption buildPointOption(RequestModelYardPackagePoint.YardPackagePointInfo info) {
        if (info == null) {
            return null;
        }

        IMarkerOption markerOption = new MCMarkerOption();
        YardPackageMarkerInfo markerInfo = new YardPackageMarkerInfo();
        LatLng latLng = new LatLng(info.lat,info.lng);
        markerOption.position(latLng);
        markerOption.anchor(0.5f, 0.8f);
        markerOption.icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext,markerInfo.setTotalPrice(info.price).setEnable(info.isCanTake)));
        // A point whose coordinate already matches a stored marker is created hidden, so stacked
        // entries show a single visible icon.
        markerOption.visible(!isMarkerPositionInList(latLng,markers));
        return markerOption;
    }

    @Override
    public void cleanUp() {
        clearMarkers(markers);
    }

    @Override
    public List<IMarker> obtainItemWithBounds(LatLngBounds visibleBounds) {
        List<IMarker> derivedMarkers = new ArrayList<IMarker>();
        for(IMarker marker: markers){
            boolean b= visibleBounds.contains(marker.getPosition());
            if (b && isGoldInfo(marker.getObject())) {
                derivedMarkers.add(marker);
            }
        }
        return derivedMarkers;
    }

    @Override
    public List<IMarker> obtainMarkerList() {
        return markers;
    }

    @Override
    public void draw(RequestModelYardPackage modelPoi) {
        IDrawerCallback drawerCallback = new IDrawerCallback<IMarker,Object>(){
            @Override
            public boolean afterDraw(IMarker d, Object input) {
                // If the drawing thread has been interrupted, the marker just created is removed
                // and never stored, and false is returned instead of true.
                if(Thread.currentThread().isInterrupted() && d != null){
                    d.remove();
                    return false;
                }
                if (d != null) {
                    // The source entry is attached here so later lookups through getObject, such
                    // as isGoldInfo, can reach it.
                    d.setObject(input);
                    markers.add(d);
                    // The field is read once into a local so the null check and the call use the
                    // same reference.
                    OnDrawCallback mapDrawerCallback = YardPackageIndividualMapDrawer.this.mapDrawerCallback;
                    if(mapDrawerCallback != null){
                        mapDrawerCallback.afterPerDraw(d);
                    }
                }
                return true;
            }
            @Override
            public void onFinishDraw() {
                OnDrawCallback mapDrawerCallback = YardPackageIndividualMapDrawer.this.mapDrawerCallback;
                if(mapDrawerCallback != null){
                    mapDrawerCallback.afterFinish();
                }
            }
        };
        // A switch on a null type throws NullPointerException. A type that doesn't match the
        // concrete subclass fails at the cast with ClassCastException.
        switch (modelPoi.type) {
            case "cluster":
                RequestModelYardPackageCluster cluster = (RequestModelYardPackageCluster)modelPoi;
                realMapDrawer.syncDraw(cluster.list, clusterTransformer, drawerCallback);
                break;
            default:
                RequestModelYardPackagePoint point = (RequestModelYardPackagePoint)modelPoi;
                realMapDrawer.syncDraw(point.list, pointTransformer, drawerCallback);
                break;

        }
    }

}
