package unnamed;

import android.support.v4.util.ArrayMap;

public interface RequestHandler {
    /**
     * Receives a request's response body as text, or the failure that ended it.
     */
    interface Callback<T> {
        void onSuccess(String body);

        void onFailure(Throwable exception);
    }

    <T> void post(String url, ArrayMap<String, String> postParams, Callback<T> callback);

    <T> void get(String url, ArrayMap<String, String> params, Callback<T> callback);
}
