/*
 * Sends task feedback: the task and zhudian ids, an issue, a free-text comment and a list of
 * picture entries. The result reaches the caller through ISuccess with a plain RequestModel, or
 * through INetworkError with code and message. The call is asynchronous and returns only a request
 * id.
 */
package com.autonavi.gxdtaojin.function.fineindoor.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.RequestModel;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.alsavio.basic.utils.GsonUtil;

import java.util.List;

/**
 * Description 精细化室内任务反馈逻辑
 */

public class FineIndoorFeedbackLogic {

    /**
     * Parameters are added exactly as given; no argument is checked or trimmed here.
     */
    public AnyRequestId feedbackTask(String zhudianId,String taskId,String issue,String comment,List<FeedbackRequestInfo> info, @NonNull ISuccess successCallback, @NonNull INetworkError errorCallback){
        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.URL_FINE_INDOOR_FEEDBACK);
        request.setRequestType(0);
        request.addParam("zhudian_id", zhudianId);
        request.addParam("task_id", taskId);
        request.addParam("issue", issue);
        request.addParam("comment", comment);

        // The picture list is not split into separate fields; Gson serializes it into one JSON
        // string under the pictures key.
        request.addParam("pictures",GsonUtil.getGson().toJson(info));

        // Runs on every call, before the global network is fetched.
        CPApplication.instance.initRetrofitNetwork();
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new RegionAsyncCallback<RequestModel>() {

            @Override
            public void onRequestSuccess(final RequestModel commonResponse) {
                // Success carries the base RequestModel, so no feedback-specific fields are parsed
                // from the reply.
                OwnerIsNull.callIfNotNull(successCallback, i -> i.onResult(commonResponse));
            }

            @Override
            public void onRequestFailure(final int errCode, final String errMsg) {
                OwnerIsNull.callIfNotNull(errorCallback, i -> i.onResult(errCode, errMsg));
            }
        });
    }

    public interface ISuccess {
        void onResult(@NonNull RequestModel response);
    }

    public interface INetworkError {
        /**
         * @param errCode 错误码
         * @param errMsg  错误描述
         */
        void onResult(int errCode, String errMsg);
    }

}
