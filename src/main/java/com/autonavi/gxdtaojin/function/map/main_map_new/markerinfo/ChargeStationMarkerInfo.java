/*
 * Holds the display data for a charging-station marker: a product type, a total price, a maximum
 * price, a clustered POI count, and cluster and bubble flags. Each setter stores its value
 * unchecked and returns this for chaining. The two price getters turn the stored doubles into yuan
 * strings with the "0.00" pattern, but only getPrice guards against values at or below zero.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.function.map.main_map_new.strategy.ChargeStationMarkerStyleStrategy;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.mapcontroller.view.marker.IMarkerInfo;

public class ChargeStationMarkerInfo implements IMarkerInfo {

    /**
     * 当次任务类型
     */
    public String productType;

    /**
     * 总价
     */
    public double totalPrice;

    /**
     * 最高价格
     */
    public double maxPrice;

    /**
     * 占点数量
     */
    public int clusterPoiCount;

    /**
     * 是否利用聚合
     */
    public boolean cluster = false;

    /**
     * 是否需要弹出气泡
     */
    public boolean needShowBubble = true;

    @Override
    public Class getStrategy() {
        return ChargeStationMarkerStyleStrategy.class;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * 获取结算价格
     */
    public String getTotalPrice() {
        // No guard here, unlike getPrice: a zero or negative total still goes through the
        // formatter.
        return "￥" + StringUtil.formatAsDoubleByPattern(totalPrice, "0.00");
    }

    public String getPrice() {
        // String.valueOf of a double is never empty, so only maxPrice > 0 picks the branch. A
        // zero, negative or NaN maxPrice gives the fixed "￥0.00": maxPrice -3 returns "￥0.00",
        // while 12.5 is passed to the formatter.
        if (!TextUtils.isEmpty(String.valueOf(maxPrice)) && maxPrice > 0)
            return "￥" + StringUtil.formatAsDoubleByPattern(maxPrice, "0.00");
        else
            return "￥0.00";
    }


    /**
     * Returned as stored; nothing in this class derives it from other fields.
     */
    public int getClusterPoiCount() {
        return clusterPoiCount;
    }

    /**
     * 是否需要聚合
     */
    public boolean isCluster() {
        return cluster;
    }

    /**
     * 是否需要弹出气泡
     */
    public boolean isNeedShowBubble() {
        return needShowBubble;
    }


    public ChargeStationMarkerInfo setProductType(String productType) {
        this.productType = productType;
        return this;
    }

    public ChargeStationMarkerInfo setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

    public ChargeStationMarkerInfo setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    public ChargeStationMarkerInfo setClusterPoiCount(int clusterPoiCount) {
        this.clusterPoiCount = clusterPoiCount;
        return this;
    }

    public ChargeStationMarkerInfo setCluster(boolean cluster) {
        this.cluster = cluster;
        return this;
    }

    /**
     * 是否需要弹出气泡
     */
    public ChargeStationMarkerInfo setNeedShowBubble(boolean needShowBubble) {
        this.needShowBubble = needShowBubble;
        return this;
    }
}
