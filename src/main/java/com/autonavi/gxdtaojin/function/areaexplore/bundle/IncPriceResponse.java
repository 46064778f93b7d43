/*
 * Gson-mapped result holding an activity end time as a long, an increase count as an int, and the
 * current ratio and new price as strings.
 */
package com.autonavi.gxdtaojin.function.areaexplore.bundle;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class IncPriceResponse {

	@SerializedName("activityEndTime")
	public long activityEndTime;
	@SerializedName("incPriceNum")
	public int incPriceNum;
	@SerializedName("currentRatio")
	public String currentRatio;
	@SerializedName("newPrice")
	public String newPrice;
}
