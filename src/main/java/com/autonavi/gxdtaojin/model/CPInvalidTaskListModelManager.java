/*
 * Loads one page of POI task records from Urls.getPoiDetail into the inherited mPoiTaskInfos,
 * along with the total and page count from the reply. requestData adds the four mInput values as
 * shoot_type, audit_type, pnum and poi_num, unless the request type is 4. parseJSON replaces the
 * list with one GoldRecordPoiResultInfo per entry of list, copying location, contact, complaint
 * and money fields and many attribute JSON strings. ParserSuccess posts message 106 to the task's
 * Handler, and clear and hasData both work on that same list.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.GoldRecordPoiResultInfo;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class CPInvalidTaskListModelManager extends CPGoldRecordTaskListModelManager {
	
	private static final String TAG = "CPInvalidTaskListModelManager";
	
	/**
	 * Both counts are overwritten on every reply that passes the ret check.
	 */
	public int mReturnTotalNum;
	public int mReturnCurrentPageNum;
	
	/**
	 * 解析数据，子类要按需重新实现
	 */
	@Override
	public boolean ParserData(ReqInfoTaskBase task,boolean hasCheckSum) {
		KXLog.d(TAG, "CPInvalidTaskListModelManager ParserData()...");
		if (task==null || task.mRespStr!=null) {
    		KXLog.w(TAG, "ParserData...");
		}
    	if (task!=null && task.mRespStr!=null && task.getHandle()!=null) {
    		KXLog.d(TAG, "CPInvalidTaskListModelManager ParserData()...have data");
    		switch (task.getReqType()) {
			case 1:
				break;

			default:
				break;
			}
    	}

    	return super.ParserData(task,hasCheckSum);
	}
	
	/**
	 * 解析成功后，发送消息
	 */
	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(TAG, "CPInvalidTaskListModelManager ParserSuccess()...");
		if (obj!=null && obj.getHandle()!=null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = obj.getReqType();
			msg.obj = obj;
			
			obj.getHandle().sendMessage(msg);
			KXLog.d(TAG, "sendMessage");
		}
	}
	
	
	@Override
	public void clear(int id) {
		// The whole list is emptied whatever id is passed.
		mPoiTaskInfos.clear();
	}

	@Override
	public boolean hasData() {
		return mPoiTaskInfos.size()>0;
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		String json = obj.mRespStr;
		KXLog.d(TAG, "json:"+json);
		JSONObject jObj = null;
		try {
			jObj = new JSONObject(json);
			// A missing ret reads as 0 and counts as success; a nonzero ret returns false before
			// the old list is touched.
			if (jObj.optInt("ret") != 0) {
				
				KXLog.d(TAG, "errno=" + jObj.optInt("errno") + " ,获取poi任务失败");
				return false;
			}
			
			// Old entries are dropped only after ret passes, so a rejected reply keeps the
			// previous page.
			mPoiTaskInfos.clear();
			//保存total和num
			mReturnTotalNum = 0;
			mReturnCurrentPageNum = 50;
			// optInt gives 0 when total or num is missing or not a number.
			mReturnTotalNum = jObj.optInt("total");
			mReturnCurrentPageNum = jObj.optInt("num");
			
			// If list is absent, jArr is null and length() throws; the catch turns this into a
			// false return, with the list already emptied.
			JSONArray jArr = jObj.optJSONArray("list");
			for (int iPoi = 0; iPoi < jArr.length(); iPoi++) {
				// getJSONObject throws for an entry that is not an object; entries added before it
				// stay in mPoiTaskInfos while the method returns false.
				JSONObject jPoi = jArr.getJSONObject(iPoi);
				GoldRecordPoiResultInfo recordPoiInfo = new GoldRecordPoiResultInfo();
				recordPoiInfo.mUUID = jPoi.optString("uuid");
				recordPoiInfo.mLat = jPoi.optDouble("lat");
				recordPoiInfo.mLng = jPoi.optDouble("lng");
				recordPoiInfo.mPoiName = jPoi.optString("name");
				recordPoiInfo.mAddr = jPoi.optString("addr");
				recordPoiInfo.mPhone = jPoi.optString("phone");
				recordPoiInfo.mCategory = jPoi.optString("category");
				recordPoiInfo.mSubmitTime = jPoi.optInt("ctime");//时间撮
				recordPoiInfo.mSubmitTime2Str = jPoi.optString("stime");
				recordPoiInfo.mShootType = jPoi.optInt("shoot_type");
				recordPoiInfo.mPassFlag = jPoi.optInt("pass_flag");
				recordPoiInfo.mSpecialType = jPoi.optInt("special_type");
				recordPoiInfo.isComplaintable=jPoi.optInt("is_complaint");//是否能投诉
				recordPoiInfo.mComplaintStatus = jPoi.optInt("complaint_status");
				recordPoiInfo.mComplaintExpireTime = jPoi.optString("complaint_expire_time");
				recordPoiInfo.mMoney = jPoi.optDouble("money");
				recordPoiInfo.mJDoor = jPoi.optString("door_json");
				recordPoiInfo.mJAddr = jPoi.optString("addr_json");
				recordPoiInfo.mJPhone = jPoi.optString("phone_json");
				recordPoiInfo.mJDelete = jPoi.optString("delete_json");
				recordPoiInfo.mJNav = jPoi.optString("nav_json");
				recordPoiInfo.mJBankTime = jPoi.optString("open_time_json");
				recordPoiInfo.mJBranchBank = jPoi.optString("branch_name_json");	
				recordPoiInfo.mJCellDoor = jPoi.optString("gate_json");
				// The keys watery_json, oil_json, nav_gate_json and charge_pile_json are read as
				// arrays and kept as their JSON text; when a key is missing or not an array, the
				// field keeps its default.
				JSONArray watery_json = jPoi.optJSONArray("watery_json");
				if (watery_json != null)
					recordPoiInfo.mJWatery = watery_json.toString();
				JSONArray oil_json = jPoi.optJSONArray("oil_json");
				if (oil_json != null)
					recordPoiInfo.mJOil = oil_json.toString();
				recordPoiInfo.mJParkEntrance = jPoi.optString("park_entrance_json");
				recordPoiInfo.mJParkFee = jPoi.optString("park_fees_json");
				// The key nav_gate_json fills mJScenicGate.
				JSONArray scenic_gate_json = jPoi.optJSONArray("nav_gate_json");
				if (scenic_gate_json != null)
					recordPoiInfo.mJScenicGate = scenic_gate_json.toString();
				recordPoiInfo.mJChargeBrand = jPoi.optString("charge_brand_json");
				recordPoiInfo.mJChargePay = jPoi.optString("charge_pay_json");
				JSONArray charge_pile_json = jPoi.optJSONArray("charge_pile_json");
				if (charge_pile_json != null)
					recordPoiInfo.mJChargePile = charge_pile_json.toString();
				mPoiTaskInfos.add(recordPoiInfo);
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}


	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase info) {
		super.requestData(info);
		if (info.getReqType() != 4) {
			KXLog.w(TAG, "make protocol");
			KXLog.d(TAG, "============after protocol : need to use network!!!");
			info.mHttpType = "GET";
			info.mUrl = Urls.getPoiDetail;
			RequestParams params = new RequestParams();
			
			// Values come from mInput as last set through put and are added under these four
			// names.
			params.put("shoot_type", mInput.mShootType);
			params.put("audit_type", mInput.taskType);
			params.put("pnum", mInput.pageNum);
			params.put("poi_num", mInput.poiNum);

			info.mParams = params;

			setCommonParam(info);

		} else {
			KXLog.d(TAG, "============get cache file , skip from requestData!!!");
		}
		return info;
	}


	public static class TaskListReqInfoTask extends ReqInfoTaskBase {
		public TaskListReqInfoTask(int type) {
			super(type);
		}

		/**
		 * reqCount is passed in the fourth position of the base constructor, after timeOut, the
		 * slot the income and user info tasks fill with tryCount.
		 */
		public TaskListReqInfoTask(int type,int reqType, int reqCount, long timeOut, Handler handle,int consumerId) {
			super(type,reqType,timeOut,reqCount,handle,consumerId);
		}
		
		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			return obj.getReqType()==getReqType() 
					&& obj.getModelManagerType()==getModelManagerType()
					&& obj.getConsumerId()==getConsumerId();
		}
	}
}
