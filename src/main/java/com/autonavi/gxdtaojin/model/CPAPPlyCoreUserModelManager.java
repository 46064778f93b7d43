/*
 * Submits a core-user application to the server. A CoreUserInfo is copied into mInput, and
 * requestData turns it into a POST of text fields plus one File per identity picture. parseJSON
 * judges the reply only by its ret code, and ParserSuccess hands the finished task to the task's
 * Handler. Because requestData reads mInput when it runs, put must come first; reset empties the
 * form for the next application.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.CoreUserInfo;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class CPAPPlyCoreUserModelManager extends ModelManagerBase {

	private static final String LOG_TAG = "CPAPPlyCoreUserModelManager";

	public static class ApplyCoreUserManagerReqInfoTask extends
			ReqInfoTaskBase {

		public ApplyCoreUserManagerReqInfoTask(int nModelType) {
			super(nModelType);
		}

		public ApplyCoreUserManagerReqInfoTask(int nModelType, int nReqType, int nCount, long sCtime,
				Handler handle, int nConsumeId) {
			// The super call takes the time before the count, which is the reverse of this
			// constructor's own parameter order.
			super(nModelType, nReqType, sCtime, nCount, handle, nConsumeId);
		}

		/**
		 * Two tasks match when their request type and model manager type agree; the handler, count
		 * and consumer id play no part.
		 */
		public boolean isEqure(ReqInfoTaskBase task) {
			if (task.getReqType() != this.getReqType()) {
				return false;
			}

			if (task.getModelManagerType() != this.getModelManagerType()) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Form state read by requestData at the moment it builds the request; fill it with put
	 * beforehand.
	 */
	public InputParam mInput = new InputParam();

	@Override
	public boolean ParserData(ReqInfoTaskBase reqTaskCB, boolean isFromCache) {

		KXLog.d(LOG_TAG, "CPAPPlyCoreUserModelManager ParserData()...");

		// These checks only log, and neither changes the result, which comes from the base class
		// below.
		if (reqTaskCB == null || reqTaskCB.mRespStr != null) {
			KXLog.w(LOG_TAG, "ParserData...");
		}

		if (reqTaskCB != null && reqTaskCB.mRespStr != null
				&& reqTaskCB.getHandle() != null) {
			KXLog.d(LOG_TAG, "CPAPPlyCoreUserModelManager ParserData()...have data");
			if (reqTaskCB.getReqType() != 1) {
				reqTaskCB.getReqType();
			}
		}

		return super.ParserData(reqTaskCB, isFromCache);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase reqtaskcb) {

		KXLog.d(LOG_TAG, "CPAPPlyCoreUserModelManager ParserSuccess()...");

		// Without a Handler there is no one to notify, so the task is dropped without a message.
		if (reqtaskcb == null || reqtaskcb.getHandle() == null) {
			return;
		}
		/* send message */
		Message message = Message.obtain();
		// Receivers get what = 106, the request type in arg1 and the task itself in obj, so the
		// response string stays reachable through the task.
		message.what = 106;
		message.arg1 = reqtaskcb.getReqType();
		message.obj = reqtaskcb;
		reqtaskcb.getHandle().sendMessage(message);

	}
	@Override
	public boolean parseJSON(ReqInfoTaskBase reqtaskcb) {

		final ReqInfoTaskBase task = reqtaskcb;
		final JSONObject root;

		String strJson = task.mRespStr;

		KXLog.d(LOG_TAG, "json:" + strJson);

		try {
			root = new JSONObject(strJson);
			// optInt reads a missing ret as 0, so a reply without it counts as success; any
			// nonzero value, e.g. ret 1, logs errno and fails. Nothing from the body is kept.
			if (root.optInt("ret") != 0) {
				KXLog.d(LOG_TAG, "errno=" + root.optInt("errno") + " , 核心用户申请失败");
				return false;
			}

		} catch (JSONException e) {
			// A body that is not a JSON object fails the parse the same way as a nonzero ret.
			e.printStackTrace();
			return false;
		}

		return true;
	}
	@Override
	public void clear(int taskId) {
	}
	@Override
	public String getCacheFileName() {
		return "CP_APPLY_CORE_USER_MODEL";
	}

	@Override
	public boolean hasData() {
		// Reports data as present unconditionally, since this manager keeps no result list to
		// check.
		boolean ret = true;

		return ret;
	}
	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase reqtaskcb) {
		super.requestData(reqtaskcb);
		// Request type 4 builds no network request here; the log marks it as served from the cache
		// file.
		if (reqtaskcb.getReqType() != 4) {
			KXLog.w(LOG_TAG, "make protocol");

			KXLog.d(LOG_TAG,
					"============after protocol : need to use network!!!");

			reqtaskcb.mHttpType = "POST";
			reqtaskcb.mUrl = Urls.submitCoreUserInfo;
			reqtaskcb.mParams = new RequestParams();
			reqtaskcb.mParams.put("name", mInput.name);
			reqtaskcb.mParams.put("province", mInput.province);
			reqtaskcb.mParams.put("city", mInput.city);
			reqtaskcb.mParams.put("qqnum", mInput.qqNum);
			reqtaskcb.mParams.put("telephone", mInput.telephone);
			reqtaskcb.mParams.put("ID_number", mInput.identityNum);
			

			// Each picture path becomes its own file field, e.g. two paths give ID_number_0 and
			// ID_number_1. If a file cannot be opened, the exception ends the loop, so that
			// picture and any after it are not attached, but the request is still returned.
			try {
				if (mInput.identityPicList != null) {
					for (int i = 0; i < mInput.identityPicList.size(); i++) {
						reqtaskcb.mParams.put("ID_number_" + i,
								new File(mInput.identityPicList.get(i)));
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			setCommonParam(reqtaskcb);
		} else {
			KXLog.d(LOG_TAG,
					"============get cache file , skip from requestData!!!");
		}

		return reqtaskcb;
	}

	public class InputParam {
		
		private String name = "";
		private String province = "";
		private String city = "";
		private String qqNum = "";
		private String telephone = "";
		private String identityNum = "";
		private String identityPicsText = "";
		/**
		 * Stays null until put sees a nonempty picture string.
		 */
		private ArrayList<String> identityPicList = null; 
		
		
		public InputParam() {}


		public void clear() {}

		/**
		 * Clearing the old list before dropping it empties the object for any holder that still
		 * references it.
		 */
		public void reset() {
			name = "";
			province = "";
			city = "";
			qqNum = "";
			telephone = "";
			identityNum = "";
			identityPicsText = "";
			if (identityPicList != null) {
				identityPicList.clear();
				identityPicList = null;
			}
		}
		
		public void put(CoreUserInfo userinfo) {
			name = userinfo.mName;
			province = userinfo.mProvince;
			city = userinfo.mCity;
			qqNum = userinfo.mQQNum;
			
			telephone = userinfo.mTelephone;
			identityNum = userinfo.mIdentityNum;
			identityPicsText = userinfo.mIdentityPics;
			
			// A string such as "a.jpg|b.jpg" splits on the literal bar into two paths. An empty or
			// null string leaves any list from an earlier put in place, so call reset between
			// applications.
			if (!TextUtils.isEmpty(identityPicsText)) {
				identityPicList = new ArrayList<String>(3);
				String []arraysStr = identityPicsText.split("\\|");
					Collections.addAll(identityPicList, arraysStr);
			}
			
		}
	}

}
