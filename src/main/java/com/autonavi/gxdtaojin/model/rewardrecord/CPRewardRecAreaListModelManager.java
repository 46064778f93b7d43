/*
 * Builds a paged GET for the Reward area audit list from the string inputs in mInput and parses
 * the reply into mRewardRecResultInfos plus the total and current page numbers. put must run
 * before requestData, which reads the inputs when the request is built. parseJSON turns each list
 * element into a RewardRecResultInfo through the static parseResultInfo, which other code can also
 * call on a single row. A parse with ret 0 replaces the previous results, and ParserSuccess then
 * posts the task to its handler.
 */
package com.autonavi.gxdtaojin.model.rewardrecord;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.rewardrecord.RewardRecResultInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: CPRewardRecAreaListModelManager
 * @Description: 获取Reward区域审核列表
 */

public  abstract  class CPRewardRecAreaListModelManager  extends ModelManagerBase {

    private static final String LOG_TAG = "CPRewardRecAreaListModelManager";

    // 区域结果列表
    public ArrayList<RewardRecResultInfo> mRewardRecResultInfos = new ArrayList<RewardRecResultInfo>();

    // 输入数据
    public InputParam mInput = new InputParam();

    //当前页码
    public int mReturnCurrentPageNum;
    //获取总数
    public int mReturnTotalNum;



    /** 定义输入参数DTO */
    public class InputParam {

        /**
         * All four inputs are strings and are sent exactly as given, with no conversion; they stay
         * null until put.
         */
        private String auditType;
        private String pageNum;
        private String poiNum;
        private String taskSeq; // task_list

        /**
         * @return the auditType
         */
        public String getmAuditType() {
            return auditType;
        }

        /**
         * @return the pageNum
         */
        public String getmPageNum() {
            return pageNum;
        }

        /**
         * @return the poiNum
         */
        public String getmPoiNum() {
            return poiNum;
        }


        /**
         * @return the mTaskSeq
         */
        public String getmTaskSeq() {
            return taskSeq;
        }

        /**
         * Sets all four at once; pagenum is sent as pnum and taskSeq as task_list.
         */
        public void put(String auditType, String pagenum, String poiNum,String taskSeq) {
            this.auditType = auditType;
            this.pageNum = pagenum;
            this.poiNum = poiNum;
            this.taskSeq = taskSeq;
        }
    }


    public static class RewardRecListReqInfoTask extends ReqInfoTaskBase {

        public RewardRecListReqInfoTask(int nModelOpType, int nReqType,
                                        int nReqID, long lReqTime, Handler eHandle, int nConsumerId) {
            // lReqTime goes to the base constructor ahead of nReqID.
            super(nModelOpType, nReqType, lReqTime, nReqID, eHandle, nConsumerId);
        }

        @Override
        public boolean isEqure(ReqInfoTaskBase task) {
            // Uses the same matching rule as the other list task: request type, manager type and
            // consumer id, but not request id or time.
            return task.getReqType() == getReqType()
                    && task.getModelManagerType() == getModelManagerType()
                    && task.getConsumerId() == getConsumerId();

        }
    }

    /**
     * @Function: requestData
     * @Description: 封装列表请求参数
     * @Input: @param task
     */
    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase task) {
        super.requestData(task);

        KXLog.w(LOG_TAG, "make protocol");
        task.mHttpType = "GET";

        task.mUrl = Urls.getAreaDetail;


        // A new RequestParams replaces any params left on the task.
        task.mParams = new RequestParams();

        // audit_type
        task.mParams.put("audit_type", mInput.getmAuditType());
        // pnum
        task.mParams.put("pnum", mInput.getmPageNum());

        // poi_num
        task.mParams.put("poi_num", mInput.getmPoiNum());

        // Example: put("1", "2", "20", seq) sends audit_type=1, pnum=2, poi_num=20 and
        // task_list=seq, then the common parameters.
        task.mParams.put("task_list", mInput.getmTaskSeq());
        setCommonParam(task);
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
        // A null task is dropped without a message.
        if (task == null)
            return;
        // 抛出消息队列
        if (task.getHandle() != null) {
            // what is 106, arg1 is the request type and obj is the task; no handler means no
            // message.
            Message msg = Message.obtain();
            msg.what = 106;
            msg.arg1 = task.getReqType();
            msg.obj = task;
            task.getHandle().sendMessage(msg);

            KXLog.d(LOG_TAG, "sendMessage");
        }
    }

    /**
     * One row of the area list: its task and area, money and discount, submit times and audit
     * result.
     */
    public static RewardRecResultInfo parseResultInfo(JSONObject jsobj) {
        // Absent string keys become empty strings and absent int keys become 0, so a row never
        // fails on a missing field.
        RewardRecResultInfo resultInfo = new RewardRecResultInfo();
        // 解析任务Area数据
        resultInfo.setmTaskId(jsobj.optString("task_id"));
        resultInfo.setmAreaId(jsobj.optString("area_id"));
        resultInfo.setmMoney(jsobj.optString("money"));
        resultInfo.setmDiscount(jsobj.optString("discount"));
        resultInfo.setmDiscountReason(jsobj.optString("discount_reason"));
        // stime is kept as a string while ctime is read as an int.
        resultInfo.setmSubmitTime(jsobj.optString("stime"));
        resultInfo.setmCtime(jsobj.optInt("ctime"));
        resultInfo.setmAuditInfo(jsobj.optString("info"));
        resultInfo.setmPassFlag(jsobj.optInt("pass_flag"));
        // mCaijiType is set directly rather than through a setter.
        resultInfo.mCaijiType = jsobj.optInt("caiji_type");
        return resultInfo;
    }

    /**
     * @Function: parseJSON
     * @Description: 解析JSON数据并填充mRewardRecResultInfos
     * @Input: task
     */
    @Override
    public boolean parseJSON(ReqInfoTaskBase task) {
        String json = task.mRespStr;

        KXLog.d(LOG_TAG, "json:" + json);

        try {
            JSONObject jsonObject = new JSONObject(json);

            // A missing ret reads as 0 and is treated as success.
            int ret = jsonObject.optInt("ret");
            //查询列表成功
            if (ret == 0) {
                mRewardRecResultInfos.clear();

                // total and num default to 0 when absent; they are assigned before the list is
                // parsed.
                mReturnTotalNum = jsonObject.optInt("total");

                mReturnCurrentPageNum = jsonObject.optInt("num");


                //获取列表数据信息
                JSONArray jsonarry = jsonObject.optJSONArray("list");

                if (jsonarry != null) {
                    JSONObject jsobj = null;
                    for (int i = 0; i < jsonarry.length(); i++) {
                        // A non-object element throws, and the catch returns false with the list
                        // holding only the rows parsed before it, since the clear already ran.
                        jsobj = jsonarry.getJSONObject(i);

                        mRewardRecResultInfos.add(parseResultInfo(jsobj));
                    }
                }

            } else {
                //查询列表失败
                KXLog.d(LOG_TAG, "errno=" + jsonObject.optInt("errno") + ", 获取待审核区域列表失败");
                // On failure the previous list, total and page number are left as they were.
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            KXLog.d(LOG_TAG, "e:" + e.toString());
            return false;
        }
        return true;
    }

}
