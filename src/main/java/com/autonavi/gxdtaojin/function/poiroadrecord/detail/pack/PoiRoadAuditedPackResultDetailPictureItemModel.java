/*
 * Holds one road from the passed or failed lists. parsePictureRoad fills it setter by setter from
 * JSON, and the picture adapter and the child click read it back. Missing keys leave ints at 0,
 * strings empty and floating values NaN, except discount, whose missing value is NaN as a double.
 * The two boolean helpers are derived from stored ints on each call, with no separate state.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.pack;

public class PoiRoadAuditedPackResultDetailPictureItemModel {

    private String roadId;
    private int poiNum;
    private int picNum;
    private String taskId;
    private int priceMode;
    private int length;
    private float finishRate;
    /**
     * Read from "p_money", not "money".
     */
    private float money;
    private int poiValidNum;
    /**
     * Read from "caiji_type" and used as a bit field by isDoorFlag.
     */
    private int colloctType;
    private int taskType;
    private String auditReason;
    private int invalidPicFlag;
    private float reportRate;
    /**
     * Stored as a double. The model's other rate and money fields are floats.
     */
    private double discount;
    private int roadShape;
    /**
     * Read from "money_flag", the same key used for report roads.
     */
    private int moneyFlag;

    public String getAuditReason() {
        return auditReason;
    }

    public int getColloctType() {
        return colloctType;
    }

    public double getDiscount() {
        return discount;
    }

    public float getFinishRate() {
        return finishRate;
    }

    public int getInvalidPicFlag() {
        return invalidPicFlag;
    }

    public int getLength() {
        return length;
    }

    public float getMoney() {
        return money;
    }

    public int getMoneyFlag() {
        return moneyFlag;
    }

    public int getPicNum() {
        return picNum;
    }

    public int getPoiNum() {
        return poiNum;
    }

    public int getPoiValidNum() {
        return poiValidNum;
    }

    public int getPriceMode() {
        return priceMode;
    }

    public float getReportRate() {
        return reportRate;
    }

    public String getRoadId() {
        return roadId;
    }

    public int getRoadShape() {
        return roadShape;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public void setColloctType(int colloctType) {
        this.colloctType = colloctType;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setFinishRate(float finishRate) {
        this.finishRate = finishRate;
    }

    public void setInvalidPicFlag(int invalidPicFlag) {
        this.invalidPicFlag = invalidPicFlag;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setMoneyFlag(int moneyFlag) {
        this.moneyFlag = moneyFlag;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    public void setPoiNum(int poiNum) {
        this.poiNum = poiNum;
    }

    public void setPoiValidNum(int poiValidNum) {
        this.poiValidNum = poiValidNum;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    public void setReportRate(float reportRate) {
        this.reportRate = reportRate;
    }

    public void setRoadId(String roadId) {
        this.roadId = roadId;
    }

    public void setRoadShape(int roadShape) {
        this.roadShape = roadShape;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /**
     * True only when roadShape is exactly 1. A missing key leaves it at 0, which gives false.
     */
    public boolean isBuildAround() {
        return roadShape == 1;
    }

    /**
     * Tests only the lowest bit of colloctType. For example, 3 (binary 11) gives true and 2
     * (binary 10) gives false. Higher bits are ignored.
     */
    public boolean isDoorFlag() {
        return (colloctType & 0x01) == 1;
    }
}
