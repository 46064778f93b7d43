/*
 * Holds the display data for an AOI package marker: a numeric settlement price, a cluster flag, an
 * unlock flag and a plus-sign flag. All four fields are private and start at 0 or false, so they
 * change only through the setters, each of which returns this so calls can be chained. getStrategy
 * pairs the marker with the AOI style strategy class.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo;

import com.autonavi.gxdtaojin.function.map.main_map_new.strategy.AoiMarkerStyleStrategy;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.mapcontroller.view.marker.IMarkerInfo;

public class AoiPackageMarkerInfo implements IMarkerInfo {

    /**
     * Kept as a raw double and turned into text only in getTotalPrice; it stays 0 until
     * setTotalPrice is called.
     */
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
     * 默认不添加+符
     */
    private boolean showPlusSymbol = false;


    @Override
    public Class getStrategy() {
        return AoiMarkerStyleStrategy.class;
    }

    /**
     * 获取结算价格
     */
    public String getTotalPrice() {
        // Puts the yuan sign in front of the price formatted with the "0.00" pattern, so an unset
        // price is formatted from 0.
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
     * 默认不添加+符
     */
    public boolean isShowPlusSymbol() {
        return showPlusSymbol;
    }

    /**
     * Writes the cluster field despite the parameter name, and returns this for chaining.
     */
    public AoiPackageMarkerInfo setCluser(boolean isCluser) {
        this.cluster = isCluser;
        return this;
    }

    public AoiPackageMarkerInfo setEnable(boolean mIsEnable) {
        this.enable = mIsEnable;
        return this;
    }

    public AoiPackageMarkerInfo setShowPlusSymbol(boolean showPlusSymbol) {
        this.showPlusSymbol = showPlusSymbol;
        return this;
    }

    public AoiPackageMarkerInfo setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

}
