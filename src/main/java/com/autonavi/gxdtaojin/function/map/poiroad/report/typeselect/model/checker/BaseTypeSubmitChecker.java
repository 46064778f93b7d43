/*
 * Rejects a submission with fewer than three photos and keeps the reason text for
 * getCanNotSubmitReason; subclasses add rules but must call super.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.checker;

import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

/**
 * 介绍：类型提交的基类
 */

public class BaseTypeSubmitChecker implements ITypeSubmitChecker{
    private String canNotSubmitReason = "";

    @CallSuper
    @Override
    public boolean canSubmit(int submitPicNumber, @Nullable String note) {
        // Example: two photos fail with the reason set, while three pass.
        if (submitPicNumber < 3) {
            setCanNotSubmitReason("拍摄照片不足3张\n请继续拍摄");
            return false;
        }

        return true;
    }

    @Nullable
    @Override
    public String getCanNotSubmitReason() {
        // A null or empty reason comes back as an empty string.
        return TextUtils.isEmpty(canNotSubmitReason) ? "" : canNotSubmitReason;
    }

    public void setCanNotSubmitReason(@Nullable String canNotSubmitReason) {
        this.canNotSubmitReason = canNotSubmitReason;
    }
}
