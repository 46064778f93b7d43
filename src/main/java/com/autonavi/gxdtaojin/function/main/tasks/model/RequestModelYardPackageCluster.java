/*
 * Maps a yard-package search reply in cluster form, one YardPackageInfo per cluster with position,
 * count, product, price, take and privilege flags, and an optional merge_rect. getMergeRectUpdate
 * converts merge_rect into a camera update that frames the listed points and caches it on the
 * instance.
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

public class RequestModelYardPackageCluster extends RequestModelYardPackage {
	@SerializedName("list")
	public List<YardPackageInfo> list;

	public RequestModelYardPackageCluster() {
		super();
	}
	
	@Override
	public boolean isNullData() {
		return list == null || list.size() == 0;
	}
	
	public static class YardPackageInfo {
		@SerializedName("lat")
		public double lat;
		@SerializedName("lng")
		public double lng;
		@SerializedName("num")
		public int num;
		@SerializedName("product_id")
		public String productID;
		@SerializedName("product_type")
		public String productType;
		@SerializedName("price")
		public double price;
		@SerializedName("show_plus_symbol")
		public boolean showPlusSymbol;
		@SerializedName("is_can_take")
		public boolean isCanTake;
		@SerializedName("privilege_type")
		public int privilegeType;
		@SerializedName("merge_rect")
		public String mergeRect;
		/**
		 * Not serialized; once filled by getMergeRectUpdate it is returned as is on every later
		 * call.
		 */
		private transient CameraUpdate mergeRectUpdate;

		private final String rangeSeparator = ";";
		private final String pairSeparator = ",";
		
		public YardPackageInfo(){
			
		}
		
		public CameraUpdate getMergeRectUpdate() {
			// Runs only with no cached value and a non-empty mergeRect. Pieces are split on ';'
			// and then ',', longitude before latitude, so "121.5,31.2;121.6,31.3" spans
			// LatLng(31.2,121.5) to LatLng(31.3,121.6); malformed pieces are skipped.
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
				// The built bounds are passed through GTAMapUtils.amend and then framed with zero
				// padding.
				LatLngBounds boundsWithPadding = GTAMapUtils.amend(builder.build());
				mergeRectUpdate = CameraUpdateFactory.newLatLngBounds(boundsWithPadding, 0);
			}
			// Null if mergeRect is empty; isHasMergeRect tells callers in advance.
			return mergeRectUpdate;
		}

		public boolean isHasMergeRect() {
			return !TextUtils.isEmpty(mergeRect);
		}
	}
}
