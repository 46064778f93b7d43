/*
 * Holds one road from the audit_event_roads array, filled by parseReportRoad. The report list
 * click reads the two rates to decide whether to open the report result screen, and it skips the
 * row when either rate is negative. A missing rate key is parsed as NaN, and NaN does not count as
 * negative.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.pack;

public class PoiRoadAuditedPackResultDetailReportItemModel {

    /**
     * 道路ID
     */
    private String roadId;

    /**
     * 任务ID
     */
    private String taskId;

    /**
     * 道路长度
     */
    private int length;

    /**
     * 上报率
     */
    private float reportRate;

    /**
     * 有效上报率
     */
    private float reportRateValid;

    /**
     * 收益模式
     */
    private int moneyFlag;

    /**
     * 奖金
     */
    private float money;

    public int getLength() {
        return length;
    }

    public float getMoney() {
        return money;
    }

    public int getMoneyFlag() {
        return moneyFlag;
    }

    public float getReportRate() {
        return reportRate;
    }

    /**
     * Read from "valid_event_rate". The click check tests it together with getReportRate.
     */
    public float getReportRateValid() {
        return reportRateValid;
    }

    public String getRoadId() {
        return roadId;
    }

    public String getTaskId() {
        return taskId;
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

    public void setReportRate(float reportRate) {
        this.reportRate = reportRate;
    }

    public void setReportRateValid(float reportRateValid) {
        this.reportRateValid = reportRateValid;
    }

    public void setRoadId(String roadId) {
        this.roadId = roadId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
