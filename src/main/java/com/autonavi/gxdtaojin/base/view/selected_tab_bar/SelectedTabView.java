/*
 * Builds a row of equally wide text tabs, each with an optional icon above its title. The tab list
 * and the model list are kept index for index, and the selected index decides each tab's colour
 * and which of its model's two icons it shows. A click first selects the tab, then reports the
 * clicked view to the listener.
 */
package com.autonavi.gxdtaojin.base.view.selected_tab_bar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分段选项卡：等分排列的若干项，每项图标在上、标题在下，选中项高亮。
 * Each tab view carries its index as an Integer tag; a click reports the tab view itself.
 */
public class SelectedTabView extends LinearLayout {
	private static final int COLOR_NORMAL = 0xFF666666;
	private static final int COLOR_SELECTED = 0xFF3F7BFF;

	public interface SelectedTabClickListener {
		void onSingleSelectTabSelect(View clickView);
	}

	private final List<TextView> tabs = new ArrayList<>();
	private final List<SingleSelectedTabViewModel> models = new ArrayList<>();
	private SelectedTabClickListener clickListener;
	private int selected;

	public SelectedTabView(Context context) {
		this(context, null);
	}

	public SelectedTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setBackgroundColor(Color.WHITE);
	}

	/** 设置选项卡数目，已有的设置会被清除 */
	public void setViewCount(int count) {
		removeAllViews();
		tabs.clear();
		models.clear();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			// The click handler reads this Integer tag back as the tab's index.
			tab.setTag(i);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
					getResources().getDisplayMetrics());
			tab.setPadding(0, padding, 0, padding);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Selection happens before the listener runs, so getSelectedIndex already
					// returns the clicked tab inside the callback.
					setTabSelected((Integer) v.getTag());
					if (clickListener != null) {
						clickListener.onSingleSelectTabSelect(v);
					}
				}
			});
			// Width 0 with weight 1 gives each tab an equal share of the row.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			tabs.add(tab);
			// A null placeholder keeps models the same size as tabs, so the set calls later have a
			// slot to replace.
			models.add(null);
		}
		// With a count of 0 this returns at once and selected keeps its old value.
		setTabSelected(0);
	}

	public void setSingleSelectedTabViewModel(SingleSelectedTabViewModel model, int index) {
		if (index < 0 || index >= tabs.size()) {
			return;
		}
		models.set(index, model);
		tabs.get(index).setText(model == null ? null : model.title);
		refresh(index);
	}

	public void setSingleSelectedTabText(String title, int index) {
		if (index < 0 || index >= tabs.size()) {
			return;
		}
		if (models.get(index) != null) {
			// The model's title is updated only to keep it in step; refresh never reads titles, so
			// the text is set on the tab directly.
			models.get(index).title = title;
		}
		tabs.get(index).setText(title);
	}

	public void setOnSelectedTabClickListener(SelectedTabClickListener listener) {
		this.clickListener = listener;
	}

	public void setTabSelected(int index) {
		if (index < 0 || index >= tabs.size()) {
			return;
		}
		selected = index;
		for (int i = 0; i < tabs.size(); i++) {
			refresh(i);
		}
	}

	public int getSelectedIndex() {
		return selected;
	}

	private void refresh(int index) {
		TextView tab = tabs.get(index);
		boolean isSelected = index == selected;
		tab.setSelected(isSelected);
		tab.setTextColor(isSelected ? COLOR_SELECTED : COLOR_NORMAL);
		SingleSelectedTabViewModel model = models.get(index);
		// Resource 0 means no top icon, which is what a tab without a model gets.
		int icon = model == null ? 0 : (isSelected ? model.selectedIconRes : model.iconRes);
		tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
	}
}
