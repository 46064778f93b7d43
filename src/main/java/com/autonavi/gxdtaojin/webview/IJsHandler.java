/*
 * Contract for one action's handler; thrown exceptions become HANDLE_EXCEPTION responses.
 */
package com.autonavi.gxdtaojin.webview;

import com.google.gson.JsonObject;

public interface IJsHandler {
	AppResponse handle(IWebViewContext webViewContext, String action, JsonObject params, String taskId) throws Exception;
}
