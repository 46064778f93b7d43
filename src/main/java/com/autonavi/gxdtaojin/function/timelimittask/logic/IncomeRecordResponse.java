/*
 * Gson model for the income-record reply: settled and unsettled money totals, a reward setting,
 * and one page of IncomeRecordInfo entries, each field mapped from the JSON key in its
 * SerializedName.
 */
package com.autonavi.gxdtaojin.function.timelimittask.logic;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IncomeRecordResponse extends RequestModel {

    /**
     * 奖励计算配置
     */
    @SerializedName("reward_config")
    public double rewardConfig;

    /**
     * 记录列表
     */
    @SerializedName("records")
    public List<IncomeRecordInfo> incomeInfoList;

    /**
     * 已结算的金额
     */
    @SerializedName("settled_money")
    public double settledMoney;

    /**
     * 未结算的金额
     */
    @SerializedName("not_settled_money")
    public double notSettledMoney;

    /**
     * One record row. type and status are plain ints whose meanings are not defined here. A
     * missing JSON key leaves a numeric field at 0 and title at null.
     */
    public static class IncomeRecordInfo {

        /**
         * 类型
         */
        @SerializedName("type")
        public int type;

        /**
         * 标题
         */
        @SerializedName("title")
        public String title;

        /**
         * 金额
         */
        @SerializedName("money")
        public double money;

        /**
         * 收益入账时间
         */
        @SerializedName("time")
        public long time;

        /**
         * 状态
         */
        @SerializedName("status")
        public int status;
    }
}
