/*
 * Gson model of the charge station detail reply. Its data holds the record name shown as the title
 * and the list of rows handed to the detail adapter, and each row carries a module name, failure
 * reason, amount and numeric status.
 */
package com.autonavi.gxdtaojin.function.chargestation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.ApiResponse8;

/**
 * 充电桩记录响应数据
 */
public class ChargeStationRecordResponse extends ApiResponse8 {
	
	@SerializedName("data")
	public ChargeStationRecordData data;
	
	public static class ChargeStationRecordData {
		
		@SerializedName("name")
		public String name;
		
		@SerializedName("detail")
		public List<ChargeStationDetail> detail;
	}
	
	public static class ChargeStationDetail {
		
		@SerializedName("module_name")
		public String moduleName;
		
		@SerializedName("fail_reason")
		public String failReason;
		
		@SerializedName("money")
		public double money;
		
		@SerializedName("status")
		public int status;
	}
}
