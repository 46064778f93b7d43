/*
 * Fetches one page of POI records for a task, filtered by audit type, through a GET request and
 * parses the reply into RewardRecPoiResultInfo objects plus page totals and a title. Callers set
 * mInput through put before requestData reads it. A successful parse replaces the public result
 * fields, which the caller reads once ParserSuccess has posted a Message to the task's Handler.
 * The class is abstract, so a subclass is what gets created.
 */
package com.autonavi.gxdtaojin.model.rewardrecord.poi;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.rewardrecord.poi.RewardRecPoiResultInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CPRewardRecPoiListModelManager extends ModelManagerBase {
    private static final String LOG_TAG = "CPRewardRecPoiListModelManager";
    /**
     * Reused across requests and cleared only after the ret check passes, so a rejected reply
     * leaves the previous page in place.
     */
    public ArrayList<RewardRecPoiResultInfo> mRewardRecPoiResultInfos = new ArrayList<RewardRecPoiResultInfo>();

    /**
     * Comes from the reply's "total" key; mReturnCurrentPageNum comes from "num". Both become 0
     * when the key is missing.
     */
    public int mReturnTotalNum;
    public int mReturnCurrentPageNum;
    public String mTitleInfo;
    public CPRewardRecPoiListModelManager.InputParam mInput = new CPRewardRecPoiListModelManager.InputParam();

    /**
     * All four fields stay null until put is called and are passed unchanged as request
     * parameters.
     */
    public class InputParam {

        private String auditType;
        private String pageNum;
        private String poiNum;
        private String taskId;

        /**
         * Takes the task id first; pagenum is sent as "pnum" and poinum as "poi_num".
         */
        public void put(String taskId, String auditType, String pagenum, String poinum) {
            this.taskId = taskId;
            this.auditType = auditType;
            this.pageNum = pagenum;
            this.poiNum = poinum;
        }

        public String getmAuditType() {
            return auditType;
        }

        public String getmPageNum() {
            return pageNum;
        }

        public String getmPoiNum() {
            return poiNum;
        }

        public String getmTaskId() {
            return taskId;
        }
    }

    public static class RewardRecPoiListReqInfoTask extends ModelManagerBase.ReqInfoTaskBase {
        public RewardRecPoiListReqInfoTask(int nModelTye, int nReqType,
                                           int nConsumeId, long sCtime, Handler handle, int mCacheStrategy) {
            super(nModelTye, nReqType, sCtime, nConsumeId, handle, mCacheStrategy);
        }
        @Override
        public boolean isEqure(ModelManagerBase.ReqInfoTaskBase obj) {
            return (obj.getReqType() == this.getReqType())
                    && (obj.getModelManagerType() == this.getModelManagerType())
                    && (obj.getConsumerId() == this.getConsumerId());
        }
    }

    public CPRewardRecPoiListModelManager() {
        super();
    }

    @Override
    public boolean ParserData(ModelManagerBase.ReqInfoTaskBase task,
                              boolean bNeedParsrJson) {
        return super.ParserData(task, bNeedParsrJson);
    }

    @Override
    public void ParserSuccess(ModelManagerBase.ReqInfoTaskBase obj) {
        // With no handler there is nobody to notify, so the result is dropped.
        if (obj == null || obj.getHandle() == null){
            return;
        }
        Message msg = Message.obtain();
        msg.what = 106;
        msg.arg1 = obj.getReqType();
        msg.obj = obj;
        obj.getHandle().sendMessage(msg);
        KXLog.d(LOG_TAG, "sendMessage");
    }

    @Override
    public boolean parseJSON(ModelManagerBase.ReqInfoTaskBase obj) {
        String json = obj.mRespStr;
        KXLog.d(LOG_TAG, "json:" + json);
        try {
            JSONObject js = new JSONObject(json);
            // Success is decided by the "ret" key, while the failure log prints the separate
            // "errno" key.
            int errno = js.optInt("ret");

            // ret == 0, 获取poi成功
            if (errno != 0){
                KXLog.d(LOG_TAG, "errno=" + js.optInt("errno") + ", " + "获取悬赏记录有效区域poi列表失败");
                return false;
            }

            mRewardRecPoiResultInfos.clear();
            mReturnTotalNum = js.optInt("total");
            mReturnCurrentPageNum = js.optInt("num");
            mTitleInfo = js.optString("title_info");

            // optJSONArray yields null when "list" is absent or not an array; the parse then
            // succeeds with an empty list.
            JSONArray poiInfoList = js.optJSONArray("list");
            if (poiInfoList != null) {
                for (int i = 0; i < poiInfoList.length(); i++) {
                    RewardRecPoiResultInfo info = new RewardRecPoiResultInfo();
                    // getJSONObject throws when an element is not an object, which ends the parse
                    // with false and leaves the items added so far in the list.
                    JSONObject obj2 = poiInfoList.getJSONObject(i);
                    // Each field uses optString, so a missing key is stored as an empty string.
                    info.setmCTime(obj2.optString("ctime"));
                    info.setmName(obj2.optString("name"));
                    info.setmMoney(obj2.optString("money"));
                    info.setmSTime(obj2.optString("stime"));
                    info.setmPicUrl(obj2.optString("pic_url"));
                    info.setmReason(obj2.optString("reason"));
                    info.setmOrigEditName(obj2.optString("edit_orig_name"));
                    info.setmEditInvalidReason(obj2.optString("edit_audit_reason"));
                    mRewardRecPoiResultInfos.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            KXLog.d(LOG_TAG, "e:" + e.toString());
            return false;
        }
        return true;
    }


    @Override
    public ModelManagerBase.ReqInfoTaskBase requestData(ModelManagerBase.ReqInfoTaskBase obj) {
        super.requestData(obj);

        // 获取有效区域poi列表
        KXLog.w(LOG_TAG, "make protocol");
        // Every call rebuilds the parameters from mInput, so a later put changes the next request.
        obj.mHttpType = "GET";
        obj.mUrl = Urls.getAreaPoiDetail;
        obj.mParams = new RequestParams();

        obj.mParams.put("audit_type", mInput.getmAuditType());
        obj.mParams.put("pnum", mInput.getmPageNum());
        obj.mParams.put("poi_num", mInput.getmPoiNum());
        obj.mParams.put("task_id", mInput.getmTaskId());
        setCommonParam(obj);

        return obj;
    }
}
