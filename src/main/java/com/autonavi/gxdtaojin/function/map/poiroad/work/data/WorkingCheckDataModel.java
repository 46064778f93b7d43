/*
 * Holds one check result, a status code plus finish and report rates, with setters that return
 * this so calls can be chained; a negative value marks a field as not normal.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.data;

/**
 * Description : 检测抽象后的数据模型
 */
public class WorkingCheckDataModel {

    private int checkStatus;
    private float finishRate;
    private float reportRate;

    public int getCheckStatus() {
        return checkStatus;
    }

    public float getFinishRate() {
        return finishRate;
    }

    public float getReportRate() {
        return reportRate;
    }

    public boolean isCheckStatusNormal(){
        // Zero counts as normal; only a negative code such as -1 fails.
        return checkStatus >= 0;
    }

    public boolean isFinishRateNormal(){
        return finishRate >= 0f;
    }

    public boolean isReportRateNormal(){
        return reportRate >= 0f;
    }

    public WorkingCheckDataModel setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
        return this;
    }

    public WorkingCheckDataModel setFinishRate(float finishRate) {
        this.finishRate = finishRate;
        return this;
    }

    public WorkingCheckDataModel setReportRate(float reportRate) {
        this.reportRate = reportRate;
        return this;
    }
}
