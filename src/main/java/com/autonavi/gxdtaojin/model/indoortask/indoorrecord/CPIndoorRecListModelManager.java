/*
 * Fetches the audit results of indoor tasks and turns them into IndoorRecResultInfo objects. The
 * caller sets the audit type, id, POI count and task list through mInput.put, and requestData
 * builds a GET from them for every request type. parseJSON replaces mIndoorRecResultInfos with the
 * reply's list and records the reply's _id in mId, and ParserSuccess posts the task to the
 * caller's Handler. The class is abstract and is used through a subclass.
 */
package com.autonavi.gxdtaojin.model.indoortask.indoorrecord;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.indoortask.IndoorRecResultInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 室内任务审核
 *
 */

public abstract class CPIndoorRecListModelManager extends ModelManagerBase {

    /**
     * One constructor takes only the manager type, the other takes full request details and passes
     * the time before the count to the base. Equality needs request type, manager type and
     * consumer id to match.
     */
    public static class IndoorRecListReqInfoTask extends ReqInfoTaskBase {
        public IndoorRecListReqInfoTask(int modelType) {
            super(modelType);
        }

        public IndoorRecListReqInfoTask(int modelType, int nReqType, int nCount,
                                        long sCtime, Handler handle, int nConsumeId) {
            super(modelType, nReqType, sCtime, nCount, handle, nConsumeId);
        }

        @Override
        public boolean isEqure(ReqInfoTaskBase obj) {
            return obj.getReqType() == this.getReqType()
                    && obj.getModelManagerType() == this.getModelManagerType()
                    && obj.getConsumerId() == this.getConsumerId();
        }
    }

    /**
     * Query held until requestData reads it; the int values are sent as decimal strings, and the
     * id and task list are sent as given.
     */
    public class InputParam {
        private int auditType;
        private String id;
        private int poiNum;
        private String taskSeq;

        public int getmAuditType() {
            return auditType;
        }

        public String getmId() {
            return id;
        }

        public int getmPoiNum() {
            return poiNum;
        }

        public String getmTaskSeq() {
            return taskSeq;
        }

        public void put(int auditType, String id, int poinum,
                        String mTaskSeq) {
            this.auditType = auditType;
            this.id = id;
            this.poiNum = poinum;
            this.taskSeq = mTaskSeq;
        }
    }

    // 查询条件,审核状态id及数量
    public InputParam mInput = new InputParam();
    private static final String tag = "CPIndoorRecListModelManager";
    // 任务列表,审核状态序列号
    public List<IndoorRecResultInfo> mIndoorRecResultInfos = new CopyOnWriteArrayList<IndoorRecResultInfo>();
    /**
     * The _id of the last reply that had at least one entry; a reply with an empty list leaves the
     * previous value.
     */
    public String mId;


    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {

        super.requestData(obj);
        // 编辑协议
        {
            KXLog.w("CPIndoorRecListModelManager", "make protocol");

            obj.mHttpType = "GET";
            obj.mUrl = Urls.indoorWorkDetail;
            obj.mParams = new RequestParams();
            obj.mParams.put("audit_type", String.valueOf(mInput.getmAuditType()));
            obj.mParams.put("_id", mInput.getmId());
            obj.mParams.put("poi_num", String.valueOf(mInput.getmPoiNum()));
            obj.mParams.put("task_list", mInput.getmTaskSeq());

            setCommonParam(obj);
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
                // On a server error the previous results stay in the list, because the list is
                // cleared only after this check.
                if (0 != errno) {
                    String errInfo = jsonObj.optString("errinfo");
                    KXLog.d(tag, "errno=" + errno + errInfo);
                    return false;
                }
            }
            // The list is a CopyOnWriteArrayList, so readers iterate a snapshot while it is
            // cleared and refilled here; a JSONException part way through leaves only the entries
            // read so far.
            mIndoorRecResultInfos.clear();
            {
                JSONArray arrJSON = jsonObj.optJSONArray("list");
                if (null != arrJSON) {
                    // A missing number field reads as 0, a missing money as NaN and a missing text
                    // field as an empty string, following org.json's opt defaults.
                    for (int i = 0; i < arrJSON.length(); i++) {
                        IndoorRecResultInfo indoorRecResultInfo = new IndoorRecResultInfo();
                        JSONObject objJSON = arrJSON.getJSONObject(i);
                        indoorRecResultInfo.setmTaskId(objJSON.optString("task_id"));
                        indoorRecResultInfo.setTaskType(objJSON.optString("task_type"));
                        indoorRecResultInfo
                                .setmMainPoiId(objJSON.optString("zhudian_id"));
                        indoorRecResultInfo.setmName(objJSON.optString("name"));
                        indoorRecResultInfo
                                .setmSubmitTime(objJSON.optInt("submit_time"));
                        indoorRecResultInfo.setmPassFlag(objJSON
                                .optInt("pass_flag"));
                        indoorRecResultInfo.setmMoney(objJSON.optDouble("money"));
                        indoorRecResultInfo.setmMoneyStatus(objJSON.optString("money_status"));
                        indoorRecResultInfo.setmSubmitNum(objJSON
                                .optInt("submit_num"));
                        indoorRecResultInfo.setmPassNum(objJSON.optInt("pass_num"));
                        indoorRecResultInfo.setmReason(objJSON.optString("reason"));
                        indoorRecResultInfo.setPicNum(objJSON
                                .optInt("shooted_num"));
                        indoorRecResultInfo.setState(objJSON.optString("money_double"));
                        indoorRecResultInfo.setMoney_x(objJSON.optString("money_x"));
                        indoorRecResultInfo.setMoney_y(objJSON.optString("money_y"));
                        //启始门图
                        JSONArray array = objJSON.optJSONArray("door_pic");
                        // Each door picture id is placed between a fixed picture address and a
                        // type query of 6; doors are set only when door_pic is present.
                        ArrayList<String> doors = new ArrayList<String>();
                        if (null != array) {
                            for (int j = 0; j < array.length(); j++) {
                                doors.add("https://photos.example/showpic/" + array.get(j).toString() + "?type=6");
                            }
                            indoorRecResultInfo.setmDoors(doors);
                        }
                        //楼层图
                        String jsonStr = objJSON.optString("floors");
                        // floors may be a JSON array or its text: optString returns the array's
                        // JSON text either way, which is parsed back into items, and text that is
                        // not a JSON array fails the whole parse.
                        if (!TextUtils.isEmpty(jsonStr)) {
                            JSONArray recArr = new JSONArray(jsonStr);
                            for (int j = 0; j < recArr.length(); j++) {
                                indoorRecResultInfo.mFloors.add(recArr.get(j).toString());
                            }
                        }

                        mIndoorRecResultInfos.add(indoorRecResultInfo);
                    }
                }

            }

            if (mIndoorRecResultInfos.size() != 0) {
                mId = jsonObj.optString("_id");
            }

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            KXLog.d(tag, "e:" + e.toString());
            return false;
        }

    }

    @Override
    public void ParserSuccess(ReqInfoTaskBase obj) {
        // Posts what 106 with the request type in arg1 and the task in obj; nothing is sent
        // without both a task and a handler.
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
