/*
 * Extends the lane drawer so it can also show one selected POI as a marker. The icon reflects the
 * task's special type, completion state, level and price range, along with whether the user is an
 * internal user. Only one POI marker is kept: drawing a new one removes the previous one from the
 * map.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.map;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.PoiMarkerInfo;
import com.autonavi.mapcontroller.view.IBizContext;
import com.autonavi.mapcontroller.view.marker.GTMarkerStyleManager;

/**
 * 联采预览作业 底图上的控件绘制器
 */
public class UCTTaskPreviewMapDrawer extends UCTLaneMarkerMapDrawer<UCTTaskPreviewMapAssembler> {

    /**
     * The marker currently shown for the selected POI, or null after removal.
     */
    public Marker poiMarker;

    public UCTTaskPreviewMapDrawer(UCTTaskPreviewMapAssembler mContext, IBizContext viewContext) {
        super(mContext, viewContext);
    }

    /**
     * 绘制单个POI点
     */
    public void drawSingleMarker(GoldInfo2 mSelectedInfo) {
        OriginalInfo selectedOriInfo = new OriginalInfo(mSelectedInfo.mOriginalInfo);
        final LatLng mPOIPoint = new LatLng(selectedOriInfo.getLat(), selectedOriInfo.getLng());

        PoiMarkerInfo poiInfo = new PoiMarkerInfo();
        {
            // Removes the earlier POI marker so at most one is on the map.
            if (null != poiMarker) {
                poiMarker.remove();
                poiMarker = null;
            }
            // Reuses the base options (centered anchor, perspective, not draggable) and then
            // replaces the endpoint icon.
            MarkerOptions poiMarkerOption = getMarkerOption(mPOIPoint);

            // The style manager picks the bitmap from the PoiMarkerInfo filled through chained
            // setters with the task's fields and the global inside-user status.
            BitmapDescriptor poiMarkerBitmapDesc = GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, poiInfo.setSpecialType(mSelectedInfo.mSpecialType).setInternalUser(ConfigDataManager.mInsideUserStatus).setFinishType(mSelectedInfo.mFinish_type).setTaskLevel(mSelectedInfo.mLevel).setMaxPrice(mSelectedInfo.mMax_price).setMinPrice(mSelectedInfo.mMin_price));
            poiMarkerOption.icon(poiMarkerBitmapDesc);

            // The returned marker is kept so the next call can remove it.
            poiMarker = drawMarker(poiMarkerOption);
        }
    }
}
