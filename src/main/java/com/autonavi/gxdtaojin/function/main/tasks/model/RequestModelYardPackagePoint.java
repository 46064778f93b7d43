/*
 * Maps a yard-package search reply in point form, one YardPackagePointInfo per product with
 * position, product id and type, price, and take and plus-sign flags.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestModelYardPackagePoint extends RequestModelYardPackage {

	@SerializedName("list")
	public List<YardPackagePointInfo> list;

	public static class YardPackagePointInfo {
		@SerializedName("lat")
		public double lat;
		@SerializedName("lng")
		public double lng;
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
	}

	/**
	 * Empty when the list is missing or has no entries.
	 */
	@Override
	public boolean isNullData() {
		return list == null || list.size() == 0;
	}
}
