/*
 * Gson fills this preview list response with a total count, a coordinate string and the list of
 * area entries, on top of whatever RequestModel declares.
 */
package com.autonavi.gxdtaojin.function.contract.preview.model;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CPContractPreviewNetworkResult extends RequestModel {

    @SerializedName("total")
    public int total;               //数据总数
    @SerializedName("coords")
    public String coords;
    @SerializedName("clusterList")
    public List<CPContractPreviewAreaInfo> clusterList;
}
