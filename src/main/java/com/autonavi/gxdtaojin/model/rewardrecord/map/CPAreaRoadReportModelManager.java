/*
 * Submits a road-event report for an area task. Callers first fill mInput through InputParam.put,
 * which turns the road-id set into a Gson JSON array and the picture list into an org.json array
 * string. requestData then copies those stored strings into GET parameters for
 * Urls.areaSubmitRoadEvent. parseJSON accepts a response only when its "ret" field is 0, and
 * ParserSuccess hands the finished task to its Handler. Because mInput is shared state read at
 * request time, put must run before requestData, and each later put overwrites the earlier values.
 */
package com.autonavi.gxdtaojin.model.rewardrecord.map;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.google.gson.Gson;
import com.alsavio.basic.log.KXLog;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPAreaRoadReportModelManager extends ModelManagerBase {
	private static final String	TAG					= "CPAreaRoadReportModelManager";
	private static final String	AREA_ID_KEY			= "area_id";
	private static final String	TASK_ID_KEY			= "task_id";
	private static final String	ROAD_LIST_KEY		= "road_list";
	private static final String ROAD_EVENT_KEY		= "road_event";
	private static final String LIST_KEY			= "list";
	private static final String PIC_ID_KEY			= "pic_id";
	private static final String LNG_KEY				= "lng";
	private static final String LAT_KEY				= "lat";
	private static final String SHOOT_ORIENT_KEY	= "shoot_orient";
	private static final String ACCURACY_KEY		= "accuracy";
	private static final String MODE_KEY			= "mode";
	private static final String SHOOT_TIME_KEY		= "shoot_time";

	/**
	 * Holds the already-encoded request values, so requestData only copies strings and does no
	 * JSON work itself.
	 */
	public class InputParam {
		public String				mAreaId;
		public String				mTaskId;
		public String				mRoadIdList;
		public int                  mRoadEvent;
		public String 				mList;

		/**
		 * Both collections are encoded here, at put time, so later changes to roadIdList or
		 * picList do not alter what gets sent. The outer instance is passed explicitly because the
		 * encoders are static.
		 */
		public void put(String areaId, String taskId, HashSet<String> roadIdList, int roadEvent, PackTaskDataInfo[] picList) {
			KXLog.d(TAG, "put");
			this.mAreaId = areaId;
			this.mTaskId = taskId;
			this.mRoadIdList = encodeRoadIdSet(CPAreaRoadReportModelManager.this, roadIdList);
			this.mRoadEvent = roadEvent;
			this.mList = encodePicInfos(CPAreaRoadReportModelManager.this, picList);
		}

		public void clear() {

		}
	}

	public InputParam				mInput				= new InputParam();

	public CPAreaRoadReportModelManager() {

	}

	/**
	 * Forwards to the given instance's private converter. parent must be non-null or this throws
	 * NullPointerException.
	 */
	public static String encodeRoadIdSet (CPAreaRoadReportModelManager parent, HashSet<String> roadIdList) {
		return parent.toRoadIdJson(roadIdList);
	}

	public static String encodePicInfos (CPAreaRoadReportModelManager parent, PackTaskDataInfo[] picList) {
		return parent.toPicInfoJson(picList);
	}

	/**
	 * A null or empty array yields null rather than "[]". Null entries are skipped, so {a, null,
	 * b} becomes a two-element array. jsonArray.put is the last step in the try, so a picture
	 * whose field put throws is left out whole while the others are kept.
	 */
	private String toPicInfoJson(PackTaskDataInfo[] picList) {
		if(picList == null || picList.length == 0) {
			return null;
		}

		JSONArray jsonArray = new JSONArray();
		for (PackTaskDataInfo info : picList) {
			if (info == null) {
				continue;
			}

			JSONObject object = new JSONObject();
			try {
				object.put(PIC_ID_KEY, info.mPicTrueId);
				object.put(LNG_KEY, info.mLng);
				object.put(LAT_KEY, info.mLat);
				object.put(SHOOT_ORIENT_KEY, info.mShootedOrient);
				object.put(ACCURACY_KEY, info.mAccuracy);
				object.put(MODE_KEY, info.mMode);
				object.put(SHOOT_TIME_KEY, info.mShootedTime);
				jsonArray.put(object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonArray.toString();
	}

	/**
	 * Gson writes the set as a JSON array of strings in the HashSet's iteration order, not in
	 * insertion order. A null set gives the text "null".
	 */
	private String toRoadIdJson (HashSet<String> roadIdList) {
		Gson gson = new Gson();
		return gson.toJson(roadIdList).toString();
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
		// With no task or no Handler the result is dropped silently. Otherwise a pooled Message
		// carries code 106, the request type in arg1 and the task itself in obj.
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
			// optInt returns 0 when "ret" is missing, so a body without "ret" counts as success.
			// Text that is not a JSON object throws and returns false.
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

    public static class RoadReportReqInfoTask extends ReqInfoTaskBase {

        public RoadReportReqInfoTask(int type) {
			super(type);
		}

		/**
		 * The arguments are reordered for super: firstReqTime is passed before nMinTimeSpanMS.
		 */
		public RoadReportReqInfoTask(int type, int reqType, int nMinTimeSpanMS, long firstReqTime,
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

		// Request type 4 builds no URL or parameters, and obj goes back with only what
		// super.requestData set.
		if (obj.getReqType() != 4) {
			KXLog.w(TAG, "make protocol");
			KXLog.d(TAG, "============after protocol : need to use network!!!");
			obj.mHttpType = "GET";

			obj.mUrl = Urls.areaSubmitRoadEvent;
			obj.mParams = new RequestParams();
			obj.mParams.put(AREA_ID_KEY, mInput.mAreaId);
			obj.mParams.put(TASK_ID_KEY, mInput.mTaskId);
			obj.mParams.put(ROAD_LIST_KEY, mInput.mRoadIdList);
			// road_event is sent as decimal text, so 3 becomes "3".
			obj.mParams.put(ROAD_EVENT_KEY, String.valueOf(mInput.mRoadEvent));
			obj.mParams.put(LIST_KEY, mInput.mList);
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
