/*
 * Asks the server to drop a road task's sub item. requestData POSTs task_id and sub_id from mInput
 * to Urls.dlAbandon, and parseJSON records errno and, on failure, errinfo. ParserSuccess then
 * hands the task back to its handler.
 */
package com.autonavi.gxdtaojin.model.poiroad;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPPoiRoadForceRemoveModelManager extends ModelManagerBase {
	private static final String TAG = "CPPoiRoadForceRemoveModelManager";
	
	private static final String KEY_TASK_ID = "task_id";
	private static final String KEY_SUB_ID = "sub_id";
	
	public InputParam mInput = new InputParam();
	
	private int errno;
	private String errinfo;
	
	/**
	 * Equality for queued tasks uses only the request type and the manager type.
	 */
	public static class POIRoadForceRemoveReqInfoTask extends ReqInfoTaskBase {

		public POIRoadForceRemoveReqInfoTask(int modelType, int nReqType,
				int nCount, long sCtime, Handler handle, int nConsumeId) {
			super(modelType, nReqType, sCtime, nCount, handle, nConsumeId);
			KXLog.w(TAG, "TaskNumReqInfoTask...");
		}
		
		public POIRoadForceRemoveReqInfoTask(int modelType) {
			super(modelType);
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase a) {
			
			if(a.getReqType() == this.getReqType() && 
					a.getModelManagerType() == this.getModelManagerType()){
				return true;
			}
			return false;
		}
	}
	
	public class InputParam{
		public String taskId;
		public String subid;
		
		/**
		 * requestData reads these values, so put must come before the request; clear leaves them
		 * in place.
		 */
		public void put(String taskId, String subid){
			KXLog.d(TAG, "put");
			this.taskId = taskId;
			this.subid = subid;
		}
		
		public void clear(){
			
		}
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase a) {
		String json = a.mRespStr;
		KXLog.d(TAG, "json:" + json);
		try {
			JSONObject jsonObj = new JSONObject(json);
			errno = jsonObj.optInt("errno");
			if (errno != 0) {
				errinfo = jsonObj.optString("errinfo");
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase a, boolean isOK) {
		KXLog.d(TAG, "CPAreaDistributionModelManager ParserData()...");

		if(a == null || a.mRespStr != null){
			KXLog.w(TAG, "ParserData...");
		}

		if(a != null && a.mRespStr != null && a.getHandle() != null){
			KXLog.d(TAG, "CPAreaDistributionModelManager ParserData()...have data");
			if(a.getReqType() != 1){
				a.getReqType();
			}
		}

		return super.ParserData(a, isOK);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(TAG, "CPAreaDistributionModelManager ParserSuccess()...");

		if(obj != null && obj.getHandle() != null){
			Message msg = Message.obtain();
			msg.what = 106;

			msg.arg1 = obj.getReqType();

			msg.obj = obj;
			obj.getHandle().sendMessage(msg);
			KXLog.d(TAG, "sendMessage");
		}

	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);
		if(obj.getReqType() != 4){
			KXLog.w(TAG, "make protocol");

			KXLog.d(TAG, "============after protocol : need to use network!!!");
			obj.mHttpType = "POST";
			obj.mUrl = Urls.dlAbandon;
			obj.mParams = new RequestParams();
			obj.mParams.put(KEY_TASK_ID, mInput.taskId);
			obj.mParams.put(KEY_SUB_ID, mInput.subid);

			setCommonParam(obj);
		}else{
			KXLog.d(TAG, "============get cache file , skip from requestData!!!");
		}

		return obj;
	}
	
	public int getErrno() {
		return errno;
	}
	
	public String getErrinfo() {
		return errinfo;
	}

	@Override
	public void clear(int nConsumerId) {

	}

}
