/*
 * Gson mapping of an error reply: numeric errno plus errinfo text.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.google.gson.annotations.SerializedName;

public class ErrorInfoModel {
    @SerializedName("errno")
    public int errno;
    @SerializedName("errinfo")
    public String errinfo;
}
