/*
 * Mutable holder that pairs a road task id with its audit model, an optional road task info, and
 * per-item state: progress, reason text, checked and enable flags, a checked count and a submit
 * status. It has no logic; every field is read and written through plain getters and setters, so
 * callers own every state change.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.fragment;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitStatus;

public class RoadSubmitModel {

    private String taskId;
    private RoadAuditModel roadAuditModel;
    private PoiRoadTaskInfo roadTaskInfo;
    private float progress;
    private String reason;
    private boolean checked;
    private boolean enable;
    private int taskCheckedNumber;


    /**
     * Starts at DEFAULT rather than null, so getSubmitState returns a usable status before any
     * setter runs.
     */
    private GTRoadpackSubmitStatus submitState = GTRoadpackSubmitStatus.DEFAULT;

    /**
     * Sets only the id and audit model. roadTaskInfo and reason stay null, progress and
     * taskCheckedNumber stay 0, and checked and enable stay false until their setters are called.
     */
    public RoadSubmitModel(String taskId, RoadAuditModel roadAuditModel) {
        this.taskId = taskId;
        this.roadAuditModel = roadAuditModel;
    }

    public float getProgress() {
        return progress;
    }

    public String getReason() {
        return reason;
    }

    public RoadAuditModel getRoadAuditModel() {
        return roadAuditModel;
    }

    public PoiRoadTaskInfo getRoadTaskInfo() {
        return roadTaskInfo;
    }

    public GTRoadpackSubmitStatus getSubmitState() {
        return submitState;
    }

    public int getTaskCheckedNumber() {
        return taskCheckedNumber;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRoadAuditModel(RoadAuditModel roadAuditModel) {
        this.roadAuditModel = roadAuditModel;
    }

    public void setRoadTaskInfo(PoiRoadTaskInfo roadTaskInfo) {
        this.roadTaskInfo = roadTaskInfo;
    }

    public void setSubmitState(GTRoadpackSubmitStatus submitState) {
        this.submitState = submitState;
    }

    public void setTaskCheckedNumber(int taskCheckedNumber) {
        this.taskCheckedNumber = taskCheckedNumber;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
