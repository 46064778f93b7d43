/*
 * Gson response model of app-wide switches and limits. It holds the mock-user whitelist flag and
 * the mock app package names, the discovery and gold-coin exchange switches, the normal new-POI
 * price, the indoor floor limit, and the distance and money limits for time-limited and indoor
 * tasks.
 */
package com.autonavi.gxdtaojin.function.main.tasks.road.data.model;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

/**
 * The mock app package names are kept here as one unparsed string, not a list. Keys missing from
 * the JSON leave the booleans false and the numbers 0.
 */
public class PathRouteInfoModel extends RequestModel {
    /**
     * 是否是Mock白名单用户
     */
    @SerializedName("is_white_mock_user")
    public boolean isWhiteMockUser;

    /**
     * Mock应用包名列表
     */
    @SerializedName("mock_app_list")
    public String mockAppListString;
    /**
     * 是否开启发现(新POI)
     */
    @SerializedName("new_poi_app_switch")
    public boolean isDiscoverOpen;

    /**
     * 是否开启金币兑换
     */
    @SerializedName("goldcoin_exchange_switch")
    public boolean isGoldCoinExchangeOpen;

    /**
     * 普通新poi任务的价格
     */
    @SerializedName(value = "newpoi_normal_price")
    public double newPoiNormalPrice;

    /**
     * 室内图最大楼层数
     */
    @SerializedName(value = "indoormap_max_floor_num")
    public int indoorMaxAddFloorNum;

    /**
     * 限时任务拍摄距离
     */
    @SerializedName(value = "time_limit_shoot_distance")
    public int timeLimitShootDistance;

    /**
     * 限时任务提现金额
     */
    @SerializedName(value = "time_limit_withdraw_money")
    public double timeLimitWithdrawMoney;

    /**
     * 室内任务提交的距离
     */
    @SerializedName(value = "indoor_submit_distance")
    public int indoorSubmitDistance;

    /**
     * 室内任务拍摄的距离
     */
    @SerializedName(value = "indoor_take_distance")
    public int indoorTakeDistance;

}
