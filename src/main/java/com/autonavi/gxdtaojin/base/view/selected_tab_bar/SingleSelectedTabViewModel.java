/*
 * Holds one tab's title and its unselected and selected icon resource ids for SelectedTabView;
 * title is mutable so a tab can be renamed later.
 */
package com.autonavi.gxdtaojin.base.view.selected_tab_bar;

import android.content.Context;

/**
 * 分段选项卡中一项的数据：标题和未选中、选中两种图标。
 */
public class SingleSelectedTabViewModel {
	public String title;
	public final Context context;
	public final int iconRes;
	public final int selectedIconRes;

	public SingleSelectedTabViewModel(String title, Context context, int iconRes, int selectedIconRes) {
		this.title = title;
		this.context = context;
		this.iconRes = iconRes;
		this.selectedIconRes = selectedIconRes;
	}
}
