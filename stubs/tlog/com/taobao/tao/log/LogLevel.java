// Stand-in for Taobao TLog (com.taobao.tao.log, com.taobao.android.tlog), which no registry serves: logs go to logcat, nothing is kept or uploaded.
package com.taobao.tao.log;

public enum LogLevel { V, D, I, W, E, L, N }
