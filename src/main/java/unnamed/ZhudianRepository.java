/*
 * Sends one asynchronous request for a task detail, keyed by id, and passes the parsed PriceData
 * or the error to the caller's callbacks. The network layer is initialized before every request.
 * The returned AnyRequestId identifies the in-flight request.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;

public class ZhudianRepository {

    public AnyRequestId requestZhudian(String id, @NonNull SuccessCallback successCallback,
                                        @NonNull ErrorCallback errorCallback) {

        AnyRequest params = new AnyRequest();

        params.setUrl(Urls.URL_INDOOR_TASK_DETAIL);
        params.setRequestType(0);
        // The id travels as the "zhudian_id" request parameter.
        params.addParam("zhudian_id", id);
        // Called on every request, before the global network instance is used.
        CPApplication.instance.initRetrofitNetwork();
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new JsonResponseCallback<PriceData>() {

            @Override
            public void onSuccess(PriceData priceData) {
                // Both outcomes go through OwnerIsNull.callIfNotNull, which receives the caller's
                // callback together with a lambda that forwards to the matching private notify
                // helper.
                OwnerIsNull.callIfNotNull(successCallback, callback -> notifySuccess(priceData, callback));
            }

            @Override
            public void onError(int error_code, String errMsg) {
                OwnerIsNull.callIfNotNull(errorCallback, callback -> notifyError(error_code, errMsg, callback));
            }

            private void notifySuccess(PriceData priceData, SuccessCallback callback) {
                callback.onSuccess(priceData);
            }

            private void notifyError(int error_code, String errMsg, ErrorCallback callback) {
                callback.onError(error_code, errMsg);
            }
        });
    }

    public interface SuccessCallback {
        /**
         * Receives the parsed response; priceData is declared non-null.
         */
        void onSuccess(@NonNull PriceData priceData);
    }

    public interface ErrorCallback {
        /**
         * Receives the code and message exactly as the network layer reports them.
         */
        void onError(int error_code, String errMsg);
    }

}
