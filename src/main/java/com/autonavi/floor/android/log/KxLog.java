package com.autonavi.floor.android.log;

/**
 * The floor library's name for the app's log front, com.alsavio.basic.log.KXLog.
 */
public class KxLog extends com.alsavio.basic.log.KXLog {
}
