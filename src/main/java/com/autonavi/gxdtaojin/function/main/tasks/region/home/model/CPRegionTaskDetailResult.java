/*
 * Gson response model extending RequestModel, whose area_info key carries the details of a single
 * region task.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.home.model;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

public class CPRegionTaskDetailResult extends RequestModel {

    @SerializedName(value = "area_info")
    public CPRegionTaskInfo area_info;

}
