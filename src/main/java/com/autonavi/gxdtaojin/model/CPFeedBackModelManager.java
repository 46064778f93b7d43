/*
 * Sends a user feedback form as a POST through the ModelManagerBase request cycle. A caller first
 * fills mInput, usually with InputParam.put from a FeedBackInfo, and requestData then copies those
 * values into the request, together with channel, model, version and div values worked out here.
 * parseJSON accepts a reply only when its code is 1. ParserSuccess then sends message 106 to the
 * handler of the task. The cache name is "CP_FEED_BACK", and hasData always reports true.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.FeedBackInfo;
import com.autonavi.gxdtaojin.test.FeedBackChecker;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class CPFeedBackModelManager extends ModelManagerBase {

	private static final String LOG_TAG = "fbdev";

	/**
	 * Request task for this manager. isEqure treats two tasks as the same when their request type
	 * and manager type match, ignoring time, param index, handler and consumer id.
	 */
	public static class FeedBackManagerReqInfoTask extends ModelManagerBase.ReqInfoTaskBase {
		public FeedBackManagerReqInfoTask(int nModeManagerType) {
			super(nModeManagerType);
		}
		/**
		 * Passes sCtime before nParamIndex to the base constructor, the reverse of this
		 * constructor's own parameter order.
		 */
		public FeedBackManagerReqInfoTask(int nModeManagerType, int nReqType, int nParamIndex, long sCtime, Handler handle, int nConsumeId) {
			super(nModeManagerType, nReqType, sCtime, nParamIndex, handle, nConsumeId);
		}
		@Override
		public boolean isEqure(ModelManagerBase.ReqInfoTaskBase another) {
			if ((another.getReqType() == this.getReqType()) && (another.getModelManagerType() == this.getModelManagerType())) {
				return true;
			}				
			return false;
		}
	}
	
	@Override
	public String getCacheFileName() {
		return "CP_FEED_BACK";
	}

	@Override
	public boolean hasData() {
		return true;
	}
	public CPFeedBackModelManager() {
		super();
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase json, boolean bSaveToFile) {
		KXLog.d(LOG_TAG, "CPFeedBackManager ParserData()...");

		if (json == null || json.mRespStr != null) {
			KXLog.w(LOG_TAG, "ParserData...");
		}
		if (json != null && json.mRespStr != null && json.getHandle() != null) {
			KXLog.d(LOG_TAG, "CPFeedBackManager ParserData()...have data");
			int nType = json.getReqType();
			switch (nType) {
			case 1:
				break;
			default:
				break;
			}

		}
		return super.ParserData(json, bSaveToFile);
	}
	
	@Override
	public void ParserSuccess(ReqInfoTaskBase param) {
		KXLog.d(LOG_TAG, "CPFeedBackManager ParserSuccess()...");

		if (param != null && param.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = param.getReqType();
			msg.obj = param;
			param.getHandle().sendMessage(msg);
		}
	}

	/**
	 * For example, Android release "10" gives "Android/10".
	 */
	public String getFromParameters() {
		String str = "";
		str = "Android/" + Build.VERSION.RELEASE;
		return str;
	}

	/**
	 * Puts "0" before each digit and adds a prefix: 9827 becomes "09082027", so the result is
	 * "TJAD09082027".
	 */
	public String getDivParameters() {
		String Div = Integer.toString(9827);

		String add0 = "";
		for (int i = 0; i < Div.length(); i++) {
			add0 += "0" + String.valueOf(Div.charAt(i));
		}
		return "TJAD" + add0;
	}

	public String getVersionParameters() {
		String strVersionCode = Integer.toString(9827);

		String strResult = "";
		for (int i = 0; i < strVersionCode.length(); i++) {
			strResult = strResult + String.valueOf(strVersionCode.charAt(i)) + ".";
		}
		strResult = strResult.substring(0, strResult.length() - 1);
		return strResult;
	}

	/**
	 * Holds the form values to be sent. put copies them from a FeedBackInfo, and reset sets every
	 * field, pictures included, back to null.
	 */
	public class InputParam {
		public String mChannel = null;
		public String mSign = null;
		public String mDip = null;
		public String mDiu = null;
		public String mDic = null;
		public String mDiv = null;
		public String mModel = null;
		public String mFrom = null;
		public String mType = null;
		public String mLongitude = null;
		public String mLatitude = null;
		public String mContact = null;
		public String mDescription = null;

		public void put(FeedBackInfo data) {
			mChannel = data.mChannel;
			mSign = data.mSign;
			mDip = String.valueOf(data.mDip);
			mDiu = data.mDiu;
			mDic = data.mDic;
			mDiv = data.mDiv;
			mModel = data.mModel;
			mFrom = data.mFrom;
			mType = data.mType;
			mLongitude = data.mLongitude;
			mLatitude = data.mLatitude;
			mContact = data.mContact;
			mDescription = String.valueOf(data.mDescription);

			// A null picture stays null rather than becoming the text "null", so requestData skips
			// it instead of trying to open a file with that name.
			picture = data.picture == null ? null : String.valueOf(data.picture);
			picture1 = data.picture1 == null ? null : String.valueOf(data.picture1);
			picture2 = data.picture2 == null ? null : String.valueOf(data.picture2);
		}

		public void reset() {
			mChannel = null;
			mSign = null;
			mDip = null;
			mDiu = null;
			mDic = null;
			mDiv = null;
			mModel = null;
			mFrom = null;
			mType = null;
			mLongitude = null;
			mLatitude = null;
			mContact = null;
			mDescription = null;
			picture = null;
			picture1 = null;
			picture2 = null;
		}
		
		public String picture = null;
		public String picture1 = null;
		public String picture2 = null;
	}

	/**
	 * One shared input per manager; requestData reads it when it runs, so it must be filled first
	 * and not reset before then.
	 */
	public InputParam mInput = new InputParam();

	@Override
	public boolean parseJSON(ReqInfoTaskBase json) {

		String strResp = json.mRespStr;
		KXLog.d(LOG_TAG, "json:" + strResp);
		KXLog.d(LOG_TAG, "json.............:");

		int ret = -1;
		try {
			JSONObject jsonObject = new JSONObject(strResp);
			KXLog.d(LOG_TAG, "jsonObject.............:" + jsonObject.toString());
			ret = jsonObject.optInt("code");
			KXLog.d(LOG_TAG, "ret is " + ret);
			if ( ret == 1 ) {
				return true;
			}
			else {
				KXLog.d(LOG_TAG, "反馈请求失败");
				return false;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase req) {
		super.requestData(req);

		int nType = req.getReqType();

		if (nType != 4) {
			KXLog.w(LOG_TAG, "make protocol");
			KXLog.d(LOG_TAG, "============after protocol : " + "need to use network!!!");

			// get all parameters.
			String str0_param = mInput.mSign;
			String str1_diu = mInput.mDiu;
			// Channel, model, from and div are worked out here on each call, so mInput's mDic,
			// mModel, mFrom, mDiv and mChannel are not sent.
			String str2_dic = DeviceInfoUtils.getChannel();
			String str3_model = Build.MODEL;
			String str4_from = getFromParameters();
			
			String str5_type = mInput.mType;
			
			String str6_contact = mInput.mContact;
			String str7_description = mInput.mDescription;
			String str8_longitude = mInput.mLongitude;
			String str9_latitude = mInput.mLatitude;
			String str10_div = getDivParameters();
			
			// feedBackSubmitChecker
			FeedBackChecker.feedBackSubmitChecker("amap_lorvario", str0_param, str1_diu, str2_dic, str3_model, str4_from,
					"12040", str5_type, str6_contact, str7_description, str8_longitude, str9_latitude, str10_div);
			
			req.mHttpType = "POST";
			req.mUrl = Urls.AUTONAVI_FEED_BACK_URL;
			req.mParams = new RequestParams();
			req.mParams.put("channel", "amap_lorvario");
			req.mParams.put("dip", "12040");
			req.mParams.put("sign", str0_param);
			req.mParams.put("type", str5_type);
			req.mParams.put("description", str7_description);
			req.mParams.put("contact", str6_contact);
			req.mParams.put("diu", str1_diu);
			req.mParams.put("longitude", str8_longitude);
			req.mParams.put("latitude", str9_latitude);
			req.mParams.put("dic", str2_dic);
			req.mParams.put("model", str3_model);
			req.mParams.put("div", str10_div);
			req.mParams.put("SDKVersion", String.valueOf(Build.VERSION.SDK_INT));
			req.mParams.put("username", GlobalCacheKt.getUserInfo().mUserName);

			// Adds a picture only when its path is non-empty. A FileNotFoundException from one
			// picture skips the ones after it, since all three are in one try, but the request is
			// still returned.
			try {
				String strPathPicture0 = mInput.picture;
				if (strPathPicture0 != null && TextUtils.isEmpty(strPathPicture0) == false) {
					req.mParams.put("picture", new File(mInput.picture));
				}
				
				String strPathPicture1 = mInput.picture1;
				if (strPathPicture1 != null && TextUtils.isEmpty(strPathPicture1) == false) {
					req.mParams.put("picture1", new File(mInput.picture1));
				}
				
				String strPathPicture2 = mInput.picture2;
				if (strPathPicture2 != null && TextUtils.isEmpty(strPathPicture2) == false) {
					req.mParams.put("picture2", new File(mInput.picture2));
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			KXLog.d(LOG_TAG, "============get cache file , skip from requestData!!!");
		}
		
		return req;
	}

	@Override
	public void clear(int nConsumerId) {
	}	
}
