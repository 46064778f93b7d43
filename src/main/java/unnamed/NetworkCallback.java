package unnamed;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.List;
import java.util.Map;

/**
 * A callback that defines the interface after submitting {@linkplain anetwork.channel.aidl.Request}.
 */
public interface NetworkCallback {

    /**
     * Notify when receive response code and response headers.
     */
    void onResponseCode(int code, Map<String, List<String>> headers);

    /**
     * Notify when receive response data.
     */
    void onDataArrived(int size, int total, DataChunk data);

    /**
     * Notify when the request finished.
     */
    void onFinished(DefaultFinishEvent event);

}
