/*
 * Sends an asynchronous request to the message-info URL with the notice type as its only
 * parameter. It adapts the JSON response callback to two small caller interfaces: one receives a
 * parsed NoticeInfo, the other an error code and message.
 */
package unnamed;

import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;

/**
 * Requests notices of a given type and returns the request id of that request.
 */
public class NoticeApi {

    public static final String STATUS_ENABLED = "1";
    public static final String STATUS_DISABLED = "0";

    public interface SuccessCallback {
        void onSuccess(@androidx.annotation.NonNull NoticeInfo model);
    }

    public interface FailureCallback {
        void onFailure(int code, String message);
    }

    /**
     * 获取公告
     */
    public AnyRequestId fetchNotice(String type, @androidx.annotation.NonNull SuccessCallback successCallback, @androidx.annotation.NonNull FailureCallback failureCallback) {
        AnyRequest requestParams = new AnyRequest();
        requestParams.setUrl(Urls.URL_MESSAGE_INFO);
        requestParams.setRequestType(0);
        requestParams.addParam("type", type);
        // Successes and errors go to separate callbacks. No retry or conversion happens here: the
        // notice, the error code and the message pass through unchanged.
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(requestParams, new JsonResponseCallback<NoticeInfo>() {

            @Override
            public void onSuccess(NoticeInfo notice) {
                OwnerIsNull.callIfNotNull(successCallback, callback -> callback.onSuccess(notice));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                OwnerIsNull.callIfNotNull(failureCallback, consumer -> consumer.onFailure(errorCode, errorMsg));
            }
        });
    }
}
