/*
 * Draws the map marker for an AOI package. It inflates the shared point marker layout, picks the
 * type icon background from the marker's cluster and enable flags, fills a blue price bubble, and
 * renders the view into a BitmapDescriptor. A fresh view is inflated on every call, and the
 * factory argument is not used.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.strategy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.AoiPackageMarkerInfo;
import com.autonavi.mapcontroller.utils.InternalBitmapDescriptorFactory;
import com.autonavi.mapcontroller.view.marker.IStyleStrategy;

public class AoiMarkerStyleStrategy implements IStyleStrategy<AoiPackageMarkerInfo> {
    @Override
    public BitmapDescriptor handle(Context context, AoiPackageMarkerInfo markerInfo, InternalBitmapDescriptorFactory factory) {
        View mView = LayoutInflater.from(context).inflate(R.layout.point_marker_layout, null);
        View typeIconImgv = mView.findViewById(R.id.marker_type_icon);
        TextView priceTv = (TextView) mView.findViewById(R.id.marker_price_tv);
        // The cluster flag is checked first, so a clustered marker always gets the cluster icon
        // whatever isEnable returns. Only single markers use the disabled drawable.
        if (markerInfo.isCluster()) {
            typeIconImgv.setBackgroundResource(R.drawable.marker_cluster_aoi_package);
        } else {
            if (markerInfo.isEnable()) {
                typeIconImgv.setBackgroundResource(R.drawable.marker_aoi_package);
            } else {
                typeIconImgv.setBackgroundResource(R.drawable.marker_yard_package_disable);
            }
        }
        priceTv.setBackgroundResource(R.drawable.icon_marker_bubble_bg_blue);
        // A plus sign is appended when isShowPlusSymbol is true, so a total of 120 is shown as
        // 120+.
        priceTv.setText(markerInfo.getTotalPrice() + (markerInfo.isShowPlusSymbol() ? "+" : ""));
        return BitmapDescriptorFactory.fromView(mView);
    }
}
