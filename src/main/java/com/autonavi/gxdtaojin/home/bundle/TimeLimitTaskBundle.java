/*
 * Carries only the end time of the time-limited earning module.
 */
package com.autonavi.gxdtaojin.home.bundle;

public class TimeLimitTaskBundle {

    public long expireTime; // 结束时间
}
