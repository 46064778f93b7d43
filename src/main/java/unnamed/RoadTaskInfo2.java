/*
 * Mutable record of one road task's ids, counts, prices, rates and flags. It is filled through
 * setters and read through getters, with two derived checks on roadShape and collectType.
 */
package unnamed;

public class RoadTaskInfo2 {
    /**
     * Both ids stay null until set; numeric fields start at 0.
     */
    public String roadId;
    public String taskId;

    public int taskType;
    public float money;
    public int poiNum;
    public int picNum;
    /**
     * discount is a double while money, reportRate and finishRate are floats. Setters store values
     * as given, without rounding.
     */
    public double discount;
    public float reportRate;
    public int length;
    /**
     * Bit field. hasCollectFlag reads only bit 0, and no other bit is interpreted here.
     */
    public int collectType;
    public int invalidPicFlag;
    public float finishRate;
    public int priceMode;

    /**
     * Stays null unless setAuditReason is called; the getter returns it unchanged.
     */
    public String auditReason;
    public int moneyFlag;
    public int poiValidNum;
    /**
     * Read by isSingleRoadShape, which treats only the value 1 as single.
     */
    public int roadShape;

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

    public String getAuditReason() {
        return auditReason;
    }

    public int getCollectType() {
        return collectType;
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

    public boolean isSingleRoadShape() {
        // Exact match on 1, so the default 0 and every other value give false.
        return roadShape == 1;
    }

    /**
     * 是否集采任务标识
     */
    public boolean hasCollectFlag() {
        // Tests bit 0 alone: collectType 3 gives true and 2 gives false, whatever the higher bits
        // are.
        return (collectType & 0x1) == 0x1;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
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
}
