/*
 * Mutable record of one task's submission outcome. It pairs the zhudian id, task name and floor
 * name with a success flag and a set of failure reasons, and each field has a plain getter and
 * setter.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class TaskSubmitResult {
    public String zhudianID;
    public String taskName;
    public String floorName;
    public boolean isSuccess;
    @NonNull
    public Set<TaskSubmitResultFailReason> failureReasons = new HashSet<>();

    public String getFloorName() {
        return floorName;
    }

    public Set<TaskSubmitResultFailReason> getFailureReasons() {
        return failureReasons;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getZhudianID() {
        return zhudianID;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Replaces the set by reference instead of merging into it, so the initial empty HashSet is
     * dropped. Later changes to the passed set show through getFailureReasons.
     */
    public void setFailureReasons(Set<TaskSubmitResultFailReason> failureReasons) {
        this.failureReasons = failureReasons;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setZhudianID(String zhudianID) {
        this.zhudianID = zhudianID;
    }
}
