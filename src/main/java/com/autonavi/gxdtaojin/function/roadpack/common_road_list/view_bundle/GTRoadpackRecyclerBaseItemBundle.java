/*
 * A mutable holder for one road row: task id, name, price, mileage and two flags. The first
 * constructor copies price into basePrice; the second takes basePrice as its own last argument.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle;

public class GTRoadpackRecyclerBaseItemBundle {
    public boolean isCheckValid;
    public boolean isRewardTask;
    public double price;
    public double basePrice;
    public int mile;
    public String roadName;
    public String roadTaskID;

    public GTRoadpackRecyclerBaseItemBundle(String roadTaskID, String roadName, double price, int mile, boolean isRewardTask, boolean isCheckValid) {
        this.roadTaskID = roadTaskID;
        this.roadName = roadName;
        this.price = price;
        // With no separate base price given, both prices start equal.
        this.basePrice = price;
        this.mile = mile;
        this.isRewardTask = isRewardTask;
        this.isCheckValid = isCheckValid;
    }

    public GTRoadpackRecyclerBaseItemBundle(String roadTaskID, String roadName, double price, int mile, boolean isRewardTask, boolean isCheckValid, double basePrice) {
        this.roadTaskID = roadTaskID;
        this.roadName = roadName;
        this.price = price;
        this.basePrice = basePrice;
        this.mile = mile;
        this.isRewardTask = isRewardTask;
        this.isCheckValid = isCheckValid;
    }
}
