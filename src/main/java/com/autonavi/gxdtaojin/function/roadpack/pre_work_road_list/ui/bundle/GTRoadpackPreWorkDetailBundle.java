/*
 * Carries the price, mileage, expiry text and optional tips that GTRoadpackDetailView renders; the
 * constructor only assigns the four fields.
 */
package com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.bundle;

public class GTRoadpackPreWorkDetailBundle {
    public double price;
    // 里程
    public int mile;
    public String expireTime;
    public String tips;

    public GTRoadpackPreWorkDetailBundle(double price, int mile, String expireTime, String tips) {
        this.price = price;
        this.mile = mile;
        this.expireTime = expireTime;
        this.tips = tips;
    }
}
