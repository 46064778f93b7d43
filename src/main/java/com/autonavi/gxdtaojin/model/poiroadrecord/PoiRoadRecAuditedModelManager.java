/*
 * Fetches audited road-record packages and parses them into result entries. requestData builds a
 * GET to the package URL from the db id and POI count held in mInput. parseJSON then replaces the
 * result list and tips and, when the server sends one, stores a new db id on the manager. That
 * parsed db id is not copied into mInput, so it reaches the next request only if the caller puts
 * it there.
 */
package com.autonavi.gxdtaojin.model.poiroadrecord;

import android.os.Handler;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.poiroadrecord.PoiRoadRecAuditedResultInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiRoadRecAuditedModelManager extends ModelManagerBase {
	private static final String logTag = "PoiRoadRecAuditedModelManager";
	
	/**
	 * Each single call locks the list, but anyone iterating it still has to synchronize on the
	 * list object.
	 */
	private List<PoiRoadRecAuditedResultInfo> auditedResultInfos = Collections.synchronizedList(new ArrayList<PoiRoadRecAuditedResultInfo>());
	/**
	 * Holds the last non-empty db_id from a successful response; a missing or empty db_id keeps
	 * the previous value.
	 */
	private String dbId;
	
	private String tips;
	
	public List<PoiRoadRecAuditedResultInfo> getAuditedResultInfos() {
		return auditedResultInfos;
	}
	public String getDbId() {
		return dbId;
	}
	
	
	public String getTips() {
		return tips;
	}
	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		
		String json = obj.mRespStr;
		KXLog.d(logTag, "json:" + json);
		try {
			JSONObject object = new JSONObject(json);
			int errno = object.optInt("errno");
			// A missing errno reads as 0 and counts as success. Any nonzero errno returns before
			// the list is cleared, so earlier results and tips stay as they were.
			if (errno != 0) {
				String errinfo = object.optString("errinfo");
				KXLog.d(logTag, "errno=" + errno + errinfo);
				return false;
			}
			
			String DbId = object.optString("db_id");
			if(!TextUtils.isEmpty(DbId)){
				setDbId(DbId);
			}
			
			// A JSONException while reading entries leaves this list partly refilled, and the
			// method still returns false.
			auditedResultInfos.clear();
			tips = object.optString("tips");
			JSONArray array = object.optJSONArray("list");
			// A missing or empty list leaves the results empty but still returns true.
			if (array != null && array.length() > 0) {
				
				for (int i = 0; i < array.length(); i++) {
					JSONObject object2 = array.getJSONObject(i);
					PoiRoadRecAuditedResultInfo resultInfo = new PoiRoadRecAuditedResultInfo();
					resultInfo.setPackageId(object2.optString("package_id"));
					resultInfo.setPackageName(object2.optString("package_name"));
					resultInfo.setAuditedTime(object2.optLong("p_final_time"));
					resultInfo.setTaskNumber(object2.optInt("task_num"));
					// optDouble yields NaN for a missing key, so an absent total_price or discount
					// becomes Float.NaN rather than 0.
					resultInfo.setTotalPrice((float) object2.optDouble("total_price"));
					resultInfo.setAuditedType(object2.optInt("audit_type"));
					resultInfo.setAuditedReason(object2.optString("audit_reason"));
					resultInfo.setDiscount( (float)object2.optDouble("discount"));
					resultInfo.setDiscountReason(object2.optString("discount_reason"));
					auditedResultInfos.add(resultInfo);
				}
			}
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
	public static class PoiRoadRecAuditedResultReqInfoTask extends ReqInfoTaskBase {
		
		public PoiRoadRecAuditedResultReqInfoTask(int modelManagerType, int reqType, int nReTryCnts, long sCtime, Handler handle, int nConsumerId) {
			super(modelManagerType, reqType, sCtime, nReTryCnts, handle, nConsumerId);
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
		    // Request type and manager type must both match for two tasks to be duplicates; the
		    // consumer id is not compared.
		    if ((obj.getReqType() == getReqType())
		    		&& (obj.getModelManagerType() == getModelManagerType())) {
		        return true;
		    }
		    return false;
		}
		
	}

	
	
	/**
	 * Holds the db id and POI count that requestData sends; put sets both in one call.
	 */
	public class InputParam {

		private String dbId;
		private int poiNum;

		public static String readDbId(InputParam param) {
			return param.dbId;
		}

		public static int readPoiNum(InputParam param) {
			return param.poiNum;
		}

		public String getDbId() {
			return dbId;
		}

		public int getPoiNum() {
			return poiNum;
		}

		public void setDbId(String dbId) {
			this.dbId = dbId;
		}

		public void setPoiNum(int poiNum) {
			this.poiNum = poiNum;
		}

		public void put(String _dataId,int _poiNum) {
			dbId = _dataId;
			this.poiNum = _poiNum;
		}
	}
	public InputParam mInput = new InputParam();
	/**
	 * Does nothing, so results are kept until the next successful parse replaces them.
	 */
	@Override
	public void clear(int nConsumerId) {
		
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);
		obj.mHttpType = "GET";
		obj.mUrl = Urls.dlRoadPackage;
		RequestParams params = new RequestParams();
		// A null or empty db id is still sent, as an empty db_id value. poi_num is always sent and
		// is 0 if it was never set.
		String dbId = InputParam.readDbId(mInput);
		String dataId = "";
		if (!TextUtils.isEmpty(dbId)) {
			dataId = InputParam.readDbId(mInput);
		}
		params.put("db_id", dataId);
		params.put("poi_num",String.valueOf(InputParam.readPoiNum(mInput)));

		obj.mParams = params;
		
		// Runs after the method, URL and params are already on the task.
		setCommonParam(obj);
		return obj;
		
	}
	public void setDbId(String dbId) {
		this.dbId = dbId;
	}
}
