/*
 * Builds the marker bitmap for a yard package: the icon depends on whether it is a cluster and, if
 * not, whether it is enabled, while the red bubble and price text are set the same way for every
 * marker. Unlike the yard POI strategy, the bubble is never hidden.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.strategy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.YardPackageMarkerInfo;
import com.autonavi.mapcontroller.utils.InternalBitmapDescriptorFactory;
import com.autonavi.mapcontroller.view.marker.IStyleStrategy;

public class YardMarkerStyleStrategy implements IStyleStrategy<YardPackageMarkerInfo>{

	@Override
	public BitmapDescriptor handle(Context context, YardPackageMarkerInfo feature,
                                   InternalBitmapDescriptorFactory defaultFactory) {
		View markerView = LayoutInflater.from(context).inflate(R.layout.point_marker_layout, null);
		View markerIcon = markerView.findViewById(R.id.marker_type_icon);
		TextView markerPricetv = (TextView) markerView.findViewById(R.id.marker_price_tv);
		if( feature.isCluster() ) { //cluster
			markerIcon.setBackgroundResource(R.drawable.marker_cluster_yard_package);
		} else {  // 正常的图片资源
			if( feature.isEnable() ){
				markerIcon.setBackgroundResource(R.drawable.marker_yard_package);
			}else {
				markerIcon.setBackgroundResource(R.drawable.marker_yard_package_disable);
			}
		}
		// Applied after the icon choice to clusters and single markers alike, so every yard
		// package marker shows its price on red.
		markerPricetv.setBackgroundResource(R.drawable.icon_marker_bubble_bg_red);
		markerPricetv.setText( feature.getTotalPrice() );
		return BitmapDescriptorFactory.fromView(markerView);
	}

	
}
