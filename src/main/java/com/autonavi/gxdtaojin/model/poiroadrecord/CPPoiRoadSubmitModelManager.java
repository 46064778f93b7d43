/*
 * Uploads one captured road picture with its shooting details as a POST, then checks the errno of
 * the reply. The caller puts a PoiRoadDetailInfo into mInput; requestData copies its fields into
 * form parameters and attaches the image file named by its picture path. parseJSON records a
 * nonzero errno for getErrno, and ParserSuccess posts the task to its Handler.
 */
package com.autonavi.gxdtaojin.model.poiroadrecord;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交Poi数据
 */
public class CPPoiRoadSubmitModelManager extends ModelManagerBase {

    private String logTag = "CPPoiRoadSubmitModelManager";

    /**
     * Written only when a reply carries a nonzero errno; parseJSON never writes 0 to it.
     */
    private int errno = 0;
    public InputParam mInput = new InputParam();

    public CPPoiRoadSubmitModelManager() {

    }

    public static class SubmitPoiRoadReqInfoTask extends ReqInfoTaskBase {

        public SubmitPoiRoadReqInfoTask(int modelManagerType, int nReqType, int nCount,
                                        long enterModelTime, Handler sHandle, int nConsumerId) {
            super(modelManagerType, nReqType, enterModelTime, nCount, sHandle, nConsumerId);
        }

        /**
         * Two tasks match on request type, manager type and consumer id.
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
     * Returns null in place of a cache file name for this upload request.
     */
    @Override
    public String getCacheFileName() {
        return null;
    }

    public class InputParam {
        /**
         * put stores the reference it is given, so later changes to that detail object show up in
         * the next request built.
         */
        private PoiRoadDetailInfo poiRoadDetailInfo;

        public PoiRoadDetailInfo getmPoiRoadDetailInfo() {
            return poiRoadDetailInfo;
        }

        public InputParam() {
        }

        public void put(PoiRoadDetailInfo poi) {
            poiRoadDetailInfo = poi;
        }
    }

    @Override
    public boolean ParserData(ReqInfoTaskBase reqInfoBase, boolean isFromCache) {
        return super.ParserData(reqInfoBase, isFromCache);
    }

    @Override
    public void ParserSuccess(ReqInfoTaskBase obj) {

        KXLog.d(logTag, "CPPoiRoadSubmitModelManager ParserSuccess()...");
        // Without a task or Handler the result has no receiver and is dropped.
        if (obj == null || obj.getHandle() == null) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = 106;
        msg.arg1 = obj.getReqType();
        msg.obj = obj;
        obj.getHandle().sendMessage(msg);
    }

    public int getErrno() {
        return errno;
    }

    @Override
    public boolean parseJSON(ReqInfoTaskBase reqInfoBase) {
        String json = reqInfoBase.mRespStr;
        KXLog.d(logTag, "json:" + json);
        try {
            JSONObject jsonObjectBase = new JSONObject(json);
            // This local shadows the field of the same name; this.errno is set below only on the
            // failure branch.
            int errno = jsonObjectBase.optInt("errno");
            if (errno != 0) {
                String errinfo = jsonObjectBase.optString("errinfo");
                KXLog.d(logTag, "errno=" + errno + errinfo);
                this.errno = errno;
                return false;
            }
            return true;
        } catch (JSONException e) {
            // A reply that is not valid JSON returns false without touching the errno field.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase reqInfoBase) {
        super.requestData(reqInfoBase);
        // For request type 4 only the base call runs and the task is returned without URL or
        // parameters.
        if (reqInfoBase.getReqType() == 4) {
            return reqInfoBase;
        }

        KXLog.w(logTag, "make protocol");

        reqInfoBase.mHttpType = "POST";
        reqInfoBase.mUrl = Urls.dlSubmit;

        reqInfoBase.mParams = new RequestParams();

        // With no detail object set, only the common parameters are sent and no file is attached.
        PoiRoadDetailInfo poi = mInput.getmPoiRoadDetailInfo();

        // Here the common parameters go in before the task fields, the reverse of the order in the
        // list request.
        setCommonParam(reqInfoBase);
        if (poi != null) {
            reqInfoBase.mParams.put("task_id", poi.mTaskId);
            reqInfoBase.mParams.put("road_id", poi.mRoadId);
            reqInfoBase.mParams.put("pic_id", poi.mPicTrueId);
            // Non-string fields are turned into text with String.valueOf before being added.
            reqInfoBase.mParams.put("pic_no", String.valueOf(poi.mNumber));
            reqInfoBase.mParams.put("camera_param", poi.mPicConfig);
            reqInfoBase.mParams.put("actual_shoot_interval", String.valueOf(poi.mActualShootInterval));
            reqInfoBase.mParams.put("width", String.valueOf(poi.mWidth));
            reqInfoBase.mParams.put("height", String.valueOf(poi.mHeight));
            reqInfoBase.mParams.put("lng", poi.mLng);
            reqInfoBase.mParams.put("lat", poi.mLat);
            reqInfoBase.mParams.put("shoot_time", String.valueOf(poi.mShootedTime));
            reqInfoBase.mParams.put("shoot_interval", String.valueOf(poi.mShootInterval));
            reqInfoBase.mParams.put("accuracy", String.valueOf(poi.mAccuracy));
            reqInfoBase.mParams.put("mode", String.valueOf(poi.mMode));
            reqInfoBase.mParams.put("shoot_orient", poi.mShootedOrient);

            // The name list and SDK info are sent as JSON text built by the detail object.
            String nameListJson = poi.getJSonArrayNameList();
            reqInfoBase.mParams.put("name_list", nameListJson);

            reqInfoBase.mParams.put("closed_shop", String.valueOf(poi.mStopPoi));
            reqInfoBase.mParams.put("linjie_door_flag", String.valueOf(poi.mStreetGate));
            reqInfoBase.mParams.put("rotate", String.valueOf(poi.mRotate));
            reqInfoBase.mParams.put("shoot_auto", String.valueOf(poi.mShootAuto));

            String sdkInfo = poi.getJSonSubmitSdkInfo();

            reqInfoBase.mParams.put("sdk_info", sdkInfo);
        }

        if (poi != null) {
            try {
                // Kept in its own null check and try block, so an exception while adding the file
                // is printed and the request is still returned with the other fields.
                reqInfoBase.mParams.put("pic_info", new File(poi.mPictruePath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return reqInfoBase;
    }

    /**
     * Empty override; there is no stored list to reset.
     */
    @Override
    public void clear(int nConsumerId) {
    }

}
