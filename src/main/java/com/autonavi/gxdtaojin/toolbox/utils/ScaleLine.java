/*
 * Picks a round scale-bar length for a map from the meters per pixel. The 70-pixel span is snapped
 * to a step: 5 m at most, 1000 km from 1,000,000 m up, and 500 km from 500,000 m up. Everything
 * between goes to the nearer neighbouring step. getDesc labels the result in 公里 for whole
 * kilometers and in 米 otherwise, and getScaleWidth turns it back into pixels.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

public class ScaleLine {

	private final static int SCALE_BAR_PIXELS = 70; // 比例尺大概占据的像素大小
	private final static int[] SCALE_STEPS = { 5000000, 2000000, 1000000,
			500000, 200000, 100000, 50000, 30000, 20000, 10000, 5000, 2000,
			1000, 800, 500, 200, 100, 50, 25, 10, 5 };

	// 根据某一级别所占像素的米数，计算比例尺。
	public static String getDesc(float metersPerPixels) {// 像素所对应的米数
		int desc = -1;
		float spread = metersPerPixels * SCALE_BAR_PIXELS;
		if (spread <= SCALE_STEPS[SCALE_STEPS.length - 1]) {
			desc = SCALE_STEPS[SCALE_STEPS.length - 1];
		} else if (spread >= SCALE_STEPS[2]) {
			desc = SCALE_STEPS[2];
		} else if (spread >= SCALE_STEPS[3]) {
			desc = SCALE_STEPS[3];
		} else {
			for (int i = 0; i < SCALE_STEPS.length; ++i) {
				// At 10 m per pixel the span is 700. The first step not above it is 500, and 800
				// lies only 100 away against 200, so 800米 is chosen, drawn 80 pixels wide. Ties
				// pick the larger step.
				if (spread >= SCALE_STEPS[i]) {
					desc = SCALE_STEPS[i - 1] - spread > spread
							- SCALE_STEPS[i] ? SCALE_STEPS[i]
							: SCALE_STEPS[i - 1];
					break;
				}
			}
		}
		String descStr = "";
		if (desc % 1000 == 0) {
			desc /= 1000;
			descStr = desc + "公里";
		} else {
			descStr = desc + "米";
		}
		return descStr;
	}
	
	public static int getScaleWidth(float metersPerPixels) {// 像素所对应的米数
		
		int desc = -1;
		float spread = metersPerPixels * SCALE_BAR_PIXELS;
		if (spread <= SCALE_STEPS[SCALE_STEPS.length - 1]) {
			desc = SCALE_STEPS[SCALE_STEPS.length - 1];
		} else if (spread >= SCALE_STEPS[2]) {
			desc = SCALE_STEPS[2];
		} else if (spread >= SCALE_STEPS[3]) {
			desc = SCALE_STEPS[3];
		} else {
			for (int i = 0; i < SCALE_STEPS.length; ++i) {
				if (spread >= SCALE_STEPS[i]) {
					desc = SCALE_STEPS[i - 1] - spread > spread
							- SCALE_STEPS[i] ? SCALE_STEPS[i]
							: SCALE_STEPS[i - 1];
					break;
				}
			}
		}
		return (int) (desc/metersPerPixels);
	}
}
