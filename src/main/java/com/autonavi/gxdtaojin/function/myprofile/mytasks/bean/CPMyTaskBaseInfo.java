/*
 * Base for the rows of the history task list. It stores a view kind and a group kind, and each
 * subclass supplies its own view, title, click handling and presenter hookup.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.bean;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.CPHistoryTaskListContract;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.IViewCreator;

public abstract class CPMyTaskBaseInfo implements IItemBean, IViewCreator {
	/**
	 * Items pass 0 and group headers pass 2.
	 */
	private int viewKind;
	/**
	 * Both subclasses fill this with the task type.
	 */
	private int groupKind;

	public CPMyTaskBaseInfo(int nViewKind, int nGroupKind) {
		viewKind = nViewKind;
		groupKind = nGroupKind;
	}

	@Override
	public int groupType() {
		return groupKind;
	}

	@Override
	public int viewType() {
		return viewKind;
	}

	@Override
	abstract public void clickBtn(int nClickEvent);

	public abstract void setPresent(@NonNull CPHistoryTaskListContract.IPresent p);

	public abstract String titleWord();
}
