/*
 * Fetches the home page module configuration for a location from Urls.URL_HOMEPAGE_CONFIG.
 * requestHomepageConfig sends latitude and longitude as string parameters, runs the request
 * asynchronously on the global AnyNetwork and returns its id immediately. Later it hands either
 * the parsed QueryHomePageConfigResponse or the error code and text to the listeners.
 */
package com.autonavi.gxdtaojin.home.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

public class QueryHomePageConfigLogic {

    public interface IListSuccess {
        void onResult(@NonNull QueryHomePageConfigResponse response);
    }

    public interface INetworkError {
        void onResult(int error, String desc);
    }

    /**
     * Takes latitude before longitude, the reverse of
     * QueryHomePoiListLogic.requestPoiListTaskDetail, so check argument order when moving between
     * the two.
     */
    public AnyRequestId requestHomepageConfig(
            String mlat,
            String mlng,
            @NonNull IListSuccess successListener,
            @NonNull INetworkError errorListener
    ) {

        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setUrl(Urls.URL_HOMEPAGE_CONFIG);
        anyRequest.setRequestType(0);
        // The coordinates are sent exactly as the caller's strings, with no formatting or range
        // check.
        anyRequest.addParam("lat", mlat);
        anyRequest.addParam("lng", mlng);

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new RegionAsyncCallback<QueryHomePageConfigResponse>() {
            @Override
            public void onRequestSuccess(QueryHomePageConfigResponse response) {
                OwnerIsNull.callIfNotNull(successListener, listener -> listener.onResult(response));
            }

            @Override
            public void onRequestFailure(int error, String desc) {
                OwnerIsNull.callIfNotNull(errorListener, listener -> listener.onResult(error, desc));
            }
        });
    }

}
