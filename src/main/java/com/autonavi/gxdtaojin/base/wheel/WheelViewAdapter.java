package com.autonavi.gxdtaojin.base.wheel;

import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的数据源：项数、每项的文字和视图
 */
public interface WheelViewAdapter {
	int getItemsCount();

	CharSequence getItemText(int index);

	/**
	 * @param convertView an old item view to reuse, or null
	 */
	View getItem(int index, View convertView, ViewGroup parent);
}
