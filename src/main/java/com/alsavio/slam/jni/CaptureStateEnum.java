/*
 * Lists the capture states, each paired with a Chinese display label by getDisplayName, which
 * toString returns.
 */
package com.alsavio.slam.jni;

import androidx.annotation.NonNull;

public enum CaptureStateEnum {

    IDLE,

    INIT_RECOGNITION,

    MULTI_RUNNING,

    MULTI_WAIT_RELOCATE,

    MULTI_RELOCATE,

    MULTI_DETECTION,

    RUNNING,

    WAIT_RELOCATE,

    RELOCATE,

    LOOP_DETECTION,

    LOOP_DETECTION_SUCCESS,

    OFFLINE_DETECTION,
;

    public String getDisplayName() {
        switch (this) {
            case IDLE:
                return "闲置";
            case INIT_RECOGNITION:
                return "初始化识别中";
            case RUNNING:
                return "正常运行中";
            case WAIT_RELOCATE:
                return "等待重新定位中";
            case RELOCATE:
                return "重新定位中";
            case LOOP_DETECTION:
                return "回环检测中";
            case MULTI_RUNNING:
                return "多环行走中";
            case MULTI_WAIT_RELOCATE:
                return "多环等待重新定位中";
            case MULTI_RELOCATE:
                return "多环重新定位中";
            case MULTI_DETECTION:
                return "多环检测中";
            case LOOP_DETECTION_SUCCESS:
                return "回环检测成功";
            case OFFLINE_DETECTION:
                return "离线检测中";
            // Every constant has its own case, so this branch is only reached if a constant is
            // added without one.
            default:
                return "unknown";
        }
    }


    /**
     * Overriding toString makes string concatenation and list views show the label; use name() for
     * the constant's identifier, for example in valueOf round trips.
     */
    @NonNull
    @Override
    public String toString() {
        return getDisplayName();
    }
}
