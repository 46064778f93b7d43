/*
 * Sends the poi-road upload and finish requests through the RequestDataEngine singleton and routes
 * engine results back to an ITaskSubmitProcessState by model type. requestData with type 1 or 4
 * puts the task id into the finish model and sends a finish request. Type 2 sends an upload
 * request whose input the caller must put into the submit model first. networkFailed and
 * updateSuccessData read the model type from the request task object and call the matching failure
 * or success callback. Results of any other model type cause no callback. Every request carries
 * the handler and consumer id given at construction.
 */
package com.autonavi.gxdtaojin.function.poiroadsubmit;

import android.os.Handler;

import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.function.tasksubmit.ITaskSubmitProcessState;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.poiroadrecord.CPPoiRoadSubmitFinishedModelManager;
import com.autonavi.gxdtaojin.model.poiroadrecord.CPPoiRoadSubmitModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;

public class PoiRoadSubmitNetModule {

    private Handler handler;
    private int consumerId;
    private String taskId;
    private ITaskSubmitProcessState processState;

    public PoiRoadSubmitNetModule(Handler handler, int consumerId, String taskId, ITaskSubmitProcessState processState)
    {
        this.handler = handler;
        this.consumerId = consumerId;
        this.taskId = taskId;
        this.processState = processState;
    }

    /**
     * fail
     */
    @SuppressWarnings("boxing")
    public void networkFailed(int nType, Object obj)
    {
        try {

            // If obj is not a ReqInfoTaskBase, the exception is caught and printed, and no
            // callback follows.
            int interface_type = ((ModelManagerBase.ReqInfoTaskBase) obj).getModelManagerType();
            if (interface_type == CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_MODEL) {

                processState.submitNetStateFailed();

            } else if (interface_type == CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_FINISH_MODEL) {

                processState.submitFinishStateFailed();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * request data
     */
    @SuppressWarnings("boxing")
    public synchronized int requestData(int interface_type)
    {
        // Only type 2 stores the engine's return value. Types 1 and 4 return 0, and any other type
        // sends nothing and returns 0.
        int reqSyncId = 0;

        switch (interface_type) {

            // 1, 4: 任务提交完成请求
            case 1:
            case 4: {

                /* 设置输入 */
                CPPoiRoadSubmitFinishedModelManager packInfo =
                        (CPPoiRoadSubmitFinishedModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_FINISH_MODEL);
                // The task id must be in the finish model input before the request is built.
                packInfo.mInput.put(taskId);

                CPPoiRoadSubmitFinishedModelManager.PoiRoadSubmitFinishedReqInfoTask reqTask =
                        new CPPoiRoadSubmitFinishedModelManager.PoiRoadSubmitFinishedReqInfoTask(CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_FINISH_MODEL, interface_type, 20, -1L, handler, consumerId);
                RequestDataEngine.getInstance().RequestData(reqTask);
            }
            break;
            // 2: 图片上传请求
            case 2: {

                CPPoiRoadSubmitModelManager.SubmitPoiRoadReqInfoTask reqTask =
                        new CPPoiRoadSubmitModelManager.SubmitPoiRoadReqInfoTask(CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_MODEL, interface_type, 20, -1L, handler, consumerId);
                // Nothing is put into the submit model here. The record has to be placed there
                // before this call, as submitData does.
                reqSyncId = RequestDataEngine.getInstance().RequestData(reqTask);
            }
            break;
        }

        return reqSyncId;
    }

    /**
     * update data
     */
    @SuppressWarnings("boxing")
    public boolean updateSuccessData(int interface_type, Object obj)
    {
        // Routing depends on the model type read from obj, not on the interface_type argument.
        int interfaceType = ((ModelManagerBase.ReqInfoTaskBase) obj).getModelManagerType();

        if (interfaceType == CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_MODEL) {

            processState.submitNetStateSuccess();

        } else if (interfaceType == CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_FINISH_MODEL) {

            processState.submitFinishStateSuccess();
        }

        // Returns true whatever model type was seen.
        return true;
    }
}
