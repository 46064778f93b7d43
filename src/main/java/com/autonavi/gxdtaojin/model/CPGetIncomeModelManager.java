/*
 * Fetches the user's income information with a GET request and hands the parsed reply to
 * IncomeInfoHelper. requestData fills the task with the method, URL, an empty parameter set and
 * the common parameters, unless the request type is 4. parseJSON checks ret and stores the JSON.
 * ParserSuccess posts message 106, with the request type in arg1, to the task's Handler. The
 * manager keeps no parsed data of its own, so clear does nothing and hasData always reports true.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.utils.IncomeInfoHelper;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPGetIncomeModelManager extends ModelManagerBase {
	
	private static final String TAG = "CPGetIncomeModelManager";

	public CPGetIncomeModelManager() {
	}

	
	/**
	 * 解析数据，子类要按需重新实现
	 */
	@Override
	public synchronized boolean ParserData(ReqInfoTaskBase task,boolean hasCheckSum) {
		KXLog.d(TAG, "CPGetIncomeModelManager ParserData()...");
		if (task==null || task.mRespStr!=null) {
    		KXLog.w(TAG, "ParserData...");
		}
    	if (task!=null && task.mRespStr!=null && task.getHandle()!=null) {
    		KXLog.d(TAG, "CPGetIncomeModelManager ParserData()...have data");
    		switch (task.getReqType()) {
			case 1:
				break;

			default:
				break;
			}
    	}

    	// The result comes from the base class's ParserData, called with the same task and
    	// checksum flag.
    	return super.ParserData(task,hasCheckSum);
	}
	
	/**
	 * 解析成功后，发送消息
	 */
	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(TAG, "CPGetIncomeModelManager ParserSuccess()...");
		// No message is sent when the task or its Handler is null.
		if (obj!=null && obj.getHandle()!=null) {
			Message msg = Message.obtain();
			msg.what = 106;
			// arg1 carries the request type so the receiving Handler can tell replies apart, and
			// obj hands it the task itself.
			msg.arg1 = obj.getReqType();
			msg.obj = obj;
			
			obj.getHandle().sendMessage(msg);
		}
	}

	
	@Override
	public void clear(int id) {
		
	}

	@Override
	public String getCacheFileName() {
		return "CP_INCOMEINFO_LIST_PROFILE";
	}

	@Override
	public boolean hasData() {
		return true;
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		String json = obj.mRespStr;
		int reqType = obj.getReqType();
		JSONObject jObj = null;
		try {
			jObj = new JSONObject(json);
			// optInt returns 0 when ret is missing, so a reply without ret counts as success; any
			// nonzero ret logs errno and returns false.
			if (jObj.optInt("ret") != 0) {
				
				KXLog.d(TAG, "errno=" + jObj.optInt("errno") + " , 获取用户收入信息失败");
				return false;
			}
			// Only a successful reply reaches the helper; malformed JSON lands in the catch and
			// returns false.
			IncomeInfoHelper.storeIncomeInfo(jObj);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase info) {
		super.requestData(info);
		// For type 4 nothing is set here, and info stays as the base requestData left it.
		if (info.getReqType() != 4) {
			KXLog.w(TAG, "make protocol");
			KXLog.d(TAG, "============after protocol : need to use network!!!");
			info.mHttpType = "GET";
			info.mUrl = Urls.userTaskPayinfo;
			RequestParams params = new RequestParams();

			info.mParams = params;

			// Runs last, after the method, URL and params are already on info.
			setCommonParam(info);

		} else {
			KXLog.d(TAG, "============get cache file , skip from requestData!!!");
		}
		return info;
	}


	public static class IncomeInfoReqInfoTask extends ReqInfoTaskBase {
		public IncomeInfoReqInfoTask(int type) {
			super(type);
		}

		public IncomeInfoReqInfoTask(int type,int reqType, long timeOut, int tryCount, Handler handle,int consumerId) {
			super(type,reqType,timeOut,tryCount,handle,consumerId);
		}
		
		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			return obj.getReqType()==getReqType() 
					&& obj.getModelManagerType()==getModelManagerType();
		}
		
		
	}
	
}
