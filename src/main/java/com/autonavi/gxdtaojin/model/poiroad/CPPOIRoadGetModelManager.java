/*
 * Asks the server to hand out a road task and keeps the task id and expiry time it returns. A
 * caller sets mInput through InputParam.put, then requestData builds a POST to Urls.dlTask from
 * those fields. parseJSON reads the reply, and ParserSuccess forwards the task to its handler.
 */
package com.autonavi.gxdtaojin.model.poiroad;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 室内点领取
 */
public class CPPOIRoadGetModelManager extends ModelManagerBase {
    private static final String TAG = "CPPOIRoadGetModelManager";

    public InputParam mInput = new InputParam();

    private String taskIdFromServer;
    private int errno;
    private int expireTime;
    private String errinfo;

    /**
     * Queued tasks count as equal when their request type and manager type match.
     */
    public static class POIRoadGetReqInfoTask extends ReqInfoTaskBase {
        public POIRoadGetReqInfoTask(int modelType, int nReqType, int nCount, long sCtime,
                                     Handler handle, int nConsumeId) {
            super(modelType, nReqType, sCtime, nCount, handle, nConsumeId);
        }

        public POIRoadGetReqInfoTask(int modelType) {
            super(modelType);
        }

        @Override
        public boolean isEqure(ReqInfoTaskBase a) {

            if (a.getReqType() == this.getReqType()
                    && a.getModelManagerType() == this.getModelManagerType()) {
                return true;
            }
            return false;
        }
    }

    public class InputParam {
        public String op;

        public String task_id;
        public String road_id;
        public String taskTypeExt;
        public String c_before;

        public InputParam() {
        }

        /**
         * The argument order is op, road_id, task_id, which differs from the field order;
         * taskTypeExt is sent as caiji_type.
         */
        public void put(String op, String road_id, String task_id, String taskTypeExt, String c_before) {
            this.task_id = task_id;
            this.road_id = road_id;
            this.op = op;
            this.taskTypeExt = taskTypeExt;
            this.c_before = c_before;
        }

        public void clear() {
        }
    }

    /**
     * Request type 4 returns the task untouched. Any other type gets a POST carrying the five
     * inputs, then setCommonParam adds the shared parameters.
     */
    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {

        super.requestData(obj);

        /** 仅在非文件缓存情况下才请求服务端 */
        if (obj.getReqType() != 4) {

            KXLog.w(TAG, "make protocol");

            KXLog.d(TAG, "============after protocol : need to use network!!!");
            obj.mHttpType = "POST";
            obj.mUrl = Urls.dlTask;
            obj.mParams = new RequestParams();
            obj.mParams.put("op", mInput.op);
            obj.mParams.put("task_id", mInput.task_id);
            obj.mParams.put("road_id", mInput.road_id);
            obj.mParams.put("caiji_type", mInput.taskTypeExt);
            obj.mParams.put("c_before", mInput.c_before);

            setCommonParam(obj);
        } else {
            KXLog.d(TAG, "============get cache file , skip from requestData!!!");
        }

        return obj;
    }

    @Override
    public void ParserSuccess(ReqInfoTaskBase obj) {
        KXLog.d(TAG, "CPSavePoiManager ParserSuccess()...");

        if (obj != null && obj.getHandle() != null) {
            Message msg = Message.obtain();
            msg.what = 106;
            msg.arg1 = obj.getReqType();
            msg.obj = obj;
            obj.getHandle().sendMessage(msg);
        }
    }

    /**
     * Only logs, then returns the result of the base ParserData.
     */
    @Override
    public boolean ParserData(ReqInfoTaskBase a, boolean isOK) {
        KXLog.d(TAG, "CPSavePoiManager ParserData()...");

        if (a == null || a.mRespStr != null) {
            KXLog.w(TAG, "ParserData...");
        }

        if (a != null && a.mRespStr != null && a.getHandle() != null) {
            KXLog.d(TAG, "CPSavePoiManager ParserData()...have data");
            if (a.getReqType() != 1) {
                a.getReqType();
            }
        }

        return super.ParserData(a, isOK);
    }

    /**
     * On a nonzero errno, stores errinfo and returns false, leaving taskIdFromServer and
     * expireTime from any earlier success. On 0 (also the value when the key is missing), stores
     * expire_time (0 if absent) and the server-issued task_id. Malformed JSON returns false.
     */
    @Override
    public boolean parseJSON(ReqInfoTaskBase a) {
        String json = a.mRespStr;
        KXLog.d(TAG, "json:" + json);
        try {
            JSONObject jsonObj = new JSONObject(json);

            errno = jsonObj.optInt("errno");
            if (errno != 0) {
                errinfo = jsonObj.optString("errinfo");
                KXLog.d(TAG, "errno=" + errno + " ,室内点任务领取");
                return false;
            }

            expireTime = jsonObj.optInt("expire_time");
            // 领取任务号由服务器生成
            taskIdFromServer = jsonObj.optString("task_id");

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Always reports that data is present.
     */
    @Override
    public boolean hasData() {
        return true;
    }

    @Override
    public void clear(int nConsumerId) {

    }

    /**
     * Fixed cache file name shared by every instance.
     */
    @Override
    public String getCacheFileName() {
        return "CP_SAVE_POI";
    }

    public String getTaskIdFromServer() {
        return taskIdFromServer;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public int getErrno() {
        return errno;
    }

    public String getErrinfo() {
        return errinfo;
    }
}
