/*
 * Constant product types and special-task codes, grouped in one place.
 */
package com.autonavi.gxdtaojin.data;

public class GoldInfoConst {
	
	//充电桩做的任务特殊类型
	public static final int SPECIAL_TYPE_CHARGER_MARKER = 6;
	
	//充电桩新增产品的类型
	public static final String PRODUCT_TYPE_CLUSTER_CHARGER = "charge";
	
	//充电桩入口门 特殊类型
	public static final int CELL_DOOR_SPECIAL_TYPE = 15;
	
	//道路卡口产品的类型
	public static final String PRODUCT_TYPE_ROAD_PASS = "road_pass";
	
	//特殊任务的 special 值
	public interface SpecialType{
		/**
		 * These three values equal SPECIAL_TYPE_RECOLLECT_MARKER,
		 * SPECIAL_TYPE_ROAD_TRAFFIC_CAPACITY and SPECIAL_TYPE_VERIFY_POI_MARKER, so either name
		 * matches the same code.
		 */
		public static final int UC_RECOLLECT = 20;
		public static final int UC_TRAFFIC_CAPACITY = 21;
		public static final int UC_VERIFY_POI = 22;
	}
	
	// 要素重采产品类型
	public static final String PRODUCT_TYPE_RECOLLECT_MARKER = "road_obj";
	
	// 要素重采 特殊任务
	public static final int SPECIAL_TYPE_RECOLLECT_MARKER = 20;

	// 道路通行能力 特殊任务
	public static final int SPECIAL_TYPE_ROAD_TRAFFIC_CAPACITY = 21;

	//通用POI验证的特殊类型
	public static final int SPECIAL_TYPE_VERIFY_POI_MARKER = 22;
	
	
}
