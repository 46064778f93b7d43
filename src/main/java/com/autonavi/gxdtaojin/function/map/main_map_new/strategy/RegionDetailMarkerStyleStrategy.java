/*
 * Draws a region detail marker from the region layout that shows only the location icon. The
 * number bubble is hidden on every call, yet it still gets a background matching the icon's
 * colour: yellow when isMyTask is true and blue otherwise. No text is written to either view, and
 * the view is rendered into a BitmapDescriptor.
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

public class RegionDetailMarkerStyleStrategy implements IStyleStrategy<RegionMarkerInfo> {

    @Override
    public BitmapDescriptor handle(Context context, RegionMarkerInfo markerInfo, InternalBitmapDescriptorFactory factory) {
        View mView = LayoutInflater.from(context).inflate(R.layout.point_marker_region_layout, null);
        TextView priceTv = (TextView) mView.findViewById(R.id.marker_num_tv);
        TextView typeIconImgv = (TextView) mView.findViewById(R.id.marker_type_icon);
        // The bubble is set to GONE before any branch runs, so the bubble background chosen below
        // is never drawn in the bitmap.
        priceTv.setVisibility(View.GONE);
        if (markerInfo.isMyTask()) {
            typeIconImgv.setBackgroundResource(R.drawable.icon_region_location_yellow);
            priceTv.setBackgroundResource(R.drawable.icon_marker_bubble_bg_solid_yellow);
        } else {
            typeIconImgv.setBackgroundResource(R.drawable.icon_region_location_blue);
            priceTv.setBackgroundResource(R.drawable.icon_marker_bubble_bg_solid_blue);
        }
        return BitmapDescriptorFactory.fromView(mView);
    }
}
