/*
 * Builds and parses the request that claims an indoor task. Callers first fill mInput through one
 * of its put methods. requestData then copies those values into a POST to Urls.indoorTask and adds
 * the common parameters. parseJSON reads errno and, on success, stores the expire time and the
 * server's task id for the getters; on failure it keeps errinfo. ParserSuccess then posts the
 * finished task to the handler that the task carries.
 */
package com.autonavi.gxdtaojin.model.indoortask;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPGetIndoorTaskModelManager extends ModelManagerBase {

    private static final String logTag = "CPGetIndoorTaskModelManager";

    /**
     * 请求参数Model
     */
    public class InputParam {
        public String op;
        public String zhudian_id;
        public String task_id;
        public String mLat;
        public String mLng;

        public InputParam() {}

        /**
         * 领取不带有经纬度参数
         * @param op
         * @param zhudian_id
         * @param task_id
         */
        public void put(String op, String zhudian_id, String task_id) {
            KXLog.d(logTag, "put");
            this.op = op;
            this.zhudian_id = zhudian_id;
            this.task_id = task_id;
            // Empty strings, not null, so requestData leaves lat and lng out of the request.
            this.mLat = "";
            this.mLng = "";
        }
        
        /**
         * 领取带有经纬度参数
         * @param op
         * @param zhudian_id
         * @param task_id
         * @param lat
         * @param lng
         */
        public void put(String op, String zhudian_id, String task_id, String lat, String lng) {
            KXLog.d(logTag, "put");
            this.op = op;
            this.zhudian_id = zhudian_id;
            this.task_id = task_id;
            this.mLat = lat;
            this.mLng = lng;
        }

        public void clear() {
        }
    }

    @Override
    public boolean ParserData(ReqInfoTaskBase obj, boolean bParseCompletely) {
        return super.ParserData(obj, bParseCompletely);
    }

    @Override
    public void ParserSuccess(ReqInfoTaskBase obj) {
        KXLog.d(logTag, "CPGetIndoorTaskModelManager ParserSuccess()...");
        // Without a task or its handler there is nowhere to deliver the result, so nothing is
        // sent.
        if (obj == null || obj.getHandle() == null) {
            return;
        }

        Message msg = Message.obtain();
        // what is fixed at 106 and arg1 carries the request type, so the receiving handler can
        // tell which request finished.
        msg.what = 106;
        msg.arg1 = obj.getReqType();
        msg.obj = obj;
        obj.getHandle().sendMessage(msg);
        KXLog.d(logTag, "sendMessage");
    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
        super.requestData(obj);
        // Request type 4 skips building the request and leaves the task as the base class set it.
        if (obj.getReqType() != 4) {
            KXLog.w(logTag, "make protocol");
            obj.mHttpType = "POST";
            obj.mUrl = Urls.indoorTask;
            // A fresh RequestParams is made on each call, so parameters from an earlier request do
            // not carry over.
            obj.mParams = new RequestParams();
            obj.mParams.put("op", mInput.op);

            //不带有经纬度字符串
            obj.mParams.put("zhudian_id", mInput.zhudian_id);
            obj.mParams.put("task_id", mInput.task_id);

            // Coordinates are sent only as a pair. If either is null or empty, both are left out,
            // as happens after the three-argument put.
            if (!TextUtils.isEmpty(mInput.mLat) && !TextUtils.isEmpty(mInput.mLng)){
                obj.mParams.put("lat", mInput.mLat);
                obj.mParams.put("lng", mInput.mLng);
            }

            setCommonParam(obj);
        } else {
            KXLog.d(logTag, "============get cache file , skip from requestData!!!");
        }

        return obj;
    }


    @Override
    public boolean parseJSON(ReqInfoTaskBase obj) {
        String json = obj.mRespStr;

        KXLog.d(logTag, "json:" + json);

        try {
            JSONObject jsonObject = new JSONObject(json);
            // optInt gives 0 when errno is missing, so a response without errno counts as success.
            int errno = jsonObject.optInt("errno");
            if (errno != 0) {
                // errinfo is written only here, so it keeps a failure message through later
                // successes.
                errinfo = jsonObject.optString("errinfo");
                KXLog.d(logTag, "errno=" + errno + " ,室内点任务领取");
                return false;
            } else {
                // Missing fields fall back to 0 and to an empty string.
                expireTime = jsonObject.optInt("expire_time");
                taskIdFromServer = jsonObject.optString("task_id");
                return true;
            }
        } catch (JSONException e) {
            // Malformed JSON returns false without changing expireTime, taskIdFromServer or
            // errinfo.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void clear(int nConsumerId) {
    }

    public String getErrinfo() {
        return errinfo;
    }

    public static class GetIndoorTaskReqInfoTask extends ReqInfoTaskBase {

        public GetIndoorTaskReqInfoTask(int nManagerType, int nReqType, int nResultCount, long sCTime,
                Handler handler, int nConsumerId) {
            super(nManagerType, nReqType, sCTime, nResultCount, handler, nConsumerId);
        }

        @Override
        public boolean isEqure(ReqInfoTaskBase obj) {
            // Two tasks match on request type, manager type and consumer id. Time, handler and
            // result count are not compared.
            if (obj.getReqType() == this.getReqType()
                    && obj.getModelManagerType() == this.getModelManagerType()
                    && obj.getConsumerId() == this.getConsumerId()) {
                return true;
            }
            return false;
        }
    }

    /**
     * Shared input read by requestData. Its values persist until the next put.
     */
    public InputParam mInput = new InputParam();

    private int expireTime;

    private String errinfo;

    private String taskIdFromServer;


    public int getExpireTime() {
        return expireTime;
    }

    public String getTaskIdFromServer() {
        return taskIdFromServer;
    }
}
