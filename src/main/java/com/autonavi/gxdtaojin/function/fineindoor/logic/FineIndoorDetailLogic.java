/*
 * Builds a request for the fine indoor task detail of one floor and sends it asynchronously
 * through the global network. The reply arrives in a RegionAsyncCallback typed to
 * FineIndoorDetailResponse. It is then forwarded to one of two caller-supplied interfaces:
 * ISuccess on success, or INetworkError with code and message on failure.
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
 * Description 请求网络，获取精细化室内任务详情
 */

public class FineIndoorDetailLogic {

    /**
     * Returns at once with the id from asyncRequest; results arrive later, only through the
     * callbacks.
     */
    public AnyRequestId queryFineIndoorDetail(String floorName,boolean isShop,String zhudianId, @NonNull ISuccess successCallback, @NonNull INetworkError errorCallback){

        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.URL_FINE_INDOOR_TASK_DETAIL);
        request.setRequestType(0);
        request.addParam("floor_no", floorName);
        // The boolean travels as text: true becomes "1" and false becomes "0".
        request.addParam("is_shop", isShop ? "1" : "0");
        request.addParam("zhudian_id", zhudianId);

        // Runs on every call, before the global network is fetched.
        CPApplication.instance.initRetrofitNetwork();
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new RegionAsyncCallback<FineIndoorDetailResponse>() {

            @Override
            public void onRequestSuccess(final FineIndoorDetailResponse commonResponse) {
                // Each callback is passed to OwnerIsNull.callIfNotNull with a lambda that forwards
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
        void onResult(@NonNull FineIndoorDetailResponse response);
    }

    public interface INetworkError {
        /**
         * @param errCode 错误码
         * @param errMsg  错误描述
         */
        void onResult(int errCode, String errMsg);
    }

}
