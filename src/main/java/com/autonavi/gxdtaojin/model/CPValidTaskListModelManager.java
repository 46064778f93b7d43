/*
 * Loads one page of audited POI tasks for the inherited gold-record list manager. requestData
 * builds a GET to Urls.getPoiDetail from the inherited mInput (shoot type, audit type, page
 * number, POI count). parseJSON rebuilds the shared mPoiTaskInfos list from the response's "list"
 * array, and ParserSuccess posts message 106 with the task to its Handler. clear and hasData read
 * and reset that same list.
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

/**
 * 获取正式数据
 *
 */
public class CPValidTaskListModelManager extends CPGoldRecordTaskListModelManager {

	private static final String TAG = "CPValidTaskListModelManager";
	
	public static class TaskListReqInfoTask extends ReqInfoTaskBase {
		
		public TaskListReqInfoTask(int modelType) {
			super(modelType);
		}

		public TaskListReqInfoTask(int modelType, int nReqType, int nCount,
				long sCtime, Handler handle, int nConsumeId) {
			super(modelType, nReqType, sCtime, nCount, handle, nConsumeId);
		}
		
		/**
		 * Unlike the user-info task, equality here also requires the same consumer id, so
		 * identical requests from different consumers stay distinct.
		 */
		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			if(obj.getReqType() == getReqType()
					&& obj.getModelManagerType() == getModelManagerType()
					&& obj.getConsumerId() == getConsumerId())
			{
				return true;
			}
			return false;
		}
		
	}

	/**
	 * The consumer id is ignored; the whole shared list is emptied for every consumer.
	 */
	@Override
	public void clear(int nConsumerId) {
		mPoiTaskInfos.clear();
	}

	@Override
	public boolean hasData() {
		return mPoiTaskInfos.size() > 0;
	}

	/**
	 * Returns false when "ret" is nonzero, with the current list left untouched. Any exception,
	 * including a missing "list" (optJSONArray gives null, so length() throws), is caught and also
	 * yields false.
	 */
	@Override
	public boolean parseJSON( ReqInfoTaskBase obj )
	{
		boolean result = false;
		String json = obj.mRespStr;
		KXLog.d( "CPValidTaskListModelManager", "json:" + json);
		
		try {
			JSONObject jsonObj = new JSONObject(json);
			
			//错误的话
			if ( jsonObj.optInt( "ret" ) != 0 )
			{
				KXLog.d( "CPValidTaskListModelManager", "errno=" + jsonObj.optInt( "errno" ) + " ,获取poi任务失败" );
				return false;
			}

			//成功的话，解析任务
			mPoiTaskInfos.clear();
			// By this point the list has already been cleared, so if parsing fails partway,
			// mPoiTaskInfos keeps only the items added before the failure.
			JSONArray jsonArray = jsonObj.optJSONArray( "list" );
			for( int i = 0; i < jsonArray.length(); i++ )
			{
				JSONObject jsonItem = jsonArray.getJSONObject( i );
				
				GoldRecordPoiResultInfo info = new GoldRecordPoiResultInfo();
				
				// optString gives "" for a missing key, optInt gives 0 and optDouble gives NaN.
				// For example, an item without "lat" leaves mLat as NaN rather than 0.
				info.mUUID = jsonItem.optString( "uuid" );
				info.mLat = jsonItem.optDouble( "lat" );
				info.mLng = jsonItem.optDouble( "lng" );
				info.mPoiName = jsonItem.optString( "name" );
				info.mAddr = jsonItem.optString( "addr" );
				
				info.mPhone = jsonItem.optString( "phone" );
				info.mCategory = jsonItem.optString( "category" );
				info.mSubmitTime = jsonItem.optInt( "ctime" );
				info.mSubmitTime2Str = jsonItem.optString( "stime" );
				info.mShootType = jsonItem.optInt( "shoot_type" );
				
				info.mSpecialType = jsonItem.optInt( "special_type" );
				info.mPassFlag = jsonItem.optInt( "pass_flag" );
				info.isComplaintable = jsonItem.optInt( "is_complaint" );
				info.mComplaintStatus = jsonItem.optInt( "complaint_status" );
				info.mComplaintExpireTime = jsonItem.optString( "complaint_expire_time" );

				info.mAmountStatus = jsonItem.optString( "money_status" );
				info.mMoney = jsonItem.optDouble( "money" );
				
				// For these keys optString returns the JSON text of a nested value, so each field
				// holds raw JSON for later parsing.
				info.mJDoor = jsonItem.optString( "door_json" );
				info.mJAddr = jsonItem.optString( "addr_json" );
				info.mJPhone = jsonItem.optString( "phone_json" );
				info.mJDelete = jsonItem.optString( "delete_json" );
				info.mJNav = jsonItem.optString( "nav_json" );
				info.mJBankTime = jsonItem.optString( "open_time_json" );
				info.mJBranchBank = jsonItem.optString( "branch_name_json" );
				info.mJCellDoor = jsonItem.optString( "gate_json" );
				
				// Array-valued fields are copied only when present as an array; otherwise the
				// field keeps whatever default GoldRecordPoiResultInfo gives it.
				if ( jsonItem.optJSONArray( "watery_json" ) != null )  
					info.mJWatery = jsonItem.optJSONArray( "watery_json" ).toString();
				
				if ( jsonItem.optJSONArray( "oil_json" ) != null )  
					info.mJOil = jsonItem.optJSONArray( "oil_json" ).toString();
				
				info.mJParkEntrance = jsonItem.optString( "park_entrance_json" );
				info.mJParkFee = jsonItem.optString( "park_fees_json" );
				
				if ( jsonItem.optJSONArray( "nav_gate_json" ) != null )
					info.mJScenicGate = jsonItem.optJSONArray( "nav_gate_json" ).toString();
				
				info.mJChargeBrand = jsonItem.optString( "charge_brand_json" );
				info.mJChargePay = jsonItem.optString( "charge_pay_json" );
				
				if ( jsonItem.optJSONArray( "charge_pile_json" ) != null )
					info.mJChargePile = jsonItem.optJSONArray( "charge_pile_json" ).toString();
				
				mPoiTaskInfos.add( info );
			}
			
			// Reached only after every item is added, so true means the list exactly mirrors the
			// response.
			result = true;
			
		} catch (Exception e) {
			e.printStackTrace();
			KXLog.d( "CPValidTaskListModelManager", "e:" + e.toString() );
		}
		return result;
	}
	
	/**
	 * Nothing before the super call changes obj or the result; the return value comes entirely
	 * from CPGoldRecordTaskListModelManager.ParserData.
	 */
	@Override
	public boolean ParserData(ReqInfoTaskBase obj, boolean bFromCache) {
		KXLog.d( TAG, "CPValidTaskListModelManager ParserData()..." );
		if(obj == null || obj.mRespStr != null)
		{
			KXLog.w( TAG, "ParserData..." );
		}
		if(obj != null 
				&& obj.mRespStr != null
				&& obj.getHandle() != null)
		{
			KXLog.d( TAG, "CPValidTaskListModelManager ParserData()...have data");
			if(obj.getReqType() != 1)
			{
				obj.getReqType();
			}
		}
		return super.ParserData(obj, bFromCache);
	}
	
	/**
	 * Sends the same message shape as the user-info manager: what=106, arg1 = request type, obj =
	 * task. Nothing is sent when obj or its Handler is null.
	 */
	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d( TAG, "CPValidTaskListModelManager ParserSuccess()..." );
		if(obj != null && obj.getHandle() != null)
		{
			Message handleMsg = Message.obtain();
			handleMsg.what = 106;
			handleMsg.arg1 = obj.getReqType();
			handleMsg.obj = obj;
			obj.getHandle().sendMessage(handleMsg);
			KXLog.d( TAG, "sendMessage" );

		}
	}
	
	/**
	 * All query values come from the inherited mInput, so it must be filled before this runs.
	 */
	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);

		KXLog.w( "CPValidTaskListModelManager", "make protocol" );
	    KXLog.d( "CPValidTaskListModelManager", "============after protocol : need to use network!!!");

		obj.mHttpType = "GET";
		obj.mUrl = Urls.getPoiDetail;
		// A fresh RequestParams replaces any params set earlier on the task, so only these four
		// values and the common ones are sent.
		obj.mParams = new RequestParams();
		obj.mParams.put( "shoot_type", mInput.mShootType );
		obj.mParams.put( "audit_type", mInput.taskType );
		obj.mParams.put( "pnum", mInput.pageNum );
		obj.mParams.put( "poi_num", mInput.poiNum );
		setCommonParam( obj );
		return obj;
	}
	
}
