/*
 * Gson model for the charge station audit detail reply. It holds a data object with a name and a
 * list of per-module records, and each record carries its money, status, module name and failure
 * reason.
 */
package com.autonavi.gxdtaojin.function.chargestation;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChargeStationRecordDetailResponse extends RequestModel {

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("name")
        public String name;

        @SerializedName("detail")
        public List<RecordDetailInfo> detailInfoList;
    }

    public static class RecordDetailInfo {

        @SerializedName("money")
        public double money;

        @SerializedName("fail_reason")
        public String failReason;

        @SerializedName("module_name")
        public String moduleName;

        @SerializedName("status")
        public int status;
    }
}
