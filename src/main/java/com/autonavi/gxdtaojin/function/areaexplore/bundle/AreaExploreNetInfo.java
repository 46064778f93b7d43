/*
 * Gson model of the area-explore response. The top level describes the current area: its id, name,
 * coordinates, newcomer flag and tip text. exploreList holds the sections, each tagged by
 * functionType and carrying its payload in one field. @SerializedName binds each field to a JSON
 * key, so a Java field can be renamed freely, but changing the annotation string breaks parsing.
 * Keys missing from the JSON leave Java defaults: null for objects and lists, false, or 0.
 */
package com.autonavi.gxdtaojin.function.areaexplore.bundle;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaExploreNetInfo {

    /**
     * Null when the key is absent from the response, so check it before iterating.
     */
    @SerializedName("exploreList")
    public List<ExploreListItem> exploreList;

    /**
     * Has a counterpart flag isNewComer in AreaExploreChoseInfo.
     */
    @SerializedName("newComer")
    public boolean newComer;

    /**
     * The key is snake_case, unlike most of its neighbours, so the annotation decides the key, not
     * the field name.
     */
    @SerializedName("region_punch_h5")
    public String regionPunchH5;

    /**
     * The JSON key "area_id" differs from the "id" key used inside HeaderInfo.
     */
    @SerializedName("area_id")
    public String areaId;

    @SerializedName("areaName")
    public String areaName;

    @SerializedName("needShowLight")
    public boolean needShowLight;

    @SerializedName("tipMessage")
    public String tipMessage;

    /**
     * The JSON keys are "lat" and "lng", while the fields are named latitude and longitude.
     */
    @SerializedName("lat")
    public double latitude;

    @SerializedName("lng")
    public double longitude;

    /**
     * One section of the list. Its functionType is the string AreaExploreChoseHelp.getType
     * matches, and each payload field's JSON key equals one of those strings. For example,
     * functionType "pointsGift" pairs with the "pointsGift" key.
     */
    public static class ExploreListItem {
        @SerializedName("functionType")
        public String functionType;

        @SerializedName("header")
        public HeaderInfo headerInfo;

        @SerializedName("nearbyAreas")
        public List<NearbyArea> nearbyAreaList;

        /**
         * "switchAreas" has no case of its own in AreaExploreChoseHelp.getType.
         */
        @SerializedName("switchAreas")
        public List<SwitchArea> switchAreaList;

        @SerializedName("pointsGift")
        public List<PointGift> pointGiftList;

        @SerializedName("increasePrice")
        public IncreasePrice increasePrice;

        @SerializedName("increasePriceTask")
        public List<IncreasePriceTask> increasePriceTaskList;

        //场内探路任务
        @SerializedName("exploreTask")
        public List<ExploreTask> exploreTaskList;

        @SerializedName("footer")
        public Footer footer;
    }

    public static class HeaderInfo {
        /**
         * The JSON "id" is read into areaId.
         */
        @SerializedName("id") // 地区ID
        public String areaId;

        @SerializedName("name") // 地区名称
        public String areaName;

        @SerializedName("picUrl") // 地区标签
        public String areaPicUrl;

        /**
         * A string, not a number. HeaderBundle shows it as text followed by " 天".
         */
        @SerializedName("checkInDays") // 连续签到天数
        public String checkInDays;

        @SerializedName("checkInToday") // 是否已签到
        public boolean checkInToday;

        @SerializedName("contentPicUrl")
        public String contentPicUrl;

        @SerializedName("submitNum")
        public String submitNum;

        @SerializedName("unlockedDays") // 已解锁的天数
        public String unlockedDays;
    }

    public static class NearbyArea {
        @SerializedName("id") // 周边地区ID
        public String areaId;

        @SerializedName("name") // 周边名称
        public String areaName;

        @SerializedName("picUrl") // 周边标签
        public String picUrl;

        /**
         * Together with centerLng, this corresponds to lat and lng in NearbyAreaBundle.
         */
        @SerializedName("centerLat") // 周边中心点纬度
        public double centerLat;

        @SerializedName("centerLng") // 周边中心点经度
        public double centerLng;

        /**
         * Kept as a raw string; its format is not parsed here.
         */
        @SerializedName("coords") // 周边地图轮廓
        public String coords;

        @SerializedName("inArea") // 是否在位置范围内
        public boolean inArea;

    }

    public static class SwitchArea {
        @SerializedName("id") // 切换地区id
        public String areaId;

        @SerializedName("name") // 切换地区名称
        public String areaName;

        @SerializedName("picUrl") // 切换地区标签
        public String picUrl;

        @SerializedName("isCurrent") // 是否当前地区
        public boolean isCurrent;

        @SerializedName("canRemove") // 可移除
        public boolean canRemove;

        @SerializedName("unlockInfo") // 解锁条件
        public String unlockInfo;
    }

    public static class PointGift {
        @SerializedName("id") // 积分兑换礼券id
        public String giftId;

        @SerializedName("description") // 积分兑换礼券描述
        public String description;

        @SerializedName("name") // 积分兑换礼券名称
        public String giftName;

        @SerializedName("picUrl") // 积分兑换礼券图标
        public String giftPicUrl;

        /**
         * Together with requiredPoints and stock, read as an int; a fractional JSON number here
         * would fail to parse.
         */
        @SerializedName("redemptionProgress") // 兑换进度
        public int redemptionProgress;

        @SerializedName("requiredPoints") // 积分兑换礼券兑换所需积分
        public int requiredPoints;

        @SerializedName("state") // 状态
        public String state;

        @SerializedName("stock") // 库存
        public int stock;
    }

    public static class IncreasePrice {
        @SerializedName("activityEndTime") // 活动截止时间
        public long activityEndTime;

        @SerializedName("backgroundUrl") // 背景图地址
        public String backgroundUrl;

        /**
         * A string. IncreasePriceBundle appends "元/店" to it, for example "3.5" becomes "3.5元/店".
         */
        @SerializedName("basePrice") // 基础单价
        public String basePrice;

        /**
         * Like maxRatio, a string without a percent sign. IncreasePriceBundle appends "%", for
         * example "20" becomes "20%".
         */
        @SerializedName("currentRatio")
        public String currentRatio;

        @SerializedName("effectiveTaskNum") // 有效工单数
        public int effectiveTaskNum;

        @SerializedName("incPriceNum")
        public int incPriceNum;

        @SerializedName("maxRatio")
        public String maxRatio;

        @SerializedName("newPrice")
        public String newPrice;

        @SerializedName("taskId")
        public String taskId;

        /**
         * IncreasePriceBundle declares UN_FIRED (0) and FIRED (1) for the matching status field.
         */
        @SerializedName("status") // 状态
        public int status;

        @SerializedName("taskType")
        public String taskType;

    }

    public static class IncreasePriceTask {
        /**
         * Named taskId in IncreasePriceTaskBundle.
         */
        @SerializedName("id") // id
        public String id;

        @SerializedName("rewardTag") // 奖励
        public String rewardTag;

        @SerializedName("skipType") //跳转类型
        public int skipType;

        /**
         * IncreasePriceTaskBundle declares 0 (to do), 1 (done, reward waiting) and 2 (done) for
         * this status.
         */
        @SerializedName("status") //状态
        public int status;

        @SerializedName("subTitle") //副标题
        public String subTitle;

        @SerializedName("tagUrl") //标题图片
        public String tagUrl;

        /**
         * May be absent. The matching bundle field is skipTarget.
         */
        @SerializedName("target") //跳转目标
        @Nullable
        public String target;

        @SerializedName("title") //标题
        public String title;

    }

    public static class Footer {
        @SerializedName("content") // 文案提示
        public String content;
    }

    public static class ExploreTask {
        /**
         * ExploreTaskBundle shows guidePrice only for taskType "indoor_map" with indoorMapType 2,
         * and predictPrice in every other non-null case.
         */
        @SerializedName("guidePrice") // 指导价格
        public double guidePrice;

        @SerializedName("lat") // 显示位置纬度
        public double lat;

        @SerializedName("lng") // 显示位置经度
        public double lng;

        @SerializedName("predictPrice") // 预计价格
        public double predictPrice;

        @SerializedName("tag") // 任务tag
        public String tag;

        /**
         * ExploreTaskBundle recognises "indoor" and "indoor_map"; any other value gets an empty
         * label there.
         */
        @SerializedName("taskType") // 任务类型
        public String taskType;

        @SerializedName("title") // 任务标题
        public String title;

        @SerializedName("zhudianId") // 主店ID
        public String zhudianId;

        /**
         * ExploreTaskBundle names values 1, 2 and 3; only 2 changes how the price is shown.
         */
        @SerializedName("indoorMapType")
        public int indoorMapType;

    }

}
