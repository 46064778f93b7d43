/*
 * Fills the request task for one page of a district's POIs and parses the reply. The caller sets
 * params (dcode, page, size) before requestData runs. requestData turns them into a GET to
 * Urls.getDistrictPois with the common parameters added, and parseJSON replaces poiList with the
 * rows returned.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Request 8006: one page of the gold-mine POIs of a district (by dcode), read into poiList.
 */
public class CPGetDistrictPoiModelManager extends ModelManagerBase {

	public InputParam params = new InputParam();
	/** The rows of the last page read; the caller appends them. */
	public ArrayList<PoiItem2> poiList = new ArrayList<PoiItem2>();

	public static class RequestInfo extends ReqInfoTaskBase {
		public RequestInfo(int nModelType, int nReqType, int nCount, long sCtime, Handler handle,
				int nConsumeId) {
			super(nModelType, nReqType, sCtime, nCount, handle, nConsumeId);
		}

		/**
		 * Tasks with the same request type and model type count as equal whatever their consumer,
		 * unlike the base rule, which also compares consumer id.
		 */
		@Override
		public boolean isEqure(ReqInfoTaskBase task) {
			return task.getReqType() == getReqType()
					&& task.getModelManagerType() == getModelManagerType();
		}
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase task) {
		try {
			JSONObject root = new JSONObject(task.mRespStr);
			// A nonzero ret fails before the list is cleared, so the previous page stays. A
			// missing ret reads as 0 and is treated as success.
			if (root.optInt("ret") != 0) {
				return false;
			}
			poiList.clear();
			JSONArray list = root.optJSONArray("list");
			// A missing list gives an empty page, not a failure. An entry that is not an object
			// throws, leaving only the rows read before it.
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject obj = list.getJSONObject(i);
				PoiItem2 item = new PoiItem2();
				item.poiId = obj.optString("poi_id");
				item.name = obj.optString("name");
				item.address = obj.optString("address");
				item.price = obj.optString("price");
				poiList.add(item);
			}
		} catch (JSONException e) {
			return false;
		}
		return true;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase task) {
		super.requestData(task);
		task.mHttpType = "GET";
		task.mUrl = Urls.getDistrictPois;
		task.mParams = new RequestParams();
		task.mParams.put("dcode", params.dcode);
		task.mParams.put("page", params.page);
		task.mParams.put("size", params.size);
		// Must run after mParams is replaced above, or the common parameters would be thrown away
		// with the old object.
		setCommonParam(task);
		return task;
	}

	public class InputParam {
		public String dcode;
		public String page;
		public String size;

		public void set(String dcode, String page, String size) {
			this.dcode = dcode;
			this.page = page;
			this.size = size;
		}
	}
}
