/*
 * Fetches the detail of one reward activity signup by GET, identified by the activity id in
 * mInput, and parses the reply into a fresh RewardSignupDetail. requestData adds activity, user
 * and device parameters after the common ones. parseJSON records errno, and on error also errinfo,
 * for getErrno and getmErrInfo. ParserSuccess posts the task to its Handler. No cache file name is
 * given, and clear resets nothing.
 */
package com.autonavi.gxdtaojin.model.rewardrecord;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.RewardSignupDetail;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.deviceuuid.DeviceUUID;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardSignupDetailModelManager extends ModelManagerBase {

	public class InputParam {
		public void put(String _actId) {
			this.activityId = _actId;
		}
		
		/**
		 * Only written through put, and null until then.
		 */
		private String activityId;
	}

	public static class RewardSignupDetailReqInfoTask extends ReqInfoTaskBase {
		public RewardSignupDetailReqInfoTask(int modelType, int reqType,
				int nCount, long sCtime, Handler handle, int nConsumeId) {
			super(modelType, reqType, sCtime, nCount, handle, nConsumeId);
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase circle) {
			return circle.getReqType() == this.getReqType()
					&& circle.getModelManagerType() == this
							.getModelManagerType()
					&& this.getConsumerId() == circle.getConsumerId();
		}
	}

	/**
	 * Holds the errno of the latest parsed reply, which is 0 on success.
	 */
	private int errno = 0;
	/**
	 * Set only when errno is nonzero, so after a later success it still holds the earlier message.
	 */
	private String errInfo;
	public InputParam mInput = new InputParam();
	/**
	 * Replaced with a new object on each successful parse, and left unchanged when the reply
	 * reports an error or is not JSON.
	 */
	public RewardSignupDetail detail;
	

	@Override
	public boolean ParserData(ReqInfoTaskBase _task, boolean bCached) {
		return super.ParserData(_task, bCached);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		if (obj != null && obj.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = obj.getReqType();
			msg.obj = obj;
			obj.getHandle().sendMessage(msg);
		}
	}

	@Override
	public String getCacheFileName() {
		return null;
	}
	
	@Override
	public void clear(int nConsumerId) {
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase task) {
		String json = task.mRespStr;
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Success is judged by errno here, not by ret as in the other managers; a missing
			// errno reads as 0 and counts as success.
			errno = jsonObject.optInt("errno");
			if (errno != 0) {
				errInfo = jsonObject.optString("errinfo");
				return false;
			}

			detail = new RewardSignupDetail();
			detail.parseJson(jsonObject);
			
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase req) {
		super.requestData(req);
		// 请求类型 4 表示读取缓存
		if (req.getReqType() != 4) {
			req.mHttpType = "GET";
			req.mUrl = Urls.hdGetDetailInfo;
			req.mParams = new RequestParams();

			setCommonParam(req);
			// Any exception while gathering these values is printed, and the request is returned
			// with whatever parameters were added before it.
			try {
				req.mParams.put("client_type", "app");
				req.mParams.put("activity_type","xuanshang");
				req.mParams.put("activity_id", mInput.activityId);
				req.mParams.put("uid", UserInfoManager.getInstance().getUserInfoId());
				req.mParams.put("device_uuid", DeviceUUID.Companion.getCachedUuid());
				req.mParams.put("device_id", DeviceInfoUtils.getDeviceIdMd5());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return req;
	}

	public int getErrno() {
		return errno;
	}

	public String getmErrInfo() {
		return errInfo;
	}

}
