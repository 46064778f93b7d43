/*
 * Presenter for a task dialog. It keeps its own copy of the task list and passes OK and back
 * clicks on to listeners set later. The title comes from the first task when there is one,
 * otherwise from a fixed string resource. The image is always the same drawable.
 */
package com.autonavi.gxdtaojin.function.taskdialogs.present;

import android.content.Context;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskItemInfo;
import com.autonavi.gxdtaojin.function.taskdialogs.TaskDialogContract;

import java.util.LinkedList;
import java.util.List;

public class UpgradeTaskPresent implements TaskDialogContract.IPresent {

	private TaskDialogContract.IView view;
	private Context context;
	private TaskDialogContract.OKBtnClickListener okClickListener;
	private TaskDialogContract.OnBackPressListener backPressListener;
	private List<CPMyTaskItemInfo> taskItems = new LinkedList<>();

	public UpgradeTaskPresent(TaskDialogContract.IView view, Context context, List<CPMyTaskItemInfo> cpMyTaskItemInfo) {
		this.view = view;
		this.context = context;

		// A null list leaves taskItems empty. Otherwise the elements are copied into this
		// LinkedList, so later changes to the caller's list are not seen here, though the items
		// themselves are shared.
		if (cpMyTaskItemInfo != null) {
			this.taskItems.addAll(cpMyTaskItemInfo);
		}
	}


	@Override
	public void clickBackPressed() {
		// Clicks that arrive before a listener is set are ignored.
		if (backPressListener != null) {
			backPressListener.onBackPress();
		}
	}

	@Override
	public void clickOk() {
		if (okClickListener != null) {
			okClickListener.onClick();
		}
	}

	@Override
	public List<CPMyTaskItemInfo> data() {
		// Returns the internal list itself, so a caller that changes it also changes what titleId
		// sees.
		return taskItems;
	}

	@Override
	public void setOkClickListener(TaskDialogContract.OKBtnClickListener listener) {
		this.okClickListener = listener;
	}

	@Override
	public void setOnBackPressListener(TaskDialogContract.OnBackPressListener listener) {
		this.backPressListener = listener;
	}

	@Override
	public int titleId() {
       // With at least one item, the first item's taskType is returned as the title id. With an
       // empty list it falls back to upgrade_dialog_title.
       if (taskItems.size() > 0) {
       	return taskItems.get(0).taskType;
	   }
		return R.string.upgrade_dialog_title;
	}

	@Override
	public int imageId() {
		return R.drawable.upgrade_dialog_image;
	}
}
