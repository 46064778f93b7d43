/*
 * Configuration values a submitter is built from: submission type, line-count threshold, submit
 * directory, application context and the operator that uploads logs.
 */
package com.calvador.logger_core.submit;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ILogSubmitConfig {
    /**
     * 提交方式
     */
    int submitType();

    /**
     * 触发提交数
     */
    long triggerSubmitByNum();

    /**
     * 配置提交的目录
     */
    @NonNull
    public String submitDirPath();

    /**
     * 配置上下文
     */
    @NonNull
    public Context getApplicationContext();

    /**
     * 配置提交日志操作
     */
    @NonNull
    public ISubmitLogOperator submitLogOperator();
}
