/*
 * Gson-mapped pair of a task id and an area id, read from the JSON keys incPriceTaskId and
 * area_id.
 */
package com.autonavi.gxdtaojin.function.areaexplore.bundle;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class GlobalJumpIncPrice {

	@SerializedName("incPriceTaskId")
	public String incPriceTaskId;

	@SerializedName("area_id")
	public String area_id;
}
