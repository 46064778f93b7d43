/*
 * Runs the road check before a task submission and maps the road check controller's callbacks onto
 * an ITaskSubmitProcessState listener. checkRequest registers this object with the shared
 * controller and then starts the check. Each callback closes the progress dialog, and only success
 * or a check failure reaches the listener.
 */
package com.autonavi.gxdtaojin.function.rewardsubmit;

import android.content.Context;
import android.os.Handler;

import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPRoadCheckController;
import com.autonavi.gxdtaojin.function.tasksubmit.ITaskSubmitProcessState;

public class TaskSubmitCheckModule implements CPRoadCheckController.RoadCheckResultListener {

	private Handler handler;
	private int consumerId;

	private AreaGetTaskInfo areaInfo;

	private ITaskSubmitProcessState stateListener;

	public TaskSubmitCheckModule(Context context, Handler handler, int consumerId, AreaGetTaskInfo areaInfo, ITaskSubmitProcessState iState) {
		this.handler = handler;
		this.consumerId = consumerId;
		this.areaInfo = areaInfo;

		stateListener = iState;
	}

	/**
	 * 道路校验，结果通过RoadCheckResultListener回调
	 */
	public void checkRequest() {
		CPRoadCheckController.getInstance().setCheckResultListener(this);

		CPRoadCheckController.getInstance().roadCheckBeforeSubmit(areaInfo.getmAreaId(), areaInfo.getmTaskId(), handler, consumerId);
	}

	@Override
	public void checkFailed(int _errno, String _errorMsg) {
		CPRewardSubmitConst.dismissDialog();

		// A failed check is reported as a check failure with the server's errno only when the
		// controller says the server received the data; otherwise it is reported as a timeout.
		if (CPRoadCheckController.getInstance().isServerGotData()) {
			stateListener.submitCheckState(false, _errorMsg, _errno);
		} else {
			stateListener.submitCheckTimeOut();
		}
	}

	@Override
	public void networkCheckFailed(int nType, Object _obj) {
		CPRewardSubmitConst.dismissDialog();
	}

	@Override
	public void updateSuccess() {
		CPRewardSubmitConst.dismissDialog();
		stateListener.submitCheckState(true, null, 0);
		// 道路校验成功
	}
}
