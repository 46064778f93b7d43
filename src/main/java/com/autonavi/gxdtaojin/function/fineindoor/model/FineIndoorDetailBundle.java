/*
 * Holds one indoor task's display data and turns it into UI strings. getDistanceText measures from
 * the best current location to the task point, getProgressText and getRewardText format progress
 * and reward, and getPriceText picks the floor price or the sign price by taskType. Every getter
 * returns a new string built from the current field values.
 */
package com.autonavi.gxdtaojin.function.fineindoor.model;

import com.amap.api.maps.model.LatLng;

import java.util.Locale;

import unnamed.GeoUtils3;
import unnamed.LocationInfo;
import unnamed.LocationSourceManager;

/**
 * Description : 精细化任务详情Bundle
 */
public class FineIndoorDetailBundle {

    public String taskId;
    @TaskType public int taskType;
    public String name;
    public String address;
    public double lat;
    public double lng;
    public int progress;
    public double basePrice;
    public double signPrice;
    public double floorPrice;
    public double rewardPrice;
    public int markerNum;
    public boolean isMyTask;

    public String shopName;

    /**
     * 距离信息
     */
    public String getDistanceText() {
        StringBuilder builder = new StringBuilder();
        // With no current location, nothing is appended and the result is an empty string.
        LocationInfo fixPoint = LocationSourceManager.getInstance().getBestLocation();
        if (fixPoint != null) {
            // A latitude or longitude of exactly 0 is treated as unset, so no distance text is
            // shown.
            if (lat != 0 && lng != 0) {
                LatLng taskLatLng = new LatLng(lat, lng);
                LatLng fixLatLng = new LatLng(fixPoint.latitude, fixPoint.longitude);
                double distance = GeoUtils3.calculateDistance(taskLatLng, fixLatLng);

                // Treats the distance as meters. Above 1000 it shows kilometers, so 1500 gives
                // "·距你1.5公里", 850 gives "·距你850.0米", and exactly 1000 stays "1000.0米".
                builder.append("·距你").append(distance > 1000 ? String.format(Locale.CHINA, "%.1f",
                        distance / 1000) : String.format(Locale.CHINA, "%.1f", distance)).append(distance > 1000 ? "公里" : "米");
            }
        }
        return builder.toString();
    }

    /**
     * 进度信息
     */
    public String getProgressText() {
        StringBuilder builder = new StringBuilder();
        // progress is not clamped, so 45 gives "45%" and values outside 0 to 100 are shown as they
        // are.
        builder.append(progress).append("%");
        return builder.toString();
    }

    /**
     * 酬金信息
     */
    public String getRewardText() {
        StringBuilder builder = new StringBuilder();
        // Always uses two decimals and the per-sign unit, so 3 gives "3.00元/招牌".
        builder.append(String.format(Locale.CHINA, "%.02f", rewardPrice)).append("元/招牌");
        return builder.toString();
    }

    /**
     * 价格信息
     */
    public String getPriceText() {
        StringBuilder builder = new StringBuilder();
        // Only TYPE_FLOOR uses floorPrice with "元/层", so 12.5 gives "12.50元/层"; TYPE_TASK,
        // TYPE_ZHUDIAN and any other value use signPrice with "元/招牌".
        builder.append(String.format(Locale.CHINA, "%.02f",
                taskType == TYPE_FLOOR ? floorPrice : signPrice)).append(taskType ==
                TYPE_FLOOR ? "元/层" : "元/招牌");
        return builder.toString();
    }

    /**
     * 精细化任务数据类别
     */
    public static final int TYPE_TASK = 1;
    public static final int TYPE_FLOOR = 2;
    public static final int TYPE_ZHUDIAN = 3;

    /**
     * Has no value-list annotation, so taskType can hold any int and not only the three constants
     * above.
     */
    public @interface TaskType {
    }
}
