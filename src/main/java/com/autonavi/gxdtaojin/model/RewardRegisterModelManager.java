/*
 * Loads the promotional material list for the "xuanshang" activity type and stores it as
 * RewardRegisterInfo items. requestData builds a GET to getMaterialInfo unless the request type is
 * 4. parseJSON checks "errno" rather than "ret", then rebuilds mRewardRegisterInfoInfos from
 * "material_list". ParserSuccess posts the task to its Handler. The list is public state on the
 * manager, replaced by each successful parse.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.RewardRegisterInfo;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardRegisterModelManager extends ModelManagerBase {
	
	private static final String rewardRegisterLogTag = "RewardRegisterModelManager";
	
	/**
	 * Cleared only after the errno check passes, so a response with a non-zero errno leaves the
	 * previous list in place.
	 */
	public ArrayList<RewardRegisterInfo> mRewardRegisterInfoInfos = new ArrayList<RewardRegisterInfo>();
	
	@Override
	public boolean ParserData(ReqInfoTaskBase reqInfoTask, boolean isFromOffLine) {

		return super.ParserData(reqInfoTask, isFromOffLine);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase reqInfoTask) {
		KXLog.d(rewardRegisterLogTag, "ParserSuccess()...");
		if (reqInfoTask == null || reqInfoTask.getHandle() == null) {
			return;
		}
		
		Message msg = Message.obtain();
		msg.what = 106;
		msg.arg1 = reqInfoTask.getReqType();
		msg.obj = reqInfoTask;
		reqInfoTask.getHandle().sendMessage(msg);
		KXLog.d(rewardRegisterLogTag, "sendMessage");
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {

//		mActiId;			活动ID
//		mActiType;			活动类型
//		mStartTime;			活动开始日期
//		mEndTime;			活动结束日期
//		mDescribe;			活动描述
//		mTitle;				title
//		mUrl;				icon_url
		
		String json = obj.mRespStr;
		KXLog.d(rewardRegisterLogTag, "json:" + json);
		try {
			JSONObject jsonObject = new JSONObject(json);
			
			int errno = jsonObject.optInt("errno");
			// optInt returns 0 when errno is missing, so a response without it counts as success.
			if (errno != 0) {
				String errInfo = jsonObject.optString("errinfo");
				KXLog.d(rewardRegisterLogTag, "errInfo=" + errInfo);
				return false;
			}
			
			mRewardRegisterInfoInfos.clear();
			
			// A missing "material_list" leaves the list empty while still returning true.
			JSONArray jsonArray = jsonObject.optJSONArray("material_list");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); ++i) {
					JSONObject jsonObjectTmp = jsonArray.getJSONObject(i);
					
					RewardRegisterInfo rewardRegisterInfo = new RewardRegisterInfo();
					rewardRegisterInfo.mActiId = jsonObjectTmp.optString("activity_id");
					rewardRegisterInfo.mActiType = jsonObjectTmp.optString("activity_type");
					rewardRegisterInfo.mStartTime = jsonObjectTmp.optString("start_time");
					rewardRegisterInfo.mEndTime = jsonObjectTmp.optString("end_time");
					rewardRegisterInfo.mDescribe = jsonObjectTmp.optString("describe");
					
					// Entries without "material_info" keep RewardRegisterInfo's default mUrl and
					// mTitle.
					JSONObject jsonObjectTmp2 = jsonObjectTmp.optJSONObject("material_info");
					if (jsonObjectTmp2 != null) {
						rewardRegisterInfo.mUrl = jsonObjectTmp2.optString("icon_url");
						rewardRegisterInfo.mTitle = jsonObjectTmp2.optString("title");
					}
					
					mRewardRegisterInfoInfos.add(rewardRegisterInfo);
				}
			}
			
		} catch (JSONException e) {
			// If an entry fails to parse, items already added stay in the list and false is
			// returned.
			e.printStackTrace();
			return false;
		}

		return true;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {

		super.requestData(obj);
		// Type 4 keeps the task exactly as the base requestData left it.
		if (obj.getReqType() == 4)
		{

		}
		else
		{
			KXLog.w(rewardRegisterLogTag, "make protocol");

			obj.mHttpType = "GET";
			obj.mUrl = Urls.getMaterialInfo;
			obj.mParams = new RequestParams();
			// Both values are fixed, so nothing from the caller goes into this request.
			obj.mParams.put("activity_type", "xuanshang");
			obj.mParams.put("client_type", "app");

			setCommonParam(obj);
		}

		return obj;
	}
	
	@Override
	public void clear(int nConsumerId) {

	}

	/** 赏金任务注册获取诱导图片请求信息类 */
	public static class RewardRegisterReqInfoTask extends ReqInfoTaskBase {

		/**
		 * Takes nCount before sCtime but passes them to the base constructor as sCtime then
		 * nCount, unlike the parameter order of SuggestInfoReqTask.
		 */
		public RewardRegisterReqInfoTask(int modelType, int nReqType, int nCount, long sCtime, Handler handle,
				int nConsumeId) {
			super(modelType, nReqType, sCtime, nCount, handle, nConsumeId);
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			// Same matching rule as the other tasks: request type and manager type only.
			if (obj.getReqType() == this.getReqType() && obj.getModelManagerType() == this.getModelManagerType()) {
				return true;
			}
			return false;
		}
	}
}
