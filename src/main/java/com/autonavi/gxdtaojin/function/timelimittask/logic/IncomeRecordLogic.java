/*
 * Fetches one page of time-limited task income records. queryRecordList builds a POST request and
 * hands it to the shared global network instance. It then routes either the parsed
 * IncomeRecordResponse or the error code and message to the caller's two callbacks. The returned
 * AnyRequestId identifies the pending request.
 */
package com.autonavi.gxdtaojin.function.timelimittask.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

public class IncomeRecordLogic {

    public interface IListSuccess {
        void onResult(@NonNull IncomeRecordResponse response);
    }

    public interface INetworkError {
        void onResult(int error, String errorMessage);
    }

    /**
     * page is sent as-is as page_num; the code imposes no range on it.
     */
    public AnyRequestId queryRecordList(int page, @NonNull final IListSuccess listSuccess, @NonNull final INetworkError networkError) {

        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.URL_TIME_LIMIT_INCOME_RECORD);
        request.addParam("page_num", String.valueOf(page));
        // Page size is fixed at 20 for every call, and callers cannot change it.
        request.addParam("page_size", "20");
        request.setRequestType(AnyRequest.Method.POST);
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request,
                new RegionAsyncCallback<IncomeRecordResponse>() {
                    @Override
                    public void onRequestSuccess(IncomeRecordResponse response) {
                        // The parsed response is passed straight through without any field being
                        // checked, so an empty records list reaches the caller unchanged.
                        OwnerIsNull.callIfNotNull(listSuccess, success -> success.onResult(response));
                    }

                    @Override
                    public void onRequestFailure(int error, String errorMessage) {
                        OwnerIsNull.callIfNotNull(networkError, e -> e.onResult(error, errorMessage));
                    }
                });
    }
}
