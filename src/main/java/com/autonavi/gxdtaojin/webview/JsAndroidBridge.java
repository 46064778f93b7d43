/*
 * Receives JSON requests from page JavaScript, decodes them, dispatches them through the
 * JsHandlerCenter singleton and returns the response as a JSON string. Decoding problems become
 * error responses without reaching any handler.
 */
package com.autonavi.gxdtaojin.webview;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.alsavio.basic.log.KXLog;

public class JsAndroidBridge {

	private IWebViewContext webViewContext;

	private Gson gson = new Gson();

	public JsAndroidBridge(IWebViewContext webViewContext) {
		this.webViewContext = webViewContext;
	}

	/**
	 * AppResponse(false) sets code -1, which is then overwritten by the error type's code.
	 */
	private AppResponse buildErrorResponse(@NonNull JsHandlerErrorType errorType) {
		AppResponse response = new AppResponse(false);
		response.code = errorType.code;
		return response;
	}

	@JavascriptInterface
	public String jsSendMessage(String message) {
		KXLog.i("JsAndroidBridge", "收到请求：" + message);
		AppResponse response;
		if (message == null) {
			response = buildErrorResponse(JsHandlerErrorType.NO_SUCH_ACTION);
		} else {
			JsRequest request = null;
			try {
				// Malformed JSON is only logged here; request stays null and yields
				// PARSE_REQUEST_EXCEPTION.
				request = gson.fromJson(message, JsRequest.class);
			} catch (JsonParseException e) {
				KXLog.i("JsAndroidBridge", "请求解析失败：" + e.getMessage());
			}
			if (request == null) {
				response = buildErrorResponse(JsHandlerErrorType.PARSE_REQUEST_EXCEPTION);
			} else {
				response = JsHandlerCenter.getInstance().handle(webViewContext, request);
			}
		}
		String responseString = gson.toJson(response);
		KXLog.i("JsAndroidBridge", "返回响应：" + responseString);
		return responseString;
	}
}
