/*
 * Maps a road-package search reply in point form, one PackagePointInfo per package with its
 * position, prices, lengths and claim flag.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.autonavi.gxdtaojin.data.TaskCommonConst;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestModelRoadPackagePoint extends RequestModelRoadPackage {

	@SerializedName("list")
	public List<PackagePointInfo> list;
	
	/**
	 * Prices and lengths come in mixed forms: total_price and total_mile are strings, while
	 * base_price is a double.
	 */
	public static class PackagePointInfo {
		/** 可领Type */
		// 可领(1)
		@SerializedName("can_bd_flag")
		public int isAvailable;
		@SerializedName("lat")
		public double lat;
		@SerializedName("lng")
		public double lng;
		@SerializedName("package_name")
		public String roadPackageId;
		@SerializedName("reward_road_num")
		public int rewardRoadNum;
		/** 总价格 */
		@SerializedName("total_price")
		public String totalPrice;
		/** 空间类型 */
		@SerializedName("space_type")
		public String spaceType;
		/** 总长度 */
		@SerializedName("total_mile")
		public String totalMile;
		/** 基础返回价格 */
		@SerializedName("base_price")
		public double basePrice;

		/**
		 * Stays 0 when the reply omits task_price_type.
		 */
		@SerializedName("task_price_type")
		@TaskCommonConst.PriceType
		public int taskPriceType = 0;

		@SerializedName("road_num")
		public int roadNum;

		@SerializedName("expire_days")
		public int expireDays;

		/**
		 * Only a flag of exactly 1 counts as available; 0, a missing field or any other value
		 * gives false.
		 */
		public boolean isAvailable() {
			return isAvailable == 1;
		}
	}
	
	public RequestModelRoadPackagePoint() {
		super();
	}

	@Override
	public boolean isNullData() {
		return list == null || list.size() == 0;
	}
}
