/*
 * The caller fills params through setParams before buildRequest, because the request body reads
 * taskId and subId from it. parseResponse stores errno and errinfo in instance fields that the
 * getters expose, and onParseSuccess then posts message 106 to the request's handler. Task type 4
 * skips the network call entirely.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;
import com.autonavi.gxdtaojin.application.Urls;

/**
 * POSTs task_id and sub_id to Urls.dlAbandon and reports success through the
 * request's handler.
 */
public class RoadForceRemoveModelManager extends BaseModelManager {
    public static final String TAG = "CPPoiRoadForceRemoveModelManager";
    public static final String TASK_ID_KEY = "task_id";
    public static final String SUB_ID_KEY = "sub_id";
    /**
     * Set only when errno is non-zero, so a later successful parse leaves the previous message in
     * place.
     */
    public String errorInfo;
    public int errorCode;

    /**
     * An inner, not static, class, so an instance exists only through a manager; the constructor
     * creates the one the manager uses.
     */
    public class TaskParams {
        public String taskId;
        public String subId;

        public void reset() {

        }

        public void setParams(String taskId, String subId) {
            Logger6.debug(TAG, "put");
            this.taskId = taskId;
            this.subId = subId;
        }
    }

    public TaskParams params;


    public RoadForceRemoveModelManager() {
        params = new TaskParams();
    }

    @Override
    public boolean parseData(CheckCallbackSlot task, boolean bIsTimer) {
        Logger6.debug(TAG, "CPAreaDistributionModelManager ParserData()...");

        if (task == null || task.response != null) {
            Logger6.info(TAG, "ParserData...");
        }
        if (task != null && task.response != null && task.getHandler() != null) {
            Logger6.debug(TAG, "CPAreaDistributionModelManager ParserData()...have data");
            if (task.getTaskType() != 1) {
                task.getTaskType();
            }
        }
        return super.parseData(task, bIsTimer);
    }

    @Override
    public boolean parseResponse(CheckCallbackSlot task) {
        String json = task.response;
        Logger6.debug(TAG, "json:" + json);
        try {
            JSONObject jsonRepObject = new JSONObject(json);
            errorCode = jsonRepObject.optInt("errno");
            if (errorCode != 0) {
                errorInfo = jsonRepObject.optString("errinfo");
                return false;
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onParseSuccess(CheckCallbackSlot reqInfo) {
        Logger6.debug(TAG, "CPAreaDistributionModelManager ParserSuccess()...");
        if (reqInfo == null || reqInfo.getHandler() == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 106;
        msg.arg1 = reqInfo.getTaskType();
        msg.obj = reqInfo;

        reqInfo.getHandler().sendMessage(msg);
        Logger6.debug(TAG, "sendMessage");
    }

    @Override
    public CheckCallbackSlot buildRequest(CheckCallbackSlot reqInfo) {
        super.buildRequest(reqInfo);
        if (reqInfo.getTaskType() != 4) {
            Logger6.info(TAG, "make protocol");
            Logger6.debug(TAG, "============after protocol : need to use network!!!");

            reqInfo.method = "POST";
            reqInfo.url = Urls.dlAbandon;
            reqInfo.requestParams = new RequestBuilder();
            reqInfo.requestParams.put(TASK_ID_KEY, params.taskId);
            reqInfo.requestParams.put(SUB_ID_KEY, params.subId);
            sendRequest(reqInfo);

        } else {
            Logger6.debug(TAG, "============get cache file , skip from requestData!!!");
        }
        return reqInfo;
    }

    @Override
    public void onCancel(int nConsumerId) {
    }

    /**
     * matchesTask treats two requests as the same when both their task type and consumer id are
     * equal.
     */
    public static class TaskNumReqInfo extends CheckCallbackSlot {

        @Override
        public boolean matchesTask(CheckCallbackSlot refInfo) {
            if (refInfo.getTaskType() == getTaskType() && refInfo.getConsumerId() == getConsumerId()) {
                return true;
            }
            return false;
        }

        public TaskNumReqInfo(int nRequestType) {
            super(nRequestType);
        }

        public TaskNumReqInfo(int nRequestType, int nTimeInterval, int taskType, long publisherId, Handler handler, int className) {
            super(nRequestType, nTimeInterval, publisherId, taskType, handler, className);
            Logger6.info(TAG, "TaskNumReqInfoTask...");
        }
    }

    /**
     * Meaningful only after parseResponse has returned false for a non-zero errno.
     */
    public String getErrorInfo() {
        return errorInfo;
    }
    public int getErrorCode() {
        return errorCode;
    }
}
