/*
 * Gson model for the submit reply: reward and start amounts, the task id, a popup type and a popup
 * message, all under data.
 */
package com.autonavi.gxdtaojin.function.discovernew.logic;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

public class SubmitAddNewPoiResponse extends RequestModel {

    /**
     * showType keeps its default of -1 when the reply has no show_type key.
     */
    public static class DataInfo {
        @SerializedName("reward_money")
        public double rewardMoney;

        @SerializedName("start_money")
        public double startMoney;

        @SerializedName("task_id")
        public String taskId;

        // 弹窗类型
        @SerializedName("show_type")
        public int showType = -1;

        // 弹窗提示信息
        @SerializedName("toast_message")
        public String toastMessage;
    }

    @SerializedName("data")
    public DataInfo dataInfo;

}
