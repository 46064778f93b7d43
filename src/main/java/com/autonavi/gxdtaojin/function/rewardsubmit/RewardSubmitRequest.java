/*
 * Carries the state of one task in a reward submission: the stage it reached, its result, retry
 * count, submit state, counts, progress and failed entries. A new request starts in
 * SUBMIT_STATE_WAIT with its numeric fields at zero and viewProgress at -1, a value that no 0 to
 * 100 percent can take.
 */
package com.autonavi.gxdtaojin.function.rewardsubmit;

import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;

import java.util.ArrayList;

public class RewardSubmitRequest {
    /**
     * Static and not final, so one retry limit is shared by every request and can be changed while
     * the app runs.
     */
    public static int MAX_RETRY_TIMES = 1;
    //进度状态
    public static final int PROGRESS_INIT = 0x0;//初始状态
    public static final int PROGRESS_CHECK_DONE = 0x1;//已完成校验
    public static final int PROGRESS_IMAGE_DONE = 0x2;//已完成图片上传
    //结果类型
    public static final int RESULT_COMMON_FAIL = 0x0;//普通错误，提交过程中失败
    public static final int RESULT_CHECK_FAIL = 0x1;//校验失败
    public static final int RESULT_IMAGE_MISSED_FAIL = 0x2;//图片失败
    public static final int RESULT_SUCCESS = 0x3;//成功
    // 提交状态
    public static final int SUBMIT_STATE_WAIT = 0x0;//等待状态
    public static final int SUBMIT_STATE_SUBMITTING = 0x1;//提交中
    public static final int SUBMIT_STATE_PAUSE = 0x2; //当前任务提交完成，等待下一任务
    public static final int SUBMIT_STATE_OVER = 0x3;//全部提交完成
    public static final int SUBMIT_STATE_CANCEL = 0x4;//取消运行


    //当前任务
    public AreaGetTaskInfo taskInfo;
    //任务提交到第几阶段（对应进度状态）
    public int progressState;
    //提交结果（对应结果类型）
    public int resultState;
    //重试次数 MAX_RETRY_TIMES
    public int retryTimes;
    //提交状态
    public int submitState;
    //上传过程中生成的对象
    public RewardSubmitSingleManager singleManager;
    //失败列表、上传图片成功
    public ArrayList<PackTaskDataInfo> detailList;
    /**
     * Created empty here, unlike detailList, which stays null until it is assigned.
     */
    public ArrayList<PackTaskDataInfo> failedList = new ArrayList<>();
    //总个数、图片丢失个数、运行成功个数
    public int dataSize, missedSize, successSize;
    //标记当前任务是否可用移动网络
    public boolean useMobileNetwork;
    //百分比（当前任务进度）
    public int progress;
    //百分比（界面上状态，初始为-1）
    public int viewProgress = -1;

    public RewardSubmitRequest(AreaGetTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
        submitState = SUBMIT_STATE_WAIT;
    }
}
