/*
 * Severity levels that Logger passes to its callback with each message.
 */
package com.calvador.logger_annotation.log.utils;

public enum LogLevel {
    Verbose,
    Info,
    Vitalness //关键类型日志
}
