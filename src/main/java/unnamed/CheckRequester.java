/*
 * Fetches a configuration from the URL_FINE_INDOOR_SHOP_QUESTION_CONFIG endpoint and hands the
 * parsed CheckResponse2, or the error code and message, to the caller's callbacks. requestCheck
 * builds an AnyRequest with request type 0 and runs CPApplication's Retrofit setup. It then sends
 * the request through ApiClient and returns the ApiCall handle. OwnerIsNull.callIfNotNull invokes
 * each callback only when it is present.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.autonavi.gxdlib.anynetwork.AnyRequest;

public class CheckRequester {

    public ApiCall requestCheck(@NonNull SuccessCallback successCallback,@NonNull ErrorCallback errorCallback) {
        AnyRequest requestParams = new AnyRequest();
        requestParams.setUrl(Urls.URL_FINE_INDOOR_SHOP_QUESTION_CONFIG);
        requestParams.setRequestType(0);
        // Runs on every request, before the ApiClient lookup.
        CPApplication.instance.initRetrofitNetwork();
        return ApiClient.getInstance()
                .getApi()
                .request(requestParams, new ResponseCallback2<CheckResponse2>() {
                    @Override
                    public void onSuccess(CheckResponse2 t) {
                        OwnerIsNull.callIfNotNull(successCallback, listener -> listener.onSuccess(t));
                    }

                    @Override
                    public void onError(int i, String s) {
                        OwnerIsNull.callIfNotNull(errorCallback, listener -> listener.onError(i, s));
                    }
                });
    }

    public interface ErrorCallback{
        void onError(int i, String s);
    }
    public interface SuccessCallback{
        void onSuccess(@NonNull CheckResponse2 response);
    }
}
