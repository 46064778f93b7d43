/*
 * Draws a region marker from the region layout in one of two modes chosen by isNeedShowBubble. In
 * bubble mode it shows the total price in a solid bubble, yellow for the user's own task and blue
 * otherwise, with a location icon of the same colour. In no-bubble mode it hides the bubble and
 * writes the point count into the icon itself, choosing the icon background from the point status.
 * The view is then rendered into a BitmapDescriptor.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.strategy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RegionMarkerInfo;
import com.autonavi.mapcontroller.utils.InternalBitmapDescriptorFactory;
import com.autonavi.mapcontroller.view.marker.IStyleStrategy;

public class RegionMarkerStyleStrategy implements IStyleStrategy<RegionMarkerInfo> {

    @Override
    public BitmapDescriptor handle(Context context, RegionMarkerInfo markerInfo, InternalBitmapDescriptorFactory factory) {
        View mView = LayoutInflater.from(context).inflate(R.layout.point_marker_region_layout, null);
        TextView priceTv = (TextView) mView.findViewById(R.id.marker_num_tv);
        TextView typeIconImgv = (TextView) mView.findViewById(R.id.marker_type_icon);
        // Visibility is set explicitly in both branches, so the result does not rely on the
        // layout's default visibility for the bubble.
        if (markerInfo.isNeedShowBubble()) {
            priceTv.setVisibility(View.VISIBLE);
            priceTv.setText(markerInfo.getTotalPrice());
            // Ownership is checked only in bubble mode. The no-bubble branch ignores isMyTask and
            // looks only at the point status.
            if (markerInfo.isMyTask()) {
                typeIconImgv.setBackgroundResource(R.drawable.icon_region_location_yellow);
                priceTv.setBackgroundResource(R.drawable.icon_marker_bubble_bg_solid_yellow);

            } else {
                typeIconImgv.setBackgroundResource(R.drawable.icon_region_location_blue);
                priceTv.setBackgroundResource(R.drawable.icon_marker_bubble_bg_solid_blue);
            }
        } else {
            priceTv.setVisibility(View.GONE);
            // Only a point status of exactly 2 gets the full blue icon. Any other value, such as 0
            // or 1, gets grey, and both cases show getNumber as the icon text.
            if (markerInfo.getPointStatus() == 2) {
                typeIconImgv.setBackgroundResource(R.drawable.icon_region_location_blue_full);
                typeIconImgv.setText(markerInfo.getNumber());
            } else {
                typeIconImgv.setBackgroundResource(R.drawable.icon_region_location_grey);
                typeIconImgv.setText(markerInfo.getNumber());
            }
        }
        return BitmapDescriptorFactory.fromView(mView);
    }
}
