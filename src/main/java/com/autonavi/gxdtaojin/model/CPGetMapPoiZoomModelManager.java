/*
 * Builds a GET request for map POIs inside a bounding box from the fields of mInput, remembers it
 * as the pending task, and turns the answer into either single POIs or map clusters. The
 * response's "type" field decides which: "point" fills poiList with GoldInfo2 entries capped at
 * nMaxPoi, while anything else fills clusterPoiList, the cluster totals and the next zoom. On
 * success the pending task is dropped and the task's Handler receives message 106. Callers may
 * also remove a POI locally with deletePoi and then read the change flag and deleted id, which
 * later parses reset.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.PoiPreviewInfo;
import com.autonavi.gxdtaojin.test.SearchChecker;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取周边POI
 */
@Deprecated
public class CPGetMapPoiZoomModelManager extends ModelManagerBase {

	private static final String logTag = CPGetMapPoiZoomModelManager.class.getSimpleName();

	private static final String clusterType = "cluster";

	private static final String pointType = "point";

	/**
	 * Two tasks count as equal when their request type and model manager type match; the POI name
	 * set by the text constructor is not compared.
	 */
	public static class StreetInfoReqTask extends ReqInfoTaskBase {

		public StreetInfoReqTask(int type, String iText) {
			super(type);
			this.setStrPoiName(iText);
		}

		public StreetInfoReqTask(int modelType, int nReqType, long sCtime,
				int nIsNeedCache, Handler mHandle, int nComsumerId) {
			super(modelType, nReqType, sCtime, nIsNeedCache, mHandle,
					nComsumerId);
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase reqTask) {
			if (reqTask.getReqType() == this.getReqType()
					&& reqTask.getModelManagerType() == this.getModelManagerType()) {
				return true;
			}
			return false;
		}
	}


	/**
	 * Holds the query for the next requestData call, which reads mInput directly; as an inner
	 * class, each instance is bound to one manager.
	 */
	public class InputParam {

		public String lng;

		public String lat;

		public int pageNum;

		public int poiNum;

		public int distance;

		public int finishType;

		public int verifyType;

		public int queryType;

		public String ifInnerPerson;

		public boolean isLoadMore = false;

		public float zoom;

		// 瓦片坐标查询GEO
		public double mLeftTopLng;
		public double mLeftTopLat;
		public double mRightBottomLng;
		public double mRightBottomLat;
		public float  mLevel;
		/**
		 * The default of 50 is sent as poi_num unless putGoldParams replaces it.
		 */
		public int    mReturnPoiNum = 50;

		/**
		 * queryType is assigned before SearchChecker's input check runs and every other field
		 * after it; the bounding-box fields are left untouched and must be set with putGoldParams.
		 */
		public void  put(String longitude, String latitude, int queryType,
				int pageNumber, int poiNum, int distance,
				int finish_type, int verfiy_type,
				boolean isLoadMore, String ifInnerPerson, float zoom) {
			KXLog.d(logTag, "put");
			this.queryType = queryType;

			SearchChecker.CategorySearchInputChecker(longitude, latitude,
					pageNumber, poiNum, distance, finish_type, verfiy_type);

			lng = longitude;
			lat = latitude;
			pageNum = pageNumber;
			this.poiNum = poiNum;
			this.distance = distance;
			finishType = finish_type;
			verifyType = verfiy_type;
			this.ifInnerPerson = ifInnerPerson;
			this.isLoadMore = isLoadMore;
			this.zoom = zoom;
		}

		/**
		 * Latitude comes before longitude in each argument pair, the reverse of the field order;
		 * level is later sent truncated to an int.
		 */
		public void putGoldParams(double left_top_lat, double left_top_lng,
								  double right_bottom_lat, double right_bottom_lng,
								  float level, int nReturnNum) {
			this.mLeftTopLat = left_top_lat;
			this.mLeftTopLng = left_top_lng;
			this.mRightBottomLat = right_bottom_lat;
			this.mRightBottomLng = right_bottom_lng;
			this.mLevel = level;
			this.mReturnPoiNum = nReturnNum;
		}

		public void clear() {

		}

	}

	/**
	 * Replaced on each parse: cleared in parseJSON and refilled only for point results, so it is
	 * empty after a cluster result.
	 */
	private ArrayList<GoldInfo2> poiList = new ArrayList<GoldInfo2>();

	private List<PoiPreviewInfo> clusterPoiList = new ArrayList<PoiPreviewInfo>();

	/**
	 * Set by deletePoi, and reset to null at the start of each parseJSON or by setTempDeletePoiId.
	 */
	private String tempDeletePoiId = null;

	public double mTotalPoiPrice;

	public int mTotalPoiNum;

	public InputParam mInput = new InputParam();

	/**
	 * Static, so changing it changes the cap for every manager instance; parsePointPois stops
	 * after this many entries.
	 */
	public static int nMaxPoi = 300;

	/**
	 * Set by deletePoi, and cleared by setPoiListChangeDafault and by each point parse that finds
	 * a list.
	 */
	private boolean poiListChanged = false;

	private String resultType;

	/**
	 * Stays -1 until a cluster result is parsed; a cluster answer without next_zoom leaves it NaN,
	 * since optDouble returns NaN for a missing key.
	 */
	private float nextZoom = -1;

	@Override
	public void clear(int nConsumerId) {

	}

	/**
	 * True only while poiList holds entries, so it is false after a cluster result even when
	 * clusters were found.
	 */
	@Override
	public boolean hasData() {
		if (poiList.size() > 0) {
			return true;
		}
		return false;
	}

	public ArrayList<GoldInfo2> getPOIListData() {
		return poiList;
	}

	public List<PoiPreviewInfo> getClusterPOIListData() {
		return clusterPoiList;
	}

	public String getTempDeletePoiId() {
		return tempDeletePoiId;
	}

	/**
	 * Removes the first entry whose id equals poiID and records that id; with no match, the list
	 * and the recorded id stay as they were. For example, deleting "A" from [A, B] leaves [B],
	 * tempDeletePoiId "A" and the change flag true. The removal waits until after the loop so the
	 * list is not changed while the for-each loop walks it.
	 */
	public void deletePoi(String poiID) {
		if (poiList == null || poiID == null) {
			return;
		}
		GoldInfo2 tempDeletePoi = null;
		for (GoldInfo2 goldInfo : poiList) {
			if (goldInfo.mPoiId.equals(poiID)) {
				tempDeletePoiId = goldInfo.mPoiId;
				poiListChanged = true;
				tempDeletePoi = goldInfo;
				break;
			}
		}
		// The tempDeletePoi check matters because poiListChanged may still be true from an earlier
		// delete.
		if (poiListChanged && tempDeletePoi != null) {
			poiList.remove(tempDeletePoi);
		}
	}

	public void setTempDeletePoiId() {
		tempDeletePoiId = null;
	}

	public boolean getPoiListChangeStatue() {
		return poiListChanged;
	}

	public void setPoiListChangeDafault() {
		poiListChanged = false;
	}

	/**
	 * Only logs; the parse result comes from the base class's ParserData.
	 */
	@Override
	public synchronized boolean ParserData(ReqInfoTaskBase reqTask, boolean isFromCache) {
		KXLog.d(logTag, "CPGetMapPoiModelManager ParserData()...");

		if (reqTask == null || reqTask.mRespStr != null) {
			KXLog.w(logTag, "ParserData...");
		}

		if (reqTask != null && reqTask.mRespStr != null
				&& reqTask.getHandle() != null) {
			KXLog.d(logTag, "CPGetMapPoiModelManager ParserData()...have data");
			if (reqTask.getReqType() != 1) {
				reqTask.getReqType();
			}
		}
		return super.ParserData(reqTask, isFromCache);
	}

	/** The search sent last, until its answer is in. */
	private ReqInfoTaskBase pendingTask;

	/**
	 * resend needs this to be true, as it uses pendingTask directly.
	 */
	public boolean hasPending() {
		return pendingTask != null;
	}

	/** Sends the search whose answer is not in yet again, also when it was cancelled. */
	public void resend() {
		// resetCancel comes first so that a task cancelled earlier can go out again.
		pendingTask.resetCancel();
		com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine.getInstance().RequestData(pendingTask);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase reqTask) {
		// Cleared before the null checks, so a success without a handler still ends the pending
		// state.
		pendingTask = null;
		KXLog.d(logTag, "CPGetMapPoiModelManager ParserSuccess()...");
		if (reqTask == null || reqTask.getHandle() == null) {
			return;
		}
		// 请求成功通知
		Message msg = Message.obtain();
		// arg1 lets the receiver tell request types apart, and obj hands it the task itself.
		msg.what = 106;
		msg.arg1 = reqTask.getReqType();
		msg.obj = reqTask;
		reqTask.getHandle().sendMessage(msg);
	}

	/**
	 * Resets the deleted id, then picks point or cluster parsing from the root "type". The lists
	 * are cleared only after the text parses as JSON, so malformed text keeps the previous results
	 * while a well-formed error answer leaves them empty. Any type other than "point", including a
	 * missing one, goes to cluster parsing.
	 */
	@Override
	public boolean parseJSON(ReqInfoTaskBase reqTask) {

		tempDeletePoiId = null;

		String json = reqTask.mRespStr;

		reqTask.getReqType();
		KXLog.d("drb", "json:" + json);

		if (json == null) {
			return false;
		}

		try {
			JSONObject objRoot = new JSONObject(json);
			resultType = objRoot.optString("type");
			poiList.clear();
			clusterPoiList.clear();

			if (isPointResult()) {
				return parsePointPois(objRoot);
			} else {

				return parseClusterPois(objRoot);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Fails on a non-zero ret, otherwise resets and refills the totals, next zoom and
	 * clusterPoiList from "list". A missing count reads as 0, and a missing price or coordinate
	 * reads as NaN, as optInt and optDouble return for absent keys. A missing list still succeeds
	 * with no clusters.
	 */
	private boolean parseClusterPois(JSONObject objRoot) {
		int ret = objRoot.optInt("ret");
		if (ret != 0) {
			KXLog.d(logTag,
					"errno=" + objRoot.optInt("errno") + " ,获取各种任务数目失败");
			return false;
		}

		mTotalPoiPrice = 0;
		mTotalPoiNum = 0;
		nextZoom = (float) objRoot.optDouble("next_zoom");
		mTotalPoiNum = objRoot.optInt("total");

		mTotalPoiPrice = objRoot.optDouble("total_price");
		JSONArray jsonArray = objRoot.optJSONArray("list");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject jsonObject = jsonArray.optJSONObject(i);

				PoiPreviewInfo clusterPoi = new PoiPreviewInfo();
				clusterPoi.mLat = jsonObject.optDouble("lat");
				clusterPoi.mLng = jsonObject.optDouble("lng");
				clusterPoi.mPoiNum = jsonObject.optInt("num");
				clusterPoi.mPoiPrice = jsonObject.optDouble("price");
				clusterPoi.mergeRect = jsonObject.optString("merge_rect");
				try{
					clusterPoi.mDoorShootedNum = jsonObject.optInt("door_shooted_num");
				}catch(Exception e){
					
				}
				try{
					clusterPoi.mAddrShootedNum = jsonObject.optInt("addr_shooted_num");
				}catch(Exception e){
					
				}
				try{
					clusterPoi.mPhoneShootedNum = jsonObject.optInt("phone_shooted_num");
				}catch(Exception e){
					
				}
				try{
					clusterPoi.mNavShootedNum = jsonObject.optInt("nav_shooted_num");
				}catch(Exception e){
					
				}
				try{
					clusterPoi.mWateryShootedNum = jsonObject.optInt("watery_shooted_num");
				}catch(Exception e){
					
				}	
				clusterPoiList.add(clusterPoi);
			}
		}
		return true;
	}

	/**
	 * Fails on a non-zero ret or a missing list, otherwise builds one GoldInfo2 per entry and
	 * gives each the root total. Numbers read with optDouble and cast to int drop the fraction, so
	 * a distance of 12.7 becomes 12 and a missing one becomes 0.
	 */
	private boolean parsePointPois(JSONObject objRoot) {

		SearchChecker.CategorySearchOutputChecker(objRoot);

		int ret = objRoot.optInt("ret");

		if (ret != 0) {
			KXLog.d(logTag,
					"errno=" + objRoot.optInt("errno") + " ,获取周边Poi失败");
			return false;
		}

		JSONArray respArray = null;
		JSONObject object = null;
		String type = objRoot.optString("type");
		int total = objRoot.optInt("total");
		respArray = objRoot.optJSONArray("list");
		if(respArray == null){
			return false;
		}
		
		// Reset because this fresh list replaces the one deletePoi changed.
		poiListChanged = false;

		int num = respArray.length();
		KXLog.d(logTag, "POI = " + num);

		for (int i = 0; i < respArray.length(); ++i) {
			object = respArray.optJSONObject(i);

			GoldInfo2 goldInfo = new GoldInfo2();
			goldInfo.mTotal = total;
			goldInfo.mPoiId = object.optString("poiid");
			JSONObject origInfo = object.optJSONObject("orig_info");
			if (origInfo != null) {
				goldInfo.mOriginalInfo = origInfo.toString();
			}
			goldInfo.mDistance = (int) object.optDouble("distance");
			goldInfo.mMax_price = object.optDouble("max_price");
			goldInfo.mMin_price = object.optDouble("min_price");
			goldInfo.mDataSource = (int) object.optDouble("data_source");
			goldInfo.mFinish_type = (int) object.optDouble("finish_type");
			goldInfo.mLevel = (int) object.optDouble("level");
			// mType is set only when the key is present, so GoldInfo2's own default stands
			// otherwise.
			if (object.has("type")) {
				goldInfo.mType = object.optInt("type");
			}
			goldInfo.mType_info = object.optString("type_info");
			goldInfo.mDelete_price = object.optDouble("delete_price");
			goldInfo.mSpecialType = object.optInt("special_type");

			JSONObject jsonObjectShootPhoto = null;
			if (object.has("property_info")) {
				jsonObjectShootPhoto = object.optJSONObject("property_info");
			}

			// special_type 为 6 的点位是充电桩，需要额外解析充电桩信息
			if ((goldInfo.mSpecialType == 6) && TextUtils.equals(type, pointType)) {
				// 充电桩信息解析
				goldInfo.mChargeStationOtherInfo.parseRequestPropertyInfo(jsonObjectShootPhoto);
				// The type check above always passes, since parseJSON calls this method only for
				// point results, so special type 6 alone picks this branch. The charge station
				// data is added under "charge_station" to the response's property_info object, or
				// to a new object if there was none, and the whole object becomes mShootedInfo; on
				// a JSONException mShootedInfo is left unset.
				if (jsonObjectShootPhoto == null) {
					jsonObjectShootPhoto = new JSONObject();
				}
				try {
					jsonObjectShootPhoto.put("charge_station", goldInfo.mChargeStationOtherInfo.getJSonChargeStation());
					goldInfo.mShootedInfo = jsonObjectShootPhoto.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// Other entries keep property_info as its JSON text, or null when it is absent.
				if (jsonObjectShootPhoto != null) {
					goldInfo.mShootedInfo = jsonObjectShootPhoto.toString();
				} else {
					goldInfo.mShootedInfo = null;
				}
			}

			poiList.add(goldInfo);
			// Checked after the add, so with nMaxPoi at 300 up to 300 entries are kept (indexes 0
			// to 299).
			if (i + 1 >= nMaxPoi) {
				break;
			}
		}

		return true;
	}

	public boolean isClusterResult() {
		return clusterType.equals(resultType);
	}

	public boolean isPointResult() {
		return pointType.equals(resultType);
	}

	public float getNextZoom() {
		return nextZoom;
	}

	/**
	 * Records the task as pending even for request type 4, which skips building parameters.
	 * Otherwise zoom and level are sent as truncated ints, so a zoom of 15.8 goes out as "15"; the
	 * box corners come from putGoldParams, while lng and lat come from put.
	 */
	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase reqTask) {
		super.requestData(reqTask);
		pendingTask = reqTask;

		if (reqTask.getReqType() != 4) { // 正常流程
			KXLog.w(logTag, "make protocol");
			KXLog.d(logTag, "zoom:"
					+ mInput.zoom + " mInput.mLeftTopLng:" + mInput.mLeftTopLng
					+ " mInput.mLeftTopLat:" + mInput.mLeftTopLat
					+ " mInput.mRightBottomLng:" + mInput.mRightBottomLng
					+ " mInput.mRightBottomLat:" + mInput.mRightBottomLat);

			reqTask.mHttpType = "GET";
			reqTask.mUrl = Urls.searchPoiZoom;
			reqTask.mParams = new RequestParams();
			reqTask.mParams.put("lng", mInput.lng);
			reqTask.mParams.put("lat", mInput.lat);
			reqTask.mParams.put("query_type", String.valueOf(mInput.queryType));
			reqTask.mParams.put("pnum", String.valueOf(mInput.pageNum));
			reqTask.mParams.put("poi_num", String.valueOf(mInput.poiNum));
			reqTask.mParams.put("distance", String.valueOf(mInput.distance));
			reqTask.mParams
					.put("finish_type", String.valueOf(mInput.finishType));
			reqTask.mParams
					.put("verify_type", String.valueOf(mInput.verifyType));
			reqTask.mParams.put("caimen_fengyun_status",
					mInput.ifInnerPerson);
			reqTask.mParams
					.put("zoom", String.valueOf((int) mInput.zoom));
			reqTask.mParams.put("top_lng", String.valueOf(mInput.mLeftTopLng));
			reqTask.mParams.put("top_lat", String.valueOf(mInput.mLeftTopLat));
			reqTask.mParams.put("bottom_lng", String.valueOf(mInput.mRightBottomLng));
			reqTask.mParams.put("bottom_lat", String.valueOf(mInput.mRightBottomLat));
			reqTask.mParams.put("level", String.valueOf((int) mInput.mLevel));
			// poi_num is put a second time here, with mReturnPoiNum, after mInput.poiNum was put
			// above.
			reqTask.mParams.put("poi_num", String.valueOf(mInput.mReturnPoiNum));
			setCommonParam(reqTask);

		} else { // 从缓存中读取数据，不需要拼装网络数据
			KXLog.d(logTag,
					"============get cache file , skip from requestData!!!");
		}

		return reqTask;
	}

}
