/*
 * Asks the server to apply an operation to one road by posting op and road_id, and reports whether
 * the reply's errno was 0. Callers set mInput through put before the request is built. On failure
 * the server's message is kept for getErrinfo, and ParserSuccess notifies the request's Handler.
 */
package com.autonavi.gxdtaojin.model.rewardrecord.map.addRoad;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPRoadDeleteModelManager extends ModelManagerBase {
	
	private static final String TAG = "CPRaoadDeletedModelManager";
	public	InputParam mInput = new InputParam();
	
	public class InputParam {
		public String op;
		public String road_id;
		public void put(String op1, String road_id1) {
			KXLog.d(TAG, "put");
			op = op1;
			road_id = road_id1;
		}
		
		public void clear() {
			
		}
	}
	
	/**
	 * Set only when a reply has a nonzero errno, so a later success leaves the previous message in
	 * place.
	 */
	private String errinfo;
	

	
	@Override
	public void clear(int nConsumerId) {
		
	}
	
	/**
	 * if request data need to use local data file, must be override
	 */
	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		// A reply without errno counts as success, because optInt defaults to 0. Malformed JSON
		// returns false without touching errinfo.
		String mRespStr = obj.mRespStr;
		KXLog.d(TAG, "json:" + mRespStr);
		try {
			JSONObject  mRoot = new JSONObject(mRespStr);
			
 
			int errno  = mRoot.optInt("errno");
				
			if (errno != 0) {
				errinfo  = mRoot.optString("errinfo");
				KXLog.d(TAG, "errno=" + errno + " ,加路道路删除");				
				return false;
			} else {
				return true;
			}
  
			
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * make protocol here, fill with parameters, and fill request way
	 */
	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		// Any request type other than 4 becomes a POST to Urls.areaHuaXian carrying the two mInput
		// fields; put must be called before this.
		super.requestData(obj);
		if (obj.getReqType() == 4) {

			// hoped to get data from local cache, no internet
			KXLog.d(TAG, "============get cache file , skip from requestData!!!");
		}else {
			
			// need to use internet
			KXLog.w(TAG, "make protocol");
		
			obj.mHttpType =  "POST";
			obj.mUrl = Urls.areaHuaXian;
			obj.mParams = new RequestParams();
			obj.mParams.put("op", mInput.op);
			obj.mParams.put("road_id", mInput.road_id);
			
			setCommonParam(obj);
		}
		
		return obj;
	}

	/**
	 * Tasks are equal only when request type, manager type and consumer id all match.
	 */
	public static class RoadDeletedTaskReqInfoTask extends ReqInfoTaskBase {
		
		public RoadDeletedTaskReqInfoTask( int modelType, int nReqType, int nCount,
				long sCtime, Handler handle, int nConsumeId) {
			super(modelType, nReqType, sCtime, nCount, handle,nConsumeId );
			
		}
		
		@Override
		public boolean isEqure( ReqInfoTaskBase obj) {
			return (obj.getReqType() == getReqType() 
				&& obj.getModelManagerType() == getModelManagerType()  
				&& obj.getConsumerId() == getConsumerId() );
		}

	}
	/**
	 * if need to parse ret status, should override
	 */
	@Override
	public boolean ParserData(ReqInfoTaskBase obj, boolean isFromCache) {
		
		
		
		return super.ParserData(obj, isFromCache);
	}
	
	/**
	* if need to parse ret status, should override
	*/
	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(TAG, "CPRaoadDeletedModelManager ParserSuccess()...");
		// Posts message 106 with the request type in arg1 and the task in obj. It is skipped when
		// there is no task or Handler.
		if (obj != null && obj.getHandle() != null ) {
			Message message = Message.obtain();
			message.what = 106;
			message.arg1 = obj.getReqType();
			message.obj = obj;
			obj.getHandle().sendMessage(message);

			KXLog.d(TAG, "sendMessage");
		}
	}

	public String getErrinfo() {
		return errinfo;
	}

	
	

}
