/*
 * JSON reply to a page request: code 0 means success, -1 failure, with an optional data payload.
 */
package com.autonavi.gxdtaojin.webview;

import com.google.gson.annotations.SerializedName;

public class AppResponse<DataType> {
    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public DataType data;

    public AppResponse(boolean isSuccess) {
        this.code = isSuccess ? 0 : -1;
    }
}
