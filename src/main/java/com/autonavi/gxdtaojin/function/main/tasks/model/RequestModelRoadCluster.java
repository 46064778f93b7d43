/*
 * Holds a road search reply in cluster form, where each RoadClusterInfo is one map cluster with
 * position, count, price and an optional merge_rect string. getMergeRectUpdate turns that string
 * into a camera update framing the merged area, building it once and caching it.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import android.text.TextUtils;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.toolbox.utils.GTAMapUtils;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestModelRoadCluster extends RequestModelRoad {
	
	@SerializedName("list")
	public List<RoadClusterInfo> list;
	
	public static class RoadClusterInfo {
		@SerializedName("lat")
		public double lat;
		@SerializedName("lng")
		public double lng;
		@SerializedName("num")
		public int num;
		@SerializedName("space_type")
		public String spaceType;
		@SerializedName("task_type")
		public int taskType;
		@SerializedName("total_price")
		public double totalPrice;
		@SerializedName("merge_rect")
		public String mergeRect;
		
		/**
		 * Transient, so serialization skips it; filled on the first getMergeRectUpdate call and
		 * reused after that, even if mergeRect later changes.
		 */
		private transient CameraUpdate mergeRectUpdate;
	    private final String rangeSeparator = ";";
	    private final String pairSeparator = ",";
		
		public RoadClusterInfo() {
		}
		
		/**
	     * 获取合并后的边界CameraUpdate
	     *
	     * @return 边界CameraUpdate
	     */
	    public CameraUpdate getMergeRectUpdate() {
	        // mergeRect is a ';'-separated list of 'lng,lat' pairs, longitude first:
	        // "116.3,39.9;116.5,40.1" includes LatLng(39.9,116.3) and LatLng(40.1,116.5). Empty
	        // pieces and pairs with fewer than two parts are skipped, and parts after the second
	        // are ignored.
	        if (mergeRectUpdate == null && !TextUtils.isEmpty(mergeRect)) {
	            LatLngBounds.Builder builder = new LatLngBounds.Builder();
	            String[] rects = mergeRect.split(rangeSeparator);
	            for (String point : rects) {
	                if (!TextUtils.isEmpty(point)) {
	                    String[] latLngStr = point.split(pairSeparator);
	                    if (latLngStr != null && latLngStr.length >= 2) {
	                        // Each number is read through StringUtil.valueOfDouble with 0 passed
	                        // as the fallback.
	                        double lat = StringUtil.valueOfDouble(latLngStr[1], 0);
	                        double lng = StringUtil.valueOfDouble(latLngStr[0], 0);
	                        builder.include(new LatLng(lat, lng));
	                    }
	                }
	            }

				LatLngBounds boundsWithPadding = GTAMapUtils.amend(builder.build());

	            mergeRectUpdate = CameraUpdateFactory.newLatLngBounds(boundsWithPadding, 0);
	        }
	        // Returns null when mergeRect is empty, so check isHasMergeRect first.
	        return mergeRectUpdate;
	    }

	    /**
	     * 是否有合并规则
	     *
	     * @return 是否有合并规则
	     */
	    public boolean isHasMergeRect() {
	        return !TextUtils.isEmpty(mergeRect);
	    }
	}
	
	public RequestModelRoadCluster() {
		super();
	}

	@Override
	public boolean isNullData() {
		return list == null || list.size() == 0;
	}
}
