/*
 * Turns a string array into a list for StringWheelAdapter; a null array passes null, which counts
 * as zero items.
 */
package com.autonavi.gxdtaojin.base.wheel;

import android.content.Context;

import java.util.Arrays;

/**
 * 数组数据的文字滚轮适配器
 */
public class NumberPickAdapter extends StringWheelAdapter {

	public NumberPickAdapter(Context context, int itemResource, int itemTextResource, String[] items) {
		super(context, itemResource, itemTextResource, items == null ? null : Arrays.asList(items));
	}
}
