/*
 * Callbacks a task submission flow uses to report its check result or timeout, the success or
 * failure of each network submission, and the overall finish outcome.
 */
package com.autonavi.gxdtaojin.function.tasksubmit;

public interface ITaskSubmitProcessState {

    /**
     *
     * 校验状态回调
    */
    void submitCheckState(boolean success, String msg, int errorCode);

    /**
     *
     * 校验超时
    */
    void submitCheckTimeOut();

    /**
     *
     * 网络提交全部完成失败
    */
    void submitFinishStateFailed();

    /**
     *
     * 网络提交全部完成成功
    */
    void submitFinishStateSuccess();

    /**
     *
     * 网络单个任务提交失败
    */
    void submitNetStateFailed();

    /**
     *
     * 网络单个任务提交成功
    */
    void submitNetStateSuccess();

}
