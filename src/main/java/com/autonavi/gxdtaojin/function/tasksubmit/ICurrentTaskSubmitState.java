package com.autonavi.gxdtaojin.function.tasksubmit;

/**
  *
  * 单个任务提交状态回调
*/
public interface ICurrentTaskSubmitState {
    /**
     *
     * 单个任务进度
     * @param progress
     * @param taskName
    */
    void submitCurProgress(double progress, String taskName);

    /**
     *
     * 单个任务失败
     * @param result
    */
    void submitCurStateFailed(TaskSubmitResult result);

    /**
     * 单个任务提交被打断
     * @param result
    */
    void submitCurStateInterrupt(TaskSubmitResult result);

    /**
     * 单个任务提交因网络发生变化
     * @param result
    */
    void submitCurStateNetChange(TaskSubmitResult result);

    /**
     * 单个任务提交成功
     * @param result
    */
    void submitCurStateSuccess(TaskSubmitResult result);
}
