/*
 * Asks the server whether a given point lies in a highlighted area. The request is built from the
 * point and sent asynchronously through the global network, and the parsed response or the error
 * code and message is handed to one of two listeners.
 */
package com.autonavi.gxdtaojin.function.discovernew.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetwork;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

public class QueryImportantAreaLogic {

    public interface ISuccess {
        void onResult(@NonNull QueryImportantAreaResponse resp);
    }

    public interface INetworkError {
        void onResult(int errorCode, String message);
    }

    /**
     * 查询当前区域是否为加色区域
     */
    public AnyRequestId requestIsImportantArea(
            String lng,
            String lat,
            @NonNull final ISuccess successListener,
            @NonNull final INetworkError errorListener) {

        AnyRequest anyRequest = new AnyRequest();

        // 查询区域接口
        anyRequest.setUrl(Urls.URL_IMPORTANT_AREA);

        // 请求方式
        anyRequest.setRequestType(AnyRequest.Method.POST);

        // Coordinates are sent as strings exactly as the caller passes them, with no formatting or
        // validation here.
        anyRequest.addParam("lat", lat);
        anyRequest.addParam("lng", lng);


        // Network initialization runs on every call, before the global instance is fetched.
        CPApplication.instance.initRetrofitNetwork();
        AnyNetwork anyNetwork = AnyNetworkManager.getInstance().getGlobalAnyNetwork();
        // Returns the id of the queued request; results arrive later through this callback.
        return anyNetwork.asyncRequest(anyRequest, new RegionAsyncCallback<QueryImportantAreaResponse>() {

            @Override
            public void onRequestSuccess(final QueryImportantAreaResponse resp) {
                OwnerIsNull.callIfNotNull(successListener, withListener -> {
                    withListener.onResult(resp);
                });
            }

            @Override
            public void onRequestFailure(int errorCode, String errorInfo) {
                // Failures forward the raw error code and text unchanged to the error listener.
                OwnerIsNull.callIfNotNull(errorListener, withListener -> {
                    withListener.onResult(errorCode, errorInfo);
                });
            }
        });
    }



}
