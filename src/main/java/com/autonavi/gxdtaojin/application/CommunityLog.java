/*
 * Sends the community module's debug messages to the shared logger, always at Info level.
 */
package com.autonavi.gxdtaojin.application;

import com.calvador.logger_annotation.log.log.Logger;
import com.calvador.logger_annotation.log.utils.LogLevel;

import lorvario.task.community.ILogger;

public class CommunityLog implements ILogger {

    @Override
    public void d(String tag, String content) {
        Logger.log(LogLevel.Info, tag, "", content);
    }
}
