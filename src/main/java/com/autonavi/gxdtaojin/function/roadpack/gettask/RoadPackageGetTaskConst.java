/*
 * Holds the integer codes for the three operations of the claim screen. A source-retained IntDef
 * limits annotated parameters to these codes, and the private constructor stops the class from
 * being instantiated.
 */
package com.autonavi.gxdtaojin.function.roadpack.gettask;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class RoadPackageGetTaskConst {
	
	public static final int LOADING_TASK_INFO = 1;
	
	public static final int GETTING_TASK = 2;
	
	public static final int CHECK_EXAMINE_STATUS = 3;
	
	@IntDef({
		LOADING_TASK_INFO,
		GETTING_TASK,
		CHECK_EXAMINE_STATUS
	})
	@Retention(RetentionPolicy.SOURCE)
	public @interface RoadPackageActionType {}
	
	private RoadPackageGetTaskConst() {}
}
