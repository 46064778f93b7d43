/*
 * Fetches the question reward total from Urls.URL_QUESTION_REWARD, with no parameters.
 * requestQuestionReward builds the request, sends it asynchronously on the global AnyNetwork and
 * returns the AnyRequestId immediately. Later it forwards either the parsed QuestionRewardResponse
 * or the error code and description to the matching listener.
 */
package com.autonavi.gxdtaojin.home.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

public class QueryQuestionRewardLogic {

    public interface IListSuccess {
        void onResult(@NonNull QuestionRewardResponse response);
    }

    public interface INetworkError {
        void onResult(int error, String desc);
    }

    public AnyRequestId requestQuestionReward(
            @NonNull IListSuccess successListener,
            @NonNull INetworkError errorListener
    ) {

        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setUrl(Urls.URL_QUESTION_REWARD);
        anyRequest.setRequestType(0);

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new RegionAsyncCallback<QuestionRewardResponse>() {
            @Override
            public void onRequestSuccess(QuestionRewardResponse response) {
                OwnerIsNull.callIfNotNull(successListener, listener -> listener.onResult(response));
            }

            @Override
            public void onRequestFailure(int error, String desc) {
                OwnerIsNull.callIfNotNull(errorListener, listener -> listener.onResult(error, desc));
            }
        });
    }

}
