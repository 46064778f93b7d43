/*
 * Fetches three counts (success, failed and picture) for one task and road. requestData puts
 * mInput's task and road ids into a GET request unless the request type is 4. parseJSON copies the
 * reply's counts into a single PoiRoadRecPoiNum, which getPoiRoadRecPoiNum returns. ParserSuccess
 * then notifies the task's handler, so callers must fill mInput before a request is built.
 */
package com.autonavi.gxdtaojin.model.poiroadrecord.poi;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.poiroadrecord.poi.PoiRoadRecPoiNum;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class PoiRoadRecPoiNumModelManager extends ModelManagerBase{
	private static final String TAG = "PoiRoadRecPoiNumModelManager";

	/**
	 * Task and road ids read by requestData; set them through put or the setters before a network
	 * request is built, since both start out null.
	 */
	public InputParam mInput;
	
	/**
	 * Single counts holder reused by every parse; a parse that fails before the setters leaves the
	 * previous counts in place.
	 */
	private PoiRoadRecPoiNum poiRoadRecPoiNum;
	
	public PoiRoadRecPoiNumModelManager(){
		mInput = new InputParam();
		poiRoadRecPoiNum = new PoiRoadRecPoiNum();
	}
	
	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		String json= obj.mRespStr;
		KXLog.d(TAG, "json:" + json);
		JSONObject jsObj;
		try {
			jsObj = new JSONObject(json);
			// A missing errno reads as 0 through optInt, so a body without it is treated as
			// success.
			int errno=jsObj.optInt("errno");
			if(errno!=0){
				KXLog.d(TAG, "errno="+errno + " ,获取各种任务数目失败");
				return false;
			}
			// Absent count keys become 0; for example {"errno":0,"pic_num":3} yields success 0,
			// failed 0 and pictures 3.
			poiRoadRecPoiNum.setmValidNum(jsObj.optInt("success_num"));
			poiRoadRecPoiNum.setmInvalidNum(jsObj.optInt("failed_num"));
			poiRoadRecPoiNum.setmPicNum(jsObj.optInt("pic_num"));
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public static class PoiRoadPoiNumReqInfoTask extends ReqInfoTaskBase{

		public PoiRoadPoiNumReqInfoTask(int modelType, int nReqType,
				int nCount, long sCtime, Handler handle, int nConsumeId) {
			super(modelType, nReqType, sCtime, nCount, handle, nConsumeId);
		}
		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			// Consumer id is not compared, so tasks from different consumers with the same request
			// type and manager type count as equal.
			if (obj.getReqType() == this.getReqType()&&
				obj.getModelManagerType()==this.getModelManagerType()) {
				return true;
			}
			return false;
		}
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);
		// request type 4 loads from the cache file
		if (obj.getReqType() != 4) {
			KXLog.w(TAG, "make protocol");
			obj.mHttpType="GET";
			obj.mUrl=Urls.dlPoiNum;
			obj.mParams = new RequestParams();
			// Ids come from mInput; the common parameters are added after them by setCommonParam.
			obj.mParams.put("task_id", mInput.getmTaskId());
			obj.mParams.put("road_id", mInput.getmRoadId());
			setCommonParam(obj);
		}else{
			KXLog.d(TAG, "============get cache file , skip from requestData!!!");
		}
		
		return obj;
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase obj,boolean bCache) {

		return super.ParserData(obj, bCache);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(TAG, "ParserSuccess()...");
		// Posts message code 106 with the request type in arg1 and the task in obj; nothing is
		// sent when the task or its handler is null.
		if(obj != null && obj.getHandle() != null)
		{
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = obj.getReqType();
			msg.obj = obj;
			obj.getHandle().sendMessage(msg);
		}
	}
	
	public PoiRoadRecPoiNum getPoiRoadRecPoiNum() {
		return poiRoadRecPoiNum;
	}

	public class InputParam {

		private String taskId;
		private String roadId;
		public String getmRoadId() {
			return roadId;
		}
		public String getmTaskId() {
			return taskId;
		}
		
		public void put(String taskId, String roadId) {
			this.taskId = taskId;
			this.roadId = roadId;
		}
		public void setmRoadId(String mRoadId) {
			this.roadId = mRoadId;
		}
		public void setmTaskId(String mTaskId) {
			this.taskId = mTaskId;
		}
		
	}
	
	/**
	 * Nothing to release: the counts holder is overwritten by the next parse that gets past the
	 * errno check.
	 */
	@Override
	public void clear(int nConsumerId) {

	}
}
