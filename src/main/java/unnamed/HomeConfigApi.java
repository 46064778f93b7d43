/*
 * Asks the server for the home page configuration at a position and reports either the parsed
 * TaskListResponse or the error code and text to the two callbacks. The returned AnyRequestId
 * identifies the asynchronous request started on the app's global AnyNetwork.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;

/**
 * 首页配置（home_page/config）
 */
public class HomeConfigApi {

    public interface SuccessCallback {
        void onSuccess(TaskListResponse data);
    }

    public interface FailureCallback {
        void onFailure(int errorCode, String errorInfo);
    }

    public AnyRequestId fetchHomeConfig(String lat, String lng, @NonNull SuccessCallback successCallback, @NonNull FailureCallback failureCallback) {
        AnyRequest requestParams = new AnyRequest();
        requestParams.setUrl(Urls.URL_HOMEPAGE_CONFIG);
        requestParams.setRequestType(0);
        // Latitude and longitude are sent unchanged, as strings, under the keys lat and lng.
        requestParams.addParam("lat", lat);
        requestParams.addParam("lng", lng);
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(requestParams, new JsonResponseCallback<TaskListResponse>() {

            @Override
            public void onSuccess(TaskListResponse data) {
                // Both outcomes are passed on through OwnerIsNull.callIfNotNull, with the data, or
                // the error code and text, as received.
                OwnerIsNull.callIfNotNull(successCallback, callback -> callback.onSuccess(data));
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                OwnerIsNull.callIfNotNull(failureCallback, callback -> callback.onFailure(errorCode, errorInfo));
            }
        });
    }
}
