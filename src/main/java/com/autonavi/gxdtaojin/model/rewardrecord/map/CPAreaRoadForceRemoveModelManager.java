/*
 * Asks the server to abandon one road of an area task and reports only whether the request
 * succeeded. The caller fills the area, task and road ids through mInput.put, and requestData
 * sends them as a GET to Urls.areaAbandonRoad. parseJSON returns true only when the reply's ret is
 * 0. No reply field is stored in this manager, so callers learn the outcome from the parse result
 * and the Handler message ParserSuccess posts.
 */
package com.autonavi.gxdtaojin.model.rewardrecord.map;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPAreaRoadForceRemoveModelManager extends ModelManagerBase {
	
	private final static String logTag = "CPAreaRoadReportModelManager";
	/**
	 * Query parameter names that requestData uses.
	 */
	private final static String keyAreaId = "area_id";
	private final static String keyTaskId = "task_id";
	private final static String keyRoadId = "road_id";
	
	public InputParam mInput = new InputParam();
	
	public class InputParam {
        /** 区域id */
		public String mAreaId;
		/** 任务id */
		public String mTaskId;
		/** 道路id */
		public String mRoadId;

		public void clear() {

		}

		public void put(String areaId, String taskId, String roadId) {
			KXLog.d(logTag, "put");
			mAreaId = areaId;
			mTaskId = taskId;
			mRoadId = roadId;
		}
	}

	/**
	 * Two tasks count as equal when both the request type and the model manager type match.
	 */
	public static class RoadRemoveReqInfoTask extends ReqInfoTaskBase {
		public RoadRemoveReqInfoTask(int ModelManagerType) {
			super(ModelManagerType);
		}

		public RoadRemoveReqInfoTask(int ModelManagerType, int nReqType, int nCount, long sCtime, Handler handle, int nConsumeId) {
			super(ModelManagerType, nReqType, sCtime, nCount, handle, nConsumeId);
			KXLog.w(logTag,"TaskNumReqInfoTask...");
		}
		
		
		@Override
		public boolean isEqure(ReqInfoTaskBase m) {
			if( (m.getReqType() == this.getReqType()) &&
					(m.getModelManagerType() == this.getModelManagerType()))
				return true;
				else
					return false;			
		}		
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase m, boolean iLoadCache) {
		KXLog.d(logTag, "CPAreaDistributionModelManager ParserData()...");
		
		if (m == null || m.mRespStr != null) {
			KXLog.w(logTag, "ParserData...");
		}
		
		if (m != null && m.mRespStr != null && m.getHandle()!=null) {
			KXLog.d(logTag, "CPAreaDistributionModelManager ParserData()...have data");
			
			if (m.getReqType() != 1) {
				m.getReqType();
			}
		}
		return super.ParserData(m, iLoadCache);
	}
	
	
	@Override
	public void ParserSuccess(ReqInfoTaskBase m) {
		KXLog.d(logTag, "CPAreaDistributionModelManager ParserSuccess()...");

		// Posts the task to its Handler with a fixed what code, the request type in arg1 and the
		// task in obj. Nothing is sent when the task has no Handler.
		if (m != null && m.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = m.getReqType();
			msg.obj = m;
			m.getHandle().sendMessage(msg);

			KXLog.d(logTag, "sendMessage");
		}
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase reqInfo) {

		String res = reqInfo.mRespStr;
		JSONObject json;
		KXLog.d(logTag, "json:" + res);
		try {
			json = new JSONObject(res);
			// 如果返回错误，则返回错误信息
			if (json.optInt("ret") != 0) {
				json.optInt("errno");
				return false;
			} else {
				return true;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase reqInfo) {
		super.requestData(reqInfo);

		// Request type 4 skips building the request. Any other type sends all three ids, whether
		// or not put has set them.
		if (reqInfo.getReqType() != 4) { // 拼接请求参数
			KXLog.w(logTag, "make protocol");

			KXLog.d(logTag, "============after protocol : need to use network!!!");
			reqInfo.mHttpType = "GET";
			reqInfo.mUrl = Urls.areaAbandonRoad;
			reqInfo.mParams = new RequestParams();
			reqInfo.mParams.put(keyAreaId, mInput.mAreaId);
			reqInfo.mParams.put(keyTaskId, mInput.mTaskId);
			reqInfo.mParams.put(keyRoadId, mInput.mRoadId);
			setCommonParam(reqInfo);
		} else {
			KXLog.d(logTag,"============get cache file , skip from requestData!!!");
		}

		return reqInfo;
	}

	@Override
	public void clear(int iSessionID) {

	}
}
