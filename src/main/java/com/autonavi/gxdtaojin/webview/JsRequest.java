/*
 * Holds a request as a Gson-mapped pair: the JSON key action maps to a string, and params to a
 * JSON object.
 */
package com.autonavi.gxdtaojin.webview;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class JsRequest {
	// Js 请求的 Action 名称
	@SerializedName("action")
	public String action;
	// Js 请求携带的参数
	@SerializedName("params")
	public JsonObject params;

	@Override
	public String toString() {
		// A null field prints as "null" rather than throwing.
		return "JsRequest{" +
				"action='" + action + '\'' +
				", params=" + params +
				'}';
	}
}
