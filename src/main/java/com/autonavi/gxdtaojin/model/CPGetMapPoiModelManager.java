/*
 * Searches for POIs around a point and keeps the results in poiList as GoldInfo2 entries. A caller
 * fills mInput through put, then requestData records the task as pending and builds a GET request
 * from those inputs. parseJSON either replaces poiList or appends to it, depending on isLoadMore,
 * and ParserSuccess clears the pending task before posting message 106 to the task's handler.
 * deletePoi removes one entry locally and records its id and a changed flag, which callers read
 * and then reset through setPoiListChangeDafault and setTempDeletePoiId.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.test.SearchChecker;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPGetMapPoiModelManager extends ModelManagerBase {

	private static final String poiLogTag = "CPGetMapPoiModelManager";
	/**
	 * getPOIListData returns this same object, so callers see every later clear, add and removal.
	 */
	private ArrayList<GoldInfo2> poiList = new ArrayList<GoldInfo2>();
	/**
	 * Static, so one cap is shared by every instance and applies to each response parsed.
	 */
	public static int nMaxPoi = 300;
	/**
	 * Set by deletePoi and cleared at the start of every parseJSON, whether or not that parse
	 * succeeds.
	 */
	private String tempDeletePoiId = null;

	private boolean poiListChanged = false;

	public InputParam mInput = new InputParam();

	public class InputParam {
		public String lng;
		public String lat;
		public int queryType;
		public int pageNum;
		public int poiNum;
		public int distance;
		public int finishType;
		public int verifyType;
		public String ifInnerPerson;
		/**
		 * Read by parseJSON when the answer arrives, not when the request is sent, so changing it
		 * in between changes whether results are appended.
		 */
		public boolean isLoadMore = false;

		public void put(String lng, String lat, int queryType, int pageNum,
				int poiNum, int distance, int finish_type, int verifyType,
				boolean isLoadMore, String ifInnerPerson) {
			KXLog.d(poiLogTag, "put");
			SearchChecker.CategorySearchInputChecker(lng, lat, pageNum, poiNum,
					distance, finish_type, verifyType);

			this.lng = lng;
			this.lat = lat;
			this.queryType = queryType;
			this.pageNum = pageNum;
			this.poiNum = poiNum;
			this.distance = distance;
			this.finishType = finish_type;
			this.verifyType = verifyType;
			this.ifInnerPerson = ifInnerPerson;
			this.isLoadMore = isLoadMore;
		}

		public void clear() {

		}
	}

	@Override
	public void clear(int nConsumerId) {
	}

	@Override
	public synchronized boolean ParserData(ReqInfoTaskBase obj,
			boolean bCacheFile) {
		KXLog.d(poiLogTag, "CPGetMapPoiModelManager ParserData()...");

		if (obj == null || obj.mRespStr != null)
			KXLog.w(poiLogTag, "ParserData...");

		if (obj != null && obj.mRespStr != null && obj.getHandle() != null) {
			KXLog.d(poiLogTag, "CPGetMapPoiModelManager ParserData()...have data");
			if (obj.getReqType() != 1) {
				obj.getReqType();
			}
		}

		return super.ParserData(obj, bCacheFile);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(poiLogTag, "CPGetMapPoiModelManager ParserSuccess()...");
		// Only this method clears the pending task, so a request that never gets here stays
		// pending and resend can send it again.
		pendingTask = null;
		if (obj != null && obj.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = obj.getReqType();
			msg.obj = obj;
			obj.getHandle().sendMessage(msg);
		}
	}

	/** The search sent last, until its answer is in. */
	private ReqInfoTaskBase pendingTask;

	public boolean hasPending() {
		return pendingTask != null;
	}

	/** Sends the search whose answer is not in yet again. */
	public void resend() {
		// Hands the stored task object itself to the engine singleton.
		com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine.getInstance().RequestData(pendingTask);
	}

	public void deletePoi(String poiId) {
		if (poiList == null || poiId == null) {
			return;
		}

		GoldInfo2 deleteoneGoldInfo = null;
		// Stops at the first match, so only one entry with a given id is removed per call.
		for (GoldInfo2 item : poiList) {
			if (item.mPoiId.equals(poiId)) {
				tempDeletePoiId = item.mPoiId;
				poiListChanged = true;
				deleteoneGoldInfo = item;
				break;
			}
		}

		// Removal happens after the loop, which avoids changing the list while iterating it. The
		// null check matters because poiListChanged may still be true from an earlier delete even
		// when nothing matched this time.
		if (poiListChanged && deleteoneGoldInfo != null)
			poiList.remove(deleteoneGoldInfo);
	}

	public ArrayList<GoldInfo2> getPOIListData() {
		return this.poiList;
	}

	public boolean getPoiListChangeStatue() {
		return poiListChanged;
	}

	public String getTempDeletePoiId() {
		return tempDeletePoiId;
	}

	@Override
	public boolean hasData() {

		// Unlike the other managers, this is decided here: true exactly when at least one POI is
		// held.
		return (poiList.size() > 0);
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		tempDeletePoiId = null;
		String jsonstr = obj.mRespStr;
		obj.getReqType();
		KXLog.d("drb", "json:" + jsonstr);

		if (jsonstr == null)
			return false;

		try {
			JSONObject jobject = new JSONObject(jsonstr);
			SearchChecker.CategorySearchOutputChecker(jobject);

			// As with the core-user request, a missing "ret" counts as success and the failure
			// code is logged from "errno".
			int errno = jobject.optInt("ret");

			if (errno != 0) {
				errno = jobject.optInt("errno");
				KXLog.d(poiLogTag, "errno=" + errno + " ,获取周边Poi失败");
				return false;
			}

			int total = jobject.optInt("total");

			JSONArray jarray = jobject
					.optJSONArray("list");
			// Returns before the clear below, so a response without "list" leaves the previous
			// results in place.
			if (jarray == null) {
				return false;
			}
			// For example, a first page of 20 followed by a load-more page of 20 leaves 40 items;
			// a fresh search leaves 20.
			if (!mInput.isLoadMore)
				poiList.clear();

			// Reset once the new list is being built, so a deletion made before this response is
			// no longer reported.
			poiListChanged = false;
			KXLog.d(poiLogTag, "POI = " + jarray.length());
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject curobj = jarray.optJSONObject(i);
				GoldInfo2 tmpInfo = new GoldInfo2();
				// Each item carries the response-wide total, not its own count.
				tmpInfo.mTotal = total;
				tmpInfo.mPoiId = curobj
						.optString("poiid");
				JSONObject origInfoObj = curobj.optJSONObject("orig_info");
				if (origInfoObj != null)
					tmpInfo.mOriginalInfo = origInfoObj.toString();

				// The cast truncates: 12.7 becomes 12. A missing key gives NaN, which casts to 0.
				tmpInfo.mDistance = (int) curobj
						.optDouble("distance");
				tmpInfo.mMax_price = curobj
						.optDouble("max_price");
				tmpInfo.mMin_price = curobj
						.optDouble("min_price");

				tmpInfo.mDataSource = (int) curobj
						.optDouble("data_source");
				tmpInfo.mFinish_type = (int) curobj
						.optDouble("finish_type");

				tmpInfo.mLevel = (int) curobj
						.optDouble("level");

				// Set only when present, so otherwise the GoldInfo2 default stays.
				if (curobj.has("type"))
					tmpInfo.mType = curobj
							.optInt("type");
				tmpInfo.mType_info = curobj
						.optString("type_info");
				tmpInfo.mDelete_price = curobj
						.optDouble("delete_price");

				tmpInfo.mSpecialType = curobj.optInt("special_type");
				JSONObject propertyInfoObj = curobj
						.optJSONObject("property_info");

				// The property object from the response is changed in place, gaining a
				// "charge_station" entry before being saved as text. If that put throws,
				// mShootedInfo is left unset for this item.
				if (tmpInfo.mSpecialType == 6 && propertyInfoObj != null) {
					// 充电站信息
					tmpInfo.mChargeStationOtherInfo
							.parseRequestPropertyInfo(propertyInfoObj);
					try {
						propertyInfoObj.put("charge_station",
								tmpInfo.mChargeStationOtherInfo
										.getJSonChargeStation());
						tmpInfo.mShootedInfo = propertyInfoObj.toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (propertyInfoObj != null) {
					tmpInfo.mShootedInfo = propertyInfoObj.toString();
				}
				poiList.add(tmpInfo);
				// The check runs after the add, so with nMaxPoi at 300, indexes 0 to 299 are kept:
				// up to 300 items per response.
				if (i + 1 >= nMaxPoi)
					break;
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
		// Recorded before the type check, so a type 4 task also counts as pending.
		pendingTask = obj;
		if (obj.getReqType() != 4) {
			KXLog.w(poiLogTag, "make protocol");
			KXLog.d(poiLogTag, "============after protocol : need to use network!!!");

			obj.mHttpType = "GET";

			obj.mUrl = Urls.searchConditionPoi;
			obj.mParams = new RequestParams();
			obj.mParams.put("lng", mInput.lng);
			obj.mParams.put("lat", mInput.lat);
			// Numeric inputs are sent as decimal strings.
			obj.mParams.put("query_type", String.valueOf(mInput.queryType));
			obj.mParams.put("pnum", String.valueOf(mInput.pageNum));
			obj.mParams.put("poi_num", String.valueOf(mInput.poiNum));
			obj.mParams.put("distance", String.valueOf(mInput.distance));
			obj.mParams
					.put("finish_type", String.valueOf(mInput.finishType));
			obj.mParams.put("verify_type", String.valueOf(mInput.verifyType));
			obj.mParams.put("caimen_fengyun_status", mInput.ifInnerPerson);
			setCommonParam(obj);
		} else {
			KXLog.d(poiLogTag, "============get cache file , skip from requestData!!!");
		}
		return obj;
	}

	/**
	 * Same matching rule as the other tasks: the POI name passed to the first constructor plays no
	 * part in isEqure.
	 */
	public static class StreetInfoReqTask extends ReqInfoTaskBase {
		public StreetInfoReqTask(int nModelType, String strPOI) {
			super(nModelType);
			setStrPoiName(strPOI);
		}

		public StreetInfoReqTask(int nModelType, int nReqType, long sCtime,
				int nCount, Handler handle, int nConsumeId) {
			super(nModelType, nReqType, sCtime, nCount, handle, nConsumeId);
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

	/**
	 * Callers reset this after reacting to a deletion. Otherwise it stays true until the next
	 * parse that reaches the list.
	 */
	public void setPoiListChangeDafault() {
		poiListChanged = false;
	}

	/**
	 * Clears the recorded id once the caller has used it.
	 */
	public void setTempDeletePoiId() {
		tempDeletePoiId = null;
	}
}
