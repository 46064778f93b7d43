package com.autonavi.collection.realname.logic;

import com.google.gson.annotations.SerializedName;

/**
 * 查询可信实人认证结果
 */
public class QueryFaceLoginResultResponse {
    //错误码
    @SerializedName("errno")
    public int errno;
    //错误信息
    @SerializedName("errinfo")
    public String errinfo;
}
