/*
 * Holds the mutable state of one POI's submission: submit state, sub-progress, counters, failed
 * photos, result state and retry count. The constants are grouped by IntDef annotations with
 * source retention, so only lint checks that an annotated int holds a listed value; nothing is
 * checked at runtime. A new request always starts in SUBMIT_STATE_WAIT with zeroed counters.
 */
package lorvario.task.region.submit.model.entity;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import lorvario.taskdb.database.region.entity.RegionPhoto;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

public class RegionPackSubmitRequest {

    /**
     * 提交状态
     */
    @IntDef({SUBMIT_STATE_SUBMITTING, SUBMIT_STATE_WAIT, SUBMIT_STATE_PAUSE, SUBMIT_STATE_OVER, SUBMIT_STATE_CANCEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SubmitState {
    }

    /**
     * The five submit states run from 0 to 4 in this order; the constructor sets 0.
     */
    public static final int SUBMIT_STATE_WAIT = 0;
    public static final int SUBMIT_STATE_SUBMITTING = 1;
    public static final int SUBMIT_STATE_PAUSE = 2;
    public static final int SUBMIT_STATE_OVER = 3;
    public static final int SUBMIT_STATE_CANCEL = 4;

    /**
     * 子进度
     */
    @IntDef({PROGRESS_INIT, PROGRESS_IMAGE_DONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Progress {
    }

    public static final int PROGRESS_INIT = 0;

    public static final int PROGRESS_IMAGE_DONE = 2;

    /**
     * 任务提交结果
     */

    @IntDef({RESULT_COMMON_FAIL, RESULT_IMAGE_MISSED_FAIL, RESULT_SUCCESS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultState {
    }

    /**
     * 任务提交异常
     */
    public static final int RESULT_COMMON_FAIL = 0;
    /**
     * 任务提交失败，图片丢失
     */
    public static final int RESULT_IMAGE_MISSED_FAIL = 2;

    /**
     * 提交成功
     */
    public static final int RESULT_SUCCESS = 3;

    /**
     * 最大重试次数
     */
    public static int MAX_RETRY_TIMES = 1;

    /**
     * 遍历到的Building总数
     */
    public int dataSize;
    /**
     * 成功数量
     */
    public int successSize;
    /**
     * 失败数量
     */
    public int missedSize;
    /**
     * 提交状态
     */
    public @SubmitState
    int submitState;
    /**
     * 提交子进度
     */
    public @Progress
    int progress;
    /**
     * 提交失败的图片
     */
    public ArrayList<RegionPhoto> failedList = new ArrayList<>();

    /**
     * 任务结果状态
     */
    public
    @ResultState
    int resultState;

    /**
     * Starts at 0. It is compared against MAX_RETRY_TIMES, which is static, so one value is shared
     * by every request.
     */
    public int retryTimes;


    @NonNull
    public RegionSinglePoi singlePoi;
    /**
     * Null until assigned, unlike failedList, which starts as an empty list.
     */
    public ArrayList<RegionPhoto> detailList;
    public Object extraData;
    public boolean useMobileNetwork;
    public int progressState;

    public RegionPackSubmitRequest(@NonNull RegionSinglePoi taskInfo) {
        singlePoi = taskInfo;

        submitState = SUBMIT_STATE_WAIT;
    }
}
