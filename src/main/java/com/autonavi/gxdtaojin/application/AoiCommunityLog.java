/*
 * Forwards the Aoi module's debug log calls to the app logger at Info level, with an empty third
 * argument.
 */
package com.autonavi.gxdtaojin.application;

import com.calvador.logger_annotation.log.log.Logger;
import com.calvador.logger_annotation.log.utils.LogLevel;

import lorvario.task.aoi.ILogger;

/**
 * 日志代理类
 */
public class AoiCommunityLog implements ILogger {
    @Override
    public void d(String tag, String message) {
        Logger.log(LogLevel.Info, tag, "", message);
    }
}
