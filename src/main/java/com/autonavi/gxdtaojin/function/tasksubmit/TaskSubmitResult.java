/*
 * Plain holder passed to the per-task submit callbacks. It carries the task name, a state code,
 * the success and lost counts, and a failure reason code. All fields are public and can change
 * after construction.
 */
package com.autonavi.gxdtaojin.function.tasksubmit;

public final class TaskSubmitResult {

    /**
     *
     * 任务名字
    */
    public String taskName;
    /**
     *
     * 任务提交状态
    */
    public int submitState;
    /**
     *
     * 任务项提交成功任务数量
    */
    public int successNum;
    /**
     *
     * 任务项提交丢失任务数量
    */
    public int failedNum;
    /**
     *
     * 任务项提交失败
    */
    public int failedReason;


    public TaskSubmitResult(String taskName, int submitState, int successNum, int failedNum, int failedReason) {
        this.taskName = taskName;
        this.submitState = submitState;
        this.successNum = successNum;
        this.failedNum = failedNum;
        this.failedReason = failedReason;
    }

}
