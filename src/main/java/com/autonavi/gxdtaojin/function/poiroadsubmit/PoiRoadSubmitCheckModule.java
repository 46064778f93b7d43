/*
 * Runs the road check that must pass before a poi-road task is submitted, and passes its result to
 * the submit process. checkRequest registers this object as the listener of the shared
 * CPPOIRoadCheckController instance and then asks it to check the task and road ids, using the
 * given handler and consumer id. The controller later calls one of the three listener methods.
 * Each one closes the loading dialog, and the failure and success methods also forward the outcome
 * to the ITaskSubmitProcessState given at construction.
 */
package com.autonavi.gxdtaojin.function.poiroadsubmit;

import android.content.Context;
import android.os.Handler;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadCheckController;
import com.autonavi.gxdtaojin.function.tasksubmit.ITaskSubmitProcessState;

public class PoiRoadSubmitCheckModule implements CPPOIRoadCheckController.RoadCheckResultListener {

    private Handler handler;
    private int consumerId;
    private PoiRoadTaskInfo taskInfo;
    private ITaskSubmitProcessState processState;

    /**
     * @param consumerId 请求参数
     */
    public PoiRoadSubmitCheckModule(Context context, Handler handler, int consumerId, PoiRoadTaskInfo taskInfo, ITaskSubmitProcessState processState)
    {
        this.handler = handler;
        this.consumerId = consumerId;
        this.taskInfo = taskInfo;
        this.processState = processState;
    }

    /**
     * 验收失败
     */
    @Override
    public void checkFailed(int errno, String errinfo)
    {
        //关闭 验收检查的loading框
        CPPoiRoadSubmitConst.dismissDialog();

        //如果server端获取不到验收数据 直接认为是验收超时
        if (CPPOIRoadCheckController.getInstance().isServerGotData()) {

            processState.submitCheckState(false, errinfo, errno);
        } else {

            processState.submitCheckTimeOut();
        }
    }

    /**
     * 网络错误
     */
    @Override
    public void networkCheckFailed(int nType, Object obj) {
        //关闭 验收检查的loading框
        CPPoiRoadSubmitConst.dismissDialog();
    }

    /**
     * 验收成功
     */
    @Override
    public void updateSuccess()
    {
        //关闭 验收检查的loading框
        CPPoiRoadSubmitConst.dismissDialog();
        // Success carries no message and code 0.
        processState.submitCheckState(true, null, 0);
    }

    /**
     * 重新验证请求
     */
    public void checkRequest() {
        // The listener is set before the request is sent so that the result of this check is
        // delivered to this instance.
        CPPOIRoadCheckController.getInstance().setCheckResultListener(this);

        CPPOIRoadCheckController.getInstance().roadCheckBeforeSubmit(taskInfo.getmTaskId(), 
        		taskInfo.getmRoadId(), handler, consumerId);
    }

}
