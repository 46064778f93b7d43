package com.autonavi.gxdtaojin.function.commonRecord;

import com.google.gson.annotations.SerializedName;

public class RecordNumData {
    @SerializedName("todo_num")
    private int auditNum;

    /**
     * Received tasks are stored as the unsubmitted count.
     */
    @SerializedName("received_num")
    private int unSubmitNum;

    @SerializedName("audited_num")
    private int resultNum;

    public int getAuditNum() {
        return auditNum;
    }

    public int getResultNum() {
        return resultNum;
    }

    public int getUnSubmitNum() {
        return unSubmitNum;
    }

    public void setAuditNum(int auditNum) {
        this.auditNum = auditNum;
    }

    public void setResultNum(int resultNum) {
        this.resultNum = resultNum;
    }

    public void setUnSubmitNum(int unSubmitNum) {
        this.unSubmitNum = unSubmitNum;
    }
}
