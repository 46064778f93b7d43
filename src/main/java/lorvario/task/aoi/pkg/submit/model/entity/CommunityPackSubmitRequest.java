/*
 * Mutable holder for one package's submit job: it holds the point being submitted, whether mobile
 * data is allowed, a retry count, state codes taken from the constant groups below, counts of
 * total, succeeded and pending items, and the photo lists.
 */
package lorvario.task.aoi.pkg.submit.model.entity;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

public class CommunityPackSubmitRequest {
    public static final int SUBMIT_STATE_WAIT = 0;
    public static final int SUBMIT_STATE_SUBMITTING = 1;
    public static final int SUBMIT_STATE_PAUSE = 2;
    public static final int SUBMIT_STATE_OVER = 3;
    public static final int SUBMIT_STATE_CANCEL = 4;

    public static final int PROGRESS_INIT = 0;
    public static final int PROGRESS_CHECK_DONE = 1;
    public static final int PROGRESS_IMAGE_DONE = 2;

    public static final int RESULT_COMMON_FAIL = 0;
    public static final int RESULT_CHECK_FAIL = 1;
    public static final int RESULT_IMAGE_MISSED_FAIL = 2;
    public static final int RESULT_SUCCESS = 3;

    /**
     * Public static and not final, so any code can change the retry limit, and the new value is
     * shared by every request.
     */
    public static int MAX_RETRY_TIMES = 1;

    @NonNull
	public SinglePoi singlePoi;

    public boolean useMobileNetwork;

    public int retryTimes; // 重试次数

    public int resultState; // 上传结果

    public int progress; // 当前进度

    public int submitState; // 整个包的上传状态

    public int progressState; // 当前进度的状态

    public int dataSize; // 总共上传的数据条数

    public int successSize; // 成功的条数

    public int missedSize; // 等待上传的数据条数

    public ArrayList<Photo> detailList; // 包内所有照片

    public ArrayList<Photo> failedList = new ArrayList<>(); // 上传失败的文件

    public Object extraData; // 储存额外数据

	/**
	 * Only the point and the wait state are set here; detailList stays null until a caller fills
	 * it, while failedList starts empty.
	 */
	public CommunityPackSubmitRequest(@NonNull SinglePoi taskInfo) {
		this.singlePoi = taskInfo;
		submitState = SUBMIT_STATE_WAIT;
	}
}
