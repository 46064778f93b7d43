/*
 * Gson model mapping only errno and errinfo; other reply fields are ignored.
 */
package com.autonavi.collection.realname.logic;

import com.google.gson.annotations.SerializedName;

/**
 * 提现检查接口返回
 */
public class WithdrawResponse {
    @SerializedName("errno")
    public int errno;
    @SerializedName("errinfo")
    public String errinfo;
}
