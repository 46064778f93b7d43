/*
 * Uploads one Reward area photo with its metadata as a POST carrying both form fields and the
 * picture file. The PackTaskDataInfo stored in mInput supplies every field plus the picture path,
 * and requestData turns it into task parameters unless the request type is 4, which the class
 * description treats as a cached request. parseJSON reads ret and, for ret -1, the reply's errno,
 * which callers get through getErrno. ParserSuccess then posts the task to its handler.
 */
package com.autonavi.gxdtaojin.model.rewardrecord;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: CPRewardAreaSubmitModelManager
 * @Description: 上传Reward区域图片
 */

public class CPRewardAreaSubmitModelManager  extends ModelManagerBase {

    /**
     * An instance field, not static like the other managers' tags; used only for logging.
     */
    private String logTag = "CPRewardAreaSubmitModelManager";

    public InputParam mInput = new InputParam();

    //错误号
    private int errno = 0;

    /** 定义输入参数DTO */
    public class InputParam {

        /**
         * Null until put is called; requestData then sends only the common parameters and no file.
         */
        private PackTaskDataInfo packTaskDataInfo;

        /**
         * @return the reward task data info
         */
        public PackTaskDataInfo getmPackTaskDataInfo() {
            return packTaskDataInfo;
        }

        /**
         * @param dataInfo the reward task data info
         */
        public void put(PackTaskDataInfo dataInfo) {
            // Stores the reference; requestData reads the object's fields when the request is
            // built, so changes made to it before then are sent.
            this.packTaskDataInfo = dataInfo;
        }
    }


    public static class SubmitRewardAreaReqInfoTask extends ReqInfoTaskBase {

        public SubmitRewardAreaReqInfoTask(int nModelOpType, int nReqType, int nReqID, long lReqTime,
                                              Handler eHandle, int nConsumerId) {
            super(nModelOpType, nReqType, lReqTime, nReqID, eHandle, nConsumerId);
        }

        @Override
        public boolean isEqure(ReqInfoTaskBase task) {
            // Matches on request type, manager type and consumer id, ignoring request id and time.
            return task.getReqType() == getReqType()
                    && task.getModelManagerType() == getModelManagerType()
                    && task.getConsumerId() == getConsumerId();

        }
    }

    /**
     * Does nothing; errno and mInput are kept for every consumer id.
     */
    @Override
    public void clear(int nConsumerId) {

    }

    /**
     * @Function: requestData
     * @Description: 封装上传参数及图片文件，缓存请求时跳过
     * @Input: @param task
     */
    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase task) {
        super.requestData(task);

        // Request type 4 skips building entirely, leaving method, URL and params as the base class
        // set them.
        if (task.getReqType() != 4) {
            KXLog.w(logTag, "make protocol");
            task.mHttpType = "POST";

            task.mUrl = Urls.submitArea;

            task.mParams = new RequestParams();

            PackTaskDataInfo dataInfo = mInput.getmPackTaskDataInfo();

            // Here common parameters are added before the upload fields, the reverse of the list
            // managers' order.
            setCommonParam(task);

            // 先取mParams
            if (dataInfo != null) {
                // Fields wrapped in String.valueOf below are sent as their text form; for example,
                // a rotate value of 90 becomes "90".
                task.mParams.put("task_id", dataInfo.mTaskId);

                task.mParams.put("area_id", dataInfo.mAreaId);

                //图片ID
                task.mParams.put("pic_id", dataInfo.mPicTrueId);

                task.mParams.put("camera_param", dataInfo.mPicConfig);

                //经度
                task.mParams.put("lng", dataInfo.mLng);

                //纬度
                task.mParams.put("lat", dataInfo.mLat);

                //拍摄时间
                task.mParams.put("shoot_time", String.valueOf(dataInfo.mShootedTime));

                //精度
                task.mParams.put("accuracy", String.valueOf(dataInfo.mAccuracy));

                //上传模式
                task.mParams.put("mode", String.valueOf(dataInfo.mMode));

                //方向
                task.mParams.put("shoot_orient", dataInfo.mShootedOrient);

                //事件情况
                task.mParams.put("road_event", String.valueOf(dataInfo.mRoadEvent));

                //事件文字信息
                task.mParams.put("event_info", dataInfo.mRoadEventInfo);

                //拍摄对象类型
                task.mParams.put("type", dataInfo.mRoadType);

                //道路ID
                task.mParams.put("road_id", dataInfo.mRoadId);

                //路名称
                String jsonArrayNameList = dataInfo.getJSonArrayNameList();
                // Both the name list and sdk_info are built as strings by the data object's own
                // methods and sent as single parameters.
                task.mParams.put("name_list", jsonArrayNameList);

                task.mParams.put("closed_shop", String.valueOf(dataInfo.mStopPoi));

                task.mParams.put("linjie_door_flag", String.valueOf(dataInfo.mStreetGate));

                task.mParams.put("rotate", String.valueOf(dataInfo.mRotate));

                task.mParams.put("shoot_auto", String.valueOf(dataInfo.mShootAuto));

                //参数 sdk_info, 各种识别项的识别结果
                String jsonSubmitSdkInfo = dataInfo.getJSonSubmitSdkInfo();
                task.mParams.put("sdk_info", jsonSubmitSdkInfo);
            }

            // 再取图片文件
            if (dataInfo != null) {
                try {
                    // The picture goes in last under pic_info; an exception here is only printed,
                    // and the request is still returned without the file.
                    task.mParams.put("pic_info", new File(dataInfo.mPictruePath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return task;
    }

    /**
     * @Function: ParserData
     * @Description: 解析协议数据
     * @Input: @param task
     */
    @Override
    public boolean ParserData(ReqInfoTaskBase task, boolean bIsPaser) {

        return super.ParserData(task, bIsPaser);
    }

    @Override
    public void ParserSuccess(ReqInfoTaskBase task) {
        KXLog.d(logTag, "CPRewardAreaSubmitModelManager ParserSuccess()...");

        if (task == null) {
            return;
        }

        // 抛出消息队列
        if (task.getHandle() != null) {
            Message msg = Message.obtain();
            msg.what = 106;
            msg.arg1 = task.getReqType();
            msg.obj = task;
            task.getHandle().sendMessage(msg);
        }
    }

    /**
     * @Function: parseJSON
     * @Description: 解析JSON数据，失败时记录错误号
     * @Input: task
     */
    @Override
    public boolean parseJSON(ReqInfoTaskBase task) {
        String json = task.mRespStr;

        KXLog.d(logTag, "json:" + json);

        try {
            JSONObject jsonObject = new JSONObject(json);

            // A missing ret reads as 0 and counts as a successful upload.
            int ret = jsonObject.optInt("ret");
            //上传成功
            if(ret == 0){
                KXLog.d(logTag, "上传area图片成功");
            }else {
                // errno is taken from the reply for ret -1 and cleared to 0 for any other nonzero
                // ret, so an earlier failure's value is not reported again.
                errno = 0;
                if(ret == -1) {
                    errno = jsonObject.optInt("errno");
                    KXLog.d(logTag, "errno="+ errno + " ,上传area图片失败");
                }
                // Every nonzero ret returns false, whether or not errno was read.
                return false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException also clears errno.
            errno = 0;
            return false;
        }
        // Success does not reset errno, so after a failure followed by a success getErrno still
        // returns the old number.
        return true;
    }

    @Override
    public String getCacheFileName() {
        // Returns null for every task.
        return null;
    }

    /**
     * Example: a reply with ret -1 and errno 5 makes this return 5; a reply with ret -2 makes it
     * return 0.
     */
    public int getErrno() {
        return errno;
    }
}
