/*
 * Fetches the current user's core-user status with a GET request and keeps the parsed result in
 * mCoreUserInfo. A caller first sets the "authority" value through mCoreUserInputParam.put.
 * requestData then builds the task's URL and parameters from it, and parseJSON later fills a new
 * CoreUserInfo from the response body. ParserSuccess then posts message 106 to the task's handler
 * so the caller can read mCoreUserInfo. Request type 4 skips the network setup entirely.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.CoreUserInfo;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPGetCoreUserInfoModelManager extends ModelManagerBase{
    private static String coreUserLogTag = "CPGetRewardUserModelManager";

    /**
     * Null until the first successful parseJSON. Each success replaces it with a new object, so
     * fields from an earlier response are never carried over.
     */
    public CoreUserInfo mCoreUserInfo;

    /**
     * requestData reads this holder each time it runs, so put must be called before requesting for
     * the new value to be sent.
     */
    public CoreUserInputParam mCoreUserInputParam = new CoreUserInputParam();
    public class CoreUserInputParam {
        /**
         * Sent as the "authority" query parameter. It stays the string "false" until put is
         * called.
         */
        private String authority = "false";

        public String getAuthority() {
            return authority;
        }

        public CoreUserInputParam () {
        }
        public void put(String authority) {
            this.authority = authority;
        }
    }

    @Override
    public void clear(int nConsumerId) {
    }

    @Override
    public synchronized boolean ParserData(ReqInfoTaskBase obj, boolean bCacheFile) {
        KXLog.d(coreUserLogTag, "CPGetRewardUserModelManager ParserData()...");

        if (obj == null || obj.mRespStr != null) KXLog.w(coreUserLogTag, "ParserData...");
        if (obj != null && obj.mRespStr != null && obj.getHandle() != null) {
            KXLog.d(coreUserLogTag, "CPGetRewardUserModelManager ParserData()...have data");
            if (obj.getReqType() != 1) {
                obj.getReqType();
            }
        }

        // Whatever the base class returns is passed back unchanged; the checks above only log.
        return super.ParserData(obj, bCacheFile);
    }

    @Override
    public void ParserSuccess(ReqInfoTaskBase obj) {
        KXLog.d(coreUserLogTag, "CPGetRewardUserModelManager ParserSuccess()...");
        if (obj != null && obj.getHandle() != null) {
            // arg1 carries the request type so one handler can tell requests apart. obj hands the
            // whole task, response included, to the receiver.
            Message msg = Message.obtain();
            msg.what = 106;
            msg.arg1 = obj.getReqType();
            msg.obj = obj;
            // Nothing is posted when the task has no handler.
            obj.getHandle().sendMessage(msg);
        }
    }

    @Override
    public boolean hasData() {
        return super.hasData();
    }

    @Override
    public boolean parseJSON(ReqInfoTaskBase obj) {
        String jsonstr = obj.mRespStr;

        try {
            JSONObject jobject = new JSONObject(jsonstr);
            // The opt getters return 0 for a missing key, so a body without "ret" counts as
            // success. On failure the code that gets logged is read from "errno" instead: for
            // example {"ret":1,"errno":5} logs errno=5, returns false and leaves mCoreUserInfo
            // untouched.
            int errno = jobject.optInt("ret");

            if (errno != 0) {
                errno = jobject.optInt("errno");
                KXLog.d(coreUserLogTag, "errno=" + errno + " , 获取核心用户状态信息失败");
                return false;
            }

            mCoreUserInfo = new CoreUserInfo();

            // Missing keys read as 0 or the empty string rather than throwing.
            mCoreUserInfo.mUserStatus = jobject.optInt("core_user_status");

            // Both nested objects are optional; when one is absent its fields keep whatever a
            // fresh CoreUserInfo holds.
            JSONObject conditionJson = jobject.optJSONObject("condition_json");
            if(conditionJson != null){
                mCoreUserInfo.mApplyCentifiedStr = conditionJson.optString("core_user_condition");
                mCoreUserInfo.mNoApplyCentifiedStr = conditionJson.optString("not_satisfy_condition");
            }

            JSONObject applyJson = jobject.optJSONObject("apply_json");
            if(applyJson != null){
                mCoreUserInfo.mName = applyJson.optString("name");
                mCoreUserInfo.mProvince = applyJson.optString("province");
                mCoreUserInfo.mCity = applyJson.optString("city");
                mCoreUserInfo.mQQNum = applyJson.optString("qqnum");
                mCoreUserInfo.mTelephone = applyJson.optString("telephone");
                mCoreUserInfo.mIdentityNum = applyJson.optString("ID_number");
                mCoreUserInfo.mUnpassReason = applyJson.optString("unpass_reason");
            }

        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, because the opt getters do not, so
            // malformed text fails before mCoreUserInfo is replaced.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
        super.requestData(obj);
        // For type 4 the task's URL and parameters are left as they are, and the log marks this as
        // the cache-file path.
        if (obj.getReqType() != 4) {
            KXLog.w(coreUserLogTag, "make protocol");
            KXLog.d(coreUserLogTag, "============after protocol : need to use network!!!");

            obj.mHttpType = "GET";

            obj.mUrl = Urls.getCoreUserStatus;
            // A new parameter set is built on every call, so nothing from an earlier request is
            // reused.
            obj.mParams = new RequestParams();
            obj.mParams.put("authority", mCoreUserInputParam.getAuthority());
            setCommonParam(obj);
        } else {
            KXLog.d(coreUserLogTag, "============get cache file , skip from requestData!!!");
        }
        return obj;
    }

    @Override
    public String getCacheFileName() {
        return "CP_REWARD_USER_MODEL";
    }

    /**
     * Task type for this request. isEqure treats two tasks as the same request when their request
     * type and model-manager type match, whatever their create time, id, handler or retry count.
     */
    public static class GetCoreUserInfoReqInfoTask extends ReqInfoTaskBase {
        public GetCoreUserInfoReqInfoTask(int nModelType) {
            super(nModelType);
        }

        public GetCoreUserInfoReqInfoTask(int nModelType, int reqType,
                long createTime, int id, Handler dataHandler, int leftRetry) {
            super(nModelType, reqType, createTime, id, dataHandler, leftRetry);
        }

        @Override
        public boolean isEqure(ReqInfoTaskBase obj) {
            if (obj.getReqType() == this.getReqType()
                    && obj.getModelManagerType() == this.getModelManagerType()) {
                return true;
            }
            return false;
        }

    }

}
