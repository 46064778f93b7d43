package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.home.bundle.NewPoiExcitationBundle;
import com.cyrivik.procamrealib.util.OwnerIsNull;

public class StatusRequester {
    public static final String STATUS_ENABLED = "1";
    public static final String STATUS_DISABLED = "0";

    /**
     * status must not be null, since equals is called on it.
     */
    public RequestHandle requestStatusUpdate(String status, @NonNull StatusSuccessCallback successCallback, @NonNull StatusErrorCallback errorCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.setUrl(ServerConfig.SUBMIT_RISK_STATUS_URL);
        requestParams.setMethod(0);
        requestParams.put("status", status);

        // 状态为 1 时附带 detail
        if (status.equals(STATUS_ENABLED)) {
            String json = GsonHolder.getGson().toJson(NewPoiExcitationBundle.buildLegalBundle());
            requestParams.put("detail", json);
        }

        return NetworkClient.getInstance().getApi().send(requestParams, new JsonResponseCallback<ApiResponse8>() {

            @Override
            public void onSuccess(ApiResponse8 response) {
                // Both callbacks are null-checked again despite @NonNull.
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
