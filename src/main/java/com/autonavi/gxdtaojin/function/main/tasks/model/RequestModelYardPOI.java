/*
 * Gson model of a yard POI search answer: the list key maps to points with position, product id
 * and type, name, price, tip text and whether the point can be taken.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Yard POI points of a task search, the non-cluster counterpart of RequestModelYardPOiCluster.
 */
public class RequestModelYardPOI extends RequestModelYard {

	@SerializedName("list")
	public List<YardPOIInfo> list;

	public static class YardPOIInfo {
		@SerializedName("lat")
		public double lat;
		@SerializedName("lng")
		public double lng;
		@SerializedName("product_id")
		public String productID;
		@SerializedName("product_type")
		public String productType;
		@SerializedName("name")
		public String name;
		@SerializedName("price")
		public double price;
		@SerializedName("show_tips")
		public String showTips;
		@SerializedName("is_can_take")
		public boolean isCanTake;
	}

	@Override
	public boolean isNullData() {
		// A null list and an empty list both count as no data.
		return list == null || list.size() == 0;
	}
}
