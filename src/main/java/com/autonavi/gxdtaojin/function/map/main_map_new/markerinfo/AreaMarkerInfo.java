/*
 * Carries the display data for an area reward marker: a POI count and a total price, both kept as
 * strings, a cluster flag and a bubble flag that starts true. The fields are public and the
 * setters return this for chaining, so values can be assigned directly or through a chain.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo;

import com.autonavi.gxdtaojin.function.map.main_map_new.strategy.AreaMarkerStyleStrategy;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.mapcontroller.view.marker.IMarkerInfo;

/**
 * 区域赏金区展示信息
 *
 */
public class AreaMarkerInfo implements IMarkerInfo {

    public String number;// poi个数

    public boolean cluster = false;// 是否聚合

    /**
     * 总价
     */
    public String totalPrice;

    /**
     * 是否需要弹出气泡
     */
    public boolean needShowBubble = true;


    public String getNumber() {
        return number;
    }

    @Override
    public Class getStrategy() {
        return AreaMarkerStyleStrategy.class;
    }

    /**
     * 获取结算价格
     */
    public String getTotalPrice() {
        // The price stays a string until here, where it goes through formatAsDoubleByPattern with
        // the "0.00" pattern and gets the yuan sign in front.
        return "￥" + StringUtil.formatAsDoubleByPattern(totalPrice, "0.00");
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
     * Returns this, so it can be chained, e.g. new AreaMarkerInfo().setNumber(n).setCluster(true).
     */
    public AreaMarkerInfo setCluster(boolean cluster) {
        this.cluster = cluster;
        return this;
    }

    /**
     * 是否需要弹出气泡
     */
    public AreaMarkerInfo setNeedShowBubble(boolean needShowBubble) {
        this.needShowBubble = needShowBubble;
        return this;
    }


    /**
     * Stores the count text as given; nothing in this class checks or converts it.
     */
    public AreaMarkerInfo setNumber(String number) {
        this.number = number;
        return this;
    }


    public AreaMarkerInfo setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }
}
