/*
 * Groups everything needed to track one road package in a submit list: its id, optional task info
 * and audit record, a cluster flag, how many of its tasks are checked, its submit status,
 * progress, a checked mark and a failure reason. Only the id and the audit model are set at
 * construction; the other fields keep their defaults (status DEFAULT, progress 0, unchecked, null
 * info and reason) until a setter is called. No setter checks its argument.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment;

import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitStatus;

public class RoadpackSubmitModel {
    /** 任务包ID */
    private String packageId;
    private RoadpackTaskInfo roadpackTaskInfo;
    /**
     * Starts false and changes only through setClusterTask.
     */
    private boolean clusterTask = false;
    private RoadpackAuditModel roadpackAuditModel;
    /** 任务包中任务的选择数量 */
    private int taskCheckedNumber;
    /** 提交状态 */
    private GTRoadpackSubmitStatus submitState = GTRoadpackSubmitStatus.DEFAULT;
    /** 任务包提交进度 */
    private float progress;
    /** 勾选标记 */
    private boolean checked;
    /** 提交不成功时，错误原因 */
    private String reason;

    /**
     * The audit model may be null. roadpackTaskInfo stays null until setRoadpackTaskInfo is
     * called.
     */
    public RoadpackSubmitModel(String packageId, RoadpackAuditModel roadpackAuditModel) {
        this.packageId = packageId;
        this.roadpackAuditModel = roadpackAuditModel;
    }


    public String getPackageId() {
        return packageId;
    }

    public float getProgress() {
        return progress;
    }

    public String getReason() {
        return reason;
    }

    public RoadpackAuditModel getRoadpackAuditModel() {
        return roadpackAuditModel;
    }

    public RoadpackTaskInfo getRoadpackTaskInfo() {
        return roadpackTaskInfo;
    }

    public GTRoadpackSubmitStatus getSubmitState() {
        return submitState;
    }

    public int getTaskCheckedNumber() {
        return taskCheckedNumber;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    /**
     * Stored as given; no range is enforced.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRoadpackAuditModel(RoadpackAuditModel roadpackAuditModel) {
        this.roadpackAuditModel = roadpackAuditModel;
    }

    public void setRoadpackTaskInfo(RoadpackTaskInfo roadpackTaskInfo) {
        this.roadpackTaskInfo = roadpackTaskInfo;
    }

    public void setSubmitState(GTRoadpackSubmitStatus submitState) {
        this.submitState = submitState;
    }

    public void setTaskCheckedNumber(int taskCheckedNumber) {
        this.taskCheckedNumber = taskCheckedNumber;
    }

    public boolean isClusterTask() {
        return clusterTask;
    }

    public void setClusterTask(boolean clusterTask) {
        this.clusterTask = clusterTask;
    }
}
