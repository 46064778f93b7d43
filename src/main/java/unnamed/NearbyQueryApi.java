/*
 * Sends a nearby query for a coordinate to the signal-task URL and returns the ApiCall from the
 * network layer. The result reaches the caller's callbacks either as a typed NearbyResponse or as
 * an error code and message.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdtaojin.application.Urls;

public class NearbyQueryApi {
    
    
    public interface SuccessCallback {
        void onSuccess(@NonNull NearbyResponse response);
    }
    
    public interface ErrorCallback {
        void onError(int errorCode, String message);
    }
    
    public ApiCall queryNearby(String lng, String lat,
            @NonNull SuccessCallback successCallback,
            @NonNull ErrorCallback errorCallback) {
        
        // lat and lng are added as strings, unchanged; request type 0 is passed to AnyRequest as
        // is.
        AnyRequest requestParams = new AnyRequest();
        requestParams.setUrl(Urls.URL_SIGNAL_TASK);
        requestParams.setRequestType(0);
        requestParams.addParam("lat", lat);
        requestParams.addParam("lng", lng);

        // Runs before ApiClient.getInstance() on every query, so this initialisation always comes
        // first.
        CPApplication.instance.initRetrofitNetwork();

        return ApiClient.getInstance()
            .getNetwork()
            .request(requestParams, new ResponseCallback2<NearbyResponse>() {

                @Override
                public void onSuccess(NearbyResponse response) {
                    // Both callbacks go through OwnerIsNull.callIfNotNull, which receives the
                    // callback and a lambda that invokes it.
                    OwnerIsNull.callIfNotNull(successCallback, value -> {
                        value.onSuccess(response);
                    });
                }

                @Override
                public void onError(int errorCode, String message) {
                    OwnerIsNull.callIfNotNull(errorCallback, value -> {
                        value.onError(errorCode, message);
                    });
                }
            });
    }
}
