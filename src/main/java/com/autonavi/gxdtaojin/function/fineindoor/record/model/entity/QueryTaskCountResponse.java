package com.autonavi.gxdtaojin.function.fineindoor.record.model.entity;

import com.google.gson.annotations.SerializedName;

public class QueryTaskCountResponse {

    @SerializedName("audited_num")
    public int audited_count; // 审核任务数

    @SerializedName("errno")
    public int errno;

    @SerializedName("errinfo")
    public String errinfo;

    @SerializedName("todo_num")
    public int submit_count; // 已经提交的任务数
}
