/*
 * Gson model of a face-login check reply, including whether verification is needed and the prompt
 * dialog's title and content.
 */
package com.autonavi.collection.realname.logic;

import com.google.gson.annotations.SerializedName;

public class CheckFaceLoginResponse {
    //是否需要认证
    @SerializedName("need_face_login")
    public boolean needFaceLogin;
    //错误码
    @SerializedName("errno")
    public int errno;
    //错误信息
    @SerializedName("errinfo")
    public String errinfo;
    //弹窗标题
    @SerializedName("title")
    public String title;
    //弹窗内容
    @SerializedName("content")
    public String content;
}
