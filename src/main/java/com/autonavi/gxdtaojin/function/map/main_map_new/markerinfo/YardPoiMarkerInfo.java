/*
 * Holds the display data for a yard POI marker: a numeric total price, cluster and unlock flags,
 * and a bubble flag. The price and the two flags are private and set only through chained setters,
 * while needShowBubble is public and can also be assigned directly.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo;

import com.autonavi.gxdtaojin.function.map.main_map_new.strategy.YardPoiMarkerStyleStrategy;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.mapcontroller.view.marker.IMarkerInfo;

public class YardPoiMarkerInfo implements IMarkerInfo {

    private double totalPrice;


    /**
     * 是否利用聚合
     */
    private boolean cluster = false;
    /**
     * 解锁条件是否达成
     */
    private boolean enable = false;

    /**
     * 是否需要弹出气泡
     */
    public boolean needShowBubble = true;




    @Override
    public Class getStrategy() {
        return YardPoiMarkerStyleStrategy.class;
    }

    /**
     * 获取结算价格
     */
    public String getTotalPrice() {
        // A total of 0, the value before setTotalPrice is called, is still formatted and shown
        // after the yuan sign.
        return "￥" + StringUtil.formatAsDoubleByPattern(totalPrice, "0.00");
    }

    /**
     * 圈形成本部分 是否显示聚合 锁和解锁状态
     */
    public boolean isCluster() {
        return cluster;
    }

    /**
     * 解锁条件是否达成
     */
    public boolean isEnable() {
        return enable;
    }

    /**
     * 是否需要弹出气泡
     */
    public boolean isNeedShowBubble() {
        return needShowBubble;
    }



    /**
     * Writes the cluster field and returns this, so it can be chained with setEnable and the other
     * setters.
     */
    public YardPoiMarkerInfo setCluser(boolean isCluser) {
        this.cluster = isCluser;
        return this;
    }

    public YardPoiMarkerInfo setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    /**
     * 是否需要弹出气泡
     */
    public YardPoiMarkerInfo setNeedShowBubble(boolean needShowBubble) {
        this.needShowBubble = needShowBubble;
        return this;
    }

    public YardPoiMarkerInfo setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }


}
