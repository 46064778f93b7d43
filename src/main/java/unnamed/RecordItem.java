/*
 * Holds one record row as a plain mutable bean: each field is read and written only through its
 * own getter and setter, with no validation and no derived value. The strings and the boxed Long,
 * Boolean and Double fields start as null. The primitive amounts, counts and flags start at zero
 * or false, so an unset count cannot be told apart from a real zero.
 */
package unnamed;

/**
 * One row of a task record list: the task, its address and status, what was submitted and what it earned.
 */
public class RecordItem {
    /**
     * Nothing here requires the id to be set or unique.
     */
    private String taskId;
    private String taskName;
    private String poiName;
    private String address;
    /**
     * Boxed so that an unknown time stays null. Unboxing it into a long while it is null throws a
     * NullPointerException, so check it first.
     */
    private Long submitTime;
    /**
     * Nullable in the same way as submitTime.
     */
    private Long expireTime;
    private String statusText;
    private String statusDesc;
    /**
     * Prepared display text, stored apart from the numeric income fields below; no method keeps
     * the two in step.
     */
    private String moneyText;
    private String failReason;
    private String auditMessage;
    /**
     * Three-valued: null when never set, otherwise true or false. It is stored apart from
     * auditInvalid, and neither setter changes the other field.
     */
    private Boolean auditValid;
    private boolean auditInvalid;
    private boolean invalid;
    private boolean detailHidden;
    private String feedbackReason;
    /**
     * Boxed, so a missing length stays null, while the primitive amounts that follow read 0.0 when
     * unset.
     */
    private Double effectiveLength;
    private double income;
    private double expectIncome;
    private double reward;
    private double rewardRatio;
    private double unitPrice;
    /**
     * These counts are independent ints; no setter derives one from another or checks that they
     * add up.
     */
    private int submitCount;
    private int passCount;
    private int failCount;
    private int photoCount;
    private int submitFloorCount;
    private int validFloorCount;
    private int validShopCount;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the boxed value as stored, so the result may be null.
     */
    public Long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(Long submitTime) {
        this.submitTime = submitTime;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getMoneyText() {
        return moneyText;
    }

    public void setMoneyText(String moneyText) {
        this.moneyText = moneyText;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getAuditMessage() {
        return auditMessage;
    }

    /**
     * May return null; Boolean.TRUE.equals(getAuditValid()) tests it without the risk of unboxing
     * null.
     */
    public Boolean getAuditValid() {
        return auditValid;
    }

    public boolean isAuditInvalid() {
        return auditInvalid;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public boolean isDetailHidden() {
        return detailHidden;
    }

    public String getFeedbackReason() {
        return feedbackReason;
    }

    /**
     * May return null, like the other boxed getters.
     */
    public Double getEffectiveLength() {
        return effectiveLength;
    }

    public double getIncome() {
        return income;
    }

    public double getExpectIncome() {
        return expectIncome;
    }

    public double getReward() {
        return reward;
    }

    public double getRewardRatio() {
        return rewardRatio;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public int getSubmitCount() {
        return submitCount;
    }

    public int getPassCount() {
        return passCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public int getSubmitFloorCount() {
        return submitFloorCount;
    }

    public int getValidFloorCount() {
        return validFloorCount;
    }

    public int getValidShopCount() {
        return validShopCount;
    }

    /**
     * Each setter below overwrites only its own field, with no range or null check. For example,
     * setInvalid and setAuditInvalid can leave the two flags disagreeing.
     */
    public void setAuditMessage(String auditMessage) {
        this.auditMessage = auditMessage;
    }

    public void setAuditValid(Boolean auditValid) {
        this.auditValid = auditValid;
    }

    public void setAuditInvalid(boolean auditInvalid) {
        this.auditInvalid = auditInvalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public void setDetailHidden(boolean detailHidden) {
        this.detailHidden = detailHidden;
    }

    public void setFeedbackReason(String feedbackReason) {
        this.feedbackReason = feedbackReason;
    }

    public void setEffectiveLength(Double effectiveLength) {
        this.effectiveLength = effectiveLength;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public void setExpectIncome(double expectIncome) {
        this.expectIncome = expectIncome;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public void setRewardRatio(double rewardRatio) {
        this.rewardRatio = rewardRatio;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setSubmitCount(int submitCount) {
        this.submitCount = submitCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public void setSubmitFloorCount(int submitFloorCount) {
        this.submitFloorCount = submitFloorCount;
    }

    public void setValidFloorCount(int validFloorCount) {
        this.validFloorCount = validFloorCount;
    }

    public void setValidShopCount(int validShopCount) {
        this.validShopCount = validShopCount;
    }
}
