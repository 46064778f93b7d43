/*
 * Enumerates handler failure kinds, each with a negative numeric code from -1 to -5 and a short
 * English description; SerializedName maps the two fields to the JSON keys code and info.
 */
package com.autonavi.gxdtaojin.webview;

import com.google.gson.annotations.SerializedName;

public enum JsHandlerErrorType {

    OTHER_EXCEPTION(-1, "Other Exception"),

    PARSE_REQUEST_EXCEPTION(-2, "Parse Request Exception"),

    NO_SUCH_ACTION(-3, "No Such Action"),

    CREATE_HANDLER_FAILED(-4, "Create Handler Failed"),

    HANDLE_EXCEPTION(-5, "Execute Exception");

    @SerializedName("code")
    public int code;

    @SerializedName("info")
    public String info;

    JsHandlerErrorType(int code, String info) {
        this.code = code;
        this.info = info;
    }
}
