/*
 * Holds a combined search reply in which each task category sits under its own JSON key (poi,
 * road, yard, their package forms and charge_station); a category the reply leaves out keeps a
 * null field.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

/**
 * <br>功能简述: 所有条件查询的http搜索返回值总集类
 */
public class RequestModelSearchAll extends RequestModel {

    @SerializedName("poi")
    public RequestModelPoi poiInfo;
    @SerializedName("aoi_package")
    public RequestModelAoiPackage aoiPackageInfo;
    @SerializedName("road")
    public RequestModelRoad roadInfo;
    @SerializedName("road_package")
    public RequestModelRoadPackage roadPackageInfo;
    @SerializedName("yard")
    public RequestModelYard yardInfo;
    @SerializedName("yard_package")
    public RequestModelYardPackage yardPackageInfo;
    @SerializedName("charge_station")
    public RequestModelChargeStation chargeStationInfo;

    public RequestModelSearchAll() {
	}
    
}
