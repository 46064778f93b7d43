/*
 * Sends the user's risk status to the server asynchronously and hands the outcome to one of two
 * callbacks. `submitRiskStatus` builds a request carrying a "status" parameter. For the risk value
 * it also attaches a JSON-serialized detail bundle. A successful reply goes to the `IListSuccess`
 * listener as a `RequestModel`, and a failure goes to the `INetworkError` listener as a code and
 * message.
 */
package com.autonavi.gxdtaojin.home.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.RequestModel;
import com.autonavi.gxdtaojin.home.bundle.NewPoiExcitationBundle;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.alsavio.basic.utils.GsonUtil;

/**
 * 提交风险状态接口
 */
public class SubmitRiskStatusLogic {

    // 正常状态
    public static final String TYPE_UN_RISK = "0";
    // 风险状态
    public static final String TYPE_RISK_ING = "1";

    public SubmitRiskStatusLogic() {

    }

    /**
     * Returns the id that the global network assigns to this asynchronous request.
     */
    public AnyRequestId submitRiskStatus(String riskStatus, @NonNull IListSuccess listener, @NonNull INetworkError error) {
        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.URL_SUBMIT_RISK_STATUS);
        request.setRequestType(0);
        request.addParam("status", riskStatus);
        // Only "1" (`TYPE_RISK_ING`) adds "detail"; "0" or any other value sends "status" alone. A
        // null `riskStatus` throws a `NullPointerException` here, before any request is made.
        if (riskStatus.equals(TYPE_RISK_ING)) {
            Object ilLegalBundle = NewPoiExcitationBundle.buildLegalBundle();
            // The bundle is serialized with the shared Gson instance and sent as a single JSON
            // string parameter.
            request.addParam("detail", GsonUtil.getGson().toJson(ilLegalBundle));
        }

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new RegionAsyncCallback<RequestModel>() {
            @Override
            public void onRequestSuccess(@NonNull RequestModel requestModel) {
                OwnerIsNull.callIfNotNull(listener, listSuccess -> listSuccess.onResult(requestModel));
            }

            @Override
            public void onRequestFailure(int code, String message) {
                OwnerIsNull.callIfNotNull(error, networkError -> networkError.onResult(code, message));
            }
        });
    }

    public interface IListSuccess{
        void onResult(@NonNull RequestModel requestModel);
    }

    public interface INetworkError {
        void onResult(int code, String message);
    }
}
