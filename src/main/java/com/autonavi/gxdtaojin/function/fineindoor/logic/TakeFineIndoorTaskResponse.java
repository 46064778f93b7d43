/*
 * Gson model of the take-task reply, adding the assigned task id and its expire time to the common
 * RequestModel fields.
 */
package com.autonavi.gxdtaojin.function.fineindoor.logic;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

public class TakeFineIndoorTaskResponse extends RequestModel {

    @SerializedName("task_id")
    public String taskId;

    @SerializedName("expire_time")
    public long expireTime;
}
