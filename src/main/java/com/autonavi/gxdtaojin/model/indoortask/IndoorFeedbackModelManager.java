/*
 * Sends an indoor-task feedback report to the server and reports the outcome. A caller fills
 * mInput through InputParam.put, and requestData then turns those fields and any pictures into a
 * POST with a JSON picture summary and one file part per picture. parseJSON checks the reply's
 * errno and keeps the error text, and ParserSuccess posts the finished task to the caller's
 * Handler. mInput is the state shared by these steps, so it must be set before the request is
 * built.
 */
package com.autonavi.gxdtaojin.model.indoortask;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 室内任务问题反馈
 *
 */
public class IndoorFeedbackModelManager extends ModelManagerBase {
    private static final String tag = "IndoorFeedbackModelManager";

    /**
     * Request task for this manager; two tasks are equal when request type, manager type and
     * consumer id all match.
     */
    public static class IndoorFeedbackReqInfoTask extends ReqInfoTaskBase {
        /**
         * The base constructor takes the time before the count, so the two arguments are passed to
         * it in that swapped order.
         */
        public IndoorFeedbackReqInfoTask(int modelType, int nReqType, int nCount, long sCtime, Handler handle,
                                         int nConsumeId) {
            super(modelType, nReqType, sCtime, nCount, handle, nConsumeId);
        }

        @Override
        public boolean isEqure(ReqInfoTaskBase obj) {
            return obj.getReqType() == this.getReqType() && obj.getModelManagerType() == this.getModelManagerType()
                    && obj.getConsumerId() == this.getConsumerId();

        }
    }

    /**
     * One picture to attach: id is also the key for its entry in pic_info and for its file part,
     * and dir must be an integer string because requestData parses it.
     */
    public static class PicInfo {
        public String id;//	图片id
        public double lat;//		纬度
        public double lng;//		经度
        public double acc;//	上传图片时的精度
        public String dir;//	方向
        public String path;//          本地文件路径

        public PicInfo(String id, double lat, double lng, double acc, String dir, String path) {
            super();
            this.id = id;
            this.lat = lat;
            this.lng = lng;
            this.acc = acc;
            this.dir = dir;
            this.path = path;
        }
    }

    public class InputParam {
        public String zhudianId;//	主点id
        public String taskId;//		任务id
        public int type;//	类型
        public String newName;//	最新的主点名
        public String comments;//	反馈意见
        public List<PicInfo> picList = new ArrayList<PicInfo>();


        /**
         * Replaces every field; the pictures are copied into this object's own list, so later
         * changes to the caller's list are not seen, and a null list leaves it empty.
         */
        public void put(String zhudianId, String taskId, int type, String newName,
                        String comments, List<PicInfo> picList) {
            this.zhudianId = zhudianId;
            this.taskId = taskId;
            this.type = type;
            this.newName = newName;
            this.comments = comments;
            this.picList.clear();
            if (picList != null) {
                this.picList.addAll(picList);
            }
        }
    }

    public InputParam mInput = new InputParam();
    private String errInfo;

    /**
     * Last errno read by parseJSON; a reply without errno reads as 0 and so counts as success.
     */
    private int errno = 0;

    @Override
    public void clear(int nConsumerId) {

    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
        super.requestData(obj);
        // For request type 4 no request is built and the task is returned as the base class left
        // it.
        if (obj.getReqType() != 4) {

            KXLog.w(tag, "make protocol");

            obj.mHttpType = "POST";
            obj.mUrl = Urls.indoorFeedback;
            obj.mParams = new RequestParams();
            setCommonParam(obj);
            obj.mParams.put("zhudian_id", mInput.zhudianId);
            // Null text fields are sent as empty strings; zhudian_id is passed as it is.
            obj.mParams.put("task_id", (null == mInput.taskId ? "" : mInput.taskId));
            obj.mParams.put("type", String.valueOf(mInput.type));
            obj.mParams.put("building_new_name", (null == mInput.newName ? "" : mInput.newName));
            obj.mParams.put("comments", (null == mInput.comments ? "" : mInput.comments));
            // Pictures are described in one JSON object keyed by picture id, e.g. two pictures get
            // pic_no 1 and 2 under their own ids, and a repeated id overwrites the earlier entry.
            if (mInput.picList.size() > 0) {
                try {
                    JSONObject picInfoObj = new JSONObject();
                    for (int i = 0; i < mInput.picList.size(); ++i) {
                        PicInfo picInfo = mInput.picList.get(i);
                        JSONObject obj2 = new JSONObject();
                        obj2.put("pic_no", i + 1);
                        obj2.put("lat", picInfo.lat);
                        obj2.put("lng", picInfo.lng);
                        // If dir does not parse as an integer the loop stops here, pic_info is not
                        // added, and only the files of earlier pictures are attached.
                        obj2.put("shoot_orient", Integer.parseInt(picInfo.dir));
                        obj2.put("accuracy", picInfo.acc);
                        picInfoObj.put(picInfo.id, obj2);

                        obj.mParams.put(picInfo.id, new File(picInfo.path));
                    }
                    obj.mParams.put("pic_info", picInfoObj.toString());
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
                // errInfo is written only on failure, so after a success getmErrInfo still returns
                // the text of any earlier failure.
                errno = jsonObj.optInt("errno");
                if (0 != errno) {
                    errInfo = jsonObj.optString("errinfo");

                    KXLog.d(tag, "errInfo=" + errInfo + " ," + "室内反馈失败");
                    return false;
                } else {
                    KXLog.d(tag, "室内反馈成功");
                }
            }
        } catch (JSONException e) {
            // A reply that is not JSON fails the parse and leaves errno as it was.
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public void ParserSuccess(ReqInfoTaskBase obj) {
        KXLog.d(tag, "CPIndoorSubmitModelManager ParserSuccess()...");
        // Nothing is sent when the task or its handler is missing; otherwise the handler gets what
        // 106, the request type in arg1 and the task itself in obj.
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
