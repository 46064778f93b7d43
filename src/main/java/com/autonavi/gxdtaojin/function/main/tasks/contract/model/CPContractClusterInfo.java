/*
 * Gson model of one contract task cluster from the cluster list, with two derived values that are
 * computed on first use and then cached. Coordinates arrive as the coords string and are turned
 * into points by CPCoodrsParser when first needed. getSeeAllBounds builds a LatLngBounds over
 * those points once and keeps it. getNextLevelAward compares the combined contract rate, scaled by
 * 100, against the award tiers in awardDetail.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

public class CPContractClusterInfo {
    @SerializedName("adCode")
    public String adCode;
    /**
     * Starts as an empty list, so getNextLevelAward can loop over it when the JSON carries no
     * tiers.
     */
    @SerializedName("awardDetail")
    public List<AwardDetail> awardDetail = new LinkedList<>();
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("contractRate")
    public double contractRate;
    @SerializedName("coords")
    public String coords;
    @SerializedName("currentPrice")
    public double currentPrice;
    @SerializedName("distance")
    public double distance;
    @SerializedName("id")
    public long id;
    @SerializedName("recycleStatus")
    public int recycleStatus;
    @SerializedName("showClusterId")
    public String showClusterId;
    @SerializedName("startContractRate")
    public double startContractRate;
    @SerializedName("startTodoCount")
    public int startTodoCount;
    @SerializedName("targetAward")
    public double targetAward;
    @SerializedName("targetRate")
    public double targetRate;
    @SerializedName("taskCount")
    public int taskCount;
    @SerializedName("todoCount")
    public int todoCount;

    /**
     * 已经到达标注线
     */
    public static final int CLUSTER_HAS_REACH_THE_MARK = 1;
    /**
     * 未到达标注线
     */
    public static final int CLUSTER_HAS_NOT_REACH_THE_MARK = 0;

    /**
     * Cache for the parsed coords; an empty list is taken to mean it has not been parsed yet.
     */
    private List<LatLng> points = new LinkedList<>();
    /**
     * Built once by getSeeAllBounds and never cleared, so later changes to coords do not move the
     * bounds.
     */
    private LatLngBounds seeAllBounds = null;


    public static class AwardDetail {
        @SerializedName("awardRange")
        public String awardRange;
        @SerializedName("awardRate")
        public double awardRate;
        @SerializedName("maxRecycleRate")
        public double maxRecycleRate;
        @SerializedName("minRecycleRate")
        public double minRecycleRate;
    }

    /**
     * Parses coords only while the cached list is empty, so a parse that yields no points is
     * repeated on every call.
     */
    private List<LatLng> getPoints() {
        if (points.size() == 0) {
            points = CPCoodrsParser.parse(coords);
        }

        return points;
    }

    @Nullable
    public AwardDetail getNextLevelAward() {
        // Rates are fractions put on the same scale as minRecycleRate; for example,
        // startContractRate 0.3 and contractRate 0.25 give 55.0.
        double currentAchieveRate = (startContractRate + contractRate) * 100;

        // Returns the first tier, in list order, whose minimum is above the current rate. With
        // minimums 50, 60 and 80 and a rate of 55, it returns the 60 tier. Returns null when the
        // list is empty or no tier is higher.
        for (AwardDetail item : awardDetail) {
            if (item.minRecycleRate > currentAchieveRate) {
                return item;
            }
        }

        return null;
    }

    @NonNull
    public LatLngBounds getSeeAllBounds() {
        if (seeAllBounds == null) {
            LatLngBounds.Builder builder = LatLngBounds.builder();

            for (LatLng item : getPoints()) {
                builder.include(item);
            }

            seeAllBounds = builder.build();
        }

        return seeAllBounds;
    }
}
