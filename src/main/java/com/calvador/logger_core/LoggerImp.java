/*
 * Process-wide singleton that writes log text to files through one LogFileManager and links that
 * manager to log upload. configFileManager sets the manager's directory and interceptor.
 * configSubmit builds an ILogSubmit and installs its trigger into the same manager. writeLog
 * forwards non-empty text to the manager, so the config calls decide where lines go and what fires
 * an upload.
 */
package com.calvador.logger_core;

import android.text.TextUtils;

import com.calvador.logger_annotation.log.utils.LogLevel;
import com.calvador.logger_core.common.LogConst;
import com.calvador.logger_core.file.manager.ILogFileManagerConfig;
import com.calvador.logger_core.file.manager.LogFileManager;
import com.calvador.logger_core.submit.ILogSubmit;
import com.calvador.logger_core.submit.ILogSubmitConfig;
import com.calvador.logger_core.submit.LogSubmitWithSpecifiedNumbers;
import com.calvador.logger_core.update.IUpdateConfig;

/**
 * 日志引擎
 * 真正的日志引擎实现
 *
 */
public final class LoggerImp {
    private static LoggerImp instance = new LoggerImp();

    public static LoggerImp getInstance() {
        return instance;
    }

    private LoggerImp() {
    }

    /**
     * 日志上传的类型
     */
    @LogConst.SubmitType
    private int submitType = LogConst.LOG_SUBMIT_WITH_SPECIFIED_NUMBERS;

    private LogFileManager fileManager = new LogFileManager();


    public void configFileManager(ILogFileManagerConfig config) {
        fileManager.setFileDir(config.fileDirPath());
        fileManager.setInterceptor(config.interceptor());
    }

    public void configSubmit(ILogSubmitConfig config) {
        ILogSubmit submit;
        // The assignment inside the condition stores the config's submit type in the field before
        // it is compared. Every branch currently builds the same LogSubmitWithSpecifiedNumbers
        // from the context and the triggerSubmitByNum count.
        if (LogConst.LOG_SUBMIT_PERIODICITY == (submitType = config.submitType())) {
            submit = new LogSubmitWithSpecifiedNumbers(config.getApplicationContext(), config.triggerSubmitByNum());
        } else if (LogConst.LOG_SUBMIT_AT_SPECIFIED_TIME == submitType) {
            submit = new LogSubmitWithSpecifiedNumbers(config.getApplicationContext(), config.triggerSubmitByNum());
        } else {
            submit = new LogSubmitWithSpecifiedNumbers(config.getApplicationContext(), config.triggerSubmitByNum());
        }

        submit.setSubmitDir(config.submitDirPath());
        submit.setSubmitOperator(config.submitLogOperator());
        // The retry limit is fixed at 4 and does not come from the config.
        submit.setMaxTryTimes(4);
        // Hands the submitter's trigger to the file manager, which links file writes to uploads.
        fileManager.setActionTrigger(submit.submitTrigger());
    }


    public void configUpdate(IUpdateConfig config) {
        //do nothing currently.
    }



    public void writeLog(LogLevel level, String logcat) {
        // TextUtils.isEmpty is true for both null and "", so neither is written, and level plays
        // no part in the file output.
        if (!TextUtils.isEmpty(logcat)) {
            fileManager.writeContent(logcat);
        }
    }
}
