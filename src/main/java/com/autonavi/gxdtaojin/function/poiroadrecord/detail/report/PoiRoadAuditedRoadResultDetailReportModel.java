/*
 * Plain holder for one task's report audit result, filled by the presenter's parseReport and read
 * back getter by getter in onSuccess.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.report;

import java.util.List;

public class PoiRoadAuditedRoadResultDetailReportModel {

    /**
     * Reward amount: the presenter shows the no-reward text when it is negative and the
     * cancellation text when it is zero; a missing server field leaves it NaN.
     */
    private float money;
    /**
     * Rates are fractions from the server; showResult multiplies them by 100 and rounds them for
     * display.
     */
    private float reportRate;
    private float invalidReportRate;
    private float validReportRate;
    private float validSettleRate;
    /**
     * Both lists stay null, not empty, when the server array is absent or empty, so readers must
     * check for null before using them.
     */
    private List<PoiRoadAuditedRoadResultDetailReportItemModel> invalidPics;
    private List<PoiRoadAuditedRoadResultDetailReportItemModel> validPics;

    public List<PoiRoadAuditedRoadResultDetailReportItemModel> getInvalidPics() {
        return invalidPics;
    }

    public float getInvalidReportRate() {
        return invalidReportRate;
    }

    public float getMoney() {
        return money;
    }

    public float getReportRate() {
        return reportRate;
    }

    public List<PoiRoadAuditedRoadResultDetailReportItemModel> getValidPics() {
        return validPics;
    }

    public float getValidReportRate() {
        return validReportRate;
    }

    public float getValidSettleRate() {
        return validSettleRate;
    }

    public void setInvalidPics(List<PoiRoadAuditedRoadResultDetailReportItemModel> invalidPics) {
        this.invalidPics = invalidPics;
    }

    public void setInvalidReportRate(float invalidReportRate) {
        this.invalidReportRate = invalidReportRate;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setReportRate(float reportRate) {
        this.reportRate = reportRate;
    }

    public void setValidPics(List<PoiRoadAuditedRoadResultDetailReportItemModel> validPics) {
        this.validPics = validPics;
    }

    public void setValidReportRate(float validReportRate) {
        this.validReportRate = validReportRate;
    }

    public void setValidSettleRate(float validSettleRate) {
        this.validSettleRate = validSettleRate;
    }
}
