/*
 * Common base for AOI package responses: a type string, a next_zoom value and an isNullData check
 * that each subclass defines over its own list.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

public abstract class RequestModelAoiPackage extends RequestModel {

    @SerializedName("type")
    public String type;

    @SerializedName("next_zoom")
    public int nextZoom;

    public abstract boolean isNullData();
}
