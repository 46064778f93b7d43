/*
 * Queries the detail of one submitted indoor record, identified by task ID and product type, and
 * relays the parsed IndoorRecordDetailResponse, or the failure code and message, to the caller's
 * listeners. It follows the same steps as the building-detail query in IndoorDetailLogic: build
 * the request, call initRetrofitNetwork, submit through the global AnyNetwork and return the
 * request id. Only the URL, the parameters and the response type differ.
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
 * 室内提交记录详情逻辑
 *
 */
public class IndoorRecordDetailLogic {

    /**
     * 查询室内提交记录详情
     *
     * @param taskId     任务ID
     * @param productType 产品类型
     * @param successListener 成功回调
     * @param errorListener 失败回调
     * @return 请求id
     */
    public AnyRequestId queryIndoorRecordDetail(String taskId, String productType, @NonNull ISuccess successListener,
                                                @NonNull INetworkError errorListener) {
        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setUrl(Urls.URL_INDOOR_TASK_RECORD_DETAIL); // 设置URL
        anyRequest.setRequestType(0);
        // Both parameters are added as given; a null task ID or product type reaches addParam with
        // no check here.
        anyRequest.addParam("task_id", taskId);
        anyRequest.addParam("product_type", productType);
        CPApplication.instance.initRetrofitNetwork();
        // Typed to IndoorRecordDetailResponse, which fixes the type the success listener receives.
        AnyRequestId requestId = AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new RegionAsyncCallback<IndoorRecordDetailResponse>() {
            @Override
            public void onRequestSuccess(IndoorRecordDetailResponse response) {

                OwnerIsNull.callIfNotNull(successListener, iSuccess -> iSuccess.onResult(response));
            }

            @Override
            public void onRequestFailure(int i, String s) {
                OwnerIsNull.callIfNotNull(errorListener, iNetworkError -> iNetworkError.onResult(i, s));
            }
        });
        // Results reach the caller only through the two listeners; the returned id is the one
        // asyncRequest produced.
        return requestId;
    }

    public interface ISuccess {
        /**
         * 提交记录详情返回
         *
         * @param indoorRecordDetailResponse json实体
         */
        void onResult(@NonNull IndoorRecordDetailResponse indoorRecordDetailResponse);
    }

    public interface INetworkError {
        /**
         * 请求失败返回
         */
        void onResult(int errorNo, String errorMsg);
    }

}
