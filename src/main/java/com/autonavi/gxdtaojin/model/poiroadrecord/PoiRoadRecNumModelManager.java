package com.autonavi.gxdtaojin.model.poiroadrecord;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.poiroadrecord.PoiRoadRecNum;
import com.autonavi.gxdtaojin.function.TaskRecord.Tool.GTTaskRecordDatabaseTool;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiRoadRecNumModelManager extends ModelManagerBase {
	private static final String logTag = "PoiRoadRecNumModelManager";

	/**
	 * The single instance is updated in place, and getPoiRoadRecNum returns this same object, so
	 * holders see later updates.
	 */
	private PoiRoadRecNum roadRecNum = new PoiRoadRecNum();

	@Override
	public boolean ParserData(ReqInfoTaskBase task, boolean recall) {

		return super.ParserData(task, recall);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {

		KXLog.d(logTag, "ParserSuccess()...");
		if (obj != null) {
			if (obj.getHandle() != null) {
				
				Message msg = Message.obtain();
				// what 106 plus the request type in arg1 lets the handler tell which request
				// finished. Nothing is sent when the task or its handler is null.
				msg.what = 106;
				msg.arg1 = obj.getReqType();
				msg.obj = obj;
				obj.getHandle().sendMessage(msg);
			}
		}
	}

	@Override
	public void clear(int nConsumerId) {

	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);
		// Request type 4 gets only the base setup from super.requestData; no method, URL or params
		// are set here.
		if (obj.getReqType() != 4) {
			obj.mHttpType = "GET";
			obj.mUrl = Urls.dlRoadNum;

			RequestParams params = new RequestParams();
			obj.mParams = params;
			
			setCommonParam(obj);
		}
		return obj;
	}
	
	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		
		String json = obj.mRespStr;
		KXLog.d(logTag, "json:" + json);
		try {
			JSONObject object = new JSONObject(json);
			int errno = object.optInt("errno");
			if (errno != 0) {
				String errinfo = object.optString("errinfo");
				KXLog.d(logTag, "errInfo = " + errinfo);
				return false;
			}
			// Missing keys read as 0. The counters change only when errno is 0.
			roadRecNum.setmAuditNum(object.optInt("todo_num"));
			roadRecNum.setmAuditedNum(object.optInt("package_num"));
			// DataBase
			PoiRoadRecNum roadRecNum = getPoiRoadRecNum();
			GTTaskRecordDatabaseTool databaseTool = new GTTaskRecordDatabaseTool();
			databaseTool.updateRoadCheck(roadRecNum.getmAuditNum(),
					roadRecNum.getmAuditedNum());

			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static class PoiRoadRecNumReqInfoTask extends ReqInfoTaskBase {
		
		public PoiRoadRecNumReqInfoTask(int modelManagerType, int reqType, int nReTryCnts, long sCtime, Handler handle, int nConsumerId) {
			super(modelManagerType, reqType, sCtime, nReTryCnts, handle, nConsumerId);
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
		    // Duplicates need the same request type and manager type; the consumer id is ignored.
		    if ((obj.getReqType() == getReqType())
		    		&& (obj.getModelManagerType() == getModelManagerType())) {
		        return true;
		    }
		    return false;
		}	
	}
	
	public PoiRoadRecNum getPoiRoadRecNum() {
		return roadRecNum;
	}

}
