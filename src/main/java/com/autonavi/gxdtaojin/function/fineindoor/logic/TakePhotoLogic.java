/*
 * Posts a task id to the start-shoot endpoint. It returns a TakePhotoResponse carrying the submit
 * expire time through ISuccess, or the error code and message through INetworkError. The request
 * is asynchronous, and the method returns only the id from asyncRequest.
 */
package com.autonavi.gxdtaojin.function.fineindoor.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

/**
 * Description 获取过期时间逻辑
 */

public class TakePhotoLogic {

    /**
     * The task id is the only parameter, and its value is not checked before sending.
     */
    public AnyRequestId updateExpiredTimeSeconds(String taskId, @NonNull ISuccess successCallback, @NonNull INetworkError errorCallback) {

        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.URL_FINE_INDOOR_TASK_START_SHOOT);
        request.setRequestType(AnyRequest.Method.POST);
        request.addParam("task_id", taskId);

        // Runs on every call, before the global network is fetched.
        CPApplication.instance.initRetrofitNetwork();
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new RegionAsyncCallback<TakePhotoResponse>() {

            @Override
            public void onRequestSuccess(final TakePhotoResponse commonResponse) {
                // Both callbacks go through OwnerIsNull.callIfNotNull with lambdas that forward
                // the arguments unchanged.
                OwnerIsNull.callIfNotNull(successCallback, i -> i.onResult(commonResponse));
            }

            @Override
            public void onRequestFailure(final int errCode, final String errMsg) {
                OwnerIsNull.callIfNotNull(errorCallback, i -> i.onResult(errCode, errMsg));
            }
        });

    }

    public interface ISuccess {
        void onResult(@NonNull TakePhotoResponse response);
    }

    public interface INetworkError {
        /**
         * @param errCode 错误码
         * @param errMsg  错误描述
         */
        void onResult(int errCode, String errMsg);
    }
}
