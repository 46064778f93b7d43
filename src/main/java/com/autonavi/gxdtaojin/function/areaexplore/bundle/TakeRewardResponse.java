/*
 * Gson-mapped reward result: num fills chanceNum, and type is 0 for today or 1 for tomorrow,
 * keeping its default of 0 when the JSON omits it.
 */
package com.autonavi.gxdtaojin.function.areaexplore.bundle;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TakeRewardResponse {
	public static final int FIRE_TYPE_TODAY = 0;
	public static final int FIRE_TYPE_TOMORROW = 1;

	@SerializedName("type")
	public int type = FIRE_TYPE_TODAY;

	@SerializedName("num")
	public int chanceNum;
}
