/*
 * Sends a building-detail query keyed by a building ID and hands the parsed IndoorDetailResponse,
 * or the failure code and message, to the caller's listeners. queryIndoorDetail builds the
 * request, calls initRetrofitNetwork, submits the request through the global AnyNetwork and
 * returns the request id. The two listener interfaces carry the two outcomes back to the caller.
 */
package com.autonavi.gxdtaojin.function.indoor.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

/**
 * 室内详情逻辑
 *
 */
public class IndoorDetailLogic {

    /**
     * 查询室内详情
     *
     * @param zhudianId     楼宇ID，查询详情
     * @param successListener 成功回调
     * @param errorListener 失败回调
     * @return 请求id
     */
    public AnyRequestId queryIndoorDetail(String zhudianId, @NonNull ISuccess successListener,
                                          @NonNull INetworkError errorListener) {
        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setUrl(Urls.URL_INDOOR_TASK_DETAIL); // 设置URL
        anyRequest.setRequestType(0);
        anyRequest.addParam("zhudian_id", zhudianId);
        // Runs on every query, before the global network is fetched to send the request.
        CPApplication.instance.initRetrofitNetwork();
        // The callback is typed to IndoorDetailResponse, so that is the type the success path
        // receives.
        AnyRequestId requestId = AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new RegionAsyncCallback<IndoorDetailResponse>() {
            @Override
            public void onRequestSuccess(IndoorDetailResponse response) {

                OwnerIsNull.callIfNotNull(successListener, iSuccess -> iSuccess.onResult(response));
            }

            @Override
            public void onRequestFailure(int i, String s) {
                // Forwards the failure code and message unchanged.
                OwnerIsNull.callIfNotNull(errorListener, iNetworkError -> iNetworkError.onResult(i, s));
            }
        });
        // Returns the id that asyncRequest produced; results reach the caller only through the
        // listeners.
        return requestId;
    }

    public interface ISuccess {
        /**
         * 室内详情返回
         *
         * @param indoorDetailResponse json实体
         */
        void onResult(@NonNull IndoorDetailResponse indoorDetailResponse);
    }

    public interface INetworkError {
        /**
         * 请求失败返回
         */
        void onResult(int errorNo, String errorMsg);
    }

}
