package com.autonavi.gxdtaojin.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Constants shared by the task types.
 */
public class TaskCommonConst {

	/**
	 * How a road task is priced: PoiRoadTaskInfo.PRICE_MODE_POI (0) or PRICE_MODE_FIXED_PRICE (1).
	 */
	@IntDef({0, 1})
	@Retention(RetentionPolicy.SOURCE)
	public @interface PriceType {
	}
}
