/*
 * Price-increase section data. The formatters join units onto server strings by plain
 * concatenation, so a null field prints as "null元/店" or "null%".
 */
package com.autonavi.gxdtaojin.function.areaexplore.bundle;

public class IncreasePriceBundle {

    /**
     * Values for status.
     */
    public static final int UN_FIRED = 0;
    public static final int FIRED = 1;

    public String basePrice;
    public String backgroundUrl;
    public String currentRatio;
    public int effectiveTaskNum;
    public int incPriceNum;
    public String maxRatio;
    public String newPrice;
    public long activityEndTime;
    public String taskId;
    public String taskType;
    public int status;

    public String getFormatBasePrice(){
        return this.basePrice + "元/店";
    }
    public String getFormatCurrentRatio(){
        return this.currentRatio + "%";
    }
    public String getFormatMaxRatio(){
        return this.maxRatio + "%";
    }

}
