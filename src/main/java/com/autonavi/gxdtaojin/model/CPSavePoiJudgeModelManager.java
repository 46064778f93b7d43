package com.autonavi.gxdtaojin.model;

import android.os.Handler;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request 8004: the user's right-or-wrong judgement of a gold-mine POI, sent with its poi id and
 * judge type (1 right, otherwise wrong).
 */
public class CPSavePoiJudgeModelManager extends ModelManagerBase {

	public InputParam requestParams = new InputParam();
	/** The errno of the last refused judgement. */
	public int mErrno;
	/** The task last sent, which requestParams.cancel() drops. */
	private ReqInfoTaskBase mTask;

	public static class SaveRequest extends ReqInfoTaskBase {
		public SaveRequest(int nModelType, int nReqType, int nCount, long sCtime, Handler handle,
				int nConsumeId) {
			super(nModelType, nReqType, sCtime, nCount, handle, nConsumeId);
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase task) {
			return task.getReqType() == getReqType()
					&& task.getModelManagerType() == getModelManagerType();
		}
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase task) {
		try {
			JSONObject root = new JSONObject(task.mRespStr);
			if (root.optInt("ret") != 0) {
				mErrno = root.optInt("errno");
				return false;
			}
		} catch (JSONException e) {
			return false;
		}
		return true;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase task) {
		super.requestData(task);
		task.mHttpType = "POST";
		task.mUrl = Urls.savePoiJudge;
		task.mParams = new RequestParams();
		task.mParams.put("poiid", requestParams.poiId);
		task.mParams.put("judge_type", requestParams.judgeType);
		setCommonParam(task);
		mTask = task;
		return task;
	}

	public class InputParam {
		public String poiId;
		public String judgeType;

		public void setValues(String poiId, String judgeType) {
			this.poiId = poiId;
			this.judgeType = judgeType;
		}

		/** Drops the reply of the judgement last sent. */
		public void cancel() {
			if (mTask != null) {
				mTask.cancel();
			}
		}
	}
}
