/*
 * Holds the mutable state of one submission job built around a single poi: its photo lists,
 * counters, and three int codes for stage, progress and result, taken from the constants below.
 */
package lorvario.task.community.pkg.submit.model.entity;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

/**
 * <p>Description: 数字化社区包提交需要的entity;</p>
 */
public class CommunityPackSubmitRequest {

    /** 失败的数据列表 **/
    public ArrayList<Photo> failedList = new ArrayList<>();
    /** 内容列表 **/
    public ArrayList<Photo> detailList;
    /** 总大小 **/
    public int dataSize;
    /** 完成进度 **/
    public int progress;
    /** 失败个数 **/
    public int missedSize;
    /** 成功个数 **/
    public int successSize;
    /** 当前进度 **/
    public int progressState;
    /** 提交结果 **/
    public int resultState;
    /** 提交阶段 **/
    public int submitState;
    /**
     * Static and not final, so one value is shared by every request and can be changed at runtime,
     * unlike the per-request retryTimes counter.
     */
    public static int MAX_RETRY_TIMES = 1;
    /** 重试的次数 **/
    public int retryTimes;

    /** poi数据源 大任务数据源 **/
    @NonNull
    public SinglePoi singlePoi;

    public boolean useMobileNetwork;

    public Object extraData;


    /**
     * The poi is required; every counter starts at 0, and detailList stays null until a caller
     * fills it.
     */
    public CommunityPackSubmitRequest(@NonNull SinglePoi singlePoi) {
        this.singlePoi = singlePoi;
        this.submitState = SUBMIT_STATE_WAIT;
    }
    /** 大任务即将被提交 待暂停或取消 **/
    public static final int SUBMIT_STATE_WAIT = 0;
    /** 提交中 **/
    public static final int SUBMIT_STATE_SUBMITTING = 1;
    /** 提交暂停了 **/
    public static final int SUBMIT_STATE_PAUSE = 2;
    /** 提交结束了 **/
    public static final int SUBMIT_STATE_OVER = 3;
    /** 上传任务被取消了 **/
    public static final int SUBMIT_STATE_CANCEL = 4;
    /** 结果：任务检查成功 **/
    public static final int PROGRESS_CHECK_DONE = 1;
    /** 结果：图片检查成功 **/
    public static final int PROGRESS_IMAGE_DONE = 2;
    /** 提交任务初始状态 **/
    public static final int PROGRESS_INIT = 0;
    public static final int RESULT_CHECK_FAIL = 1;
    /**
     * Since RESULT_COMMON_FAIL is 0, the int default, a new request reads as a common failure
     * until resultState is set.
     */
    public static final int RESULT_COMMON_FAIL = 0;
    public static final int RESULT_IMAGE_MISSED_FAIL = 2;
    public static final int RESULT_SUCCESS = 3;
}
