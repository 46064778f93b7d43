/*
 * Configures log submission: the trigger that hands full files over, the target directory, the
 * upload operator and the retry limit.
 */
package com.calvador.logger_core.submit;

import androidx.annotation.NonNull;

import com.calvador.logger_core.file.manager.trigger.IActionTrigger;

public interface ILogSubmit {
    // 提交触发器
    @NonNull
    IActionTrigger submitTrigger();

    /**
     * 设置提交target-path
     */
    void setSubmitDir(@NonNull String submitDir);

    /**
     * 设置提交的操作
     */
    void setSubmitOperator(@NonNull ISubmitLogOperator logSubmitOperator);

    /**
     * 设置最大的尝试次数
     */
    void setMaxTryTimes(int num);
}
