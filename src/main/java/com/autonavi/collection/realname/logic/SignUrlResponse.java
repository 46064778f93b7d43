/*
 * Gson model of a signing reply carrying errno, errinfo and a sign_code string.
 */
package com.autonavi.collection.realname.logic;

import com.google.gson.annotations.SerializedName;

public class SignUrlResponse {
    @SerializedName("errno")
    public int errno;
    @SerializedName("errinfo")
    public String errinfo;
    @SerializedName("sign_code")
    public String sign_code;
}
