/*
 * Submits the building data collected for an indoor main point to the server. The caller stores an
 * IndoorTaskInfo through mInput.put. requestData then builds a POST carrying the task id, the main
 * point id and the door and floor JSON produced by that task info. parseJSON checks errno and
 * keeps the error text on failure, and ParserSuccess hands the task to the caller's Handler.
 */
package com.autonavi.gxdtaojin.model.indoortask.indoorrecord;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 室内主点提交工程
 *
 */
public class CPIndoorBuildSubmitModelManager extends ModelManagerBase {
    private String tag = "CPIndoorBuildSubmitModelManager";

    /**
     * Equal tasks share request type, manager type and consumer id; the base constructor receives
     * the time before the count.
     */
    public static class SubmitIndoorBuildReqInfoTask extends ReqInfoTaskBase{
        public SubmitIndoorBuildReqInfoTask(int modelType, int nReqType, int nCount,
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

    public class InputParam {
        private IndoorTaskInfo mIndoorTaskInfo;

        public IndoorTaskInfo getmIndoorTaskInfo() {
            return mIndoorTaskInfo;
        }

        /**
         * Keeps a reference to the given task info, not a copy, so changes made to it before the
         * request is built are the ones sent.
         */
        public void put(IndoorTaskInfo taskInfo) {
            mIndoorTaskInfo = taskInfo;
        }
    }

    public InputParam mInput = new InputParam();

    private String errInfo;

    private int errno = 0;

    @Override
    public void clear(int nConsumerId) {

    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
        super.requestData(obj);
        // For request type 4 no request is built and the task is returned unchanged.
        if (obj.getReqType() != 4) {

            KXLog.w(tag, "make protocol");

            obj.mHttpType = "POST";
            obj.mUrl = Urls.indoorSubmitZhudian;
            obj.mParams = new RequestParams();

            IndoorTaskInfo indoorTaskInfo = mInput.getmIndoorTaskInfo();
            setCommonParam(obj);
            // Without task info, only the common parameters go out with the POST.
            if(null != indoorTaskInfo){
                obj.mParams.put("task_id",indoorTaskInfo.getmTaskId());
                obj.mParams.put("zhudian_id",indoorTaskInfo.getmMainPoiId());

                String building = null;
                String floor = null;
                // Both serializers also receive the params object; because they share one try
                // block, an exception while building door also leaves floor out.
                try {
                    building = indoorTaskInfo.mBuildingInfo.getJsonIndoorBuildingSubmit(obj.mParams);
                    obj.mParams.put("door",building);
                    floor = indoorTaskInfo.getJsonBuildingFloorSubmit(obj.mParams);
                    obj.mParams.put("floor",floor);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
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
                // A missing errno counts as success; errInfo changes only on failure, so it may
                // still hold text from an earlier request.
                errno = jsonObj.optInt("errno");
                if(0 != errno){
                    errInfo = jsonObj.optString("errinfo");
                    return false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public void ParserSuccess(ReqInfoTaskBase obj) {
        KXLog.d(tag, "CPIndoorBuildSubmitModelManager ParserSuccess()...");
        // Sends what 106 with the request type in arg1 and the task in obj, and nothing when the
        // task or its handler is null.
        if (null != obj && null != obj.getHandle()) {
            Message msg = Message.obtain();
            msg.what = 106;
            msg.arg1 = obj.getReqType();
            msg.obj = obj;
            obj.getHandle().sendMessage(msg);
        }
    }

    @Override
    public boolean ParserData(ReqInfoTaskBase obj, boolean isCacheUsed) {
        return super.ParserData(obj, isCacheUsed);
    }

    @Override
    public String getCacheFileName() {
        return null;
    }

    public String getmErrInfo() {
        return errInfo;
    }

    public int getErrno() {
        return errno;
    }


}
