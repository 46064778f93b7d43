package com.autonavi.gxdtaojin.application;

import android.content.Context;

import lorvario.task.aoi.IApplicationMethod;

public class AoiCommunityApplicationMethod implements IApplicationMethod {
    @Override
    public boolean isAppOnForeground(Context context) {
        return CPApplication.isAppOnForeground();
    }
}
