/*
 * Task row built from a server JSON object. The constructor copies the top-level fields and the
 * optional task_detail block. clickBtn turns button ids into presenter calls through a weak
 * reference to the presenter set with setPresent.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.bean;

import android.content.Context;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.CPHistoryTaskListContract;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMyTaskBaseView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMyTaskItemView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class CPMyTaskItemInfo extends CPMyTaskBaseInfo {
	public String taskId;
	public int status;
	public int taskType;
	public String taskTypeName;
	public String taskLink;
	public String taskIcon;
	public String taskName;
	public String taskDescription;
	public String rewardDescription;
	public String timeLimit;
	public String beginLimit;
	public String finishTime;
	public String progressPercentage;
	/**
	 * Defaults to false and is never set in this class.
	 */
	public boolean isLastOne = false;

	/**
	 * Set only when task_detail exists, so a row with no detail reports false from isDataRight.
	 */
	private boolean dataValid = false;

	/**
	 * Held weakly so a list item does not keep the presenter alive. Clicks are dropped if it has
	 * been collected or was never set.
	 */
	private WeakReference<CPHistoryTaskListContract.IPresent> presentRef;

	public CPMyTaskItemInfo(int taskType) {
		super(0, taskType);
	}

	public CPMyTaskItemInfo(@NonNull JSONObject joTaskData) {
		// optInt returns 0 when task_type is missing, so such a row gets group kind 0.
		super(0, joTaskData.optInt("task_type"));

		taskId = joTaskData.optString("task_id");
		status = joTaskData.optInt("status");
		taskType = joTaskData.optInt("task_type");
		taskTypeName = joTaskData.optString("task_type_name");
		taskLink = joTaskData.optString("android_task_link");
		taskIcon = joTaskData.optString("task_icon");

		JSONObject joDetail = joTaskData.optJSONObject("task_detail");
		if (joDetail != null) {
			taskName = joDetail.optString("task_name");
			taskDescription = joDetail.optString("task_description");
			rewardDescription = joDetail.optString("reward_description");
			timeLimit = joDetail.optString("time_limit");
			beginLimit = joDetail.optString("begin_limit");
			finishTime = joDetail.optString("finish_time");
			// The percentage field is read from the progress_description key.
			progressPercentage = joDetail.optString("progress_description");

			dataValid = true;
		}
	}

	@Override
	public void clickBtn(int nCusBtnId) {
		// Status 5 and any negative status ignore all buttons.
		if (status == 5 || status < 0) {
			return;
		}
		switch (nCusBtnId) {
		case 1:
			if (presentRef != null && presentRef.get() != null) {
				presentRef.get().getTask(taskId);
			}
			break;
		case 2:
			if (presentRef != null && presentRef.get() != null) {
				presentRef.get().getReward(taskId);
			}
			break;
		case 3:
			if (presentRef != null && presentRef.get() != null) {
				presentRef.get().jumpToPushPage(taskLink);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public CPMyTaskBaseView createView(Context context) {
		return new CPMyTaskItemView(context);
	}

	public boolean isDataRight() {
		return dataValid;
	}

	@Override
	public void setPresent(@NonNull CPHistoryTaskListContract.IPresent p) {
		presentRef = new WeakReference<>(p);
	}

	@Override
	public String titleWord() {
		// Stays null for the int constructor and when task_detail is missing.
		return taskName;
	}
}
