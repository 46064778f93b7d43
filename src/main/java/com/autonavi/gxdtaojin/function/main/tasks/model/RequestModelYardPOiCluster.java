/*
 * Maps a yard search reply in cluster form. Each YardPOIClusterInfo gives a cluster's position,
 * count, total price and optional merge_rect, which getMergeRectUpdate turns into a cached camera
 * update.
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

public class RequestModelYardPOiCluster extends RequestModelYard {
	@SerializedName("list")
	public List<YardPOIClusterInfo> list;

	public RequestModelYardPOiCluster() {
		super();
	}

	@Override
	public boolean isNullData() {
		// True for a missing or empty list.
		return list == null || list.size() == 0;
	}

	public static class YardPOIClusterInfo {
		@SerializedName("lat")
		public double lat;
		@SerializedName("lng")
		public double lng;
		@SerializedName("num")
		public int num;
		@SerializedName("total_price")
		public double totalPrice;
		@SerializedName("merge_rect")
		public String mergeRect;
		/**
		 * Transient cache, built on first need and kept afterwards regardless of later changes to
		 * mergeRect.
		 */
		private transient CameraUpdate mergeRectUpdate;

		private final String rangeSeparator = ";";
		private final String pairSeparator = ",";

		public YardPOIClusterInfo() {

		}

		public CameraUpdate getMergeRectUpdate() {
			// Each ';' piece of mergeRect is 'lng,lat', so "113.2,23.1" adds LatLng(23.1,113.2).
			// Blank pieces and ones without a comma are skipped, and numbers go through
			// StringUtil.valueOfDouble with 0 as the fallback.
			if (mergeRectUpdate == null && !TextUtils.isEmpty(mergeRect)) {
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				String[] rects = mergeRect.split(rangeSeparator);
				for (String point : rects) {
					if (!TextUtils.isEmpty(point)) {
						String[] latLngStr = point.split(pairSeparator);
						if (latLngStr != null && latLngStr.length >= 2) {
							double lat = StringUtil.valueOfDouble(latLngStr[1], 0);
							double lng = StringUtil.valueOfDouble(latLngStr[0], 0);
							builder.include(new LatLng(lat, lng));
						}
					}
				}
				LatLngBounds boundsWithPadding = GTAMapUtils.amend(builder.build());
				mergeRectUpdate = CameraUpdateFactory.newLatLngBounds(boundsWithPadding, 0);
			}

			// Null when mergeRect is empty.
			return mergeRectUpdate;
		}

		public boolean isHasMergeRect() {
			return !TextUtils.isEmpty(mergeRect);
		}
	}

}
