/*
 * Fetches a question reward value with one asynchronous request to Urls.URL_QUESTION_REWARD and
 * passes the outcome to one of two caller callbacks. load builds the request, hands it to the
 * global network instance and returns its request id at once; the success path forwards the parsed
 * ValueResponse to DataCallback, the failure path forwards code and message to ErrorCallback.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;

/**
 * 图片任务卡片的累计收益（question reward）
 */
public class RewardLoader {

    public interface DataCallback {
        void onData(@NonNull ValueResponse data);
    }

    public interface ErrorCallback {
        void onError(int errorCode, String errorInfo);
    }

    /**
     * Returns the id from asyncRequest right away, before any callback runs; the result arrives
     * later through dataCallback or errorCallback.
     */
    public AnyRequestId load(@NonNull DataCallback dataCallback, @NonNull ErrorCallback errorCallback) {
        AnyRequest requestParams = new AnyRequest();
        requestParams.setUrl(Urls.URL_QUESTION_REWARD);
        requestParams.setRequestType(0);
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(requestParams, new JsonResponseCallback<ValueResponse>() {

            @Override
            public void onSuccess(ValueResponse data) {
                // Both forwards go through OwnerIsNull.callIfNotNull rather than calling the
                // callback directly.
                OwnerIsNull.callIfNotNull(dataCallback, callback -> callback.onData(data));
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                OwnerIsNull.callIfNotNull(errorCallback, callback -> callback.onError(errorCode, errorInfo));
            }
        });
    }
}
