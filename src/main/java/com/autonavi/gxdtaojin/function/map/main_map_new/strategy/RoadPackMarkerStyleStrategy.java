/*
 * Builds the map marker bitmap for a road package by inflating the shared point-marker layout,
 * setting an icon on the type view and a bubble and price on the text view, then rendering it.
 * Clusters choose purple, red for indoor space, or the award pair for task type 1, and return
 * early. Single markers choose red for indoor space, and otherwise purple or grey by availability.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.strategy;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadPackMarkerInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.SpaceType;
import com.autonavi.mapcontroller.utils.InternalBitmapDescriptorFactory;
import com.autonavi.mapcontroller.view.marker.IStyleStrategy;

public class RoadPackMarkerStyleStrategy implements IStyleStrategy<RoadPackMarkerInfo> {

    @Override
    public BitmapDescriptor handle(Context context, RoadPackMarkerInfo markerInfo, InternalBitmapDescriptorFactory defaultFactory) {
        View markerView = LayoutInflater.from(context).inflate(R.layout.point_marker_layout, null);
        TextView textView = (TextView) markerView.findViewById(R.id.marker_price_tv);
        View imageView = markerView.findViewById(R.id.marker_type_icon);

        // 如果是聚合 Marker
        if (markerInfo.isCluster()) {
            // Each array holds the icon at 0 and the bubble at 1; later checks replace the whole
            // array, so task type 1 wins over the indoor red.
            int[] bgResArray = new int[]{R.drawable.marker_road_pack_cluster_purple, R.drawable.icon_marker_bubble_bg_purple};

            if (markerInfo.getSpaceType() == SpaceType.INNER) {
                bgResArray = new int[]{R.drawable.marker_road_pack_cluster_red, R.drawable.icon_marker_bubble_bg_red};
            }

            if (markerInfo.getTaskType() == 1) { // 悬赏
                bgResArray = new int[]{R.drawable.marker_cluster_road_award, R.drawable.icon_marker_bubble_bg_yellow};
            }
            textView.setText(markerInfo.getTotalPrice());
            imageView.setBackgroundResource(bgResArray[0]);
            textView.setBackgroundResource(bgResArray[1]);
            return BitmapDescriptorFactory.fromView(markerView);
        }

        // Reached only for single markers; hiding the bubble still leaves its background and text
        // set below.
        if (!markerInfo.isNeedShowBubble()) {
            textView.setVisibility(View.GONE);
        }

        // 背景资源处理 首先获取两个资源
        int[] bgResArray = new int[2];

        // Indoor markers ignore availability and the solid flag, and keep the layout's text color.
        if (markerInfo.getSpaceType() == SpaceType.INNER) { // 内网
            bgResArray = new int[]{R.drawable.marker_road_pack_red, R.drawable.icon_marker_bubble_bg_red};
        } else { // 外网
            if (markerInfo.isAvailable()) { // 如果任务可用
                bgResArray[0] = R.drawable.marker_road_pack_purple;
                bgResArray[1] = markerInfo.isToUseSolidInfowWindow() ?
                        R.drawable.icon_marker_bubble_bg_solid_purple : R.drawable.icon_marker_bubble_bg_purple;

                // Text color is set only here: white on a solid bubble, black on a plain one; grey
                // and indoor markers keep the layout default.
                textView.setTextColor(markerInfo.isToUseSolidInfowWindow() ? Color.WHITE : Color.BLACK);
            } else {
                bgResArray[0] = R.drawable.marker_road_pack_grey;
                bgResArray[1] = R.drawable.icon_marker_bubble_bg_grey;
            }
        }

        imageView.setBackgroundResource(bgResArray[0]);
        textView.setText(markerInfo.getTotalPrice());

        textView.setBackgroundResource(bgResArray[1]);
        return BitmapDescriptorFactory.fromView(markerView);
    }
}
