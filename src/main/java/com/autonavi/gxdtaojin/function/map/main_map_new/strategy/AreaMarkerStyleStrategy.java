/*
 * Draws an area marker from the shared point marker layout, then renders it into a
 * BitmapDescriptor. The blue bubble always holds the total price. A cluster gets the area cluster
 * icon. A single marker gets the contract background, with its point count written as the icon's
 * text, and its bubble is hidden when isNeedShowBubble is false.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.strategy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.AreaMarkerInfo;
import com.autonavi.mapcontroller.utils.InternalBitmapDescriptorFactory;
import com.autonavi.mapcontroller.view.marker.IStyleStrategy;

public class AreaMarkerStyleStrategy implements IStyleStrategy<AreaMarkerInfo> {

    @Override
    public BitmapDescriptor handle(Context context, AreaMarkerInfo markerInfo, InternalBitmapDescriptorFactory factory) {
        View mView = LayoutInflater.from(context).inflate(R.layout.point_marker_layout, null);
        TextView priceTv = (TextView) mView.findViewById(R.id.marker_price_tv);
        // The cast requires the view under this id to be a TextView, because the single-marker
        // branch writes the point count into it.
        TextView typeIconImgv = (TextView) mView.findViewById(R.id.marker_type_icon);

        priceTv.setBackgroundResource(R.drawable.icon_marker_bubble_bg_blue);
        if (markerInfo.isCluster()) {
            priceTv.setText(markerInfo.getTotalPrice());
            typeIconImgv.setBackgroundResource(R.drawable.marker_cluster_area);
        } else {
            // Only visibility changes here, and the text is still set below. A GONE bubble takes
            // no space and is not drawn in the rendered bitmap.
            if (!markerInfo.isNeedShowBubble()) {
                priceTv.setVisibility(View.GONE);
            }
            priceTv.setText(markerInfo.getTotalPrice());
            typeIconImgv.setBackgroundResource(R.drawable.marker_contract_bg);
            //点位数量
            typeIconImgv.setText(markerInfo.getNumber());
        }
        return BitmapDescriptorFactory.fromView(mView);
    }
}
