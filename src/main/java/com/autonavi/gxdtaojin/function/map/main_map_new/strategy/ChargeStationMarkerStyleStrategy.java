/*
 * Draws a charging station marker from the shared point marker layout with a green price bubble in
 * both branches. A cluster shows the charge-station cluster icon and the total price. A single
 * station shows its own price from getPrice and the station icon, and its bubble is hidden when
 * isNeedShowBubble is false. The view is rendered into a BitmapDescriptor, and the factory
 * argument is not used.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.strategy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.ChargeStationMarkerInfo;
import com.autonavi.mapcontroller.utils.InternalBitmapDescriptorFactory;
import com.autonavi.mapcontroller.view.marker.IStyleStrategy;

public class ChargeStationMarkerStyleStrategy implements IStyleStrategy<ChargeStationMarkerInfo> {

    @Override
    public BitmapDescriptor handle(Context context, ChargeStationMarkerInfo markerInfo, InternalBitmapDescriptorFactory factory) {
        View mView = LayoutInflater.from(context).inflate(R.layout.point_marker_layout, null);
        TextView priceTv = (TextView) mView.findViewById(R.id.marker_price_tv);
        View typeIconImgv = mView.findViewById(R.id.marker_type_icon);
        // Clusters are never hidden. The bubble can be set to GONE only in the single-station
        // branch.
        if (markerInfo.isCluster()) {
            typeIconImgv.setBackgroundResource(R.drawable.marker_cluster_charge_station);
            priceTv.setBackgroundResource(R.drawable.icon_marker_bubble_bg_green);
            priceTv.setText(markerInfo.getTotalPrice());
        } else {
            if (!markerInfo.isNeedShowBubble()) {
                priceTv.setVisibility(View.GONE);
            }
            // A single station shows getPrice, not getTotalPrice as the cluster branch does.
            priceTv.setText(markerInfo.getPrice());
            priceTv.setBackgroundResource(R.drawable.icon_marker_bubble_bg_green);
            typeIconImgv.setBackgroundResource(R.drawable.icon_marker_charge_station);
        }
        return BitmapDescriptorFactory.fromView(mView);
    }

}
