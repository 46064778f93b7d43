/*
 * Fetches one page of POI records with their complaint state and keeps them in mPoiTaskInfos.
 * mInput supplies the audit type, page number and page size. requestData always builds a GET from
 * them, with no cache branch, and parseJSON replaces the list with one GoldRecordPoiResultInfo for
 * each element of the reply's list array. hasData and clear both work on that list, and
 * ParserSuccess hands the task to its Handler with what 106.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.GoldRecordPoiResultInfo;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPComplaintPoiStatusModel extends ModelManagerBase {

	private static final String LOG_TAG = "CPComplaintPoiStatusModel";

	public InputParam mInput = new InputParam();
	
	/**
	 * Rebuilt on each parse. A nonzero ret leaves the previous page untouched, while a JSON error
	 * partway through leaves only the entries read before it.
	 */
	public ArrayList<GoldRecordPoiResultInfo> mPoiTaskInfos = new ArrayList<GoldRecordPoiResultInfo>();

	public static class TaskListReqInfoTask extends ReqInfoTaskBase {

		public TaskListReqInfoTask(int nModelType) {
			super(nModelType);
		}

		public TaskListReqInfoTask(int nModelType, int nReqType, int nCount, long sCtime,
				Handler handle, int nConsumeId) {
			// The time is passed before the count, the reverse of this constructor's parameter
			// order.
			super(nModelType, nReqType, sCtime, nCount, handle, nConsumeId);
		}

		/**
		 * Unlike a match on type alone, the consumer id must also agree, so identical requests
		 * from different consumers stay distinct.
		 */
		public boolean isEqure(ReqInfoTaskBase task) {
			if (task.getReqType() != this.getReqType()) {
				return false;
			}

			if (task.getModelManagerType() != this.getModelManagerType()) {
				return false;
			}

			if (task.getConsumerId() != this.getConsumerId()) {
				return false;
			}

			return true;
		}
	}

	public boolean ParserData(ReqInfoTaskBase reqTaskCB, boolean isFromCache) {

		KXLog.d(LOG_TAG, "CPComplaintPoiStatusModel ParserData()...");

		if (reqTaskCB == null || reqTaskCB.mRespStr != null) {
			KXLog.w(LOG_TAG, "ParserData...");
		}

		if (reqTaskCB != null && reqTaskCB.mRespStr != null
				&& reqTaskCB.getHandle() != null) {
			KXLog.d(LOG_TAG, "CPComplaintPoiStatusModel ParserData()...have data");
			if (reqTaskCB.getReqType() != 1) {
				reqTaskCB.getReqType();
			}
		}

		return super.ParserData(reqTaskCB, isFromCache);
	}
	
	@Override
	public void ParserSuccess(ReqInfoTaskBase reqtaskcb) {

		KXLog.d(LOG_TAG, "CPComplaintPoiStatusModel ParserSuccess()...");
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
	public void clear(int taskId) {
		// The task id is ignored; the whole list is emptied.
		mPoiTaskInfos.clear();
	}

	@Override
	public boolean hasData() {
		return mPoiTaskInfos.size() > 0;
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase reqtaskcb) {

		final ReqInfoTaskBase task = reqtaskcb;
		final JSONObject root;

		String strJson = task.mRespStr;

		try {
			root = new JSONObject(strJson);
			// A missing ret counts as 0 and so as success; a failure returns before the list is
			// touched.
			if (root.optInt("ret") != 0) {
				KXLog.d(LOG_TAG, "errno=" + root.optInt("errno") + " ,获取poi任务失败");
				return false;
			}

			mPoiTaskInfos.clear();
			JSONArray arrList = root.optJSONArray("list");
			// A reply with no list array still succeeds and leaves the list empty, because it was
			// cleared just above.
			for (int i = 0; arrList != null && i < arrList.length(); i++) {

				GoldRecordPoiResultInfo poiTaskInfo = new GoldRecordPoiResultInfo();
				// getJSONObject throws when an element is not an object, which fails the whole
				// parse with a partly filled list.
				JSONObject poiTask = arrList.getJSONObject(i);
					poiTaskInfo.mUUID = poiTask.optString("uuid");
					// optDouble yields NaN for a missing coordinate, and optString yields an empty
					// string for a missing text field.
					poiTaskInfo.mLat = poiTask.optDouble("lat");
					poiTaskInfo.mLng = poiTask.optDouble("lng");
					poiTaskInfo.mPoiName = poiTask.optString("name");
					poiTaskInfo.mAddr = poiTask.optString("addr");
					poiTaskInfo.mPhone = poiTask.optString("phone");
					poiTaskInfo.mCategory = poiTask.optString("category");
					// ctime is read as an int, and stime is kept separately as the server's text.
					poiTaskInfo.mSubmitTime = poiTask.optInt("ctime");
					poiTaskInfo.mSubmitTime2Str = poiTask.optString("stime");
					poiTaskInfo.mShootType = poiTask.optInt("shoot_type");
					poiTaskInfo.mPassFlag = poiTask.optInt("pass_flag");
					poiTaskInfo.isComplaintable = poiTask.optInt("is_complaint");
					poiTaskInfo.mComplaintStatus = poiTask.optInt("complaint_status");
					poiTaskInfo.mComplaintExpireTime = poiTask.optString("complaint_expire_time");
					
					poiTaskInfo.mMoney = poiTask.optDouble("money");
					// These fields are taken as strings; an object value comes back as its JSON
					// text.
					poiTaskInfo.mJDoor = poiTask.optString("door_json");
					poiTaskInfo.mJAddr = poiTask.optString("addr_json");
					poiTaskInfo.mJPhone = poiTask.optString("phone_json");
					poiTaskInfo.mJDelete = poiTask.optString("delete_json");
					poiTaskInfo.mJNav = poiTask.optString("nav_json");
					poiTaskInfo.mJBankTime = poiTask.optString("open_time_json");
					poiTaskInfo.mJBranchBank = poiTask.optString("branch_name_json");
					poiTaskInfo.mJCellDoor = poiTask.optString("gate_json");
					// These three fields are stored as JSON text only when the value is an array;
					// if it is absent or of another kind, the field keeps whatever
					// GoldRecordPoiResultInfo starts it with.
					JSONArray waterObj = poiTask.optJSONArray("watery_json");
					if (waterObj != null) {
						poiTaskInfo.mJWatery = waterObj.toString();
					}
					JSONArray oilObj = poiTask.optJSONArray("oil_json");
					if (oilObj != null) {
						poiTaskInfo.mJOil = oilObj.toString();
					}
					poiTaskInfo.mJParkEntrance = poiTask.optString("park_entrance_json");
					poiTaskInfo.mJParkFee = poiTask.optString("park_fees_json");
					JSONArray gateObj =poiTask.optJSONArray("nav_gate_json");
					if (gateObj != null) {
						poiTaskInfo.mJScenicGate = gateObj.toString();
					}

				mPoiTaskInfos.add(poiTaskInfo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			KXLog.d(LOG_TAG, "e:" + e.toString());
			return false;
		}
		return true;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase reqtaskcb) {
		super.requestData(reqtaskcb);

		// Every request type, including 4, goes to the network here.
		reqtaskcb.mHttpType = "GET";
		reqtaskcb.mUrl = Urls.getComplaintPoiDetail;
		reqtaskcb.mParams = new RequestParams();
		
		reqtaskcb.mParams.put("audit_type", mInput.taskType);
		reqtaskcb.mParams.put("pnum", mInput.pageNum);
		reqtaskcb.mParams.put("poi_num", mInput.poiNum);

		setCommonParam(reqtaskcb);
		return reqtaskcb;
	}

	public class InputParam {

		/**
		 * All three are null until reset or put runs.
		 */
		public String taskType;
		public String pageNum;
		public String poiNum;
		public InputParam() {
		}

		public void clear() {
		}

		/**
		 * Defaults ask for audit type 1, the first page and up to 50 POIs.
		 */
		public void reset() {
			taskType = "1";
			pageNum = "1";
			poiNum = "50";
		}
		
		public void put(String tasktype,String pagenum,String poinum){
			taskType = tasktype;
			pageNum = pagenum;
			poiNum = poinum;
		}
	}
}
