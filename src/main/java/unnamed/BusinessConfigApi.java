/*
 * fetchBusinessConfig sends one asynchronous request to Urls.URL_BUSINESS_CONFIG through the
 * global AnyNetwork instance. An anonymous JsonResponseCallback receives the response typed as
 * AdConfigResponse. It hands success or error on to the caller's two callbacks through
 * OwnerIsNull.callIfNotNull.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;

/**
 * 业务配置（search/business_config）：首页活动入口
 */
public class BusinessConfigApi {

    public interface SuccessCallback {
        void onSuccess(@NonNull AdConfigResponse data);
    }

    public interface FailureCallback {
        void onFailure(int errorCode, String errorInfo);
    }

    /**
     * Returns the id that asyncRequest gives for the request in flight.
     */
    public AnyRequestId fetchBusinessConfig(@NonNull SuccessCallback successCallback, @NonNull FailureCallback failureCallback) {
        AnyRequest requestParams = new AnyRequest();
        requestParams.setUrl(Urls.URL_BUSINESS_CONFIG);
        requestParams.setRequestType(0);
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(requestParams, new JsonResponseCallback<AdConfigResponse>() {

            @Override
            public void onSuccess(AdConfigResponse data) {
                // The parsed response goes to the success callback unchanged.
                OwnerIsNull.callIfNotNull(successCallback, callback -> callback.onSuccess(data));
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                // The error code and text pass through as received.
                OwnerIsNull.callIfNotNull(failureCallback, callback -> callback.onFailure(errorCode, errorInfo));
            }
        });
    }
}
