/*
 * Holds the display data for a POI task marker: a price range and total, a clustered POI count, a
 * task level, special and finish types, a product type, an internal-user flag, and cluster and
 * bubble flags. Every field is public and every setter returns this, so an instance can be built
 * as one chain. getPrice is the only method with branching logic; it chooses between a zero price,
 * a single price and a min-max range.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.function.map.main_map_new.strategy.PoiMarkerStyleStrategy;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.mapcontroller.view.marker.IMarkerInfo;

public class PoiMarkerInfo implements IMarkerInfo {

    public boolean internalUser;

    /**
     * Read by getPrice. A minPrice of 0 or below makes it show maxPrice alone, and a maxPrice of 0
     * or below makes it show ￥0.00 whatever minPrice is.
     */
    public double minPrice;
    public double maxPrice;
    /**
     * 总价
     */
    public double totalPrice;

    /**
     * 占点数量
     */
    public int clusterPoiCount;

    /**
     * 任务等级
     */
    public int taskLevel;

    /**
     * 特殊类型
     */
    public int specialType;

    /**
     * 完成情况
     */
    public int finishType;

    /**
     * 当次任务类型
     */
    public String productType;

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
        return PoiMarkerStyleStrategy.class;
    }

    public int getFinishType() {
        return finishType;
    }

    public int getSpecialType() {
        return specialType;
    }

    public int getTaskLevel() {
        return taskLevel;
    }

    // 是否内部账号
    public boolean isInternalUser() {
        return internalUser;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * 获取结算价格
     */
    public String getTotalPrice() {
        // Unlike getPrice, the total is formatted whatever its sign.
        return "￥" + StringUtil.formatAsDoubleByPattern(totalPrice, "0.00");
    }

    public String getPrice() {
        // The isEmpty checks on String.valueOf never pass for a double, so the numbers alone
        // decide, in this order: maxPrice not above 0 gives "￥0.00"; minPrice not above 0 gives
        // maxPrice alone; equal values give one price; otherwise min and max are joined by "-".
        // For example, min 5 and max 10 reach the last branch, while min 0 and max 10 give only
        // the formatted 10. The order is not checked, so min 12 and max 8 print as 12-8.
        if (TextUtils.isEmpty(String.valueOf(minPrice)) || TextUtils.isEmpty(String.valueOf(maxPrice)) || maxPrice <= 0)
            return "￥0.00";
        else if (minPrice <= 0)
            return "￥" + StringUtil.formatAsDoubleByPattern(maxPrice, "0.00");
        else if (maxPrice == minPrice)
            return "￥" + StringUtil.formatAsDoubleByPattern(maxPrice, "0.00");
        else
            return "￥" + StringUtil.formatAsDoubleByPattern(minPrice, "0.00") + "-" + StringUtil.formatAsDoubleByPattern(maxPrice, "0.00");
    }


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

    /**
     * Like each setter here, stores the value unchecked and returns this for chaining.
     */
    public PoiMarkerInfo setFinishType(int finishType) {
        this.finishType = finishType;
        return this;
    }

    public PoiMarkerInfo setInternalUser(boolean internalUser) {
        this.internalUser = internalUser;
        return this;
    }

    public PoiMarkerInfo setMinPrice(double minPrice) {
        this.minPrice = minPrice;
        return this;
    }

    public PoiMarkerInfo setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    public PoiMarkerInfo setSpecialType(int specialType) {
        this.specialType = specialType;
        return this;
    }

    public PoiMarkerInfo setProductType(String productType) {
        this.productType = productType;
        return this;
    }

    public PoiMarkerInfo setTaskLevel(int taskLevel) {
        this.taskLevel = taskLevel;
        return this;
    }

    public PoiMarkerInfo setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

    public PoiMarkerInfo setClusterPoiCount(int clusterPoiCount) {
        this.clusterPoiCount = clusterPoiCount;
        return this;
    }

    public PoiMarkerInfo setCluster(boolean cluster) {
        this.cluster = cluster;
        return this;
    }

    /**
     * 是否需要弹出气泡
     */
    public PoiMarkerInfo setNeedShowBubble(boolean needShowBubble) {
        this.needShowBubble = needShowBubble;
        return this;
    }

}
