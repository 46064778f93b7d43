/*
 * Response model for the contract cluster list, extending RequestModel: the clusters as
 * CPContractClusterInfo entries, a new-sign flag and a total count.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract.model;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

public class CPContractClusterListNetworkResult extends RequestModel {
    @SerializedName("clusterList")
    public List<CPContractClusterInfo> clusterList = new LinkedList<>();

    @SerializedName("isNewSign")
    public boolean isNewSign;

    @SerializedName("total")
    public int total;
}
