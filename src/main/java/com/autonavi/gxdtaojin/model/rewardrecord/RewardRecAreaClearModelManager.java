/*
 * Sends a POST to the area-clear URL that carries only the common parameters, then checks the ret
 * code of the reply. requestData builds the request unless the request type is 4. parseJSON
 * accepts a reply whose ret is 0, and ParserSuccess then posts the task to its handler. The
 * manager keeps no result data.
 */
package com.autonavi.gxdtaojin.model.rewardrecord;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解除绑定的model
 * 
 */
public class RewardRecAreaClearModelManager extends ModelManagerBase {

	private static final String TAG = "RewardRecAreaClearModelManager";

	public InputParam mInput;

	public RewardRecAreaClearModelManager() {
		mInput = new InputParam();
	}

	public static class AreaClearReqInfoTask extends ReqInfoTaskBase {

		public AreaClearReqInfoTask(int modelType, int nReqType,
				int nCount, long sCtime, Handler handle, int nConsumeId) {
			super(modelType, nReqType, sCtime, nCount, handle, nConsumeId);

		}
		
		public AreaClearReqInfoTask(int modelType) {
			super(modelType);

		}

		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			// Request type, manager type and consumer id must all match for two tasks to be equal.
			if (obj.getReqType() == this.getReqType()
					&& obj.getModelManagerType() == this.getModelManagerType()
					&& obj.getConsumerId() == this.getConsumerId()) {
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase obj, boolean bCache) {

		return super.ParserData(obj, bCache);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(TAG, "RewardRecAreaUnbindingModelManager ParserSuccess()...");
		if (obj != null && obj.getHandle() != null) {
			Message msg = Message.obtain();
			// Message code 106 with the request type in arg1 and the task in obj; no message is
			// sent when the task or handler is null.
			msg.what = 106;
			msg.arg1 = obj.getReqType();
			msg.obj = obj;
			obj.getHandle().sendMessage(msg);
			KXLog.d(TAG, "sendMessage");
		}
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);
		// request type 4 loads from the cache file
		if (obj.getReqType() != 4) {
			KXLog.w(TAG, "make protocol");
			// No parameters beyond the common ones are added, so mInput carries nothing into the
			// request.
			obj.mHttpType = "POST";
			obj.mUrl = Urls.clearArea;
			obj.mParams = new RequestParams();
			setCommonParam(obj);
		} else {
			KXLog.d(TAG, "============get cache file , skip from requestData!!!");
		}

		return obj;
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		String json = obj.mRespStr;
		KXLog.d(TAG, "json:" + json);
		JSONObject jsObj;
		try {
			jsObj = new JSONObject(json);
			// {"ret":0}

			int errno = jsObj.optInt("ret");
			// Success is judged by ret, and a reply without ret reads as 0 and passes; the log
			// line reads the separate errno key.
			if (errno != 0) {
				KXLog.d(TAG, "errno=" + jsObj.optInt("errno") + " ,服务器端删除区域打包任务失败");
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Nothing to clear, since parsing stores no result.
	 */
	@Override
	public void clear(int nConsumerId) {

	}

	/**
	 * Has no fields; it exists only as the type of mInput.
	 */
	public class InputParam {
	}

}
