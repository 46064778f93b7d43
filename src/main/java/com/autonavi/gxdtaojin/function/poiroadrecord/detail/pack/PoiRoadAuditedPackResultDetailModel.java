/*
 * Holds one parsed package audit result: the three prices, the pass rate, the discount settings,
 * and up to three road lists. The presenter fills it field by field from the JSON reply and then
 * reads it through the getters to drive the view. The fields are public and have plain getters and
 * setters, with no checks or derived values.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.pack;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;


public class PoiRoadAuditedPackResultDetailModel {
    /**
     * A marker for int values that are meant to be DISCOUNT_TYPE_* constants; with CLASS retention
     * it stays in the class file but cannot be read by reflection at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface DiscountType {
    }

    /**
     * The presenter tests only DISCOUNT_TYPE_RATE. A reply without discount_type parses to 0,
     * which matches neither constant and is treated like the fixed type.
     */
    public static final int DISCOUNT_TYPE_FIXED = 1;
    public static final int DISCOUNT_TYPE_RATE = 2;

    public float totalPrice;
    public float picturePrice;
    public float reportPrice;

    /**
     * Whole-number percentage from shentu_pass_ratio; 0 when the key is absent.
     */
    public int passRate;
    @DiscountType
    public int discountType;
    /**
     * Empty string rather than null when the key is absent; the presenter shows "-" in that case.
     */
    public String editResult;

    /**
     * A price multiplier, 1.0 when the reply omits it. The presenter uses above 1.0 as a reward,
     * exactly 1.0 as plain pass, and below 1.0 as a discount.
     */
    public float discount;
    public String discountReason;
    public String tips;

    public String spaceType;


    /**
     * Each list stays null, not empty, when its JSON array is missing or has no elements, so
     * callers test for null before use.
     */
    public List<PoiRoadAuditedPackResultDetailPictureItemModel> auditFailRoads;
    public List<PoiRoadAuditedPackResultDetailPictureItemModel> auditPassRoads;
    public List<PoiRoadAuditedPackResultDetailReportItemModel> auditReportRoads;
    public String failedReason;

    public PoiRoadAuditedPackResultDetailModel() {
    }


    public void setDiscountType(@DiscountType int discountType) {
        this.discountType = discountType;
    }

    public @DiscountType
    int getDiscountType() {
        return discountType;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getDiscountReason() {
        return discountReason;
    }

    public void setDiscountReason(String discountReason) {
        this.discountReason = discountReason;
    }

    public float getPicturePrice() {
        return picturePrice;
    }

    public void setPicturePrice(float picturePrice) {
        this.picturePrice = picturePrice;
    }

    public float getReportPrice() {
        return reportPrice;
    }

    public void setReportPrice(float reportPrice) {
        this.reportPrice = reportPrice;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public int getPassRate() {
        return passRate;
    }

    public void setPassRate(int passRate) {
        this.passRate = passRate;
    }

    public String getEditResult() {
        return editResult;
    }

    public void setEditResult(String editResult) {
        this.editResult = editResult;
    }

    public List<PoiRoadAuditedPackResultDetailPictureItemModel> getAuditFailRoads() {
        return auditFailRoads;
    }

    public void setAuditFailRoads(List<PoiRoadAuditedPackResultDetailPictureItemModel> auditFailRoads) {
        this.auditFailRoads = auditFailRoads;
    }

    public List<PoiRoadAuditedPackResultDetailPictureItemModel> getAuditPassRoads() {
        return auditPassRoads;
    }

    public void setAuditPassRoads(List<PoiRoadAuditedPackResultDetailPictureItemModel> auditPassRoads) {
        this.auditPassRoads = auditPassRoads;
    }

    public List<PoiRoadAuditedPackResultDetailReportItemModel> getAuditReportRoads() {
        return auditReportRoads;
    }

    public void setAuditReportRoads(List<PoiRoadAuditedPackResultDetailReportItemModel> auditReportRoads) {
        this.auditReportRoads = auditReportRoads;
    }

    public String getFailedReason() {
        return failedReason;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }

    public String getTips() {
        return tips;
    }

    public String getSpaceType() {
        return spaceType;
    }

    public void setSpaceType(String spaceType) {
        this.spaceType = spaceType;
    }
}
