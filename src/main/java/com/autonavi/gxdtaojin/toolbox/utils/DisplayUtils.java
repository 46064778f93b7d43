/*
 * Converts between dp, sp and pixel sizes using the context's display metrics.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 分辨率相关的工具类
 * 
 * @ClassName: DisplayUtils
 * 
 */
public class DisplayUtils {

	/**
	 * 将dp转化成px
	 * 
	 * @param dp
	 */
	public static int dp2Px(Context context, int dp) {
		// Without a context the value comes back unconverted; otherwise the float from
		// applyDimension is truncated, so 3 dp at density 1.5 gives 4.
		if (context == null) {
			return dp;
		}
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
				.getDisplayMetrics());

		return px;
	}

	/**
	 * 将px转化成dp
	 */
	public static int px2Dp(Context context, int px) {
		final float scale = context.getResources().getDisplayMetrics().density;
		if (scale != 0) {
			// Rounds half away from zero: 5 px at density 2 gives 3, and -5 px gives -3.
			return (int) (px / scale + (px >= 0 ? 0.5 : -0.5));
		}
		return px;
	}

	public static int sp2Px(Context context, int sp) {
		if (context == null) {
			return sp;
		}
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources()
				.getDisplayMetrics());

		return px;
	}

}
