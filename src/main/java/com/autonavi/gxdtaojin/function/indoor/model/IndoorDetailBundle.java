/*
 * Holds the display values for one indoor task and turns them into the text shown to the user.
 * getFormatAddress combines the stored address with the distance from the best current location.
 * The rate, shop count and total price getters format the stored numbers, using Locale.CHINA so
 * the decimal separator is always a dot whatever the device locale.
 */
package com.autonavi.gxdtaojin.function.indoor.model;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.function.indoor.logic.IndoorDetailResponse;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;

import java.util.List;
import java.util.Locale;

/**
 * 室内任务详情展示数据
 *
 */
public class IndoorDetailBundle {
    // 楼宇ID
    public String zhudianId;
    // 任务ID
    public String taskId;
    // 大楼名
    public String name;
    // 大楼地址
    public String address;
    // 楼宇纬度
    public double mLat;
    // 楼宇经度
    public double mLng;
    // 基础费率
    public double basePrice;
    // 预测商家数量
    public int shopCount;
    // 预计总赚取金额
    public double predictTotalPrice;
    // 大楼分类标签列表
    public List<String> labelList;
    // 楼层列表
    public List<String> floorList;
    // 当前费率
    public IndoorDetailResponse.Phase currentPhase;
    // 下个阶段费率
    public IndoorDetailResponse.Phase nextPhase;
    // 是否已被我领取
    public boolean isTakeByMe;

    /**
     * 距离+地址
     *
     * @return 地址字符串
     */
    public String getFormatAddress() {
        StringBuilder stringBuilder = new StringBuilder();
        // A null address is appended as the text "null", since StringBuilder does that.
        stringBuilder.append(address);
        // 当前定位位置
        PersonLocation personLocation = LocationSourceManager.getInstance().getBestLocation();
        // A latitude or longitude of exactly 0 is treated as no coordinate, so the distance is
        // left off and only the address is returned.
        if (personLocation != null && mLat != 0 && mLng != 0) {
            LatLng start = new LatLng(mLat, mLng);
            LatLng end = new LatLng(personLocation.mLat, personLocation.mLng);
            double distance = CoordinateUtil.calculateDistance(start, end);
            stringBuilder.append("  距你");
            // The distance is treated as metres. Example: 2500 becomes "2.5公里"; exactly 1000 is
            // not above the threshold, so it reads "1000.0米".
            if (distance > 1000) {
                distance /= 1000;
                stringBuilder.append(String.format(Locale.CHINA, "%.1f", distance));
                stringBuilder.append("公里");
            } else {
                stringBuilder.append(String.format(Locale.CHINA, "%.1f", distance));
                stringBuilder.append("米");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 格式化后的当前价格
     *
     * @return 当前价格
     */
    public String getFormatCurrentRate() {
        StringBuilder stringBuilder = new StringBuilder();
        // With no current phase the result is an empty string, not a placeholder. Example: price
        // 1.5 and percent 30 give "1.50元/30%".
        if (currentPhase != null) {
            stringBuilder.append(String.format(Locale.CHINA, "%.02f",
                    currentPhase.price));
            stringBuilder.append("元/");
            stringBuilder.append(currentPhase.percent);
            stringBuilder.append("%");
        }
        return stringBuilder.toString();
    }

    /**
     * 格式化后的下阶段费率
     *
     * @return 下阶段费率
     */
    public String getFormatNextRate() {
        StringBuilder stringBuilder = new StringBuilder();
        // Same layout as the current rate but with a "下阶段 " prefix; empty when there is no next
        // phase.
        if (nextPhase != null) {
            stringBuilder.append("下阶段 ");
            stringBuilder.append(String.format(Locale.CHINA, "%.02f",
                    nextPhase.price));
            stringBuilder.append("元/");
            stringBuilder.append(nextPhase.percent);
            stringBuilder.append("%");
        }
        return stringBuilder.toString();
    }

    /**
     * 格式化后的预测店铺数
     *
     * @return 文字店铺数
     */
    public String getFormatPredictShopCount() {
        // Example: 12 gives "12个".
        return shopCount + "个";
    }


    /**
     * 格式化后的预计总金额
     *
     * @return 总金额
     */
    public String getFormatPredictTotalPrice() {
        // Rounds to two decimals, so 35.456 gives "35.46元".
        return String.format(Locale.CHINA, "%.02f",
                predictTotalPrice) + "元";
    }
}
