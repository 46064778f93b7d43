/*
 * Holds the state of one poi-road submit request in public mutable fields: the task, its manager,
 * the detail records, counters, progress, and state and result codes, with constant sets for the
 * result, submit state and progress stage. Only the constructor has code. It stores the task and
 * sets submitState to SUBMIT_STATE_WAIT.
 */
package com.autonavi.gxdtaojin.function.poiroadsubmit;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;

import java.util.ArrayList;

public class PoiRoadSubmitRequest {

    public static final int RESULT_COMMON_FAIL = 0;

    public static final int RESULT_CHECK_FAIL = 1;

    public static final int RESULT_IMAGE_MISSED_FAIL = 2;

    public static final int RESULT_SUCCESS = 3;

    public static final int SUBMIT_STATE_WAIT = 0;

    public static final int SUBMIT_STATE_SUBMITTING = 1;

    public static final int SUBMIT_STATE_PAUSE = 2;

    public static final int SUBMIT_STATE_OVER = 3;

    public static final int SUBMIT_STATE_CANCEL = 4;

    public static final int PROGRESS_INIT = 0;

    public static final int PROGRESS_CHECK_DONE = 1;

    public static final int PROGRESS_IMAGE_DONE = 2;

    /**
     * Not final, so a change at run time applies to every request.
     */
    public static int MAX_RETRY_TIMES = 1;

    public PoiRoadTaskInfo taskInfo;

    public PoiRoadSubmitSingleManager singleManager;

    public ArrayList<PoiRoadDetailInfo> detailList;

    /**
     * Starts as an empty list, while detailList starts as null until it is assigned.
     */
    public ArrayList<PoiRoadDetailInfo> failedList = new ArrayList<>();

    public int progress;

    public int progressState;

    public int retryTimes;

    public int successSize;

    public int missedSize;

    public int dataSize;

    public int resultState;

    public int submitState;

    public Object extraData;

    public boolean useMobileNetwork;

    /**
     * Starts at -1, while the other int fields start at 0.
     */
    public int viewProgress = -1;

    public PoiRoadSubmitRequest(@NonNull PoiRoadTaskInfo taskInfo) {

        this.taskInfo = taskInfo;
        submitState = SUBMIT_STATE_WAIT;
    }


}
