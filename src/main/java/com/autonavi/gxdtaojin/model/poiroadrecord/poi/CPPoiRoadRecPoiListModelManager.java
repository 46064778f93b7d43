/*
 * Builds a GET request for a POI/road material list from the values stored in mInput, then parses
 * the JSON reply into mPoiRoadRecPoiResultInfos, mId and mTitleInfo. Callers fill mInput with put
 * before the request is built, because requestData reads it at that moment. After a successful
 * parse, ParserSuccess posts the task to the task's handler, where the receiver reads the public
 * result fields. The result list, id and title are shared state on the manager, and only a parse
 * whose errno is zero overwrites them.
 */
package com.autonavi.gxdtaojin.model.poiroadrecord.poi;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.poiroadrecord.poi.PoiRoadRecPoiResultInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: CPPoiRoadRecPoiListModelManager
 * @Description: 获取poi、road录入物料列表
 */

public abstract class CPPoiRoadRecPoiListModelManager  extends ModelManagerBase {

    private static final String LOG_TAG = "CPPoiRoadRecPoiListModelManager";

    // poi详情
    public ArrayList<PoiRoadRecPoiResultInfo> mPoiRoadRecPoiResultInfos = new ArrayList<>();

    // 输入数据
    public InputParam mInput = new InputParam();

    // 返回的db_id
    public String mId;
    // 返回的title_info
    public String mTitleInfo;

    /** 定义输入参数DTO */
    public class InputParam {

        /**
         * Holds the query values until requestData copies them into the request; until put is
         * called the ints are 0 and the strings null.
         */
        private int auditType;
        private String dbId;
        private int poiNum;
        private String taskId;
        /**
         * Unlike the other fields, mPnum is public and has no getter, so it can also be set
         * directly; requestData sends it as pnum.
         */
        public int mPnum;

        /**
         * @return the auditType
         */
        public int getmAuditType() {
            return auditType;
        }

        /**
         * @return the dbId
         */
        public String getmDbId() {
            return dbId;
        }

        /**
         * @return the poiNum
         */
        public int getmPoiNum() {
            return poiNum;
        }


        public String getmTaskId() {
            return taskId;
        }

        /**
         * Replaces all five values at once; nothing is checked, so null ids reach the request as
         * given.
         */
        public void put(int auditType, String dbid, int poiNum,String taskid,int pnum) {
            this.auditType = auditType;
            this.dbId = dbid;
            this.poiNum = poiNum;
            this.taskId = taskid;
            this.mPnum = pnum;
        }
    }


    public static class PoiRoadRecPoiListReqInfoTask extends ReqInfoTaskBase {

        public PoiRoadRecPoiListReqInfoTask(int nModelOpType, int nReqType,
                                            int nReqID, long lReqTime, Handler eHandle, int nConsumerId) {
            // The base constructor receives lReqTime ahead of nReqID, unlike this constructor's
            // own parameter order.
            super(nModelOpType, nReqType, lReqTime, nReqID, eHandle, nConsumerId);
        }

        @Override
        public boolean isEqure(ReqInfoTaskBase task) {
            // Two tasks match when request type, manager type and consumer id agree; request id
            // and time are not compared, so a new request for the same consumer counts as equal to
            // a pending one.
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

        task.mUrl = Urls.dlPoiDetail;


        // A fresh RequestParams each time, so values from a previous build of the same task do not
        // carry over.
        task.mParams = new RequestParams();

        // audit_type
        task.mParams.put("audit_type", String.valueOf(mInput.getmAuditType()));

        // db_id
        task.mParams.put("db_id", mInput.getmDbId());

        // poi_num
        task.mParams.put("poi_num", String.valueOf(mInput.getmPoiNum()));
        // pnum
        task.mParams.put("pnum", String.valueOf(mInput.mPnum));

        // task_id is put as the raw string, while the int inputs above go through String.valueOf;
        // for example, poiNum 20 is sent as "20".
        task.mParams.put("task_id", mInput.getmTaskId());
        // Common parameters are added after the request-specific ones.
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
        // A null task is ignored and no message is sent.
        if (task == null)
            return;

        // 抛出消息队列
        if (task.getHandle() != null) {
            // The message carries what 106, the request type in arg1 and the task itself in obj;
            // with no handler on the task nothing is posted.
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
     * @Description: 解析JSON数据并填充mPoiRoadRecPoiResultInfos
     * @Input: task
     */
    @Override
    public boolean parseJSON(ReqInfoTaskBase task) {
        String json = task.mRespStr;

        KXLog.d(LOG_TAG, "json:" + json);

        try {
            JSONObject jsonObject = new JSONObject(json);

            // A missing errno reads as 0 and is treated as success.
            int error = jsonObject.optInt("errno");
            if (error != 0) {
                //查询列表失败
                KXLog.d(LOG_TAG, "errno=" + error + jsonObject.optString("errinfo"));
                // On failure the earlier list, mId and mTitleInfo are kept unchanged.
                return false;
            }

            //查询列表成功
            mPoiRoadRecPoiResultInfos.clear();

            // optString yields an empty string when db_id is absent.
            mId = jsonObject.optString("db_id");

            //title_info
            mTitleInfo = jsonObject.optString("title_info");

            //获取列表数据信息
            JSONArray jsonarry = jsonObject.optJSONArray("list");

            // A missing or non-array list leaves the cleared list empty and still returns true.
            if (jsonarry != null) {
                JSONObject jsobj = null;
                for (int i = 0; i < jsonarry.length(); i++) {
                    PoiRoadRecPoiResultInfo resultInfo = new PoiRoadRecPoiResultInfo();
                    // getJSONObject throws if an element is not an object; the catch then returns
                    // false with the list holding only the rows parsed before it, since it was
                    // already cleared.
                    jsobj = jsonarry.getJSONObject(i);
                    // submit_time is read as an int (0 when absent) and then converted into the
                    // display string mSTime.
                    resultInfo.mSubmitTime = jsobj.optInt("submit_time");
                    resultInfo.mSTime = TimeUtil.getTimestampToDate(resultInfo.mSubmitTime, null);

                    // 解析任务数据
                    resultInfo.setmName(jsobj.optString("name"));
                    resultInfo.setmMoney(jsobj.optString("money"));
                    resultInfo.setmPicUrl(jsobj.optString("pic_url"));
                    resultInfo.setmReason(jsobj.optString("reason"));
                    //编辑旧名称
                    resultInfo.setmOrigEditName(jsobj.optString("edit_orig_name"));
                    //编辑不通过原因
                    resultInfo.setmEditInvalidReason(jsobj.optString("edit_audit_reason"));
                    // Rows keep the reply's order; a list of three objects gives three entries at
                    // indexes 0 to 2.
                    mPoiRoadRecPoiResultInfos.add(resultInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            KXLog.d(LOG_TAG, "e:" + e.toString());
            // Also reached when the response string is not a JSON object at all.
            return false;
        }
        return true;
    }

}
