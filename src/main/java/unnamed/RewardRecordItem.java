package unnamed;

import android.content.Context;
import android.text.Html;

import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.rewardrecord.RewardRecResultInfo;
import com.autonavi.gxdtaojin.function.rewardsubmit.RewardSubmitAllManager;
import com.autonavi.gxdtaojin.function.rewardsubmit.RewardSubmitRequest;

/**
 * An area (reward) task's row: the task on the phone (task), the server's record of it (record),
 * or both.
 */
public class RewardRecordItem extends SelectableRecordItem {

    public AreaGetTaskInfo task;
    public RewardRecResultInfo record;

    /** A record of the in-audit or audited lists; status is given by the list. */
    public RewardRecordItem(RewardRecResultInfo record, int status, Context context) {
        super(context);
        this.record = record;
        this.status = status;
        this.taskId = record.getmTaskId();
        this.recordId = record.getmAreaId();
    }

    /** A task on the phone that the server has not answered for yet. */
    public RewardRecordItem(AreaGetTaskInfo task, Context context) {
        super(context);
        this.task = task;
        this.status = task.getmTaskState();
        this.taskId = task.getmTaskId();
        this.recordId = task.getmAreaId();
    }

    /** The server's record of a submitted task; task is null when the phone no longer has it. */
    public RewardRecordItem(RewardRecResultInfo record, AreaGetTaskInfo task, Context context) {
        this(record, task == null ? 0 : task.getmTaskState(), context);
        this.task = task;
    }

    @Override
    public void deleteRecord(RecordDataCallbacks.DeleteCallback callback) {
        RecordDataLoader.deleteRewardRecord(taskId, callback);
    }

    @Override
    protected String getTitle() {
        return "区域 " + (recordId == null || recordId.length() == 0 ? taskId : recordId);
    }

    @Override
    protected CharSequence getSubTitle() {
        String money = record != null ? record.getmMoney() : task.getmTotalPrice();
        return Html.fromHtml("<font color=#666666>¥</font><font color=#fe8b07>" + money + "</font>");
    }

    @Override
    protected String getTime() {
        if (record != null && record.getmSubmitTime() != null) {
            return record.getmSubmitTime();
        }
        return task == null ? "" : task.getmExpiredTime();
    }

    @Override
    protected String getStatusText() {
        if (task == null) {
            return record == null || record.getmAuditInfo() == null ? "" : record.getmAuditInfo();
        }
        RewardSubmitRequest request = RewardSubmitAllManager.getInstance().getRequestByTaskId(taskId);
        // A request that is over or cancelled counts as none.
        int requestState = request == null || request.submitState > RewardSubmitRequest.SUBMIT_STATE_PAUSE ? -1 : request.submitState;
        return localStatusText(requestState, task.getmTaskState(), task.getmSubmitFailedState());
    }
}
