package com.autonavi.gxdtaojin.model.indoortask.indoorrecord;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.indoortask.IndoorRecNum;
import com.autonavi.gxdtaojin.function.TaskRecord.Tool.GTTaskRecordDatabaseTool;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class IndoorRecNumModelManager extends ModelManagerBase{

	private static final String logTag = "IndoorRecNumModelManager";

	/**
	 * Created once and updated in place; clear leaves it untouched, so the old counts stay until
	 * the next successful reply.
	 */
	private IndoorRecNum indoorRecNum = new IndoorRecNum();

	@Override
	public void clear(int nConsumerId) {

	}

	public IndoorRecNum getIndoorRecNum(){
		return indoorRecNum;
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase obj, boolean bUpdateCache) {
		return super.ParserData(obj, bUpdateCache);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(logTag, "ParserSuccess()...");
		if (obj == null || obj.getHandle() == null) {
			return;
		}

			Message m = Message.obtain();
			m.what = 106;
			m.arg1 = obj.getReqType();
			m.obj = obj;
			obj.getHandle().sendMessage(m);
			KXLog.d(logTag, "sendMessage");

	}

	static public class IndoorNumReqInfoTask extends ReqInfoTaskBase {

		public IndoorNumReqInfoTask(int ctype, int reqType,
				int modelmanagertype, long cacheForever, Handler handle,
				int consumeid) {
			super(ctype, reqType, cacheForever, modelmanagertype, handle,
					consumeid);
		}
		public IndoorNumReqInfoTask(int modelManagerType) {
			super(modelManagerType);
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			// Unlike the sibling managers, this check does not compare consumer id, so requests of
			// the same type from different consumers count as equal.
			return obj.getReqType() == getReqType()
					&& obj.getModelManagerType() == getModelManagerType();

		}

	}


	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		JSONObject reader;
		final String json = obj.mRespStr;
		KXLog.d(logTag, "json:" + json);
		try {
			reader = new JSONObject(json);
			final int errno = reader.optInt("errno");
			if (errno == 0) {
				
				// Keys missing from the reply become 0; for example, a reply containing only errno
				// 0 sets all three counts to 0.
				indoorRecNum.setmAuditNum(reader.optInt("todo_num"));
				indoorRecNum.setmValidNum(reader.optInt("pass_num"));
				indoorRecNum.setmInValidNum(reader.optInt("unpass_num"));
				
				// The database copy is written only after a successful reply, using the values
				// just stored.
				GTTaskRecordDatabaseTool tool = new GTTaskRecordDatabaseTool();
				tool.updateIndoorCheck(indoorRecNum.getmAuditNum(),indoorRecNum.getmValidNum(),indoorRecNum.getmInValidNum());
				
				return true;//成功
			} else {
				final String errInfo = reader.optString("errinfo");
				KXLog.d(logTag, "errInfo=" + errInfo);
				return false;
			}
		} catch (JSONException e) {
			// A reply that is not JSON leaves both the counts and the database as they were.
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);

		// Any request type except 4 is rebuilt as a GET; type 4 keeps what the base setup made.
		if(obj.getReqType() != 4)
		{
			KXLog.w(logTag, "make protocol");
			obj.mHttpType = "GET";
			obj.mUrl = Urls.indoorTongJi;
			obj.mParams = new RequestParams ();
			obj.mParams.put("op", "zhudian");
			// Runs after mParams is replaced, so the common parameters are in the request that is
			// sent.
			setCommonParam(obj);
		}else{
			KXLog.d(logTag, "============get cache file , skip from requestData!!!");
		}
		return obj;
	}

}
