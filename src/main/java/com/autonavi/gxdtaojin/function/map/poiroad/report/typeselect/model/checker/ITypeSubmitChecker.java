package com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.checker;

import androidx.annotation.Nullable;

/**
 * 介绍：验证类型是否可以提交
 */

public interface ITypeSubmitChecker {
    /**
     *
     * @param submitPicNumber 已拍摄照片数
     * @param note 补充说明
     * @return
     * true can submit
     * false can not submit
     */
    boolean canSubmit(int submitPicNumber, @Nullable String note);

    /**
     * Meaningful after canSubmit returned false; names the rule that failed.
     */
    @Nullable
    String getCanNotSubmitReason();
}
