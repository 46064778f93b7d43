/*
 * Holds the display data for a yard package marker: a numeric total price, a cluster flag and an
 * unlock flag, all private and set through chained setters that return this. It has the same
 * fields as the AOI package marker except the plus-sign flag, and it names its own yard style
 * strategy class.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo;

import com.autonavi.gxdtaojin.function.map.main_map_new.strategy.YardMarkerStyleStrategy;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.mapcontroller.view.marker.IMarkerInfo;

public class YardPackageMarkerInfo implements IMarkerInfo {

    private double totalPrice;


    /**
     * 是否利用聚合
     */
    private boolean cluster = false;
    /**
     * 解锁条件是否达成
     */
    private boolean enable = false;


    @Override
    public Class getStrategy() {
        return YardMarkerStyleStrategy.class;
    }

    /**
     * 获取结算价格
     */
    public String getTotalPrice() {
        // A total left at its default of 0 is still formatted and shown after the yuan sign.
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
     * Despite the setCluser spelling, this writes the cluster field that isCluster returns.
     */
    public YardPackageMarkerInfo setCluser(boolean isCluser) {
        this.cluster = isCluser;
        return this;
    }

    public YardPackageMarkerInfo setEnable(boolean mIsEnable) {
        this.enable = mIsEnable;
        return this;
    }

    public YardPackageMarkerInfo setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

}
