/*
 * Fetches the counts for the "my tasks" screen. prepareRequest fills the request object with a GET
 * to Urls.getPoiNum and a shoot_type parameter, then hands it to requestData. Request type 4 skips
 * the network step. parseTaskNum reads the JSON reply into the shared TaskCounter when ret is 0.
 * onParseSuccess posts message 106 to the request's handler, carrying the request itself.
 * parseData only logs and defers to the base class. TaskNumRequest is the request type, and
 * isSameTask treats two requests as the same by their request and model type.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;
import com.autonavi.gxdtaojin.application.Urls;

/**
 * 我的任务——各种任务数量
 */
public class MyTaskModelManager extends BaseModelManager {

    public static final String TAG = "CPAllMyTaskModelManager";
    public TaskCounter taskNumData;
    /**
     * Stays null until setShootType is called, and is sent as-is as the shoot_type parameter on
     * every network request.
     */
    public String shootType = null;// 拍摄类型

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public boolean refreshCurPage = false;

    public MyTaskModelManager() {
        super();
        taskNumData = new TaskCounter();
    }

    public boolean getRefreshCurPage() {
        return refreshCurPage;
    }

    public void setRefreshCurPage(boolean refreshCurPage) {
        this.refreshCurPage = refreshCurPage;
    }

    @Override
    public boolean parseData(CheckCallbackSlot task, boolean fromCache) {
        Logger6.debug(TAG, "CPAllMyTaskModelManager ParserData()...");
        if (task == null || task.response != null) {
            Logger6.info(TAG, "ParserData...");
        }

        if (task != null && task.response != null
                && task.getHandler() != null) {
            Logger6.debug(TAG, "CPAllMyTaskModelManager ParserData()...have data");
            if (task.getRequestType() != 1) {
                task.getRequestType();
            }
        }

        return super.parseData(task, fromCache);
    }

    @Override
    public void onParseSuccess(CheckCallbackSlot task) {
        Logger6.debug(TAG, "CPGetCityPoiTaskModelManager ParserSuccess()...");
        if (task == null || task.getHandler() == null) {
            return;
        }
        // what = 106 marks the reply, arg1 carries the request type so the handler can tell
        // requests apart, and obj is the whole request so its data can be read.
        Message msg = Message.obtain();
        msg.what = 106;
        msg.arg1 = task.getRequestType();
        msg.obj = task;

        task.getHandler().sendMessage(msg);
        Logger6.debug(TAG, "sendMessage");

    }

    @Override
    public void onConsumed(int nConsumerId) {

    }

    /**
     * When ret is 0, all five counts are written and the result is true. optInt gives 0 for any
     * missing key, so a partial reply still counts as success with zeros. A non-zero ret logs
     * errno and returns false without touching the counter, and malformed JSON is caught and also
     * returns false.
     */
    @Override
    public boolean parseTaskNum(CheckCallbackSlot reqInfoTask) {
        String json = reqInfoTask.response;
        Logger6.debug(TAG, "json:" + json);
        try {
            JSONObject jsonRoot = new JSONObject(json);
            int res = jsonRoot.optInt("ret");
            if (res == 0) {

                taskNumData.setTakeNum(jsonRoot.optInt("take_num"));
                taskNumData.setTodoNum(jsonRoot.optInt("todo_num"));
                taskNumData.setSuccessNum(jsonRoot.optInt("success_num"));
                taskNumData.setFailedNum(jsonRoot.optInt("failed_num"));
                taskNumData.setCompLastNum(jsonRoot.optInt("complaint_num"));
                return true;

            } else {
                int errno = jsonRoot.optInt("errno");
                Logger6.debug(TAG, "errno=" + errno + " ,获取各种任务数目失败");
                return false;

            }

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public CheckCallbackSlot prepareRequest(CheckCallbackSlot reqInfoTask) {
        super.prepareRequest(reqInfoTask);
        // Request type 4 is the cache path: no URL or parameters are set and requestData is not
        // called, yet the same request object is returned.
        if (reqInfoTask.getRequestType() != 4) {
            Logger6.info(TAG, "make protocol");
            RequestBuilder builder = new RequestBuilder();
            Logger6.debug(TAG, "============after protocol : need to use network!!!");
            reqInfoTask.httpMethod = "GET";
            reqInfoTask.url = Urls.getPoiNum;
            // The builder is attached before shoot_type is added. This still works because the
            // request holds the same builder object.
            reqInfoTask.params = builder;
            builder.addParam("shoot_type", shootType);

            requestData(reqInfoTask);

        } else {
            Logger6.debug(TAG, "============get cache file , skip from requestData!!!");
        }
        return reqInfoTask;
    }

    public TaskCounter getTaskNumData() {
        return taskNumData;
    }

    public void setShootType(String shootType) {
        this.shootType = shootType;
    }
 
    public static class TaskNumRequest extends CheckCallbackSlot {

        public TaskNumRequest(int modelType) {
            super(modelType);

        }

        public TaskNumRequest(int modelType, int nReqType, int nCount, long sCtime, Handler handle,
                              int nConsumeId) {
            super(modelType, nReqType, sCtime, nCount, handle, nConsumeId);

            Logger6.info(TAG, "TaskNumReqInfoTask...");
        }

        /**
         * Count, time, handler and consumer id are ignored, so two requests with the same request
         * and model type match even if those differ.
         */
        @Override
        public boolean isSameTask(CheckCallbackSlot reqInfoTask) {
            return getRequestType() == reqInfoTask.getRequestType()
                    && getModelType() == reqInfoTask.getModelType();
        }

    }

}
