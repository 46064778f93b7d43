/*
 * Builds a POST request that saves or updates a road, parses the JSON reply and hands the finished
 * task back to the caller's Handler. Callers fill mInput through put before requestData reads it.
 * parseJSON stores the error code, error text, road sub id and polyline in fields that the getters
 * expose, so the manager holds the outcome of the last parse. ParserSuccess then posts a Message
 * whose what is 106, whose arg1 is the request type and whose obj is the task itself.
 */
package com.autonavi.gxdtaojin.model.rewardrecord.map.addRoad;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CPRoadSaveUpdateModelManager extends ModelManagerBase{
    private static final String LOG_TAG = "CPRoadSaveModelManager";
    /**
     * Must be filled before any request whose type is not 4, because requestData reads every field
     * and dereferences latLng; a null latLng throws there.
     */
    public InputParam mInput = new InputParam();
    private int errno;
    /**
     * Set only when errno is nonzero, so after a successful parse it still holds the text of an
     * earlier failure.
     */
    private String errinfo;
    /**
     * Set only on success, together with polyline; a failed parse leaves the previous values in
     * place.
     */
    private String roadSubId;
    private String polyline;

    public String getRoadSubId() {
        return roadSubId;
    }

    public String getPolyline() {
        return polyline;
    }

    public int getErrno() {
        return errno;
    }

    public String getErrinfo() {
        return errinfo;
    }

    public class InputParam{
        public String op;
        public String polygon;
        public int isbd;
        public LatLng latLng;
        public String roadid;
        public String areaId;
        public String taskId;
        public void clear(){
        }

        /**
         * Overwrites all seven fields at once; isbd is later sent as its decimal string, e.g. 1
         * becomes "1".
         */
        public void put(String op, String polygon, int isbd, LatLng latLng,
                        String roadid, String areaId, String taskId){
            KXLog.d(LOG_TAG,"put");
            this.op = op;
            this.polygon = polygon;
            this.isbd = isbd;
            this.latLng = latLng;
            this.roadid = roadid;
            this.areaId = areaId;
            this.taskId = taskId;
        }
    }
    public static class RoadSaveUpdateTaskReqInfoTask extends ModelManagerBase.ReqInfoTaskBase{
        public RoadSaveUpdateTaskReqInfoTask(int nModelTye, int nReqType,
                                             int nConsumeId, long sCtime, Handler handle, int mCacheStrategy) {
            // The subclass takes the consumer id before the time, but the base constructor
            // receives the time first.
            super(nModelTye, nReqType, sCtime, nConsumeId, handle, mCacheStrategy);
        }

        @Override
        public boolean isEqure(ModelManagerBase.ReqInfoTaskBase obj) {
            return (obj.getReqType() == this.getReqType())
                    && (obj.getModelManagerType() == this.getModelManagerType())
                    && (obj.getConsumerId() == this.getConsumerId());
        }
    }

    public CPRoadSaveUpdateModelManager() {
        super();
    }

    @Override
    public boolean ParserData(ModelManagerBase.ReqInfoTaskBase task,
                              boolean bNeedParsrJson) {
        return super.ParserData(task, bNeedParsrJson);
    }

    @Override
    public void ParserSuccess(ModelManagerBase.ReqInfoTaskBase obj) {
        KXLog.d(LOG_TAG, "CPRoadSaveModelManager ParserSuccess()...");
        // Without a handler the parsed result is dropped silently.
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

            //获取json中的错误代码
            errno = js.optInt("errno");

            // errno = 0， 加路成功
            if (errno != 0){
                errinfo = js.optString("errinfo");
                KXLog.d(LOG_TAG, "errno=" +errno + " ," +"加路保存");
                return false;
            }
            // optString gives an empty string for a missing key; the polyline comes from the
            // reply's "polygon" key.
            roadSubId = js.optString("road_sub_id");
            polyline = js.optString("polygon");

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public void clear(int nConsumerId) {
    }

    @Override
    public ModelManagerBase.ReqInfoTaskBase requestData(ModelManagerBase.ReqInfoTaskBase obj) {
        super.requestData(obj);

        // 请求类型 4 走缓存，不组装请求参数
        if (obj.getReqType() != 4) {
            KXLog.w(LOG_TAG, "make protocol");
            obj.mHttpType = "POST";
            obj.mUrl = Urls.areaHuaXian;
            obj.mParams = new RequestParams();
            obj.mParams.put("op", mInput.op);
            obj.mParams.put("polygon", mInput.polygon);
            obj.mParams.put("isbd", String.valueOf(mInput.isbd));
            // Coordinates go out as String.valueOf of the doubles, e.g. 116.3 becomes "116.3".
            obj.mParams.put("lng", String.valueOf(mInput.latLng.longitude));
            obj.mParams.put("lat", String.valueOf(mInput.latLng.latitude));
            obj.mParams.put("road_id", mInput.roadid);
            obj.mParams.put("area_id", mInput.areaId);
            obj.mParams.put("task_id", mInput.taskId);

            setCommonParam(obj);
        } else {
            KXLog.d(LOG_TAG, "============get cache file , skip from requestData!!!");
        }

        // Returns the same task object it was given, now carrying the request setup.
        return obj;
    }
}
