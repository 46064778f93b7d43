// Stand-in for Taobao TLog (com.taobao.tao.log, com.taobao.android.tlog), which no registry serves: logs go to logcat, nothing is kept or uploaded.
package com.taobao.tao.log;

public class TLogController {
    private static final TLogController INSTANCE = new TLogController();

    LogLevel level;

    public static TLogController getInstance() {
        return INSTANCE;
    }

    /** The level given to TLogInitializer.builder, the same for every module; null before it. */
    public LogLevel getLogLevel(String module) {
        return level;
    }
}
