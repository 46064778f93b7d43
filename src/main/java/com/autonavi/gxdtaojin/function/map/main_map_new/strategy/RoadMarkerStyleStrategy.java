/*
 * Builds the map marker bitmap for a road task by inflating the shared point-marker layout,
 * picking an icon for its type view and a bubble for its price text, then rendering the view.
 * Cluster markers pick their pair from the space type and then the task type, with task type 1
 * taking priority. Single markers go through getMarkerDrawables, which maps the task color string
 * and space type to an icon and bubble pair. Both paths take the price text from
 * getTotalPriceText, and single markers also get a text color and may hide the bubble.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.strategy;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.main.filter.KerbsideFilterDataSource;
import com.autonavi.gxdtaojin.function.main.filter.KerbsideFilterSelectResult;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadMarkerInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.SpaceType;
import com.autonavi.mapcontroller.utils.InternalBitmapDescriptorFactory;
import com.autonavi.mapcontroller.view.marker.IStyleStrategy;

public class RoadMarkerStyleStrategy implements IStyleStrategy<RoadMarkerInfo> {

	@Override
	public BitmapDescriptor handle(Context context, RoadMarkerInfo markerInfo, InternalBitmapDescriptorFactory defaultFactory) {
		// A fresh view is inflated on every call with no parent, so nothing carries over between
		// markers.
		View markerView = LayoutInflater.from(context).inflate(R.layout.point_marker_layout, null);
		TextView textView = (TextView) markerView.findViewById(R.id.marker_price_tv);
		View imageView = markerView.findViewById(R.id.marker_type_icon);

		// Cluster path: the text color is never set here, so it stays as the layout defines it,
		// and the bubble is always shown.
		if (markerInfo.isCluster()) { // 如果是聚合Marker
			textView.setText(getTotalPriceText(markerInfo));
			// 显示不同的资源
			int bubbleResID = R.drawable.icon_marker_bubble_bg_green;
			int markerResID = R.drawable.marker_cluster_road;
			if (markerInfo.getSpaceType() == SpaceType.INNER) { // 室内任务

				markerResID = R.drawable.marker_cluster_road_inner;
				bubbleResID = R.drawable.icon_marker_bubble_bg_red;
			} else { // 室外任务，暂时空着

			    KerbsideFilterSelectResult selectResult = KerbsideFilterDataSource.getInstance().getCurrentSelectedResult();
			    
			    if (TextUtils.equals(selectResult.getMainType(), "道路") && markerInfo.isInfectedByFilter()) {
			        selectResult.getSubType();
			    }
			}

			// Checked after the space type so a task type of 1 overrides it: an inner cluster with
			// task type 1 still gets the award icon and yellow bubble.
			if (markerInfo.getTaskType() == 1) { // 悬赏任务
				markerResID = R.drawable.marker_cluster_road_award;
				bubbleResID = R.drawable.icon_marker_bubble_bg_yellow;
			}

			textView.setBackgroundResource(bubbleResID);
			imageView.setBackgroundResource(markerResID);
		} else { // 非聚合Marker

			// Only hides the price; the bubble background and text below are still set on the
			// hidden view.
			if (!markerInfo.isNeedShowBubble()) {
				textView.setVisibility(View.GONE);
			}

			// 背景资源处理 首先获取两个资源
			int[] bgResArray = getMarkerDrawables(markerInfo);
			// Index 0 is the type icon and index 1 the bubble, as getMarkerDrawables fills them.
			imageView.setBackgroundResource(bgResArray[0]);
			textView.setText(getTotalPriceText(markerInfo));

			// Text is white only for a solid bubble on a color other than grey or purple. A null or
			// empty color, grey, purple or a plain bubble all get black.
			if (!TextUtils.isEmpty(markerInfo.getTaskColor())
					&& !(markerInfo.getTaskColor().equals("grey") || markerInfo.getTaskColor().equals("purple"))) {
				textView.setTextColor(markerInfo.isUseSolidInfoWindow() ? Color.WHITE : Color.BLACK);
			} else {
				textView.setTextColor(Color.BLACK);
			}

			textView.setBackgroundResource(bgResArray[1]);
		}

		return BitmapDescriptorFactory.fromView(markerView);
	}

	
	/**
	 * 根据任务颜色和空间类型获取不同的图标数组
	 * 0 --- type，1 --- bg
	 * @param markerInfo
	 * @return
	 */
	private int[] getMarkerDrawables (RoadMarkerInfo markerInfo) {
		// Colors map to resources in two steps, from string to state number and from state to
		// resources, and every path fills both slots before returning.
		int[] resultRes = new int[2];

		// 绿色
		int markerResID = R.drawable.marker_poi_road_distribution;
		int bubbleResID = R.drawable.icon_marker_bubble_bg_green;
		
		if (markerInfo == null) { // 若为空返回默认的
			resultRes[0] = markerResID;
			resultRes[1] = bubbleResID;
			return resultRes;
		}

		// Also guards the string switch below, which would throw on a null color; an empty or null
		// color returns plain green without checking the solid flag.
		if (TextUtils.isEmpty(markerInfo.getTaskColor())) {
			resultRes[0] = markerResID;
			resultRes[1] = bubbleResID;
			return resultRes;
		} else {
			String taskColor = markerInfo.getTaskColor();
			int state = -1;
			
			switch (taskColor) {
			case "grey": // 灰色
				state = 2;
				break;
				
			case "purple": // 紫色
				state = 0;
				break;
				
			case "yellow": // 黄色
				state = 1;
				break;
				
			case "green": // 绿色
				state = 3;
				break;

			default:
				state = -1;
				break;
			}
			
			switch (state) {
			// Purple keeps a plain grey bubble whatever the solid flag is.
			case 0: // 紫色
				markerResID = R.drawable.marker_poi_road_distribution_purple;
				bubbleResID = R.drawable.icon_marker_bubble_bg_grey;
				
				resultRes[0] = markerResID;
				resultRes[1] = bubbleResID;
				break;
				
			case 1: // 橙色
				// Yellow indoor tasks use the red high-price icon: yellow, INNER and solid give
				// marker_gaojia_red with the solid red bubble, while an outdoor yellow task gets
				// the orange icon with a yellow bubble.
				if (markerInfo.getSpaceType() == SpaceType.INNER) {
					markerResID = R.drawable.marker_gaojia_red;
					bubbleResID = markerInfo.isUseSolidInfoWindow() ? R.drawable.icon_marker_bubble_bg_solid_red : R.drawable.icon_marker_bubble_bg_red;
				} else {
					markerResID = R.drawable.marker_poi_road_distribution_orange;
					bubbleResID = markerInfo.isUseSolidInfoWindow() ? R.drawable.icon_marker_bubble_bg_solid_yellow : R.drawable.icon_marker_bubble_bg_yellow;
				}
				
				resultRes[0] = markerResID;
				resultRes[1] = bubbleResID;
				break;
			case 2: // 灰色
				markerResID = R.drawable.marker_poi_road_distribution_grey;
				bubbleResID = R.drawable.icon_marker_bubble_bg_grey;
				
				resultRes[0] = markerResID;
				resultRes[1] = bubbleResID;
				break;
			case 3: // 绿色
				if (markerInfo.getSpaceType() == SpaceType.INNER) {
					markerResID = R.drawable.marker_poi_road_distribution_red;
					bubbleResID = markerInfo.isUseSolidInfoWindow() ? R.drawable.icon_marker_bubble_bg_solid_red : R.drawable.icon_marker_bubble_bg_red;
				} else {
					markerResID = R.drawable.marker_poi_road_distribution;
					bubbleResID = markerInfo.isUseSolidInfoWindow() ? R.drawable.icon_marker_bubble_bg_solid_green : R.drawable.icon_marker_bubble_bg_green;
				}
				
				resultRes[0] = markerResID;
				resultRes[1] = bubbleResID;
				break;
				
			// Unknown colors such as "blue" reach state -1 and fall here, getting the same pair as
			// an outdoor green task.
			default: // 默认绿色
				markerResID = R.drawable.marker_poi_road_distribution;
				bubbleResID = markerInfo.isUseSolidInfoWindow() ? R.drawable.icon_marker_bubble_bg_solid_green : R.drawable.icon_marker_bubble_bg_green;
				
				resultRes[0] = markerResID;
				resultRes[1] = bubbleResID;
				break;
			}
			
			return resultRes;
		}
	}
	
	
	/** 获取总价格文本 */
	private String getTotalPriceText(RoadMarkerInfo markerInfo) {
		// Returns the totalPrice field unchanged, with no formatting.
		return markerInfo.totalPrice;
	}

}
