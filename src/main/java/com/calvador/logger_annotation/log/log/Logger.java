/*
 * Formats each log call into one line and hands it, with its level, to a callback set from
 * outside. The line holds the timestamp, thread name, tag, call info and message, joined by a
 * fixed separator, and any common info is added to the end of the message. Until setCallback
 * supplies a non-null callback, every log call is dropped.
 */
package com.calvador.logger_annotation.log.log;

import com.calvador.logger_annotation.log.utils.LogLevel;

import java.util.Locale;

/**
 * 给定 Log，格式化成符合要求的消息之后，交给外部进行处理。
 *
 */
public final class Logger {
    private Logger() {
    }

    private static final String SEPARATOR = "&&::&&";

    private static LogCallback callback;

    /**
     * Starts empty, so nothing is appended to messages until setCommonInfo receives non-empty
     * text.
     */
    private static String commonInfo = "";

    /**
     * @param level    日志级别
     * @param tag      TAG
     * @param callInfo 调用信息
     * @param log      日志
     */
    public static void log(LogLevel level, String tag, String callInfo, String log) {
        if (callback != null) {
            callback.log(level, String.format(Locale.CHINA, "%d%s%s%s%s%s%s%s%s",
                    System.currentTimeMillis(), SEPARATOR,
                    Thread.currentThread().getName(), SEPARATOR,
                    tag, SEPARATOR,
                    callInfo, SEPARATOR, log + commonInfo));
        }
    }

    public static void setCallback(LogCallback callback) {
        Logger.callback = callback;
    }

    public static void setCommonInfo(String info) {
        // Null or empty input leaves the previous value in place, so once set, common info cannot
        // be cleared through this method.
        if (info != null && !info.isEmpty()) {
            commonInfo = ";common:" + info;
        }
    }

    public interface LogCallback {
        void log(LogLevel level, String msg);
    }
}
