/*
 * Fetches one page of recommended POI tasks near a location from Urls.URL_RECOMMEND_LIST.
 * requestPoiListTaskDetail sends coordinates and paging as string parameters, calls
 * initRetrofitNetwork, then starts the request on the global AnyNetwork and returns its id at
 * once. The parsed QueryHomePoiListResponse, or the error code and text, later reach the caller's
 * listeners.
 */
package com.autonavi.gxdtaojin.home.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

public class QueryHomePoiListLogic {

    public interface IListSuccess {
        void onResult(@NonNull QueryHomePoiListResponse response);
    }

    public interface INetworkError {
        void onResult(int error, String desc);
    }

    /**
     * Takes longitude first, then latitude, even though it adds lat to the request before lng.
     */
    public AnyRequestId requestPoiListTaskDetail(
            String mlng,
            String mlat,
            int mPage,
            @NonNull IListSuccess successListener,
            @NonNull INetworkError errorListener
    ) {

        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setUrl(Urls.URL_RECOMMEND_LIST);
        anyRequest.setRequestType(0);
        anyRequest.addParam("lat", mlat);
        anyRequest.addParam("lng", mlng);
        // Example: mPage 3 sends page_num=3 with page_size fixed at 10. Whether pages start at 0
        // or 1 depends on what the caller passes.
        anyRequest.addParam("page_num", String.valueOf(mPage));
        anyRequest.addParam("page_size", "10");

        // Runs before the global network is fetched, so its setup is in place when this request
        // starts.
        CPApplication.instance.initRetrofitNetwork();
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new RegionAsyncCallback<QueryHomePoiListResponse>() {
            @Override
            public void onRequestSuccess(QueryHomePoiListResponse response) {
                OwnerIsNull.callIfNotNull(successListener, listener -> listener.onResult(response));
            }

            @Override
            public void onRequestFailure(int error, String desc) {
                OwnerIsNull.callIfNotNull(errorListener, listener -> listener.onResult(error, desc));
            }
        });
    }

}
