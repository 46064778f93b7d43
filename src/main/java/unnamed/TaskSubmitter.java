/*
 * Sends a task-release request carrying the task id, the zhudian id and, when one is known, the
 * best current location, then reports the parsed ApiResponse8 or an error code and message to the
 * caller's callbacks.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;

public class TaskSubmitter {
    public interface ResultCallback {
        void onResult(@NonNull ApiResponse8 result);
    }

    public interface ErrorCallback {
        void onError(int errorCode, String errorMessage);
    }

    /**
     * @param resultCallback    成功回调
     * @param errorCallback     失败回调
     */
    public AnyRequestId submitTask(
            String taskId,
            String zhudianId,
            @NonNull ResultCallback resultCallback,
            @NonNull ErrorCallback errorCallback) {
        AnyRequest params = new AnyRequest();
        params.setUrl(Urls.URL_FINE_INDOOR_TASK_RELEASE);
        params.setRequestType(1);

        params.addParam("task_id", taskId);
        params.addParam("zhudian_id", zhudianId);

        // Longitude and latitude are sent only when a best location exists; otherwise the request
        // goes out without them.
        LocationInfo location = LocationSourceManager.getInstance().getBestLocation();
        if (location != null) {
            params.addParam("lng", String.valueOf(location.longitude));
            params.addParam("lat", String.valueOf(location.latitude));
        }

        // Network setup runs before each request, so the global network is ready when asyncRequest
        // is called.
        CPApplication.instance.initRetrofitNetwork();
        // Returns at once with the request id; exactly one of the two callbacks below answers
        // later, each reached only through callIfNotNull.
        return AnyNetworkManager
                .getInstance()
                .getGlobalAnyNetwork()
                .asyncRequest(
                        params,
                        new JsonResponseCallback<ApiResponse8>() {
                            @Override
                            public void onSuccess(ApiResponse8 response) {
                                OwnerIsNull.callIfNotNull(resultCallback, callback ->
                                        callback.onResult(response)
                                );
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                OwnerIsNull.callIfNotNull(errorCallback, callback ->
                                        callback.onError(errorCode, errorMessage)
                                );
                            }
                        });
    }
}
