/*
 * Sends the region task list request for a latitude and longitude pair through the shared network
 * manager and relays the outcome to one of two callbacks. Success delivers the parsed
 * CPRegionTaskListResult; failure delivers the error code and message.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.home;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.main.tasks.region.home.model.CPRegionTaskListResult;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

public class CPRegionTaskListLogic {

    /**
     * Returns the id of the async request right away; the results arrive later through the
     * callbacks.
     */
    public AnyRequestId requestRegionTaskList(String lat, String lng, @NonNull SuccessCallback success,
                                              @NonNull ResultCallback fail) {

        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setUrl(Urls.regionTaskList);
        anyRequest.setRequestType(0);
        // Coordinates are sent as strings exactly as given.
        anyRequest.addParam("lat", lat);
        anyRequest.addParam("lng", lng);

        // Network setup runs on every call, before the request is handed to the global network.
        CPApplication.instance.initRetrofitNetwork();
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new RegionAsyncCallback<CPRegionTaskListResult>() {

            @Override
            public void onRequestSuccess(CPRegionTaskListResult response) {
                OwnerIsNull.callIfNotNull(success, callback -> {

                    callback.onSuccess(response);

                });
            }

            @Override
            public void onRequestFailure(int errorCode, String errMsg) {
                OwnerIsNull.callIfNotNull(fail, callback -> {

                    callback.onResult(errorCode, errMsg);

                });
            }

        });

    }

    public interface SuccessCallback {
        void onSuccess(@NonNull CPRegionTaskListResult result);
    }

    public interface ResultCallback {
        void onResult(int errorCode, String errMsg);
    }

}
