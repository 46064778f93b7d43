/*
 * Tracks one zhudian's submission: its lifecycle state, result code, size counters, the photos to
 * send and the photos that failed. The constructor starts it in SUBMIT_STATE_WAIT with an empty
 * failedList, and detailList stays null until it is assigned.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;

/**
 * 任务提交请求
 */

public class TaskSubmitRequest {
    public static final int SUBMIT_STATE_WAIT = 0;
    public static final int SUBMIT_STATE_SUBMITTING = 1;
    public static final int SUBMIT_STATE_OVER = 3;
    public static final int SUBMIT_STATE_CANCEL = 4;

    /// 0:失败，其他原因导致
    /// 2：失败，失败由图片上传导致
    /// 3：成功
    public static final int RESULT_COMMON_FAIL = 0;
    public static final int RESULT_IMAGE_MISSED_FAIL = 2;
    public static final int RESULT_SUCCESS = 3;

    public int progress;
    /// 0:等待提交
    /// 1：提交中
    /// 3：提交结束
    /// 4：已取消
    public int submitState;
    public int dataSize;
    public int missedSize;
    public int successSize;
    public Object extraData;

    /**
     * Holds one of the RESULT_ constants. Its default of 0 equals RESULT_COMMON_FAIL until it is
     * set.
     */
    public int resultState;

    public ArrayList<FineIndoorPhoto> detailList;
    public ArrayList<FineIndoorPhoto> failedList = new ArrayList<>();

    @NonNull
    public String zhudianId;

    public TaskSubmitRequest(@NonNull String zhudianId) {
        this.zhudianId = zhudianId;
        submitState = 0;
    }
}
