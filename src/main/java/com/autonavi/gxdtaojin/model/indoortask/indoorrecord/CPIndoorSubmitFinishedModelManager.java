/*
 * Tells the server that an audit task is finished. The caller sets the task id and type through
 * mInput.put, requestData builds a POST from them plus the common parameters, parseJSON treats a
 * zero or missing errno as success, and ParserSuccess posts the task to the caller's Handler.
 */
package com.autonavi.gxdtaojin.model.indoortask.indoorrecord;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *     提交审核任务完成
 *
 */
public class CPIndoorSubmitFinishedModelManager extends ModelManagerBase {
    private static final String tag = "CPIndoorSubmitFinishedModelManager";

    public static class IndoorSubmitFinishedReqInfoTask extends ReqInfoTaskBase {
        public IndoorSubmitFinishedReqInfoTask(int modelType, int nReqType, int nCount,
                                       long sCtime, Handler handle, int nConsumeId) {
            super(modelType, nReqType, sCtime, nCount, handle, nConsumeId);
        }

        /**
         * Tasks match on request type and manager type alone, so tasks from different consumers
         * count as the same request.
         */
        @Override
        public boolean isEqure(ReqInfoTaskBase obj) {
            return obj.getReqType() == this.getReqType()
                    && obj.getModelManagerType() == this.getModelManagerType();
        }
    }

    public class InputParam {
        public String mTaskId;
        public String mTaskType;

        public void put(String taskId, String taskType) {
            this.mTaskId = taskId;
            this.mTaskType = taskType;
        }
    }

    public InputParam mInput = new InputParam();

    @Override
    public void clear(int nConsumerId) {
    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
        super.requestData(obj);
        // For request type 4 no request is built and the task is returned as the base class left
        // it.
        if (obj.getReqType() != 4) {

            KXLog.w(tag, "make protocol");

            obj.mHttpType = "POST";
            obj.mUrl = Urls.indoorZhudian;
            obj.mParams = new RequestParams();
            // The two inputs are sent as they are, with no substitution for null.
            obj.mParams.put("task_id", mInput.mTaskId);
            obj.mParams.put("task_type", mInput.mTaskType);
            setCommonParam(obj);
        } else {
            KXLog.d(tag, "============get cache file , skip from requestData!!!");
        }

        return obj;
    }

    @Override
    public boolean parseJSON(ReqInfoTaskBase obj) {
        String json = obj.mRespStr;
        KXLog.d(tag, "json:" + json);

        try {
            JSONObject jsonObj = new JSONObject(json);
            {
                int errno = jsonObj.optInt("errno");
                // A nonzero errno, or text that is not JSON, returns false; nothing from the reply
                // is stored.
                if (0 != errno) {
                    String errInfo = jsonObj.optString("errinfo");
                    return false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void ParserSuccess(ReqInfoTaskBase obj) {
        KXLog.d(tag, "ParserSuccess()...");

        // Sends what 106 with the request type in arg1 and the task in obj, only when both the
        // task and its handler exist.
        if (null != obj && null != obj.getHandle()) {
            Message msg = Message.obtain();
            msg.what = 106;
            msg.arg1 = obj.getReqType();
            msg.obj = obj;
            obj.getHandle().sendMessage(msg);

            KXLog.d(tag, "sendMessage");

        }
    }

    @Override
    public boolean ParserData(ReqInfoTaskBase obj, boolean isCacheUsed) {
        return super.ParserData(obj, isCacheUsed);
    }
}
