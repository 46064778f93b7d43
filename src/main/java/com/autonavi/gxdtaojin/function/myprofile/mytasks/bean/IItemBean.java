package com.autonavi.gxdtaojin.function.myprofile.mytasks.bean;

/**
 * Row contract for the task list: group, view type and button clicks.
 */
public interface IItemBean {
	int groupType();

	/**
	 * 获取view type
	 */
	int viewType();

	/**
	 * 点击事件
	 */
	void clickBtn(int nClickEvent);
}
