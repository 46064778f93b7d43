/*
 * Fetches the question configuration for shops with a request that carries no parameters. The
 * parsed QuestionConfigResponse goes to ISuccess, or the error code and message go to
 * INetworkError. The request is asynchronous, and the method returns only the id from
 * asyncRequest.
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
 * Description 请求题库配置
 */

public class QueryQuestionConfigLogic {

    public AnyRequestId queryQuestionConfigDetail(
            @NonNull ISuccess successCallback,
            @NonNull INetworkError errorCallback) {

        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.URL_FINE_INDOOR_SHOP_QUESTION_CONFIG);
        // No parameters are added; the endpoint alone selects the configuration.
        request.setRequestType(0);

        // Runs on every call, before the global network is fetched.
        CPApplication.instance.initRetrofitNetwork();
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork()
                .asyncRequest(request, new RegionAsyncCallback<QuestionConfigResponse>() {

                    @Override
                    public void onRequestSuccess(QuestionConfigResponse commonResponse) {
                        // Both callbacks go through OwnerIsNull.callIfNotNull with lambdas that
                        // forward the arguments unchanged.
                        OwnerIsNull.callIfNotNull(successCallback, i -> i.onResult(commonResponse));
                    }

                    @Override
                    public void onRequestFailure(int errCode, String errMsg) {
                        OwnerIsNull.callIfNotNull(errorCallback, i -> i.onResult(errCode, errMsg));
                    }
                });
    }

    public interface ISuccess {
        void onResult(@NonNull QuestionConfigResponse response);
    }

    public interface INetworkError {
        void onResult(int errCode, String errMsg);
    }

}
