/*
 * Extends the base road row with selection, submission-finished, gate, finish-rate and error
 * fields. The two constructors mirror the base class: one makes basePrice equal to price, the
 * other passes it through. reportRate has no constructor parameter and is set through the chaining
 * setter.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle;

public class GTRoadpackRecyclerItemBundle extends GTRoadpackRecyclerBaseItemBundle {
    public boolean isSelected;
    public boolean isSubmitFinish;
    public double reportRate;
    public double finishRate;
    public String errorInfo;
    public boolean isGateTask;

    public GTRoadpackRecyclerItemBundle(String roadTaskID, String roadName, double price, int mile, boolean isRewardTask, double finishRate, boolean isGateTask, boolean isSubmitFinish, boolean isCheckValid, String errorInfo) {
        super(roadTaskID, roadName, price, mile, isRewardTask, isCheckValid);
        this.finishRate = finishRate;
        this.isGateTask = isGateTask;
        this.isSubmitFinish = isSubmitFinish;
        this.isCheckValid = isCheckValid;
        this.errorInfo = errorInfo;
    }

    /**
     * Returns this so it can follow a constructor call in one expression.
     */
    public GTRoadpackRecyclerItemBundle setReportRate(double reportRate) {
        this.reportRate = reportRate;
        return this;
    }

    /**
     * basePrice sits between isRewardTask and finishRate, both doubles, so swapped arguments still
     * compile.
     */
    public GTRoadpackRecyclerItemBundle(String roadTaskID, String roadName, double price, int mile, boolean isRewardTask, double basePrice, double finishRate, boolean isGateTask, boolean isSubmitFinish, boolean isCheckValid, String errorInfo) {
        super(roadTaskID, roadName, price, mile, isRewardTask, isCheckValid, basePrice);
        this.finishRate = finishRate;
        this.isGateTask = isGateTask;
        this.isSubmitFinish = isSubmitFinish;
        this.isCheckValid = isCheckValid;
        this.errorInfo = errorInfo;
    }
}
