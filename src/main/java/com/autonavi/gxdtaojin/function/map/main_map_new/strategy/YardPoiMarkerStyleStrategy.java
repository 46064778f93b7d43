/*
 * Builds the marker bitmap for a yard POI from the shared point-marker layout, choosing a cluster
 * icon or an enabled or disabled single icon, and always giving the price text a red bubble.
 * Clusters always show the bubble.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.strategy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.YardPoiMarkerInfo;
import com.autonavi.mapcontroller.utils.InternalBitmapDescriptorFactory;
import com.autonavi.mapcontroller.view.marker.IStyleStrategy;

/**
 * 封装默认的聚合与非聚合的图标处理
 */
public class YardPoiMarkerStyleStrategy implements IStyleStrategy<YardPoiMarkerInfo>{

	@Override
	public BitmapDescriptor handle(Context context, YardPoiMarkerInfo feature,
                                   InternalBitmapDescriptorFactory defaultFactory) {
		View markerView = LayoutInflater.from(context).inflate(R.layout.point_marker_layout, null);
		View markerIcon = markerView.findViewById(R.id.marker_type_icon);
		TextView markerPriceTv = (TextView) markerView.findViewById(R.id.marker_price_tv);
		if( feature.isCluster() ) { //cluster
			markerIcon.setBackgroundResource(R.drawable.marker_cluster_yard_poi);
		} else {  // 正常的图片资源
			// Only hides the view; its background and text are still set below, so a hidden bubble
			// keeps its price.
			if( !feature.isNeedShowBubble() ) {
				markerPriceTv.setVisibility(View.GONE);
			}
			if( feature.isEnable() ){
				markerIcon.setBackgroundResource(R.drawable.marker_yard_poi);
			}else {
				markerIcon.setBackgroundResource(R.drawable.marker_yard_poi_disable);
			}
		}

		markerPriceTv.setBackgroundResource(R.drawable.icon_marker_bubble_bg_red);
		markerPriceTv.setText( feature.getTotalPrice() );
		// The view is rendered as laid out, so a bubble hidden above leaves only the icon in the
		// bitmap.
		return BitmapDescriptorFactory.fromView(markerView);
	}
}
