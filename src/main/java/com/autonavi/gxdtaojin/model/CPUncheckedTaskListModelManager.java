/*
 * Loads a page of POI task records from Urls.getPoiDetail into the inherited mPoiTaskInfos and
 * keeps only a short summary of each entry. It sends the same four mInput parameters and skips
 * request type 4, as CPInvalidTaskListModelManager does. Its parseJSON copies only shoot type,
 * name, money, submit time text, special type and complaint status, and keeps no total or page
 * count. ParserSuccess posts message 106, with the request type in arg1, to the task's Handler.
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

public class CPUncheckedTaskListModelManager  extends CPGoldRecordTaskListModelManager {
	
	private static final String TAG = "CPUncheckedTaskListModelManager";
	
	/**
	 * 解析数据，子类要按需重新实现
	 */
	@Override
	public boolean ParserData(ReqInfoTaskBase task,boolean hasCheckSum) {
		KXLog.d(TAG, "CPGetTaskListModelManager ParserData()...");
		if (task==null || task.mRespStr!=null) {
    		KXLog.w(TAG, "ParserData...");
		}
    	if (task!=null && task.mRespStr!=null && task.getHandle()!=null) {
    		KXLog.d(TAG, "CPGetTaskListModelManager ParserData()...have data");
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
		KXLog.d(TAG, "CPGetTaskListModelManager ParserSuccess()...");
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
		// The shared list is emptied whatever id is passed.
		mPoiTaskInfos.clear();
	}

	@Override
	public boolean hasData() {
		// True once a parse has added at least one entry and clear has not run since.
		return mPoiTaskInfos.size()>0;
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		String json = obj.mRespStr;
		JSONObject jObj = null;
		try {
			jObj = new JSONObject(json);
			// A missing ret reads as 0 and counts as success; a nonzero ret returns before the
			// list is touched.
			if (jObj.optInt("ret") != 0) {
				
				KXLog.d(TAG, "errno=" + jObj.optInt("errno") + " ,获取poi任务失败");
				return false;
			}
			
			// Cleared only after ret passes, so a rejected reply keeps the earlier entries.
			mPoiTaskInfos.clear();
			
			//解析poi任务信息
			JSONArray jArr = jObj.optJSONArray("list");
			for (int iPoi = 0; iPoi < jArr.length(); iPoi++) {
				// optJSONObject returns null for a non-object entry, so the next line throws;
				// entries added before it remain while the method returns false.
				JSONObject jPoi = jArr.optJSONObject(iPoi);
				GoldRecordPoiResultInfo recordPoiInfo = new GoldRecordPoiResultInfo();
				recordPoiInfo.mShootType = jPoi.optInt("shoot_type");
				recordPoiInfo.mPoiName = jPoi.optString("name");
				recordPoiInfo.mMoney = jPoi.optDouble("money");
				recordPoiInfo.mSubmitTime2Str = jPoi.optString("stime");
				recordPoiInfo.mSpecialType = jPoi.optInt("special_type");
				recordPoiInfo.mComplaintStatus = jPoi.optInt("complaint_status");
				mPoiTaskInfos.add(recordPoiInfo);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			KXLog.d(TAG, "e:"+e.toString());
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

		public TaskListReqInfoTask(int type,int reqType, int reqCount, long timeOut, Handler handle,int consumerId) {
			// reqCount goes into the base constructor's fourth slot, after timeOut, not in the
			// order the parameters are declared.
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
