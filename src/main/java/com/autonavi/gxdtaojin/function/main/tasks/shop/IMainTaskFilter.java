/*
 * Contract for a filter dialog: create it, set its title, items and description, show it, and
 * learn through OnFilterClickLister which item was chosen when it closes.
 */
package com.autonavi.gxdtaojin.function.main.tasks.shop;

import android.view.View;

import java.util.List;

public interface IMainTaskFilter {
	void create();
	void destroy();
	void dismiss();
	void setAdapterDataList(List<DialogGridItemModel> dataList);
	void setDecsInfo(View descInfo);
	void setOnFilterClickListener(OnFilterClickLister listener);
	void setTitle(String title);
	void setTitle(int title);
	void show();
	void show(View anchor);

	interface OnFilterClickLister {
		/**
		 * In the shown implementation, selectedIndex is -1 when nothing was picked or preselected.
		 */
		void onFinish(int selectedIndex, boolean hasChanged);
	}
}
