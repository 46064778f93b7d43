/*
 * Constants for task submission; the class cannot be instantiated, and it holds only a
 * source-retained IntDef that limits an int to 0 through 3.
 */
package com.autonavi.gxdtaojin.function.tasksubmit;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class TaskSubmitConst {

    private TaskSubmitConst() {
    }

    /**
     * 道路包提交失败码: 0 无失败, 1 照片丢失, 2 道路检测失败, 3 其它失败
     */
    @IntDef({0, 1, 2, 3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoadpackSubmitFailureCode {
    }
}
