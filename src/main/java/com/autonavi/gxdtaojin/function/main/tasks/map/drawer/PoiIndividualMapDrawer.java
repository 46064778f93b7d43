/*
 * Draws POI task models as markers and keeps them for later lookup. draw picks a path by the
 * model's type string. Cluster items go through clusterTransformer, and anything else goes through
 * goldInfoTransformer as GoldInfo2 items. Both are passed to the shared drawer's syncDraw with a
 * callback that stores each marker with its data object and forwards it to the draw callback.
 * cleanUp removes the stored list, obtainMarkerList returns it, and obtainItemWithBounds filters
 * it.
 */
package com.autonavi.gxdtaojin.function.main.tasks.map.drawer;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelPoi;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelPoiCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelPoiPoint;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.PoiMarkerInfo;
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

public class PoiIndividualMapDrawer extends IndividualMapDrawerImpl<RequestModelPoi> {
    private ITransformer goldInfoTransformer;
    private ITransformer clusterTransformer;
    /**
     * CopyOnWriteArrayList iterators see a snapshot, so a loop over these markers is not disturbed
     * by markers the draw callback adds in the meantime.
     */
    private List<IMarker> markers = new CopyOnWriteArrayList<>();

    public PoiIndividualMapDrawer(BaseMapDrawer realMapDrawer) {
        super(realMapDrawer);
        goldInfoTransformer = (ITransformer<IMarkerOption, GoldInfo2>) item -> createGoldMarkerOption(item);
        // Cluster markers carry only total price and product type in their icon and get no
        // collision check; a null item yields a null option.
        clusterTransformer = (ITransformer<IMarkerOption, RequestModelPoiCluster.PoiClusterInfo>) item -> {
            if (item == null) {
                return null;
            }
            IMarkerOption markerOption = new MCMarkerOption();
            PoiMarkerInfo poiMarkerInfo = new PoiMarkerInfo();
            LatLng latLng = new LatLng(item.lat, item.lng);
            markerOption.position(latLng);
            markerOption.anchor(0.5f, 0.8f);
            markerOption.icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, poiMarkerInfo.setCluster(true).setTotalPrice(item.price).setProductType(item.productType)));
            return markerOption;
        };

    }

    /**
     * Only GoldInfo2 objects count, so cluster markers are left out of bounds lookups.
     */
    private boolean isGoldMarker(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof GoldInfo2) {
            return true;
        }
        return false;
    }

    private IMarkerOption createGoldMarkerOption(GoldInfo2 goldInfo2) {
        if (goldInfo2 == null) {
            return null;
        }
        IMarkerOption markerOption = new MCMarkerOption();
        PoiMarkerInfo poiMarkerInfo = new PoiMarkerInfo();
        // The position comes from the parsed original info of the item, not from fields on
        // GoldInfo2 itself.
        OriginalInfo originalInfo = new OriginalInfo(goldInfo2.mOriginalInfo);
        // This exact LatLng is also compared with the stored markers below, so an item at the same
        // coordinates as an already recorded marker is drawn hidden.
        LatLng latLng = new LatLng(originalInfo.getLat(), originalInfo.getLng());
        markerOption.position(latLng);
        markerOption.anchor(0.5f, 0.8f);
        markerOption.icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, poiMarkerInfo.setSpecialType(goldInfo2.mSpecialType).setInternalUser(ConfigDataManager.mInsideUserStatus).setFinishType(goldInfo2.mFinish_type).setTaskLevel(goldInfo2.mLevel).setMaxPrice(goldInfo2.mMax_price).setMinPrice(goldInfo2.mMin_price)));
        // 碰撞检测
        markerOption.visible(!isMarkerPositionInList(latLng, markers));
        return markerOption;
    }

    @Override
    public void cleanUp() {
        clearMarkers(markers);
    }

    @Override
    public List<IMarker> obtainItemWithBounds(LatLngBounds bounds) {
        // Keeps markers whose position lies inside bounds and whose object is a GoldInfo2. The
        // returned list is new, so callers may change it.
        List<IMarker> list = new ArrayList<>();
        for (IMarker marker : markers) {
            if (bounds.contains(marker.getPosition()) && isGoldMarker(marker.getObject())) {
                list.add(marker);
            }
        }
        return list;
    }

    @Override
    public List<IMarker> obtainMarkerList() {
        // Returns the live list rather than a copy, so cleanUp also empties the list that callers
        // hold.
        return markers;
    }

    @Override
    public void draw(RequestModelPoi poi) {
        IDrawerCallback callback = new IDrawerCallback<IMarker, Object>() {
            @Override
            public boolean afterDraw(IMarker marker, Object item) {
                // If the drawing thread has been interrupted, the marker just drawn is removed
                // instead of stored, and false is returned. A null marker is neither stored nor
                // forwarded, and the callback still returns true.
                if (Thread.currentThread().isInterrupted() && marker != null) {
                    // 任务已中断，移除刚绘制的Marker
                    marker.remove();
                    return false;
                }
                if (marker != null) {
                    // The data item is attached here so that selection and lookups can read it
                    // later through getObject.
                    marker.setObject(item);
                    markers.add(marker);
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
        // A switch on a String throws NullPointerException when type is null, so type must be set;
        // any value other than cluster is cast to RequestModelPoiPoint.
        switch (poi.type) {
            case "cluster":
                RequestModelPoiCluster poiCluster = (RequestModelPoiCluster) poi;
                realMapDrawer.syncDraw(poiCluster.list, clusterTransformer, callback);
                break;
            default:
                RequestModelPoiPoint poiPoint = (RequestModelPoiPoint) poi;
                realMapDrawer.syncDraw(poiPoint.list, goldInfoTransformer, callback);
                break;
        }
    }
}
