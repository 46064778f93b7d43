/*
 * Bridges a JS action from the web page to a native callback. handle ignores the action name,
 * arguments and message id, runs the callback if one was given, and always answers the page with a
 * true response.
 */
package com.autonavi.gxdtaojin.function.newregion.collect;

import com.google.gson.JsonObject;

import com.autonavi.gxdtaojin.webview.IJsHandler;
import com.autonavi.gxdtaojin.webview.AppResponse;
import com.autonavi.gxdtaojin.webview.IWebViewContext;

public class CollectResultHandler implements IJsHandler {
    public static final String ACTION_COLLECT_RESULT = "collect_result";
    public static final String ACTION_COLLECT_RESULT_EXT = "collect_result_ext";

    public CollectCallback callback;

    public CollectResultHandler(CollectCallback callback) {
        this.callback = callback;
    }

    @Override
    public AppResponse handle(IWebViewContext context, String action, JsonObject arguments, String msgId) throws Exception {
        if (callback != null) {
            callback.onCollected();
        }
        return new AppResponse<>(true);
    }

    /**
     * The activity supplies this as a lambda that reloads collection parameters.
     */
    public interface CollectCallback {
        void onCollected();
    }
}
