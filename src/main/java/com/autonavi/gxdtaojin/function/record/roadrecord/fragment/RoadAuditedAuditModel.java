/*
 * Holds one audited road-package record as plain fields with getters and setters, filled by
 * RoadAuditedRequestBizLogic from each entry of the server's list. Only isInMtBlack is derived,
 * turning a stored int into a boolean. Fields left unset keep Java defaults, so an unfilled record
 * has quality level 0 and isInMtBlack returns false.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.fragment;

import com.autonavi.gxdtaojin.function.record.IRecordAuditModel;
import com.autonavi.gxdtaojin.function.record.utils.CPRecordConstants;

public class RoadAuditedAuditModel implements IRecordAuditModel {
    private String packageName;
    private int taskNumber;
    /**
     * The parser sets this to -1 when total_price is absent, so -1 here means no total came back.
     */
    private float price;
    private long auditedTime;
    private int auditedType;
    private String auditedReason;
    private float discount;
    private String discountReason;
    private String packageId;
    private String discountContent;
    /**
     * Annotated as a CPRecordConstants.TaskQuality value; the parser fills it from quality_level,
     * with 0 when that key is missing.
     */
    @CPRecordConstants.TaskQuality
    private int qualityLevel;
    private String spaceType;

    /**
     * Kept as the raw int from is_mt_black; only the value 1 makes isInMtBlack true, so 0, 2 or a
     * missing key all read as false.
     */
    private int isMtBlack;

    public RoadAuditedAuditModel() {
    }

    public String getAuditedReason() {
        return this.auditedReason;
    }

    public long getAuditedTime() {
        return this.auditedTime;
    }

    public int getAuditedType() {
        return this.auditedType;
    }

    public float getDiscount() {
        return this.discount;
    }

    public String getDiscountContent() {
        return this.discountContent;
    }

    public String getDiscountReason() {
        return this.discountReason;
    }

    public String getPackageId() {
        return this.packageId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public float getPrice() {
        return this.price;
    }

    public int getQualityLevel() {
        return this.qualityLevel;
    }

    public String getSpaceType() {
        return this.spaceType;
    }

    public int getTaskNumber() {
        return this.taskNumber;
    }

    /**
     * Compares with 1 instead of treating any nonzero as true, so a stored 2 gives false.
     */
    public boolean isInMtBlack() {
        return (this.isMtBlack == 1);
    }

    public void setAuditedReason(String auditedReason) {
        this.auditedReason = auditedReason;
    }

    public void setAuditedTime(long auditedTime) {
        this.auditedTime = auditedTime;
    }

    public void setAuditedType(int auditedType) {
        this.auditedType = auditedType;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setDiscountContent(String discountContent) {
        this.discountContent = discountContent;
    }

    public void setDiscountReason(String discountReason) {
        this.discountReason = discountReason;
    }

    public void setIsMtBlack(int isMtBlack) {
        this.isMtBlack = isMtBlack;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setQualityLevel(int qualityLevel) {
        this.qualityLevel = qualityLevel;
    }

    public void setSpaceType(String spaceType) {
        this.spaceType = spaceType;
    }

    public void setTaskNumber(int taskNumber) {
        this.taskNumber = taskNumber;
    }
}
