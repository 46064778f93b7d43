/*
 * Tells the server that a road task is finished by POSTing its task id, and reports whether the
 * reply's errno was zero. mInput must hold the task id before requestData builds the request.
 * parseJSON stores errno and errinfo on the manager and shows errinfo as a short toast when errno
 * is nonzero, and ParserSuccess then hands the task to its Handler.
 */
package com.autonavi.gxdtaojin.model.poiroadrecord;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.KxToast;

import org.json.JSONException;
import org.json.JSONObject;

public class CPPoiRoadSubmitFinishedModelManager extends ModelManagerBase {

    private static final String logTag = "CPPoiRoadSubmitFinishedModelManager";

    /**
     * Result of the last parsed reply; mErrInfo is written only when errno is nonzero.
     */
    public int mErrno;
    public String mErrInfo;
    public InputParam mInput = new InputParam();

    public CPPoiRoadSubmitFinishedModelManager() {
    }

    public static class PoiRoadSubmitFinishedReqInfoTask extends ReqInfoTaskBase {

        public PoiRoadSubmitFinishedReqInfoTask(int modelManagerType, int nReqType, int nCount,
                                                long enterModelTime, Handler sHandle, int nConsumerId) {
            super(modelManagerType, nReqType, enterModelTime, nCount, sHandle, nConsumerId);
        }

        /**
         * The consumer id is not compared here, so tasks of the same request and manager type from
         * different consumers match.
         */
        @Override
        public boolean isEqure(ReqInfoTaskBase other) {
            if (other.getReqType() == getReqType()
                    && other.getModelManagerType() == getModelManagerType()) {
                return true;
            }
            return false;
        }
    }

    public class InputParam {

        private String taskId;

        public String getmTaskId() {
            return taskId;
        }

        public void setmTaskId(String sTaskId) {
            taskId = sTaskId;
        }

        /**
         * Same effect as setmTaskId.
         */
        public void put(String sTaskId) {
            taskId = sTaskId;
        }
    }

    @Override
    public boolean ParserData(ReqInfoTaskBase reqInfoBase, boolean isFromCache) {
        return super.ParserData(reqInfoBase, isFromCache);
    }

    @Override
    public void ParserSuccess(ReqInfoTaskBase obj) {
        KXLog.d(logTag, "ParserSuccess()...");
        // No task or Handler means no receiver, so the result is dropped.
        if (obj == null || obj.getHandle() == null) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = 106;
        msg.arg1 = obj.getReqType();
        msg.obj = obj;
        obj.getHandle().sendMessage(msg);
        KXLog.d(logTag, "sendMessage");
    }

    @Override
    public boolean parseJSON(ReqInfoTaskBase reqInfoBase) {
        String json = reqInfoBase.mRespStr;
        KXLog.d(logTag, "json:" + json);
        try {
            JSONObject jsonObjectBase = new JSONObject(json);
            // A missing errno reads as 0 and counts as success.
            mErrno = jsonObjectBase.optInt("errno");
            if (mErrno != 0) {
                mErrInfo = jsonObjectBase.optString("errinfo");
                KXLog.d(logTag, "errno=" + mErrno + mErrInfo);
                // The toast is raised from the parse step itself, using the server's error text.
                KxToast.showShort(mErrInfo);
                return false;
            }
            return true;
        } catch (JSONException e) {
            // Malformed JSON only prints the trace and falls through to false, leaving mErrno at
            // its previous value.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase reqInfoBase) {
        super.requestData(reqInfoBase);
        // For request type 4 the task is returned after the base call alone, with no URL, method
        // or parameters set here.
        if (reqInfoBase.getReqType() == 4) {
            return reqInfoBase;
        }

        KXLog.w(logTag, "make protocol");

        reqInfoBase.mHttpType = "POST";
        reqInfoBase.mUrl = Urls.dlFinish;
        reqInfoBase.mParams = new RequestParams();
        reqInfoBase.mParams.put("task_id", mInput.getmTaskId());

        setCommonParam(reqInfoBase);
        return reqInfoBase;
    }

    /**
     * Overridden with an empty body; this manager keeps no list to reset.
     */
    @Override
    public void clear(int nConsumerId) {
    }

}
