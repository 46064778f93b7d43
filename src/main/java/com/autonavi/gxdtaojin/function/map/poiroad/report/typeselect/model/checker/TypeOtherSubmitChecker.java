package com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.checker;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * 介绍：其他上报类型检查
 */

public class TypeOtherSubmitChecker extends BaseTypeSubmitChecker {
    private boolean checkComment(@Nullable String note) {
        // Null and empty notes fail; a whitespace-only note passes.
        if (TextUtils.isEmpty(note)) {
            setCanNotSubmitReason("请填写补充说明，描述上报原因");
            return false;
        }

        return true;
    }

    /**
     * @param submitPicNumber 已拍摄照片数
     * @param note 补充说明
     * @return true can submit false can not submit
     */
    @Override
    public boolean canSubmit(int submitPicNumber, @Nullable String note) {
        // && short-circuits: with too few photos the note is not checked, so 2 photos and an empty
        // note report the photo shortfall.
        return super.canSubmit(submitPicNumber, note) && checkComment(note);
    }
}
