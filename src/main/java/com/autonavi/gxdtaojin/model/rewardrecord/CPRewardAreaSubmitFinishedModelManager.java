/*
 * Sends a GET that reports a Reward area task as finished, keyed only by the task id in mInput,
 * and reads the reply's ret and errno. requestData builds the request unless the task's request
 * type is 4, which the log treats as a cache read. parseJSON then decides success and stores the
 * error number in mError on failure, and ParserSuccess posts the task to its handler.
 */
package com.autonavi.gxdtaojin.model.rewardrecord;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: CPRewardAreaSubmitFinishedModelManager
 * @Description: Reward区域上传完成
 */

public class CPRewardAreaSubmitFinishedModelManager  extends ModelManagerBase {


    private static final String LOG_TAG = "CPRewardAreaSubmitFinishedModelManager";


    // 输入数据
    public InputParam mInput = new InputParam();

    //错误原因
    public int mError;

    /** 定义输入参数DTO */
    public class InputParam {

        /**
         * Null until put or setmTaskId is called; both write this same field.
         */
        private String taskId;

        /**
         * @return the taskId
         */
        public String getmTaskId() {
            return taskId;
        }

        /**
         * @param taskId
         *            任务id
         */
        public void put(String taskId) {
            this.taskId = taskId;
        }

        /**
         * 设置任务id
         *
         * @param mTaskId
         */
        public void setmTaskId(String mTaskId) {
            this.taskId = mTaskId;
        }



    }


    public static class RewardAreaSubmitFinishedReqInfoTask extends ReqInfoTaskBase {

        /**
         * Takes only the model operation type; the other constructor also sets request type, id,
         * time, handler and consumer.
         */
        public RewardAreaSubmitFinishedReqInfoTask(int nModelOpType) {
            super(nModelOpType);
        }
        public RewardAreaSubmitFinishedReqInfoTask(int nModelOpType, int nReqType, int nReqID, long lReqTime,
                                            Handler eHandle, int nConsumerId) {
            super(nModelOpType, nReqType, lReqTime, nReqID, eHandle, nConsumerId);
        }

        @Override
        public boolean isEqure(ReqInfoTaskBase task) {
            // Consumer id is not compared here, so tasks from different consumers with the same
            // request type and manager type match.
            return task.getReqType() == getReqType() && task.getModelManagerType() == getModelManagerType();
        }
    }

    /**
     * Does nothing for any consumer id; mError and mInput keep their values.
     */
    @Override
    public void clear(int nConsumerId) {

    }
    /**
     * @Function: requestData
     * @Description: 封装请求参数，缓存请求时跳过
     * @Input: @param task
     */
    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase task) {
        super.requestData(task);

        // For request type 4, no method, URL or parameters are set, and the task is returned as
        // the base left it.
        if (task.getReqType() != 4) {
            KXLog.w(LOG_TAG, "make protocol");

            task.mHttpType = "GET";
            task.mUrl = Urls.finishArea;
            // task_id is the only request-specific parameter; the common ones follow.
            task.mParams = new RequestParams();
            // task_id
            task.mParams.put("task_id", mInput.getmTaskId());
            setCommonParam(task);
        } else {

            KXLog.d(LOG_TAG, "============get cache file , skip from requestData!!!");
        }
        return task;
    }

    /**
     * @Function: ParserData
     * @Description: 解析协议数据
     * @Input: @param task 功能的json下发数据
     */
    @Override
    public boolean ParserData(ReqInfoTaskBase task, boolean bIsPaser) {
        return super.ParserData(task, bIsPaser);
    }

    /**
     * @Function: ParserSuccess
     * @Description: 解析成功，发送消息
     * @Input: @param task
     */
    @Override
    public void ParserSuccess(ReqInfoTaskBase task) {
        KXLog.d(LOG_TAG, "ParserSuccess()...");

        if (task == null)
            return;

        // 抛出消息队列
        if (task.getHandle() != null) {
            Message msg = Message.obtain();
            msg.what = 106;
            msg.arg1 = task.getReqType();
            msg.obj = task;
            task.getHandle().sendMessage(msg);

            KXLog.d(LOG_TAG, "sendMessage");
        }
    }

    /**
     * @Function: parseJSON
     * @Description: 解析JSON数据，失败时记录错误号
     * @Input: task
     */
    @Override
    public boolean parseJSON(ReqInfoTaskBase task) {
        String json = task.mRespStr;

        KXLog.d(LOG_TAG, "json:" + json);

        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing ret reads as 0, so such a reply counts as success.
            int responseFlag = jsonObject.optInt("ret");
            if (responseFlag != 0) {
                //请求失败
                mError = jsonObject.optInt("errno");
                return false;
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            // A response that is not a JSON object ends here, with mError left unchanged.
            return false;
        }
    }

}
