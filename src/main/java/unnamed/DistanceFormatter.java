/*
 * Picks a map scale-bar length from a fixed list of round distances and renders it in meters or
 * kilometers. A raw distance is multiplied by a density-dependent factor from getDensityScale, or
 * by the fixed SCALE_FACTOR in the deprecated methods, and then snapped to a step by
 * getDistanceFormat. Callers either format that step as text or divide it back by the distance to
 * get a scale value.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;

/**
 * 距离格式化
 * formatMeters 已弃用，用formatMetersForView代替
 */
public class DistanceFormatter {
	public static final int SCALE_FACTOR = 70;
	public static final int[] DISTANCE_STEPS = {5000000, 2000000, 1000000,
			500000, 200000, 100000, 50000, 30000, 20000, 10000, 5000, 2000, 1000,
			800, 500, 200, 100, 50, 25, 10, 5};

	/**
	 * @return 根据屏幕密度和视图尺寸得到的比例尺系数，需要注意，这个值会影响用户看到的尺度
	 */
	public static float getDensityScale(View view) {
		if (view == null) {
			return 100;
		} else {
			int densityDpi = view.getContext().getResources().getDisplayMetrics().densityDpi;
			int viewWidth = view.getMeasuredWidth();
			int viewHeight = view.getMeasuredHeight();
			int dpiMin = DisplayMetrics.DENSITY_LOW;
			// Null views and low-density screens use 100. Medium screens use 120 when the longer
			// measured side is at most 480 px, which also holds before measuring, when both sides
			// are 0.
			if(densityDpi<=dpiMin){return 100;}

			int scaleFactor = 100;
			if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
				if(Math.max(viewWidth, viewHeight)<=480){
					scaleFactor =120;
				}
			} else if(densityDpi <=DisplayMetrics.DENSITY_HIGH) {
			    if(Math.min(viewWidth, viewHeight)>=1000){
					scaleFactor = 60;
				}else{
					scaleFactor = 70;
				}
			}else if(densityDpi <=DisplayMetrics.DENSITY_XXHIGH){
				scaleFactor = 50;
			}else{
				scaleFactor = 40;
			}
			return scaleFactor;
		}
	}

	@Deprecated
	public static int getScaleStep(float meters) {
		float result;

		float clamped = meters * SCALE_FACTOR;
		if (clamped <= DISTANCE_STEPS[DISTANCE_STEPS.length-1]) {
			result = DISTANCE_STEPS[DISTANCE_STEPS.length-1];
		} else if (clamped >= DISTANCE_STEPS[2]) {
			result = DISTANCE_STEPS[2];
		}else if (clamped >= DISTANCE_STEPS[3]) {
			result = DISTANCE_STEPS[3];
		} else {
			result = -1;

			for (int i = 0; i < DISTANCE_STEPS.length; i++) {
				if (clamped >= DISTANCE_STEPS[i]) {
					float diffFloat = (DISTANCE_STEPS[i - 1] - clamped - (clamped - DISTANCE_STEPS[i])); // 比较两者相差值
					result = diffFloat >0? DISTANCE_STEPS[i] : DISTANCE_STEPS[i - 1];
					break;

				}
			}
		}
		return (int)(result/meters);
	}

	/**
	 * @param clamped 已乘以比例尺系数的距离
	 * @return 最接近的刻度
	 */
	private static int getDistanceFormat(float clamped) {
		float result;

		// Steps above 1,000,000 are never returned, and values from 500,000 up to 1,000,000 give
		// 500,000. Otherwise the first step not above the value is compared with the next larger
		// step, and the nearer one wins, with ties going to the larger. For example, 700 lies
		// between 500 and 800, diff is 100 - 200 = -100, so 800 is chosen.
		if (clamped <= DISTANCE_STEPS[DISTANCE_STEPS.length-1]) {
			result = DISTANCE_STEPS[DISTANCE_STEPS.length-1];
		} else if (clamped >= DISTANCE_STEPS[2]) {
			result = DISTANCE_STEPS[2];
		}else if (clamped >= DISTANCE_STEPS[3]) {
			result = DISTANCE_STEPS[3];
		} else {
			result = -1;

			for (int i = 0; i < DISTANCE_STEPS.length; i++) {
				if (clamped >= DISTANCE_STEPS[i]) {
					float diffFloat = (DISTANCE_STEPS[i - 1] - clamped - (clamped - DISTANCE_STEPS[i])); // 比较两者相差值
					result = diffFloat >0? DISTANCE_STEPS[i] : DISTANCE_STEPS[i - 1];
					break;

				}
			}
		}
		return (int) result;
	}
	/**
	 * 用{@code formatMetersForView}代替
	 * @see #formatMetersForView(float, View)
	 */
	@Deprecated
	public static String formatMeters(float meters) {
		int result = getDistanceFormat(meters * SCALE_FACTOR);
		String str =  (result % 1000 == 0) ? (result / 1000 ) + "公里"
				: (result) + "米";
		return str;
	}


	/**
	 * 按视图的屏幕密度换算比例尺后格式化距离
	 * @param meters 原始距离
	 * @return 距离
	 */
	public static String formatMetersForView(float meters, View view) {
		float scale = getDensityScale(view);
		int result = getDistanceFormat(meters * scale);
		// Whole thousands print as kilometers, so 1000 gives 1公里 and 800 gives 800米.
		String str =  (result % 1000 == 0) ? (result / 1000 ) + "公里"
				: (result) + "米";
		return str;
	}
	/**
	 * 按视图的屏幕密度换算比例尺
	 * @param meters 原始距离
	 * @return 缩放比例
	 */
	public static int getScaleStepForView(float meters, View view) {
		float scale = getDensityScale(view);
		int result = getDistanceFormat(meters * scale);
		// With a null view, 10 m times 100 snaps to 1000, giving 1000 / 10 = 100.
		return (int)(result/meters);

	}
}
