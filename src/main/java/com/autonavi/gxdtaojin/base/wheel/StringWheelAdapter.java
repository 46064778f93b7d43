/*
 * Supplies text rows to a wheel. Each row is a recycled view or one inflated from the item layout,
 * and the string at that index is written into the text view found by id.
 */
package com.autonavi.gxdtaojin.base.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 文字滚轮适配器：每项用 itemResource 布局，文字写进其中 id 为 itemTextResource 的 TextView。
 */
public class StringWheelAdapter implements WheelViewAdapter {
	private final Context context;
	private final int itemResource;
	private final int itemTextResource;
	private final List<String> items;

	public StringWheelAdapter(Context context, int itemResource, int itemTextResource, List<String> items) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		// A null list counts as zero items, though getItemText would still fail if called.
		return items == null ? 0 : items.size();
	}

	@Override
	public CharSequence getItemText(int index) {
		return items.get(index);
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(itemResource, parent, false);
		TextView textView = view.findViewById(itemTextResource);
		// If the layout has no view with that id, the row is returned without text.
		if (textView != null) {
			textView.setText(getItemText(index));
		}
		return view;
	}
}
