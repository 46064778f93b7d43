/*
 * Receives the region module's debug log calls and discards them.
 */
package com.autonavi.gxdtaojin.application;

import lorvario.task.region.ILogger;

public class RegionCommunityLog implements ILogger {
    @Override
    public void d(String tag, String message) {
    }
}
