/*
 * Builds a vertical, scrollable column of floor-name TextViews from an array and highlights rows
 * by name. setItems rebuilds all rows and clears the selection; a click only reports the row index
 * to the listener and does not highlight it, so the chosen name has to come back through
 * setSeletion. items and the container's children stay parallel by index, which setSeletion relies
 * on.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 室内地图的楼层切换条：竖排楼层名，点击某层回调其序号，当前层高亮。
 */
public class IndoorFloorSwitchView extends ScrollView {
	private static final int COLOR_NORMAL = 0xFF333333;
	private static final int COLOR_SELECTED = 0xFF3F7BFF;

	public interface OnIndoorFloorSwitchListener {
		void onSelected(int index);
	}

	private final LinearLayout container;
	private String[] items = new String[0];
	private int selectedIndex = -1;
	private OnIndoorFloorSwitchListener listener;

	public IndoorFloorSwitchView(Context context) {
		this(context, null);
	}

	public IndoorFloorSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackgroundColor(Color.WHITE);
		addView(container);
	}

	public void setOnIndoorFloorSwitchListener(OnIndoorFloorSwitchListener listener) {
		this.listener = listener;
	}

	/** 楼层名，从上到下 */
	public void setItems(String[] floorNames) {
		// A null array counts as no floors, so the loops below never see null.
		items = floorNames == null ? new String[0] : floorNames;
		selectedIndex = -1;
		container.removeAllViews();
		// 8 dp converted to pixels for this screen, used on all four sides of each row.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				getResources().getDisplayMetrics());
		for (int i = 0; i < items.length; i++) {
			final int index = i;
			TextView item = new TextView(getContext());
			item.setText(items[i]);
			item.setGravity(Gravity.CENTER);
			item.setPadding(padding, padding, padding, padding);
			item.setTextColor(COLOR_NORMAL);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onSelected(index);
					}
				}
			});
			container.addView(item);
		}
	}

	/** 高亮名为 floorName 的楼层；不在列表中则不高亮任何层 */
	public void setSeletion(String floorName) {
		// Every row is recoloured, so an earlier highlight is cleared; a null name matches
		// nothing, and if several rows share the name all are highlighted and the last is kept as
		// selectedIndex.
		selectedIndex = -1;
		for (int i = 0; i < container.getChildCount(); i++) {
			boolean selected = items[i].equals(floorName);
			if (selected) {
				selectedIndex = i;
			}
			TextView item = (TextView) container.getChildAt(i);
			item.setSelected(selected);
			item.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}

	/**
	 * -1 when no row is highlighted.
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setVisible(boolean visible) {
		setVisibility(visible ? VISIBLE : GONE);
	}
}
