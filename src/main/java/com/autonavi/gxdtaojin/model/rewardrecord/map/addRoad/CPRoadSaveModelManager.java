/*
 * Saves a road to the server. put stores op, polygon, side, road id, area id and task id, and
 * requestData posts them. parseJSON then records errno plus either the returned road_sub_id or the
 * server's errinfo. ParserSuccess notifies the request's Handler once parsing succeeds.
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

public class CPRoadSaveModelManager extends ModelManagerBase {
	
	private static final String TAG = "CPRoadSaveModelManager";
	public	InputParam mInput = new InputParam();
	
	public class InputParam {
		public String op;
		public String polygon;
		/**
		 * Sent as text through String.valueOf, so 1 goes out as "1".
		 */
		public int side;
		public String roadid;
		public String areaId;
		public String taskId;
		public void put(String op1, String polygon1, int side1, String roadid1, String areaId1, String taskId1) {
			KXLog.d(TAG, "put");
			op = op1;
			polygon = polygon1;
			side = side1;
			roadid = roadid1;
			areaId = areaId1;
			taskId = taskId1;
		}
		
		public void clear() {
			
		}
	}
	
	private String errinfo;
	/**
	 * Identifier returned by a successful save; it keeps its previous value after a failed one.
	 */
	private String roadSubId;
	private int errno;


	
	@Override
	public void clear(int nConsumerId) {
		
	}
	
	/**
	 * if request data need to use local data file, must be override
	 */
	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		String mRespStr = obj.mRespStr;
		KXLog.d(TAG, "json:" + mRespStr);
		try {
			JSONObject  mRoot = new JSONObject(mRespStr);
			
 
			// Stored before branching, so getErrno always reflects the latest parsed reply. A
			// missing errno reads as 0 and counts as success. errinfo changes only on failure.
			errno  = mRoot.optInt("errno");
				
			if (errno != 0) {
				errinfo  = mRoot.optString("errinfo");
				KXLog.d(TAG, "errno=" + errno + " ,加路保存");				
				return false;
			} else {
				// optString yields "" when road_sub_id is absent, so a success can still leave an
				// empty id.
				roadSubId = mRoot.optString("road_sub_id");
				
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
		super.requestData(obj);
		if (obj.getReqType() == 4) {

			// hoped to get data from local cache, no internet
			KXLog.d(TAG, "============get cache file , skip from requestData!!!");
		}else {
			
			KXLog.w(TAG, "make protocol");
		
			// Non-cache requests become a POST to Urls.areaHuaXian carrying all six mInput fields,
			// with roadid sent under the key road_id.
			obj.mHttpType =  "POST";
			obj.mUrl = Urls.areaHuaXian;
			obj.mParams = new RequestParams();
			obj.mParams.put("op", mInput.op);
			obj.mParams.put("polygon", mInput.polygon);
			obj.mParams.put("side", String.valueOf(mInput.side));
			obj.mParams.put("road_id", mInput.roadid);
			obj.mParams.put("area_id", mInput.areaId);
			obj.mParams.put("task_id", mInput.taskId);
			
			setCommonParam(obj);
		}
		
		return obj;
	}

	public static class RoadSaveTaskReqInfoTask extends ReqInfoTaskBase {
		
		public RoadSaveTaskReqInfoTask( int modelType, int nReqType, int nCount,
				long sCtime, Handler handle, int nConsumeId) {
			super(modelType, nReqType, sCtime, nCount, handle,nConsumeId );
			
		}
		
		@Override
		public boolean isEqure( ReqInfoTaskBase obj) {
			// Tasks are equal only when request type, manager type and consumer id all match.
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
		KXLog.d(TAG, "CPRoadSaveModelManager ParserSuccess()...");
		// Posts message 106 with the request type in arg1 and the task in obj, but only when both
		// the task and its Handler exist.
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

	public String getRoadSubId() {
		return roadSubId;
	}

	/**
	 * 
		 * 获取errno<br>
		 * <b>功能：</b>获取errno<br>
		 * <b>用法：</b>0为成功，其他为error<p>
		 * @return
	 */
	public int getErrno() {
		return errno;
	}

	
	

}
