/*
 * Asks the server for POI name suggestions around a point that match a search key, and holds them
 * in mSuggestListData. The caller calls mInput.put(lng, lat, key) before requestData builds the
 * GET parameters. parseJSON clears the list first, stores ret and, on failure, the errno, then
 * adds each entry that has a non-empty name. hasData reports whether any suggestion survived, and
 * ParserSuccess posts the task to its Handler.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.SuggesteEditNameInfo;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPSuggestPoiNameModelManager extends ModelManagerBase {

	private static final String logTag = "CPSuggestPoiNameModelManager";

	public static class SuggestPoiNameInfoReqTask extends ReqInfoTaskBase {

		/**
		 * Stores the given name through the base class's setStrPoiName.
		 */
		public SuggestPoiNameInfoReqTask(int modelManagerType,String strPOI) {
			super(modelManagerType);
			setStrPoiName(strPOI);
		}
		
		public SuggestPoiNameInfoReqTask(int modelManagerType, int nReqType,long sCtime, int nCount, Handler handle, int nConsumerId) {
			super(modelManagerType, nReqType, sCtime, nCount, handle, nConsumerId);

		}


		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			return (obj.getReqType() == getReqType() && obj.getModelManagerType() == getModelManagerType());
		}

	}

	public CPSuggestPoiNameModelManager() {
	}

	@Override
	public void clear(int nConsumerId) {
	}

	@Override
	public synchronized boolean ParserData(ReqInfoTaskBase obj,boolean bFromCache) {
		KXLog.d(logTag, "CPSuggestSearchModelManager ParserData()...");
		if (obj == null || obj.mRespStr != null) {
			KXLog.w(logTag, "ParserData...");
		}
		if (null != obj && null != obj.mRespStr) {
			if (null != obj.getHandle()) {
				KXLog.d(logTag,"CPSuggestSearchModelManager ParserData()...have data");
				if (obj.getReqType() != 1) {
					obj.getReqType();
				}
			}
		}
		return super.ParserData(obj, bFromCache);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(logTag, "CPSuggestSearchModelManager ParserSuccess()...");
		// Sends what = 106 with the request type in arg1 and the task in obj.
		if (obj != null && obj.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = obj.getReqType();
			msg.obj = obj;
			obj.getHandle().sendMessage(msg);
		}
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		String json = obj.mRespStr;
		obj.getReqType();

		// The list is cleared before parsing, so a failed or unparsable response leaves it empty
		// and hasData returns false.
		if (mSuggestListData != null) {
			mSuggestListData.clear();
		}

		try {
			JSONObject obj2 = new JSONObject(json);
			ret = obj2.optInt("ret");
			if (ret != 0) {
				int errno = obj2.optInt("errno");
				// isErrno changes only on failure, so after a later success it still holds the
				// last error code.
				this.isErrno = errno;
				KXLog.d(logTag, "errno=" + errno + " ,获取周边Poi失败");
				return false;
			}
			
			// The server's total is copied into each entry and is not the count kept. For example,
			// three items with one nameless entry keep two entries, each with mTotal set to the
			// server's total.
			int total = obj2.optInt("total");
			JSONArray suggestListArray = obj2.optJSONArray("list");
			for (int i = 0; suggestListArray != null && i < suggestListArray.length(); i++) {
				// getJSONObject throws for an element that is not an object. The whole parse then
				// returns false, and entries added before it stay in the list.
				JSONObject suggestListObj = suggestListArray.getJSONObject(i);
				SuggesteEditNameInfo edit = new SuggesteEditNameInfo();
				edit.mTotal = total;
				edit.mSuggestName = suggestListObj.optString("name");
				edit.mSuggestAddr = suggestListObj.optString("addr");
				edit.mPoiId = suggestListObj.optString("poiid");
				
				// optString gives an empty string for a missing name, so such entries are skipped.
				if (edit.mSuggestName != null && !edit.mSuggestName.equals("")) {
					mSuggestListData.add(edit);
				}
			}
		
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);
		// Request type 4 adds nothing to the task.
		if (obj.getReqType() != 4) {
			KXLog.w(logTag, "make protocol");
			KXLog.d(logTag,"============after protocol : need to use network!!!");
			obj.mHttpType = "GET";

			obj.mUrl = Urls.areaSuggestPoi;
			obj.mParams = new RequestParams();
			
			obj.mParams.put("lng", mInput.lng);
			obj.mParams.put("lat", mInput.lat);
			obj.mParams.put("key", mInput.key);
			
			this.setCommonParam(obj);
		} else {
			KXLog.d(logTag, "============get cache file , skip from requestData!!!");
		}
		return obj;
	}

	@Override
	public boolean hasData() {
		// True only while the last parse kept at least one suggestion.
		if (CPSuggestPoiNameModelManager.this.mSuggestListData.size() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public String searchResult;

	/**
	 * 返回的错误码
	 */
	public int isErrno = 0;
	/**
	 * 定义返回值
	 */
	public int ret = 0;
	
	/**
	 * Shared by every request on this manager and cleared at the start of each parse.
	 */
	public ArrayList<SuggesteEditNameInfo> mSuggestListData = new ArrayList<SuggesteEditNameInfo>();

	/**
	 * 输入参数.
	 */
	public class InputParam {
		public String lng;
		public String lat;
        public String key;

		public void clear() {

		}
		
		public void put(String lng, String lat,String key) {
			KXLog.d(logTag, "put");
			this.lng = lng;
			this.lat = lat;
			this.key = key;
		}
	}
	
	public InputParam mInput = new InputParam();
}
