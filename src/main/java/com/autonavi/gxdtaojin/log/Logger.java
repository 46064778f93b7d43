package com.autonavi.gxdtaojin.log;

import com.alsavio.basic.log.KXLog;

/**
 * The older screens' log front; every call is a debug line through the app's KXLog.
 */
public class Logger extends KXLog {

	public static void log(String tag, String msg) {
		d(tag, msg);
	}

	public static void debug(String tag, String msg) {
		d(tag, msg);
	}
}
