package com.autonavi.gxdtaojin.toolbox.utils;

/**
 * The same log front as com.alsavio.basic.log.KXLog, for callers that import it from here.
 */
public class KXLog extends com.alsavio.basic.log.KXLog {
}
