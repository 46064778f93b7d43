package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.retrofit.GDNetworkUtil;

import java.util.Map;

/**
 * Base of the model managers. RequestDataEngine keeps one manager per model type: it asks
 * requestData to fill the task's url, method and params, sends it, puts the reply in mRespStr and
 * hands the task to ParserData. parseJSON reads the reply into the manager's own fields; then
 * ParserSuccess (what 106) or ParserError (what 105) tells the task's Handler.
 */
public abstract class ModelManagerBase {

	private boolean mHasData;

	public void clear(int nConsumerId) {
	}

	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		return obj;
	}

	public boolean ParserData(ReqInfoTaskBase obj, boolean bCacheFile) {
		if (obj == null || obj.mRespStr == null) {
			ParserError(obj);
			return false;
		}
		mHasData = parseJSON(obj);
		if (mHasData) {
			ParserSuccess(obj);
		} else {
			ParserError(obj);
		}
		return mHasData;
	}

	public boolean parseJSON(ReqInfoTaskBase obj) {
		return false;
	}

	public void ParserSuccess(ReqInfoTaskBase obj) {
		sendMessage(obj, CPConst.PARSER_SUCCESS);
	}

	public void ParserError(ReqInfoTaskBase obj) {
		sendMessage(obj, CPConst.PARSER_FAILURE);
	}

	public boolean hasData() {
		return mHasData;
	}

	public String getCacheFileName() {
		return null;
	}

	/**
	 * Adds the parameters that every request carries (version, device, sign, ...).
	 */
	public void setCommonParam(ReqInfoTaskBase obj) {
		if (obj.mParams == null) {
			obj.mParams = new RequestParams();
		}
		for (Map.Entry<String, String> entry : GDNetworkUtil.getCommonNetworkParams().entrySet()) {
			obj.mParams.put(entry.getKey(), entry.getValue());
		}
	}

	static void sendMessage(ReqInfoTaskBase obj, int what) {
		if (obj != null && obj.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = what;
			msg.arg1 = obj.getReqType();
			msg.obj = obj;
			obj.getHandle().sendMessage(msg);
		}
	}

	/**
	 * One request: which manager (model type), what kind of request (reqType), who asked
	 * (consumer id) and where to report (Handler); the manager fills the url, method and params,
	 * the engine the reply.
	 */
	public static class ReqInfoTaskBase {
		private final int mModelManagerType;
		private int mReqType;
		private long mCtime;
		private int mCount;
		private Handler mHandle;
		private int mConsumerId;

		public String mUrl;
		public String mHttpType;
		public RequestParams mParams;
		public String mRespStr;
		private volatile boolean mCancel;
		private String mStrPoiName;

		public ReqInfoTaskBase() {
			this(0);
		}

		public ReqInfoTaskBase(int nModelType) {
			this.mModelManagerType = nModelType;
		}

		public ReqInfoTaskBase(int nModelType, int nReqType, long sCtime, int nCount, Handler handle,
				int nConsumeId) {
			this.mModelManagerType = nModelType;
			this.mReqType = nReqType;
			this.mCtime = sCtime;
			this.mCount = nCount;
			this.mHandle = handle;
			this.mConsumerId = nConsumeId;
		}

		public int getModelManagerType() {
			return mModelManagerType;
		}

		public int getReqType() {
			return mReqType;
		}

		public Handler getHandle() {
			return mHandle;
		}

		public int getConsumerId() {
			return mConsumerId;
		}

		/**
		 * A cancelled task's reply is dropped instead of being parsed and reported.
		 */
		public void cancel() {
			mCancel = true;
		}

		public void resetCancel() {
			mCancel = false;
		}

		public void setStrPoiName(String strPoiName) {
			this.mStrPoiName = strPoiName;
		}

		public boolean isCancel() {
			return mCancel;
		}

		/**
		 * Two tasks are the same request when model type, request type and consumer match.
		 */
		public boolean isEqure(ReqInfoTaskBase obj) {
			return obj != null && obj.getModelManagerType() == getModelManagerType()
					&& obj.getReqType() == getReqType() && obj.getConsumerId() == getConsumerId();
		}
	}
}
