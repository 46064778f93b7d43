/*
 * Fetches the activity icon configuration from Urls.URL_BUSINESS_CONFIG, with no parameters.
 * requestBusinessConfig builds the request, starts it asynchronously on the global AnyNetwork and
 * returns its AnyRequestId at once. Later, either the parsed QueryBusinessConfigResponse or the
 * error code and description reach the caller through one of the two listener interfaces.
 */
package com.autonavi.gxdtaojin.home.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

public class QueryBusinessConfigLogic {

    public interface IListSuccess {
        void onResult(@NonNull QueryBusinessConfigResponse response);
    }

    public interface INetworkError {
        void onResult(int error, String desc);
    }

    public AnyRequestId requestBusinessConfig(
            @NonNull IListSuccess successListener,
            @NonNull INetworkError errorListener
    ) {

        // Request type 0 is the same value used by every query class in this package.
        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setUrl(Urls.URL_BUSINESS_CONFIG);
        anyRequest.setRequestType(0);

        // The callback forwards the success response, or the failure code and text, unchanged to
        // the matching listener.
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new RegionAsyncCallback<QueryBusinessConfigResponse>() {
            @Override
            public void onRequestSuccess(QueryBusinessConfigResponse response) {
                OwnerIsNull.callIfNotNull(successListener, listener -> listener.onResult(response));
            }

            @Override
            public void onRequestFailure(int error, String desc) {
                OwnerIsNull.callIfNotNull(errorListener, listener -> listener.onResult(error, desc));
            }
        });
    }

}
