/*
 * Abandons one road within an area task. InputParam.put stores the area, task and road ids.
 * requestData sends them, with type fixed to HUAXIAN_TYPE, as GET parameters to
 * Urls.areaAbandonRoad. parseJSON treats "ret" 0 as success, and ParserSuccess posts the task to
 * its Handler. put must run before requestData, since the ids are read from mInput when the
 * request is built.
 */
package com.autonavi.gxdtaojin.model.rewardrecord.map.addRoad;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPAddRoadForceRemoveModelManager extends ModelManagerBase {
	private static final String	TAG						= "CPAddRoadForceRemoveModelManager";
	private static final String	HUAXIAN_TYPE			= "huaxian";
	private static final String	AREA_ID_KEY				= "area_id";
	private static final String	TASK_ID_KEY				= "task_id";
	private static final String	ROAD_ID_KEY				= "road_id";
	private static final String	TYPE_KEY				= "type";

	public class InputParam {
		public String				mAreaId;
		public String				mTaskId;
		public String				mRoadId;

		/**
		 * Values are stored as given, with no null or empty checks, and each call replaces the
		 * previous ids.
		 */
		public void put(String areaId, String taskId, String roadId) {
			KXLog.d(TAG, "put");
			this.mAreaId = areaId;
			this.mTaskId = taskId;
			this.mRoadId = roadId;
		}

		public void clear() {

		}
	}

	public InputParam				mInput				= new InputParam();

	public CPAddRoadForceRemoveModelManager() {

	}

	@Override
	public boolean ParserData(ReqInfoTaskBase obj, boolean fromCache) {
		KXLog.d(TAG, "CPAreaDistributionModelManager ParserData()...");
		// Both checks here only log. The result comes from super.ParserData.
		if (obj == null || obj.mRespStr != null) {
			KXLog.w(TAG, "ParserData...");
		}

		if (obj != null && obj.mRespStr != null && obj.getHandle() != null) {
			KXLog.d(TAG, "CPAreaDistributionModelManager ParserData()...have data");
			ReqInfoTaskBase objNew = obj;
			if (objNew.getReqType() != 1) {
				objNew.getReqType();
			}
		}

		return super.ParserData(obj, fromCache);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(TAG, "CPAreaDistributionModelManager ParserSuccess()...");
		// Without a task or Handler the result is dropped. Otherwise message 106 carries the
		// request type in arg1 and the task in obj.
		if (obj == null || obj.getHandle() == null) {

		} else {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = obj.getReqType();
			msg.obj = obj;
			obj.getHandle().sendMessage(msg);
			KXLog.d(TAG, "sendMessage");
		}
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		// ret != 0 means the request failed
		String jsonStr = obj.mRespStr;

		KXLog.d(TAG, "json:" + jsonStr);
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			// A missing "ret" reads as 0 through optInt and counts as success. Unparseable text
			// returns false.
			int ret = jsonObj.optInt("ret");
			if (ret != 0) {
				int errorCode = jsonObj.optInt("errno");
				return false;
			} else {
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static class AddRoadRemoveReqInfoTask extends ReqInfoTaskBase {

		public AddRoadRemoveReqInfoTask(int type) {
			super(type);
		}

		/**
		 * firstReqTime is passed to super ahead of nMinTimeSpanMS, the reverse of this
		 * constructor's order.
		 */
		public AddRoadRemoveReqInfoTask(int type, int reqType, int nMinTimeSpanMS, long firstReqTime,
				Handler handle, int nConsumeId) {
			super(type, reqType, firstReqTime, nMinTimeSpanMS, handle, nConsumeId);
			KXLog.w(TAG, "TaskNumReqInfoTask...");
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			if (obj.getReqType() == getReqType()
					&& obj.getModelManagerType() == getModelManagerType()) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);

		// Request type 4 leaves obj without a URL or parameters.
		if (obj.getReqType() != 4) {
			KXLog.w(TAG, "make protocol");
			KXLog.d(TAG, "============after protocol : need to use network!!!");
			obj.mHttpType = "GET";

			obj.mUrl = Urls.areaAbandonRoad;
			obj.mParams = new RequestParams();
			obj.mParams.put(AREA_ID_KEY, mInput.mAreaId);
			obj.mParams.put(TASK_ID_KEY, mInput.mTaskId);
			obj.mParams.put(ROAD_ID_KEY, mInput.mRoadId);
			// type is always the constant HUAXIAN_TYPE; callers cannot change it through
			// InputParam.
			obj.mParams.put(TYPE_KEY, HUAXIAN_TYPE);
			setCommonParam(obj);
		} else {
			KXLog.d(TAG, "============get cache file , skip from requestData!!!");
		}
		return obj;
	}

	@Override
	public void clear(int consumerId) {

	}

}
