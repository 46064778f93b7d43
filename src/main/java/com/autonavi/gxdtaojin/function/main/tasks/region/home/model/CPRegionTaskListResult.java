/*
 * Gson response model whose result key holds a list of region tasks, each parsed into
 * CPRegionTaskInfo.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.home.model;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CPRegionTaskListResult extends RequestModel {
    @SerializedName(value = "result")
    public ArrayList<CPRegionTaskInfo> taskList;		//任务列表
}
