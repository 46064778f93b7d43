package com.autonavi.gxdtaojin.model;

import android.os.Handler;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request 8013: one page of the gold-mine POIs near a position, within a distance and a price
 * range (an empty distance or price sends no limit), read into poiList with the count of all
 * matching POIs in totalCount.
 */
public class CPGetNearPoiModelManager extends ModelManagerBase {

	private static final String TAG = "CPGetNearPoiModelManager";

	public InputParam mInput = new InputParam();
	/** The rows of the last page read; the caller appends them. */
	public ArrayList<PoiItem2> poiList = new ArrayList<PoiItem2>();
	/** How many POIs match in all pages. */
	public int totalCount;

	public class InputParam {
		public String lng;
		public String lat;
		public String pageSize;
		public String page;
		public String distance;
		public String priceMin;
		public String priceMax;

		public void put(String lng, String lat, String pageSize, String page, String distance,
				String priceMin, String priceMax) {
			this.lng = lng;
			this.lat = lat;
			this.pageSize = pageSize;
			this.page = page;
			this.distance = distance;
			this.priceMin = priceMin;
			this.priceMax = priceMax;
		}
	}

	public static class NearPoiReqInfoTask extends ReqInfoTaskBase {
		public NearPoiReqInfoTask(int nModelType, int nReqType, int nCount, long sCtime, Handler handle,
				int nConsumeId) {
			super(nModelType, nReqType, sCtime, nCount, handle, nConsumeId);
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase task) {
			return task.getReqType() == getReqType()
					&& task.getModelManagerType() == getModelManagerType();
		}
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		if (obj.mRespStr == null) {
			return false;
		}
		try {
			JSONObject root = new JSONObject(obj.mRespStr);
			if (root.optInt("ret") != 0) {
				KXLog.d(TAG, "errno=" + root.optInt("errno") + " ,获取周边Poi失败");
				return false;
			}
			JSONArray list = root.optJSONArray("list");
			if (list == null) {
				return false;
			}
			// A rejected reply keeps the last page.
			poiList.clear();
			totalCount = root.optInt("total");
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.optJSONObject(i);
				if (item == null) {
					continue;
				}
				PoiItem2 poi = new PoiItem2();
				poi.poiId = item.optString("poiid");
				poi.name = item.optString("name");
				poi.address = item.has("address") ? item.optString("address") : item.optString("addr");
				poi.price = item.optString("price");
				poi.distance = (int) item.optDouble("distance", 0);
				poi.rewardFlag = item.optInt("reward_flag", 1);
				poi.lat = item.optDouble("lat", 0);
				poi.lng = item.optDouble("lng", 0);
				poiList.add(poi);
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
		obj.mHttpType = "GET";
		obj.mUrl = Urls.searchNearPoi;
		obj.mParams = new RequestParams();
		obj.mParams.put("lng", mInput.lng);
		obj.mParams.put("lat", mInput.lat);
		obj.mParams.put("page_size", mInput.pageSize);
		obj.mParams.put("page", mInput.page);
		// Empty filters ("全部") are left out, so the search has no such limit.
		if (mInput.distance != null && mInput.distance.length() > 0) {
			obj.mParams.put("distance", mInput.distance);
		}
		if (mInput.priceMin != null && mInput.priceMin.length() > 0) {
			obj.mParams.put("min_price", mInput.priceMin);
		}
		if (mInput.priceMax != null && mInput.priceMax.length() > 0) {
			obj.mParams.put("max_price", mInput.priceMax);
		}
		setCommonParam(obj);
		return obj;
	}
}
