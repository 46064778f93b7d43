/*
 * Draws charge station tasks on the map through a shared BaseMapDrawer. The model type decides
 * whether the cluster or the point transformer builds the marker options. The drawer callback tags
 * and records each placed marker in markerList, the list that cleanUp clears, obtainItemWithBounds
 * filters, and new points check for taken positions.
 */
package com.autonavi.gxdtaojin.function.main.tasks.map.drawer;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelChargeStation;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelChargeStationCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelChargeStationPoint;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.ChargeStationMarkerInfo;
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

public class ChargeStationIndividualMapDrawer extends IndividualMapDrawerImpl<RequestModelChargeStation> {

    /**
     * A copy-on-write list, so loops over it read a snapshot and do not fail when afterDraw
     * appends during a draw.
     */
    private List<IMarker> markerList = new CopyOnWriteArrayList<>();

    public ChargeStationIndividualMapDrawer(BaseMapDrawer realMapDrawer) {
        super(realMapDrawer);
    }

    private ITransformer pointTransformer = (ITransformer<IMarkerOption, RequestModelChargeStationPoint.ChargeStationPointInfo>) pointInfo -> createPointOption(pointInfo);

    /**
     * Cluster icons carry the cluster flag, total price and product type, and skip the position
     * check that point markers get.
     */
    private ITransformer clusterTransformer = (ITransformer<IMarkerOption, RequestModelChargeStationCluster.ChargeStationClusterInfo>) pointInfo -> {
        if (pointInfo == null) {
            return null;
        }
        IMarkerOption markerOption = new MCMarkerOption();
        ChargeStationMarkerInfo chargeStationMarkerInfo = new ChargeStationMarkerInfo();
        markerOption.position(new LatLng(pointInfo.lat, pointInfo.lng));
        markerOption.anchor(0.5f, 0.8f);
        markerOption.icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, chargeStationMarkerInfo
                .setCluster(true)
                .setTotalPrice(pointInfo.price)
                .setProductType(pointInfo.productType)));
        return markerOption;
    };

    private boolean isPointMarker(Object object) {
        if (object == null) {
            return false;
        }
        // A marker counts as a point only when its tag is a ChargeStationPointInfo.
        if (object instanceof RequestModelChargeStationPoint.ChargeStationPointInfo) {
            return true;
        }
        return false;
    }

    private IMarkerOption createPointOption(RequestModelChargeStationPoint.ChargeStationPointInfo pointInfo) {
        if (pointInfo == null) {
            return null;
        }
        IMarkerOption markerOption = new MCMarkerOption();
        ChargeStationMarkerInfo chargeStationMarkerInfo = new ChargeStationMarkerInfo();
        // The position comes from the nested origInfo, so a point item without origInfo throws
        // NullPointerException here.
        LatLng latLng = new LatLng(pointInfo.origInfo.lat, pointInfo.origInfo.lng);
        markerOption.position(latLng);
        markerOption.anchor(0.5f, 0.8f);
        // The point icon uses only maxPrice, unlike cluster icons, which show total price and
        // product type.
        markerOption.icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, chargeStationMarkerInfo
            .setMaxPrice(pointInfo.maxPrice)));
        // The marker starts hidden when isMarkerPositionInList finds its LatLng among markers
        // already recorded, so only the first item at a spot shows.
        markerOption.visible(!isMarkerPositionInList(latLng, markerList));
        return markerOption;
    }

    @Override
    public void cleanUp() {
        clearMarkers(markerList);
    }

    @Override
    public List<IMarker> obtainItemWithBounds(LatLngBounds latLngBounds) {
        List<IMarker> markers = new ArrayList<>();
        for (IMarker marker : markerList) {
            if (!latLngBounds.contains(marker.getPosition())) {
                continue;
            }
            if (!isPointMarker(marker.getObject())) {
                continue;
            }
            markers.add(marker);
        }
        return markers;
    }

    @Override
    public List<IMarker> obtainMarkerList() {
        return markerList;
    }    

    @Override
    public void draw(RequestModelChargeStation model) {

        IDrawerCallback drawerCallback = new IDrawerCallback<IMarker, Object>() {
            @Override
            public boolean afterDraw(IMarker marker, Object object) {
                // When the drawing thread is interrupted, the newly placed marker is removed at
                // once and false is returned; it is never tagged or recorded.
                if (Thread.currentThread().isInterrupted() && marker != null) {
                    marker.remove();
                    return false;
                }
                // 记录已绘制的marker
                if (marker != null) {
                    marker.setObject(object);
                    markerList.add(marker);
                    if (mapDrawerCallback != null) {
                        mapDrawerCallback.afterPerDraw(marker);
                    }
                }
                return true;
            }

            @Override
            public void onFinishDraw() {
                if (mapDrawerCallback != null) {
                    mapDrawerCallback.afterFinish();
                }
            }
        };
        
        // Any type other than exactly "cluster" is treated as a point model, so an unknown model
        // class fails on the cast, and a null type throws NullPointerException in the String
        // switch.
        switch (model.type) {
            case "cluster":
                RequestModelChargeStationCluster modelChargeStationCluster = (RequestModelChargeStationCluster) model;
                realMapDrawer.syncDraw(modelChargeStationCluster.list, clusterTransformer, drawerCallback);
                break;
            default:
                RequestModelChargeStationPoint modelChargeStationPoint = (RequestModelChargeStationPoint) model;
                realMapDrawer.syncDraw(modelChargeStationPoint.list, pointTransformer, drawerCallback);
                break;
        }
    }
}
