/*
 * Issues the picture and finish submit requests for one task through RequestDataEngine and turns
 * their replies into ITaskSubmitProcessState calls. The owner passes the results in, and
 * updateSuccessData and networkFailed pick the success or failure callback from the model type of
 * the request object.
 */
package com.autonavi.gxdtaojin.function.rewardsubmit;

import android.os.Handler;

import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.function.tasksubmit.ITaskSubmitProcessState;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.rewardrecord.CPRewardAreaSubmitFinishedModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.CPRewardAreaSubmitModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;

public class TaskSubmitNetModule {

	private Handler	handler;

	private int		consumerId;

	private String	taskId;

	private ITaskSubmitProcessState stateListener;

	public TaskSubmitNetModule(Handler handler, int consumerId, String taskId, ITaskSubmitProcessState iState) {
		this.handler = handler;
		this.consumerId = consumerId;
		this.taskId = taskId;
		
		stateListener = iState;
	}

	public void networkFailed(int nType, Object _obj) {
		try {
			// Any exception, such as _obj not being a request info object, is caught and printed,
			// and other model types are ignored.
			int type = ((ModelManagerBase.ReqInfoTaskBase) _obj).getModelManagerType();
			if (type == CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL) {
				stateListener.submitNetStateFailed();
			} else if (type == CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_FINISHED_MODEL) {
				// finish
				stateListener.submitFinishStateFailed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized int requestData(int nType) {
		int ret = 0;
		// Types 1 and 4 send the finish request with taskId queued in its model's mInput and
		// return 0. Type 2 sends a picture request without queuing input here and returns the
		// engine's result. Any other value sends nothing and returns 0. nType is passed on as the
		// request's second argument.
		switch (nType) {
			case 1:
			case 4:
				// 上传完成
				((CPRewardAreaSubmitFinishedModelManager) RequestDataEngine.getInstance()
						.findByInfo(CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_FINISHED_MODEL)).mInput
						.put(taskId);
				CPRewardAreaSubmitFinishedModelManager.RewardAreaSubmitFinishedReqInfoTask finished = new CPRewardAreaSubmitFinishedModelManager.RewardAreaSubmitFinishedReqInfoTask(
						CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_FINISHED_MODEL, nType, 20, -1L, handler, consumerId);
				RequestDataEngine.getInstance().RequestData(finished);
				break;
			case 2:
				// 上传图片
				CPRewardAreaSubmitModelManager.SubmitRewardAreaReqInfoTask task = new CPRewardAreaSubmitModelManager.SubmitRewardAreaReqInfoTask(
						CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL, nType, 20, -1L, handler, consumerId);
				ret = RequestDataEngine.getInstance().RequestData(task);
				break;
			default:
				break;
		}
		return ret;
	}

	public boolean updateSuccessData(int nType, Object obj) {
		// A non-request object here throws ClassCastException to the caller, and the result is
		// true for every type.
		int type = ((ModelManagerBase.ReqInfoTaskBase) obj).getModelManagerType();
		if (type == CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL) {
			stateListener.submitNetStateSuccess();
		} else if (type == CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_FINISHED_MODEL) {
			stateListener.submitFinishStateSuccess();
		}
		return true;
	}
}
