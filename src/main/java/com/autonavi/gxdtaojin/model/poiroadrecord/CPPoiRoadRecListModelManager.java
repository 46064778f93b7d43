/*
 * Fetches the list of roads already shot for a task and turns the server's JSON reply into
 * PoiRoadRecResultInfo entries. A caller fills mInput with put before the request is built,
 * because requestData reads the audit type, db id, POI count and task sequence from it to form a
 * POST body. When the reply arrives, parseJSON rebuilds mPoiRoadRecResultInfos and may update mId,
 * and ParserSuccess posts the task back to the task's Handler. The list and mId live on the
 * manager instance and are replaced by each parse that passes the errno check.
 */
package com.autonavi.gxdtaojin.model.poiroadrecord;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.poiroadrecord.PoiRoadRecResultInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍过的路数据
 */
public abstract class CPPoiRoadRecListModelManager extends ModelManagerBase {
    private static final String logTag = "CPPoiRoadRecListModelManager";

    /**
     * Rebuilt, not appended to, on every parse that gets past the errno check; callers read it
     * after the success message arrives.
     */
    public ArrayList<PoiRoadRecResultInfo> mPoiRoadRecResultInfos = new ArrayList<PoiRoadRecResultInfo>();
    public InputParam mInput = new InputParam();
    /**
     * Server-supplied db_id, overwritten only when the reply carries a non-empty value, so an
     * earlier id survives a reply without one.
     */
    public String mId;

    public CPPoiRoadRecListModelManager() {
    }

    public static class PoiRoadRecListReqInfoTask extends ReqInfoTaskBase {

        public PoiRoadRecListReqInfoTask(int modelManagerType, int nReqType, int nCount,
                                         long enterModelTime, Handler sHandle, int nConsumerId) {
            super(modelManagerType, nReqType, enterModelTime, nCount, sHandle, nConsumerId);
        }

        /**
         * Two tasks match when request type, manager type and consumer id are all equal; count and
         * entry time play no part.
         */
        @Override
        public boolean isEqure(ReqInfoTaskBase other) {
            if (other.getReqType() == getReqType()
                    && other.getModelManagerType() == getModelManagerType()
                    && other.getConsumerId() == getConsumerId()) {
                return true;
            }
            return false;
        }
    }

    /**
     * Inner, non-static holder for request inputs, so each manager instance has its own; its
     * fields stay 0 or null until put is called.
     */
    public class InputParam {

        private int auditType;
        private String dbId;

        public int getmAuditType() {
            return auditType;
        }

        public String getmDbId() {
            return dbId;
        }

        public int getmPoiNum() {
            return poiNum;
        }

        public String getmTaskSeq() {
            return taskSeq;
        }

        private int poiNum;
        private String taskSeq;

        public InputParam() {
            super();
        }

        /**
         * Sets all four inputs together; sTaskSeq is later sent as task_list.
         */
        public void put(int nMode, String sDBID, int nPoiNum, String sTaskSeq) {
            auditType = nMode;
            dbId = sDBID;
            poiNum = nPoiNum;
            taskSeq = sTaskSeq;
        }
    }

    @Override
    public boolean ParserData(ReqInfoTaskBase reqInfoBase, boolean isFromCache) {
        return super.ParserData(reqInfoBase, isFromCache);
    }

    @Override
    public void ParserSuccess(ReqInfoTaskBase obj) {

        // Without a task or a Handler there is no receiver for the result, so nothing is sent.
        if (obj == null || obj.getHandle() == null) {
            return;
        }

        // Message.obtain takes a pooled message; what is fixed at 106, arg1 carries the request
        // type and obj the task itself, so the receiver can tell requests apart.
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
            // optInt yields 0 when errno is absent, so a reply without errno is treated as
            // success.
            int errno = jsonObjectBase.optInt("errno");
            if (errno != 0) {
                String errinfo = jsonObjectBase.optString("errinfo");
                KXLog.d(logTag, "errno=" + errno + errinfo);
                return false;
            }

            // Cleared only after the errno check, so an error reply leaves the previous list in
            // place.
            mPoiRoadRecResultInfos.clear();

            String id = jsonObjectBase.optString("db_id");
            if (!TextUtils.isEmpty(id))
                mId = id;

            // A missing list leaves the cleared collection empty and the parse still returns true.
            JSONArray jsonArray = jsonObjectBase.optJSONArray("list");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {

                    PoiRoadRecResultInfo poiRoadRecResultInfo = new PoiRoadRecResultInfo();

                    // getJSONObject throws if an element is not an object; the catch then returns
                    // false while the entries added so far stay in the list.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    poiRoadRecResultInfo.setmTaskId(jsonObject.optString("task_id"));
                    poiRoadRecResultInfo.setmRoadId(jsonObject.optString("road_id"));
                    poiRoadRecResultInfo.setmMoney(jsonObject.optString("money"));
                    poiRoadRecResultInfo.setmDiscount(jsonObject.optString("discount"));
                    poiRoadRecResultInfo.setmDiscountReason(jsonObject.optString("discount_reason"));
                    poiRoadRecResultInfo.setmFinishTime(jsonObject.optInt("finish_time"));
                    poiRoadRecResultInfo.setmAuditInfo(jsonObject.optString("info"));

                    poiRoadRecResultInfo.setmPassFlag(jsonObject.optInt("pass_flag"));
                    // optDouble gives NaN for a missing key, and the float cast keeps it NaN.
                    poiRoadRecResultInfo.setDoneMiles((float) jsonObject.optDouble("total_mile"));
                    poiRoadRecResultInfo.setTotalMiles((float) jsonObject.optDouble("total_length"));
                    poiRoadRecResultInfo.setFinishRate((float) jsonObject.optDouble("finish_rate"));
                    poiRoadRecResultInfo.setPriceModel(jsonObject.optInt("price_mode"));
                    poiRoadRecResultInfo.mCaijiType = jsonObject.optInt("caiji_type");

                    // finish_time is scaled by 1000 as a long: an int product such as
                    // 1,700,000,000 * 1000 would overflow, while the long gives 1,700,000,000,000.
                    poiRoadRecResultInfo.mStrFinishTime = TimeUtil.format("yyyy年MM月dd日HH时", poiRoadRecResultInfo.getmFinishTime() * 1000L, true);

                    mPoiRoadRecResultInfos.add(poiRoadRecResultInfo);
                }
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            KXLog.d(logTag, "e:" + e.toString());
        }
        return false;
    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase reqInfoBase) {
        super.requestData(reqInfoBase);

        KXLog.w(logTag, "make protocol");

        reqInfoBase.mHttpType = "POST";
        reqInfoBase.mUrl = Urls.dlRoadDetail;

        reqInfoBase.mParams = new RequestParams();
        // Ints go out as decimal strings; a db id or task sequence never set through put is passed
        // on as null.
        reqInfoBase.mParams.put("audit_type", String.valueOf(mInput.getmAuditType()));
        reqInfoBase.mParams.put("db_id", mInput.getmDbId());
        reqInfoBase.mParams.put("poi_num", String.valueOf(mInput.getmPoiNum()));
        reqInfoBase.mParams.put("task_list", mInput.getmTaskSeq());

        // Common parameters are added after the request-specific ones, into the same RequestParams
        // object.
        setCommonParam(reqInfoBase);
        return reqInfoBase;
    }

}
