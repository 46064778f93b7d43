/*
 * Fetches per-district statistics for a location. mInput holds a longitude and latitude, and
 * requestData sends them as a GET unless the request type is 4. parseJSON fills mCityPoiInfos with
 * one CityInfo for each list element and stores the reply's total in mTotal. hasData reflects
 * whether that list is non-empty, and ParserSuccess posts the task to its Handler with what 106.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.CityInfo;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPGetCityPoiTaskModelManager extends ModelManagerBase {

	private static final String LOG_TAG = "CPGetCityPoiTaskModelManager";

	public InputParam mInput = new InputParam();
	public ArrayList<CityInfo> mCityPoiInfos = new ArrayList<CityInfo>();

	/**
	 * Taken from the reply's total field, not counted from the list, so it can differ from
	 * mCityPoiInfos.size(); a nonzero ret leaves the previous value.
	 */
	public int mTotal;

	public CPGetCityPoiTaskModelManager() {
		super();
	}

	public static class CityPoiReqInfoTask extends ReqInfoTaskBase {

		public CityPoiReqInfoTask(int nModelType) {
			super(nModelType);
		}

		public CityPoiReqInfoTask(int nModelType, int nReqType, int nCount, long sCtime,
				Handler handle, int nConsumeId) {
			// The time is passed before the count, the reverse of this constructor's parameter
			// order.
			super(nModelType, nReqType, sCtime, nCount, handle, nConsumeId);
		}

		/**
		 * Two tasks match on request type and model manager type alone.
		 */
		public boolean isEqure(ReqInfoTaskBase task) {
			if (task.getReqType() != this.getReqType()) {
				return false;
			}

			if (task.getModelManagerType() != this.getModelManagerType()) {
				return false;
			}

			return true;
		}
	}

	public boolean ParserData(ReqInfoTaskBase reqTaskCB, boolean isFromCache) {

		KXLog.d(LOG_TAG, "CPGetCityPoiTaskModelManager ParserData()...");

		if (reqTaskCB == null || reqTaskCB.mRespStr != null) {
			KXLog.w(LOG_TAG, "ParserData...");
		}

		if (reqTaskCB != null && reqTaskCB.mRespStr != null
				&& reqTaskCB.getHandle() != null) {
			KXLog.d(LOG_TAG, "CPGetCityPoiTaskModelManager ParserData()...have data");
			if (reqTaskCB.getReqType() != 1) {
				reqTaskCB.getReqType();
			}
		}

		return super.ParserData(reqTaskCB, isFromCache);
	}

	public void ParserSuccess(ReqInfoTaskBase reqtaskcb) {

		KXLog.d(LOG_TAG, "CPGetCityPoiTaskModelManager ParserSuccess()...");
		if (reqtaskcb == null || reqtaskcb.getHandle() == null) {
			return;
		}
		/* send message */
		Message message = Message.obtain();
		message.what = 106;
		message.arg1 = reqtaskcb.getReqType();
		message.obj = reqtaskcb;
		reqtaskcb.getHandle().sendMessage(message);

		KXLog.d(LOG_TAG, "sendMessage");
	}

	@Override
	public boolean hasData() {
		boolean ret = mCityPoiInfos.size() > 0;

		return ret;
	}

	public boolean parseJSON(ReqInfoTaskBase reqtaskcb) {

		final ReqInfoTaskBase task = reqtaskcb;
		final JSONObject root;

		String strJson = task.mRespStr;

		KXLog.d(LOG_TAG, "json:" + strJson);

		try {
			root = new JSONObject(strJson);
			// A missing ret reads as 0, so the reply is treated as a success.
			if (root.optInt("ret") != 0) {
				KXLog.d(LOG_TAG, "errno=" + root.optInt("errno") + " ,获取城市失败");
				return false;
			}

			// The list is cleared only after ret passes, so a failed reply keeps the old cities.
			mCityPoiInfos.clear();
			mTotal = root.optInt("total");
			JSONArray arrList = root.optJSONArray("list");
			for (int i = 0; arrList != null && i < arrList.length(); i++) {

				JSONObject taskObj = arrList.getJSONObject(i);
				CityInfo cityInfo = new CityInfo();
				cityInfo.mDCode = taskObj.optString("dcode");
				cityInfo.mDName = taskObj.optString("dname");
				// A missing pnum becomes 0 through optInt; a missing dcode or dname becomes an
				// empty string.
				cityInfo.mPNum = taskObj.optInt("pnum");

				mCityPoiInfos.add(cityInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase reqtaskcb) {

		super.requestData(reqtaskcb);
		// Type 4 sets up no request, which the log ties to a cache read.
		if (reqtaskcb.getReqType() != 4) {
			KXLog.w(LOG_TAG, "make protocol");

			KXLog.d(LOG_TAG,
					"============after protocol : need to use network!!!");

			reqtaskcb.mHttpType = "GET";
			reqtaskcb.mUrl = Urls.getDistrictStatistics;
			reqtaskcb.mParams = new RequestParams();
			reqtaskcb.mParams.put("lng", mInput.strLon);
			reqtaskcb.mParams.put("lat", mInput.strLat);

			setCommonParam(reqtaskcb);
		} else {
			KXLog.d(LOG_TAG,
					"============get cache file , skip from requestData!!!");
		}

		return reqtaskcb;
	}

	/**
	 * Does nothing, so the city list and total persist until the next successful parse.
	 */
	@Override
	public void clear(int taskId) {

	}

	public class InputParam {
		public String strLon;
		public String strLat;

		public InputParam() {
		}

		public void clear() {
		}

		public void reset() {
			strLon = "";
			strLat = "";
		}

		/**
		 * Longitude comes first, the same lng-then-lat order in which requestData sends them.
		 */
		public void put(String lng, String lat) {
			strLat = lat;
			strLon = lng;
		}
	}

	public int getTotal() {
		return mTotal;
	}
}
