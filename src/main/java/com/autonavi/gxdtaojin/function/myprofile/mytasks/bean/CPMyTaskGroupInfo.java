/*
 * Group header row in the task list. It shows a title, takes no clicks and needs no presenter, and
 * it is drawn by CPMyTaskGroupView.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.bean;

import android.content.Context;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.CPHistoryTaskListContract;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMyTaskBaseView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMyTaskGroupView;

public class CPMyTaskGroupInfo extends CPMyTaskBaseInfo {
	private String title;

	public CPMyTaskGroupInfo(int taskType, @NonNull String sTitle) {
		// View kind 2 marks a header row, and the task type becomes its group kind.
		super(2, taskType);
		title = sTitle;
	}

	/**
	 * Left empty because a header starts no presenter actions.
	 */
	@Override
	public void setPresent(@NonNull CPHistoryTaskListContract.IPresent p) {

	}

	@Override
	public CPMyTaskBaseView createView(Context context) {
		return new CPMyTaskGroupView(context);
	}

	@Override
	public String titleWord() {
		return title;
	}

	@Override
	public void clickBtn(int nClickEvent) {

	}
}
