/*
 * Answers the community module's foreground query by delegating to the activity lifecycle logger's
 * static foreground flag.
 */
package com.autonavi.gxdtaojin.application;

import android.content.Context;

import lorvario.task.community.IApplicationMethod;
import unnamed.ActivityLifecycleLogger;

public class CommunityApplicationMethod implements IApplicationMethod {
    @Override
    public boolean isAppOnForeground(Context context) {
        return ActivityLifecycleLogger.isForeground();
    }
}
