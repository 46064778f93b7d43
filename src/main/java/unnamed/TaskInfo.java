/*
 * Holds one road task's figures as a RemoteRoadRecord: ids, completion, mileage, pricing,
 * discount, audit text and result. It has plain getters and setters that do no checks on values.
 * caijiType has a setter but no getter and is read only through two bit tests.
 */
package unnamed;

public class TaskInfo implements RemoteRoadRecord {
    public String roadId; // 路段Id
    public String finishTimeText;// 完成时间文字描述
    /**
     * Starts at -1, as passFlag does; the other numeric fields start at 0.
     */
    public int finishTime = -1;// 完成时间
    public int roadShape = 0; // 路型
    public String spaceType;
    public String discountReason;// 折减原因
    public String auditInfo;                       //任务审核描述
    /**
     * Held as text; nothing here turns it into a number.
     */
    public String discount;// 折减比例
    public float finishRate; // 任务完成率
    public float doneMiles; // 已完成里程
    public float totalMiles; // 任务总量
    public float price; // 价格
    public int priceModel; // 价格模式
    public int taskType = 0; // 任务类型
    public float reportRate; // 上报率
    public int passFlag = -1; // 审核结果
    public String taskId; // 任务Id
    /**
     * Read as a set of bits by hasCollectBitOne and hasCollectBitTwo.
     */
    public int caijiType = 0;// 采集类型

    public void setRoadShape(int roadShape) {
        this.roadShape = roadShape;
    }

    public void setSpaceType(String spaceType) {
        this.spaceType = spaceType;
    }

    public void setFinishTimeText(String strFinishTime) {
        this.finishTimeText = strFinishTime;
    }
    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
    public void setTotalMiles(float totalMiles) {
        this.totalMiles = totalMiles;
    }
    public void setAuditInfo(String mAuditInfo) { this.auditInfo = mAuditInfo; }

    public void setDiscount(String mDiscount) {
        this.discount = mDiscount;
    }

    public void setDiscountReason(String mDiscountReason) {
        this.discountReason = mDiscountReason;
    }

    public void setFinishTime(int mFinishTime) {
        this.finishTime = mFinishTime;
    }

    public void setPassFlag(int mPassFlag) {
        this.passFlag = mPassFlag;
    }

    public void setRoadId(String mRoadId) {
        this.roadId = mRoadId;
    }

    public void setTaskId(String mTaskId) { this.taskId = mTaskId; }

    public float getDoneMiles() {
        return doneMiles;
    }

    public float getFinishRate() {
        return finishRate;
    }

    public float getPrice() {
        return price;
    }

    public int getPriceModel() {
        return priceModel;
    }

    public float getReportRate() { return reportRate; }

    public int getRoadShape() {
        return roadShape;
    }

    public String getSpaceType() {
        return spaceType;
    }

    public String getFinishTimeText() {
        return finishTimeText;
    }

    public int getTaskType() {
        return taskType;
    }

    public float getTotalMiles() {
        return totalMiles;
    }

    public String getAuditInfo() {
        return auditInfo;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountReason() {
        return discountReason;
    }

    public int getFinishTime() {
        return finishTime;
    }

    public int getPassFlag() {
        return passFlag;
    }

    public String getRoadId() {
        return roadId;
    }

    public String getTaskId() { return taskId; }

    public boolean isRoadShapeOne() {
        // True only for exactly 1; the default 0 gives false.
        return roadShape == 1;
    }

    public boolean hasCollectBitOne() {
        // Tests the lowest bit: 1 and 3 (binary 11) give true, 2 gives false.
        return ((caijiType & 1) == 1);
    }

    public boolean hasCollectBitTwo() {
        // Shifts right one place and tests the new low bit: 2 and 3 give true, while 1 and 5
        // (binary 101) give false. A negative value such as -1 makes both bit tests true.
        return (((caijiType >> 1) & 1) == 1);
    }

    public void setCaijiType(int caijiType) {
        this.caijiType = caijiType;
    }

    public void setDoneMiles(float doneMiles) {
        this.doneMiles = doneMiles;

    }

    /**
     * Set on its own; nothing here derives it from doneMiles and totalMiles.
     */
    public void setFinishRate(float mFinishRate) {
        this.finishRate = mFinishRate;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPriceModel(int priceModel) {
        this.priceModel = priceModel;
    }

    public void setReportRate(float reportRate) {
        this.reportRate = reportRate;
    }
}
