/*
 * Loads the time-limited task list around a position. queryTaskList posts latitude, longitude and
 * a filter type to the list URL through the global network instance. It then hands the parsed
 * TimeLimitListResponse, or the error code and message, to the caller's callbacks. The
 * REQUEST_TYPE constants are the filter values a caller passes as type.
 */
package com.autonavi.gxdtaojin.function.timelimittask.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

public class TimeLimitListLogic {

    //0-所有任务
    public static final int REQUEST_TYPE_TOTAL = 0;
    //1-获取可拍照任务
    public static final int REQUEST_TYPE_CAN_PICTURE = 1;
    //2-获取可发信号信号任务
    public static final int REQUEST_TYPE_NEW_POI_SIGNAL = 2;

    public interface IListSuccess {
        void onResult(@NonNull TimeLimitListResponse response);
    }

    public interface INetworkError {
        void onResult(int error, String errorMessage);
    }

    /**
     * type is meant to be REQUEST_TYPE_TOTAL (0), REQUEST_TYPE_CAN_PICTURE (1) or
     * REQUEST_TYPE_NEW_POI_SIGNAL (2), but any int is accepted and sent.
     */
    public AnyRequestId queryTaskList(String latitude, String longitude, int type, @NonNull final IListSuccess listSuccess, @NonNull final INetworkError networkError) {

        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.URL_TIME_LIMIT_TASK_LIST);

        request.addParam("lat", latitude);
        request.addParam("lng", longitude);
        // type is sent as its decimal text; for example, REQUEST_TYPE_CAN_PICTURE becomes the
        // parameter value "1".
        request.addParam("type", String.valueOf(type));

        request.setRequestType(AnyRequest.Method.POST);

        // Returns the request id immediately; the success or failure callback runs once the
        // response arrives.
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new RegionAsyncCallback<TimeLimitListResponse>() {
            @Override
            public void onRequestSuccess(TimeLimitListResponse response) {
                OwnerIsNull.callIfNotNull(listSuccess, success -> success.onResult(response));
            }

            @Override
            public void onRequestFailure(int error, String errorMessage) {
                OwnerIsNull.callIfNotNull(networkError, e -> e.onResult(error, errorMessage));
            }
        });
    }
}
