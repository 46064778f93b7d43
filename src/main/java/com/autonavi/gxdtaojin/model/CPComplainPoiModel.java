/*
 * Submits a complaint about a POI, with optional text, and reports the outcome to the request's
 * handler. Success posts message 106 and error posts 105. Callers fill `mInput` with a uuid and
 * words, and `requestData` consumes them. It builds a GET with "uuid", adds "complaint_words" only
 * when the text is non-empty, then clears the input. `parseJSON` accepts "ret" 0, stores the error
 * number and text for -1, and rejects any other value without details.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPComplainPoiModel extends ModelManagerBase {


	public class InputParam {
		private String uuid   = null;
		private String words = null;

		/**
		 * These static readers take the instance explicitly and read its fields directly; a null
		 * argument throws a `NullPointerException`.
		 */
		public static String uuidOf(final InputParam iParam) {
			return iParam.uuid;
		}

		public static String complaintWordsOf(final InputParam iParam) {
			return iParam.words;
		}

		public void clear() {
			this.uuid = null;
			this.words = null;
		}

		public String getComplaintWords() {
			return words;
		}

		public String getUUID() {
			return uuid;
		}

		/**
		 * Replaces both values in one call while holding the instance's lock.
		 */
		public synchronized void put(String uuid, String words) {
			this.uuid = uuid;
			this.words = words;
		}

		public void setComplaintWords(String complaint_words) {
			this.words = complaint_words;
		}

		public void setUUID(String uuid) {
			this.uuid = uuid;
		}

	}

	public String					TAG					= "CPComplainPOIModel";

	public InputParam				mInput				= new InputParam();
	/**
	 * Set only by the -1 branch of `parseJSON`, which never resets them on success. They keep an
	 * earlier failure's values until `clear(int)` sets 0 and null.
	 */
	public int						mReturnedErrorNum;
	public String					mReturnErrorInfo;


	public CPComplainPoiModel() {
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase reqParam, boolean flag) {
		KXLog.d(TAG, "CPComplainPOIModel ParserData()...");

		if (reqParam == null || reqParam.mRespStr != null) {
			KXLog.w(TAG, "ParserData...");
		}
		if (reqParam != null && reqParam.mRespStr != null && reqParam.getHandle() != null) {
			KXLog.d(TAG, "CPComplainPOIModel ParserData()...have data");
		}

		return super.ParserData(reqParam, flag);
	}

	@Override
	public void ParserError(ReqInfoTaskBase reqParam) {
		KXLog.d(TAG, "CPComplainPOIModel ParserError()...");
		if (reqParam != null && reqParam.getHandle() != null) {
			Message msg = Message.obtain();
			// Same layout as the success message except `what`: 105 here, 106 below, so the
			// handler tells them apart by `what`.
			msg.what = 105;
			msg.arg1 = reqParam.getReqType();
			msg.obj = reqParam;
			reqParam.getHandle().sendMessage(msg);
		}
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase reqParam) {
		KXLog.d(TAG, "CPComplainPOIModel ParserSuccess()...");
		if (reqParam != null && reqParam.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = reqParam.getReqType();
			msg.obj = reqParam;
			reqParam.getHandle().sendMessage(msg);
		}
	}

	@Override
	public void clear(int nConsumerId) {
		this.mReturnedErrorNum = 0;
		this.mReturnErrorInfo = null;
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase reqParam) {
		String strResultJson = reqParam.mRespStr;
		KXLog.d(TAG, "json:" + strResultJson);
		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(strResultJson);
			// Examples: {"ret":-1,"errno":7,"errno_info":"x"} stores 7 and "x" and returns false;
			// {"ret":2} returns false with the error fields untouched; a missing "ret" reads as 0
			// and succeeds.
			int nRet = jsonObject.optInt("ret");

			switch (nRet) {

				case 0:
					KXLog.d(TAG, "申诉成功");

					break;

				case -1:
					mReturnedErrorNum = jsonObject.optInt("errno");
					mReturnErrorInfo = jsonObject.optString("errno_info");
					KXLog.d(TAG, "errno=" + mReturnedErrorNum + " ,申诉失败");
					return false;

				default:
					KXLog.d(TAG, "未知错误: 申诉失败");
					return false;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}


	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase reqParam) {
		super.requestData(reqParam);
		// Type 4 returns before `mInput` is cleared, so its values stay for a later request.
		if (reqParam.getReqType() != 4) {
			KXLog.w(TAG, "make protocol");
		} else {
			return reqParam;
		}

		reqParam.mHttpType = "GET";
		reqParam.mUrl = Urls.submitComplaintPoi;

		RequestParams params = new RequestParams();
		// Read before `clear()` at the end, so the values stored by the latest `put` or setters
		// are the ones sent.
		params.put("uuid", InputParam.uuidOf(mInput));



		// `isEmpty` is true for both null and "", so the key is omitted rather than sent empty.
		if (!TextUtils.isEmpty(InputParam.complaintWordsOf(mInput))) {
			params.put("complaint_words", InputParam.complaintWordsOf(mInput));
		}


		reqParam.mParams = params;
		setCommonParam(reqParam);

		// Clearing after use means each input goes out once; a second `requestData` without a new
		// `put` finds the uuid null.
		mInput.clear();

		return reqParam;
	}


	/**
	 * Carries a caller-set `sqlId` alongside the request; nothing in this model reads it.
	 */
	public static class ComplaintPoiTask extends ReqInfoTaskBase {
		private String	sqlId	= null;

		public ComplaintPoiTask(int nManageType) {
			super(nManageType);
		}

		public ComplaintPoiTask(int nManageType, int nReqType, int nPriority, long lInsertTime, Handler hand, int nFormId) {
			super(nManageType, nReqType, lInsertTime, nPriority, hand, nFormId);
		}

		public String getSqlId() {
			return this.sqlId;
		}

		/**
		 * Matching includes the consumer id, so identical requests from different consumers stay
		 * distinct.
		 */
		public boolean isEqure(ReqInfoTaskBase param) {
			if (param.getReqType() == getReqType() && param.getModelManagerType() == getModelManagerType()
					&& param.getConsumerId() == getConsumerId()) {
				return true;
			}
			return false;
		}

		public void setSqlId(String sqlId) {
			this.sqlId = sqlId;
		}
	}

}
