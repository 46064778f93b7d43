/*
 * Queries the server with a polygon, an op and a lng/lat point sent as a GET. On success it keeps
 * the reply's polygon string and side value for the getters. mInput.put must be called before
 * requestData copies its fields. Every parsed reply's errno is stored, so callers can tell success
 * (0) from failure; on failure errinfo holds the server's message.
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

public class CPRoadRelateModelManager extends ModelManagerBase {
	
	private static final String TAG = "CPRelationRoadModelManager";
	public	InputParam mInput = new InputParam();
	
	public class InputParam {
		public String op;
		public String polygon;
		public float lat;
		public float lng;
		/**
		 * Takes lng before lat. Both are floats and are sent through String.valueOf, so 116.4f
		 * goes out as "116.4".
		 */
		public void put(String op1, String polygon1, float lng1, float lat1) {
			KXLog.d(TAG, "put");
			op = op1;
			polygon = polygon1;
			lat = lat1;
			lng = lng1;
		}
		
		public void clear() {
			
		}
	}
	
	private String errinfo;
	/**
	 * Filled from the reply key "polygon" and read through getPolyline.
	 */
	private String polyline;
	private int side;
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
			
 
			// Stored before branching, so getErrno always reflects the latest parsed reply; a
			// missing errno reads as 0 and counts as success. polyline and side change only on
			// success, and errinfo only on failure, so each keeps its old value otherwise.
			errno  = mRoot.optInt("errno");
				
			if (errno != 0) {
				errinfo  = mRoot.optString("errinfo");
				KXLog.d(TAG, "errno=" + errno + " ,加路道路关联");				
				return false;
			} else {
				polyline = mRoot.optString("polygon");
				side = mRoot.optInt("side");
				return true;
			}
  
			
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	public int getErrno(){
		return errno;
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
		
			// Unlike the delete and save managers, this request goes to the same Urls.areaHuaXian
			// endpoint as a GET, carrying polygon, op, lng and lat.
			obj.mHttpType =  "GET";
			obj.mUrl = Urls.areaHuaXian;
			obj.mParams = new RequestParams();
			obj.mParams.put("polygon", mInput.polygon);
			obj.mParams.put("op", mInput.op);
			obj.mParams.put("lng", String.valueOf(mInput.lng));
			obj.mParams.put("lat", String.valueOf(mInput.lat));
			
			setCommonParam(obj);
		}
		
		return obj;
	}

	public static class RoadRalationTaskReqInfoTask extends ReqInfoTaskBase {
		
		public RoadRalationTaskReqInfoTask( int modelType, int nReqType, int nCount,
				long sCtime, Handler handle, int nConsumeId) {
			super(modelType, nReqType, sCtime, nCount, handle,nConsumeId );
			
		}
		
		/**
		 * Tasks are equal only when request type, manager type and consumer id all match.
		 */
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
		KXLog.d(TAG, "CPRelationRoadModelManager ParserSuccess()...");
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

	public String getPolyline() {
		return polyline;
	}

	public int getSide() {
		return side;
	}

	
	
	

}
