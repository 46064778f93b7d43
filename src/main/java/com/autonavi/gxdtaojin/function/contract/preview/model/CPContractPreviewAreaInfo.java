/*
 * Holds one contract preview area as Gson fills it from a server response: price, task counts,
 * coordinate strings, rates, award tiers and sign-up state. Each field is set from the JSON key
 * named in its SerializedName annotation, not from the field name. The nested award type carries
 * the tiered award ranges, and it keeps its rate bounds as strings.
 */
package com.autonavi.gxdtaojin.function.contract.preview.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CPContractPreviewAreaInfo {
    @SerializedName("id")
    public int id;
    @SerializedName("currentPrice")
    public double currentPrice;     // 当前价格
    @SerializedName("taskCount")
    public int taskCount;           // 对应片区下的任务数量
    @SerializedName("todoCount")
    public int todoCount;           // 已签约待完成任务
    @SerializedName("centerCoord")
    public String centerCoord;      // 中心点坐标
    @SerializedName("coords")
    public String coords;           // 圈圈坐标点
    @SerializedName("showClusterId")
    public String showClusterId;    // 聚合面id 用于显示
    /**
     * The JSON key is spelled cluserNO, so changing this annotation value would leave the field
     * unset.
     */
    @SerializedName("cluserNO")
    public String cluserNO;         // 聚合点编号
    @SerializedName("targetRate")
    public double targetRate;       // 目标回收率  %
    @SerializedName("totalContractRate")
    public double totalContractRate;
    @SerializedName("targetAward")
    public double targetAward;      // 目标奖励
    @SerializedName("distance")
    public String distance;         // 距离自己的距离
    @SerializedName("isSignUp")
    public boolean isSignUp;        // 是否已经签约片区
    @SerializedName("isFirst")
    public boolean isFirst;
    @SerializedName("adCode")
    public String adCode;
    @SerializedName("cityName")
    public String cityName;
    // 奖励分档信息
    @SerializedName("awardDetail")
    public List<AwardDetailInfo> awardDetail;

    // 是否显示目标奖励
    @SerializedName("isShowTargetAward")
    public boolean isShowTargetAward;

    // 回收片区状态
    @SerializedName("recycleStatus")
    public String recycleStatus;


    /**
     * One award tier. The min and max recycle rates arrive as strings, so callers must parse them
     * before comparing.
     */
    public static class AwardDetailInfo {
        @SerializedName("awardRange")
        public String awardRange;
        @SerializedName("minRecycleRate")
        public String minRecycleRate; // 回收率最小值 %
        @SerializedName("maxRecycleRate")
        public String maxRecycleRate; // 回收率最大值 %
        @SerializedName("awardRate")
        public String awardRate;
    }

}
