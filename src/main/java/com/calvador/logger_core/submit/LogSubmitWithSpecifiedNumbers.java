/*
 * Acts both as the rotation trigger and as the front end for submission. trigger fires when a file
 * reaches the line threshold (500 by default) or 150 KB. action then moves that file into the
 * submit directory, where a background SubmitLogRunnable picks it up on a fixed schedule.
 * setSubmitDir must be called before any trigger fires, or action throws.
 */
package com.calvador.logger_core.submit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calvador.logger_core.common.FileUtils;
import com.calvador.logger_core.common.ParameterCheck;
import com.calvador.logger_core.file.manager.trigger.IActionTrigger;
import com.calvador.logger_core.file.manager.trigger.ITriggerNeedInfo;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LogSubmitWithSpecifiedNumbers implements ILogSubmit, IActionTrigger {
    private static final String THREAD_NAME = "LSTN_THREAD";

    // 默认的特定数量
    private static final int DEFAULT_SPECIFIED_NUMBER = 500;

    // 默认文件的大小上限为150KB
    private static final long MAX_FILE_SIZE = 1024 * 150L;

    private long specifiedNumber;
    private String submitDir;

    private SubmitLogRunnable submitRunnable;
    private ScheduledExecutorService scheduler;

    public LogSubmitWithSpecifiedNumbers(@NonNull Context context) {
        this(context, DEFAULT_SPECIFIED_NUMBER);
    }

    public LogSubmitWithSpecifiedNumbers(@NonNull Context context, long specifiedNumber) {
        ParameterCheck.checkCannotBeNullable(context);
        this.specifiedNumber = specifiedNumber;

        // 此次负责提交的任务见SubmitLogRunnable
        submitRunnable = new SubmitLogRunnable(context);
        // A single thread, so scheduled submission runs never overlap; a run that takes longer
        // delays the next one.
        scheduler = new ScheduledThreadPoolExecutor(1, runnable -> new Thread(runnable, THREAD_NAME));

        // 延迟1分钟后，每2分钟执行一次提交任务
        scheduler.scheduleAtFixedRate(submitRunnable, 1, 2, TimeUnit.MINUTES);
    }

    @Override
    public @NonNull IActionTrigger submitTrigger() {
        // Returns itself, so the object that judges file size is the same one that knows the
        // submit directory.
        return this;
    }

    @Override
    public void action(@NonNull String path) {
        ParameterCheck.checkCannotBeNullable(path);
        if (TextUtils.isEmpty(submitDir)) {
            throw new AssertionError("你应该先设置提交文件夹路径，再使用");
        }

        FileUtils.cutFileToOtherDir(path, submitDir);
    }

    @Override
    public boolean trigger(@NonNull ITriggerNeedInfo info) {
        ParameterCheck.checkCannotBeNullable(info);
        // Either limit is enough on its own: with the default 500, a file of 300 lines at 153600
        // bytes (150 KB) fires, and so does one of 500 lines at any size.
        return info.lines() >= specifiedNumber || info.size() >= MAX_FILE_SIZE;
    }

    @Override
    public void setMaxTryTimes(int num) {
        // Rejects negative values; 0 means a failed file is moved aside on its first failure.
        ParameterCheck.checkNonNullAndMeetCondition(num, n -> n >= 0);
        submitRunnable.setMaxTryTimes(num);
    }

    @Override
    public void setSubmitDir(@NonNull String submitDir) {
        ParameterCheck.checkCannotBeNullable(submitDir);
        this.submitDir = submitDir;

        FileUtils.checkPathExitIfNotCreate(submitDir);
        submitRunnable.setSubmitDir(submitDir);
    }

    @Override
    public void setSubmitOperator(@NonNull ISubmitLogOperator logSubmitOperator) {
        ParameterCheck.checkCannotBeNullable(logSubmitOperator);
        submitRunnable.setSubmitOperator(logSubmitOperator);
    }
}
