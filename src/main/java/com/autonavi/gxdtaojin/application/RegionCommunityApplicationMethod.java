/*
 * Answers the region module's foreground check from the app-wide lifecycle tracker; the context
 * argument is not used.
 */
package com.autonavi.gxdtaojin.application;

import android.content.Context;

import lorvario.task.region.IApplicationMethod;
import unnamed.ActivityLifecycleLogger;

public class RegionCommunityApplicationMethod implements IApplicationMethod {
    @Override
    public boolean isAppOnForeground(Context context) {
        return ActivityLifecycleLogger.isForeground();
    }
}
