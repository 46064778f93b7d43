/*
 * Plain result record for one road's submit, filled field by field and read through the getters.
 * The fields are public, so their values can change after the record is created.
 */
package com.autonavi.gxdtaojin.function.submit.road;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/**
 * 用于记录道路提交结果的类
 */
public class GTRoadSubmitResult {

    /**
     * 提交是否成功，如果因为各种原因最终上传失败，此处为false
     * 一条道路上面所有的点株都上传成功之后，才算成功
     */
    public boolean isSuccess;

    /**
     * 道路提交的id
     */
    public String roadID;

    /**
     * 这条道路对应的task id
     */
    public String taskID;

    /**
     * 上传失败的原因，如果有多个
     * 可以包含多个
     */
    @NonNull
    public Set<GTRoadSubmitFailedResult> failureReasons;

    /**
     * 道路上传成功的株的数目
     */
    public int successCount;

    /**
     * 上传失败的株数
     */
    public int failureCount;

    public GTRoadSubmitResult() {
        // Starting with an empty set keeps failureReasons non-null as annotated, though callers
        // may later assign another set.
        failureReasons = new HashSet<>();
    }

    public int getFailureCount() {
        return failureCount;
    }

    @NonNull
    public Set<GTRoadSubmitFailedResult> getFailureReasons() {
        // Returns the live set, not a copy.
        return failureReasons;
    }

    public String getRoadID() {
        return roadID;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public String getTaskID() {
        return taskID;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
