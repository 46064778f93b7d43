/*
 * Fetches the user's task list with a GET to Urls.getTotalTaskList that carries only the common
 * parameters, and parses the answer's "list" array into mTaskInfoList as TaskInfo entries. On
 * success the task's Handler receives message 106 with the request type in arg1. Request type 4
 * skips building the network request, and getCacheFileName gives the base class a fixed name.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.TaskInfo;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取某个任务包详细信息
 */
public class CPGetMyTaskInfoModelManager extends ModelManagerBase {

    private static final String logTag = "CPGetMyTaskInfoModelManager.java";
    /**
     * Rebuilt on every parseJSON; it is cleared first, so a failed parse leaves it empty.
     */
    public ArrayList<TaskInfo> mTaskInfoList = new ArrayList<TaskInfo>();

    /**
     * Equality ignores everything except request type and model manager type.
     */
    public static class MyTaskInfoReqInfoTask extends ReqInfoTaskBase {

        public MyTaskInfoReqInfoTask(int type) {
            super(type);
        }

        public MyTaskInfoReqInfoTask(int modelType, int nReqType, long sCtime, int nIsNeedCache, Handler mHandle, int nComsumerId) {
            super(modelType, nReqType, sCtime, nIsNeedCache, mHandle, nComsumerId);
        }

        @Override
        public boolean isEqure(ReqInfoTaskBase reqTask) {
            if ((reqTask.getReqType() == this.getReqType())
                    && (reqTask.getModelManagerType() == this.getModelManagerType())) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void clear(int nConsumerId) {
    }

    /**
     * Only logs; the result comes from the base class's ParserData.
     */
    @Override
    public synchronized boolean ParserData(ReqInfoTaskBase reqTask, boolean isFromCache) {
        KXLog.d(logTag, "CPGetMyTaskInfoModelManager ParserData()...");

        if (null == reqTask || reqTask.mRespStr != null) {
            KXLog.w(logTag, "ParserData...");
        }

        if (null != reqTask && reqTask.mRespStr != null && reqTask.getHandle() != null) {
            KXLog.d(logTag, "CPGetMyTaskInfoModelManager ParserData()...have data");
            if (reqTask.getReqType() != 1) {
                reqTask.getReqType();
            }
        }

        return super.ParserData(reqTask, isFromCache);
    }

    @Override
    public void ParserSuccess(ReqInfoTaskBase reqTask) {
        KXLog.d(logTag, "CPGetMyTaskInfoModelManager ParserSuccess()...");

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
     * A non-zero ret or any JSONException returns false; a missing list returns true with no
     * entries.
     */
    @Override
    public boolean parseJSON(ReqInfoTaskBase reqTask) {
        mTaskInfoList.clear();
        String json = reqTask.mRespStr;
        reqTask.getReqType();
        JSONObject objRoot = null;

        try {
            objRoot = new JSONObject(json);
            int ret = objRoot.optInt("ret");
            if (ret != 0) {
                int errno = objRoot.optInt("errno");
                KXLog.d(logTag, "errno=" + errno + " , 获取我的任务信息失败");

                return false;
            }

            JSONObject jsonObject = null;

            JSONArray jsonArray = objRoot.optJSONArray("list");

            TaskInfo info = null;
            for (int j = 0; jsonArray != null && j < jsonArray.length(); j++) {
                info = new TaskInfo();
                jsonObject = (JSONObject) jsonArray.get(j);
                info.mId = jsonObject.optLong("id");
                info.mTime = jsonObject.optString("time");
                info.mStatus = jsonObject.optInt("status");
                info.mName = jsonObject.optString("name");
                info.mTaskNumber = jsonObject.optInt("task_number");
                info.mDoneNumber = jsonObject.optInt("done_number");
                info.mDesc = jsonObject.optString("desc");
                info.mContent = jsonObject.optString("content");

                JSONObject rewardObj = jsonObject.optJSONObject("reward"); // 该字段可能不存在，需要做判空处理
                // Without a reward object, mMoney and mExp keep TaskInfo's defaults; money is read
                // from "money_str" here.
                if(rewardObj != null){
                    info.mMoney = rewardObj.optString("money_str");
                    info.mExp = rewardObj.optInt("exp");
                }

                // Inserting at j is the same as appending, since the list was just cleared and j
                // starts at 0.
                mTaskInfoList.add(j, info);
            }

        } catch (JSONException e) {

            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase reqTask) {

        super.requestData(reqTask);

        // Type 4 builds no URL or parameters.
        if (reqTask.getReqType() != 4) {
            KXLog.w(logTag, "make protocol");
            KXLog.d(logTag, "============after protocol : need to use network!!!");

            reqTask.mHttpType = "GET";
            reqTask.mUrl = Urls.getTotalTaskList;
            reqTask.mParams = new RequestParams();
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
        return "CP_MYTASK_INFO_LIST_PROFILE";
    }

}
