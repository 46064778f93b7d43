/*
 * Sends a status value to the risk-status endpoint asynchronously and relays the parsed
 * ApiResponse8, or the error code and message, to the caller's callbacks; the returned
 * AnyRequestId identifies the request.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.home.bundle.NewPoiExcitationBundle;
import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.utils.GsonUtil;

public class StatusRequester {
    /**
     * Only STATUS_ENABLED triggers the detail parameter; STATUS_DISABLED and any other string send
     * the status alone.
     */
    public static final String STATUS_ENABLED = "1";
    public static final String STATUS_DISABLED = "0";

    public AnyRequestId requestStatusUpdate(String status, @NonNull StatusSuccessCallback successCallback, @NonNull StatusErrorCallback errorCallback) {
        AnyRequest requestParams = new AnyRequest();
        requestParams.setUrl(Urls.URL_SUBMIT_RISK_STATUS);
        requestParams.setRequestType(0);
        // status is compared with equals below, so it must not be null.
        requestParams.addParam("status", status);

        // 状态为 1 时附带 detail
        if (status.equals(STATUS_ENABLED)) {
            // The detail is the bundle returned by NewPoiExcitationBundle.buildLegalBundle,
            // serialized to JSON with GsonUtil's shared Gson.
            String json = GsonUtil.getGson().toJson(NewPoiExcitationBundle.buildLegalBundle());
            requestParams.addParam("detail", json);
        }

        // Success and error are each forwarded through OwnerIsNull.callIfNotNull with their values
        // unchanged.
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(requestParams, new JsonResponseCallback<ApiResponse8>() {

            @Override
            public void onSuccess(ApiResponse8 response) {
                OwnerIsNull.callIfNotNull(successCallback, callback -> callback.onSuccess(response));
            }

            @Override
            public void onError(int code, String msg) {
                OwnerIsNull.callIfNotNull(errorCallback, callback -> callback.onError(code, msg));
            }
        });
    }

    public interface StatusSuccessCallback {
        void onSuccess(@NonNull ApiResponse8 response);
    }

    public interface StatusErrorCallback {
        void onError(int errorCode, String errorMsg);
    }
}
