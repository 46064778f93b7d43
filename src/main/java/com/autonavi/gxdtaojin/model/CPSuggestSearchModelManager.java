/*
 * Fetches POI name suggestions for a typed keyword near a coordinate and keeps the parsed results
 * on the manager. Callers fill mInput through InputParam.put, and requestData then turns those
 * values into a GET request. The base class later hands the response string to parseJSON, which
 * rebuilds mSuggestListData and sets ret and isErrno. ParserSuccess then posts the finished task
 * to the task's Handler. mSuggestListData, ret, isErrno and mInput are public state shared on the
 * manager, so each new response overwrites what the previous one left.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求Suggest poi数据模型
 * 
 */
public class CPSuggestSearchModelManager extends ModelManagerBase {
	private static final String suggestSearchLogTag = "CPSuggestSearchModelManager";

	/**
	 * Emptied at the start of every parseJSON call and refilled only with items that have a
	 * non-empty name; hasData reports whether it holds anything.
	 */
	public ArrayList<GoldInfo2> mSuggestListData = new ArrayList<GoldInfo2>();

	public String searchResult;
	/**
	 * Set only when ret is non-zero, so after a successful parse it still holds the errno of the
	 * last failed one.
	 */
	public int isErrno = 0;
	public int ret = 0;
	public InputParam mInput = new InputParam();

	public CPSuggestSearchModelManager() {
	}

	/**
	 * Non-static, so each instance belongs to a manager; clear does nothing, so the values stay
	 * until put is called again.
	 */
	public class InputParam {
		public String lng;
		public String lat;
		public String key;
		public String ifInnerPerson;

		public void put(String lng, String lat, String key,
				String ifInnerPerson) {
			KXLog.d(suggestSearchLogTag, "put");
			this.lng = lng;
			this.lat = lat;
			this.key = key;
			this.ifInnerPerson = ifInnerPerson;
		}

		public void clear() {
		}
	};

	public static class SuggestInfoReqTask extends ReqInfoTaskBase {

		public SuggestInfoReqTask(int modelType, int nReqType, long sCtime,
				int nCount, Handler handle, int nConsumeId) {
			super(modelType, nReqType, sCtime, nCount, handle, nConsumeId);
		}

		public SuggestInfoReqTask(int modelType, String strPOI) {
			super(modelType);
			setStrPoiName(strPOI);
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			if (obj.getReqType() == this.getReqType()
					&& obj.getModelManagerType() == this.getModelManagerType()) {
				return true;
			}
			return false;
		}
	}

	@Override
	public synchronized boolean ParserData(ReqInfoTaskBase obj, boolean onlyCache) {
		KXLog.d(suggestSearchLogTag, "CPSuggestSearchModelManager ParserData()...");
		if (obj == null || obj.mRespStr != null) {
			KXLog.w(suggestSearchLogTag, "ParserData...");
		}
		if (obj != null && obj.mRespStr != null && obj.getHandle() != null) {
			KXLog.d(suggestSearchLogTag, "CPSuggestSearchModelManager ParserData()...have data");

			if (obj.getReqType() != 1) {
				obj.getReqType();
			}
		}
		return super.ParserData(obj, onlyCache);
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		String json = obj.mRespStr;
		obj.getReqType();

		// Clearing before parsing means a failed response leaves the list empty, or partly filled
		// if an item throws midway.
		if (mSuggestListData != null) {
			mSuggestListData.clear();
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			ret = jsonObject.optInt("ret");
			if (ret != 0) {
				isErrno = jsonObject.optInt("errno");
				KXLog.d(suggestSearchLogTag, "errno=" + isErrno + " ,\u83b7\u53d6\u5468\u8fb9Poi\u5931\u8d25");
				return false;
			}

			int total = jsonObject.optInt("total");
			JSONArray jsonList = jsonObject.optJSONArray("list");
			// If the response has no "list" array, jsonList is null, the length call throws, and
			// the catch returns false.
			for (int i = 0; i < jsonList.length(); i++) {
				JSONObject jsonItem = jsonList.getJSONObject(i);

				GoldInfo2 mInfoItem = new GoldInfo2();
				mInfoItem.mTotal = total;
				mInfoItem.mSuggestName = jsonItem.optString("name");
				mInfoItem.mSuggestAddr = jsonItem.optString("addr");
				mInfoItem.mType = jsonItem.optInt("type");
				mInfoItem.mType_info = jsonItem.optString("type_info");
				mInfoItem.mPoiId = jsonItem.optString("poiid");
				mInfoItem.mSuggestProfitable = jsonItem.optString("profitable");

				// Example: a total of 5 and three entries, one with an empty name, gives two kept
				// items, each with mTotal 5.
				String temp = mInfoItem.mSuggestName;
				if(temp != null) {
					if(!temp.equals("")) {
						mSuggestListData.add(mInfoItem);
					}
				}

			} /* for(int i=0; i<jsonList.length(); i++) */

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;

	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {

		super.requestData(obj);
		// For request type 4 the task keeps whatever the base requestData set; all other types are
		// built as a network GET.
		if (obj.getReqType() == 4) {
			KXLog.d(suggestSearchLogTag, "============get cache file , skip from requestData!!!");
		} else {
			KXLog.w(suggestSearchLogTag, "make protocol");

			KXLog.d(suggestSearchLogTag, "============after protocol : need to use network!!!");
			obj.mHttpType = "GET";
			obj.mUrl = Urls.suggestPoi;
			obj.mParams = new RequestParams();
			// mInput must be filled through put before this runs, since its fields go straight
			// into the parameters.
			obj.mParams.put("lng", mInput.lng);
			obj.mParams.put("lat", mInput.lat);	 										//经纬度
			obj.mParams.put("key", mInput.key);
			obj.mParams.put("caimen_fengyun_status", mInput.ifInnerPerson);

			setCommonParam(obj);
		}
		return obj;
	}

	/** 清空本地缓存数据. */
	@Override
	public void clear(int nConsumerId) {

	}

	@Override
	public boolean hasData(){
		if(mSuggestListData.size() <= 0){
			return false;
		}
		return true;
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase reqInfoTask) {
		KXLog.d(suggestSearchLogTag, "CPSuggestSearchModelManager ParserSuccess()...");
		if (reqInfoTask == null || reqInfoTask.getHandle() == null) {
			return;
		}
		Message msg = Message.obtain();
		// Without a task or Handler nothing is sent; otherwise the Handler gets what 106, the
		// request type in arg1 and the task in obj.
		msg.what = 106;
		msg.arg1 = reqInfoTask.getReqType();
		msg.obj = reqInfoTask;
		reqInfoTask.getHandle().sendMessage(msg);
	}
}
