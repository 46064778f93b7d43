/*
 * Asks the server to bind a time-limited task near a position. bindTask posts the latitude and
 * longitude to the bind URL through the global network instance. It forwards either a
 * TaskBindResponse or an error code and message to the matching callback. No state is kept, so
 * each call is an independent request.
 */
package com.autonavi.gxdtaojin.function.timelimittask.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

public class TaskBindLogic {

    public interface IListSuccess {
        void onResult(@NonNull TaskBindResponse response);
    }

    public interface INetworkError {
        void onResult(int error, String errorMessage);
    }

    /**
     * The coordinates arrive as strings and are posted unchanged, so their formatting and
     * precision are the caller's choice.
     */
    public AnyRequestId bindTask(String latitude, String longitude, @NonNull final IListSuccess listSuccess, @NonNull final INetworkError networkError) {

        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.URL_TIME_LIMIT_TASK_BIND);

        request.addParam("lat", latitude);
        request.addParam("lng", longitude);

        request.setRequestType(AnyRequest.Method.POST);

        // The request id comes back at once; the callbacks fire later, after bindTask has already
        // returned.
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new RegionAsyncCallback<TaskBindResponse>() {
            @Override
            public void onRequestSuccess(TaskBindResponse response) {
                OwnerIsNull.callIfNotNull(listSuccess, success -> success.onResult(response));
            }

            @Override
            public void onRequestFailure(int error, String errorMessage) {
                OwnerIsNull.callIfNotNull(networkError, e -> e.onResult(error, errorMessage));
            }
        });
    }
}
