/*
 * Claims the rewards of finished tasks. requestData sends a GET to Urls.receiveReward whose "task"
 * parameter joins the ids in mRewardInput with commas, and parseJSON turns the answer's "list"
 * into mRewardList entries with id, money and exp. The caller fills mRewardInput before sending,
 * and this class never empties it. On success the task's Handler receives message 106 with the
 * request type in arg1.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.TaskInfo;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取所完成任务的奖励
 */
public class CPGetRewardInfoModelManager extends ModelManagerBase {
    private static final String logTag = "CPGetRewardInfoModelManager.java";

    /**
     * Equality ignores everything except request type and model manager type.
     */
    public static class RewardInfoReqInfoTask extends ReqInfoTaskBase {

        public RewardInfoReqInfoTask(int type) {
            super(type);

        }

        public RewardInfoReqInfoTask(int modelType, int nReqType, long sCtime,
                                     int nIsNeedCache, Handler mHandle, int nComsumerId) {
            super(modelType, nReqType, sCtime, nIsNeedCache, mHandle, nComsumerId);
        }

        @Override
        public boolean isEqure(ReqInfoTaskBase reqTask) {
            if (reqTask.getReqType() == this.getReqType()
                    && reqTask.getModelManagerType() == this.getModelManagerType()) {
                return true;
            }
            return false;
        }
    }

    /**
     * Static, so entries can be created without a manager instance.
     */
    public static class InputParam {

        /**
         * 0 until put is called, and again after reset.
         */
        public Long strTaskID = 0L;

        /**
         * Joins the ids in list order with commas and no trailing comma: [101, 205, 7] gives
         * "101,205,7", a single id gives "101", and a null or empty list gives "". A null id is
         * written as "null" by string concatenation.
         */
        public static String  getParamStr(List<InputParam>  paramList)
        {

            String strCfg = "";

            if(paramList == null || paramList.size() <= 0)
            {
                return strCfg;
            }

            int nsize = paramList.size();

            for (int i = 0; i < nsize - 1; i++)
            {
                InputParam param = paramList.get(i);
                strCfg += param.strTaskID + ",";
            }

            // The last id is appended outside the loop so no comma follows it.
            InputParam param = paramList.get(nsize - 1);
            strCfg += param.strTaskID;

            return strCfg;

        }

        public Long getTaskID() {
            return strTaskID;
        }

        public void put(Long taskId) {
            strTaskID = taskId;
        }

        public void reset(){strTaskID = 0l;}

        public void clear() {
        }
    }

    /**
     * Read when requestData builds the request, so changes made after that call do not reach it.
     */
    public List<InputParam> mRewardInput = new ArrayList<InputParam>();

    /**
     * Cleared at the start of each parseJSON, so a failed parse leaves it empty.
     */
    public ArrayList<TaskInfo> mRewardList = new ArrayList<TaskInfo>();

    @Override
    public void clear(int nConsumerId) {

    }

    @Override
    public synchronized boolean ParserData(ReqInfoTaskBase reqTask, boolean isFromCache) {
        KXLog.d(logTag, "CPGetRewardInfoModelManager ParserData()...");

        if (null == reqTask || reqTask.mRespStr != null) {
            KXLog.w(logTag, "ParserData...");
        }

        if (null != reqTask && reqTask.mRespStr != null && reqTask.getHandle() != null) {
            KXLog.d(logTag, "CPGetRewardInfoModelManager ParserData()...have data");
            if (reqTask.getReqType() != 1) {
                reqTask.getReqType();
            }
        }

        return super.ParserData(reqTask, isFromCache);
    }

    @Override
    public void ParserSuccess(ReqInfoTaskBase reqTask) {
        KXLog.d(logTag, "CPGetRewardInfoModelManager ParserSuccess()...");

        if (reqTask == null || reqTask.getHandle() == null) {
            return;
        }

        // 请求成功通知
        Message msg = Message.obtain();
        msg.what = 106;
        msg.arg1 = reqTask.getReqType();
        msg.obj = reqTask;
        reqTask.getHandle().sendMessage(msg);
    }

    /**
     * A non-zero ret or malformed JSON returns false after logging the errno or a format error; a
     * missing list returns true with an empty result. Money is read from "money" as a string,
     * unlike the task list, which reads "money_str" inside "reward".
     */
    @Override
    public boolean parseJSON(ReqInfoTaskBase reqTask) {
        mRewardList.clear();
        String json = reqTask.mRespStr;
        reqTask.getReqType();
        JSONObject objRoot = null;

        try {
            objRoot = new JSONObject(json);
            int ret = objRoot.optInt("ret");
            if (ret != 0) {
                int errno = objRoot.optInt("errno");
                KXLog.d(logTag, "errno=" + errno + " , 奖励领取失败");
                return false;
            }

            JSONArray respArray = objRoot.optJSONArray("list");
            if (null != respArray) {
                int number = respArray.length();
                for (int i = 0; i < number; i++) {
                    JSONObject jsonObject = respArray.optJSONObject(i);
                    TaskInfo rewardInfo = new TaskInfo();
                    rewardInfo.mId = jsonObject.optLong("id");
                    rewardInfo.mMoney = jsonObject.optString("money");
                    rewardInfo.mExp = jsonObject.optInt("exp");

                    mRewardList.add(rewardInfo);
                }
            }
        } catch (JSONException e) {
            KXLog.d(logTag, "接口返回格式错误");
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase reqTask) {

        super.requestData(reqTask);

        KXLog.d(logTag, "领取奖励.....");
        // Type 4 skips building the request; otherwise the ids are joined at this moment.
        if (reqTask.getReqType() != 4) {
            KXLog.w(logTag, "make protocol");
            KXLog.d(logTag, "============after protocol : need to use network!!!");

            reqTask.mHttpType = "GET";
            reqTask.mUrl = Urls.receiveReward;
            reqTask.mParams = new RequestParams();

            reqTask.mParams.put("task", InputParam.getParamStr(mRewardInput));
            setCommonParam(reqTask);
        } else {
            KXLog.d(logTag, "============get cache file , skip from requestData!!!");
        }
        return reqTask;
    }

    /**
     * Always true, whatever has been parsed.
     */
    @Override
    public boolean hasData() {
        return true;
    }

    @Override
    public String getCacheFileName() {
        return "CP_REWARDINFO_LIST_PROFILE";
    }

}
