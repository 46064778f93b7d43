/*
 * Supplies fixed logging settings to the GLog configuration interface. Each getter returns a
 * constant or a path built under the PathManager root, and each save method ignores its argument,
 * so the settings cannot change at runtime.
 */
package com.autonavi.gxdtaojin.glog;

import unnamed.GLogConfiguration;
import unnamed.LogLevel;
import unnamed.PathManager;

/**
 * 本地配置
 */
public class LocalConfiguration implements GLogConfiguration {

	@Override
	public long getEndChangeTime() {
		// Always -1, because saveEndChangeTime stores nothing.
		return -1;
	}

	@Override
	public LogLevel getLogLevel(String tag) {
		return LogLevel.DEFAULT;
	}

	@Override
	public String getLogFilePath() {
		return PathManager.getInstance().getRootPath() + "sysglog/syslog";
	}

	@Override
	public long getMaxLogFileSize() {
		// 5 * 1024 * 1024 = 5,242,880 bytes, the size cap reported for the log file.
		return 5 * 1024 * 1024;
	}

	@Override
	public boolean isImmediateFlush() {
		return true;
	}

	@Override
	public String getFilePattern() {
		return "%d %-5p %-15.15c [%-20.30C-%M(:%L)] %m%n";
	}

	@Override
	public void saveEndChangeTime(long endChangeTime) {
	}

	@Override
	public void saveEndLogLevel(LogLevel logLevel) {
	}

	@Override
	public void saveLogLevel(String identify, LogLevel level) {
	}

	@Override
	public void saveLogFilePath(String logFilePath) {
	}

	@Override
	public void saveMaxLogFileSize(long maxLogFileSize) {
	}

	@Override
	public void saveImmediateFlush(boolean isImmediateFlush) {
	}

	@Override
	public void saveFilePattern(String filePattern) {
	}
}
