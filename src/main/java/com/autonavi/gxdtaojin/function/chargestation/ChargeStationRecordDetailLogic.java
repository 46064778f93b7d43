/*
 * Requests the audit detail of a charge station task from the server and passes the outcome to
 * callbacks supplied by the caller. queryRecordDetail builds a POST with the task id and a fixed
 * product type and sends it through the global network instance. It returns the request id from
 * the network layer. The parsed response goes to the success listener, and any failure code and
 * message go to the error listener.
 */
package com.autonavi.gxdtaojin.function.chargestation;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

public class ChargeStationRecordDetailLogic {


    public ChargeStationRecordDetailLogic() {

    }

    public AnyRequestId queryRecordDetail(String taskId, @NonNull IListSuccess successListener,
                                                 @NonNull INetworkError errorListener) {
        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.URL_CHARGE_STATION_AUDIT_DETAIL);
        request.addParam("task_id", taskId);
        // product_type is fixed, so this logic only fetches charge station records.
        request.addParam("product_type", "charge_station");
        request.setRequestType(AnyRequest.Method.POST);
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork()
                .asyncRequest(request, new RegionAsyncCallback<ChargeStationRecordDetailResponse>() {
            @Override
            public void onRequestSuccess(ChargeStationRecordDetailResponse anyResponse) {
                OwnerIsNull.callIfNotNull(successListener, listener -> listener.onResult(anyResponse));
            }

            @Override
            public void onRequestFailure(int code, String errorMsg) {
                OwnerIsNull.callIfNotNull(errorListener, listener -> listener.onResult(code, errorMsg));
            }
        });
    }

    public interface IListSuccess {
        /**
         * Receives the parsed detail response from a successful request.
         */
        void onResult(@NonNull ChargeStationRecordDetailResponse response);
    }

    public interface INetworkError {
        /**
         * Receives the failure code and message passed to onRequestFailure.
         */
        void onResult(int code, String msg);
    }
}
