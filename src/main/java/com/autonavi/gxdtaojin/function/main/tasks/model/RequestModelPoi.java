/*
 * Common base for POI responses: type, ret, total and next_zoom fields, plus an isNullData check
 * that each subclass defines over its own list.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

public abstract class RequestModelPoi extends RequestModel {

    @SerializedName("type")
    public String type;

    @SerializedName("ret")
    public int ret;

    @SerializedName("total")
    public int total;

    @SerializedName("next_zoom")
    public int nextZoom;

    public abstract boolean isNullData();
}
