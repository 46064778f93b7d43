package unnamed;

import android.content.Context;
import android.text.Html;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitAllManager;
import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitRequest;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadAuditModel;

/**
 * A road task's row: the task on the phone (task), the server's record of it (record), or both.
 */
public class RoadRecordItem extends SelectableRecordItem {

    public PoiRoadTaskInfo task;
    public RoadAuditModel record;

    /** A record of the in-audit or audited lists; status is given by the list. */
    public RoadRecordItem(RoadAuditModel record, int status, Context context) {
        super(context);
        this.record = record;
        this.status = status;
        this.taskId = record.getmTaskId();
        this.recordId = record.getmRoadId();
    }

    /** A task on the phone that the server has not answered for yet. */
    public RoadRecordItem(PoiRoadTaskInfo task, Context context) {
        super(context);
        this.task = task;
        this.status = task.getmTaskState();
        this.taskId = task.getmTaskId();
        this.recordId = task.getmRoadId();
    }

    /** The server's record of a submitted task; task is null when the phone no longer has it. */
    public RoadRecordItem(RoadAuditModel record, PoiRoadTaskInfo task, Context context) {
        this(record, task == null ? 0 : task.getmTaskState(), context);
        this.task = task;
    }

    @Override
    public void deleteRecord(RecordDataCallbacks.DeleteCallback callback) {
        RecordDataLoader.deleteRoadRecord(taskId, recordId, callback);
    }

    @Override
    protected String getTitle() {
        return "道路 " + (recordId == null || recordId.length() == 0 ? taskId : recordId);
    }

    @Override
    protected CharSequence getSubTitle() {
        if (record != null) {
            return Html.fromHtml("<font color=#666666>已采</font><font color=#fe8b07>" + record.getDoneMiles()
                    + "</font><font color=#666666>米  ¥" + String.format("%.2f", record.getPrice()) + "</font>");
        }
        return Html.fromHtml("<font color=#666666>已采</font><font color=#fe8b07>" + task.getDoneMiles()
                + "</font><font color=#666666>米  ¥" + task.getmTotalPrice() + "</font>");
    }

    @Override
    protected String getTime() {
        if (record != null && record.getStrFinishTime() != null) {
            return record.getStrFinishTime();
        }
        return task == null ? "" : task.getmExpiredTime();
    }

    @Override
    protected String getStatusText() {
        if (task == null) {
            return record == null || record.getmAuditInfo() == null ? "" : record.getmAuditInfo();
        }
        PoiRoadSubmitRequest request = PoiRoadSubmitAllManager.getInstance().findRequest(taskId);
        // A request that is over or cancelled counts as none.
        int requestState = request == null || request.submitState > PoiRoadSubmitRequest.SUBMIT_STATE_PAUSE ? -1 : request.submitState;
        return localStatusText(requestState, task.getmTaskState(), task.getmSubmitFailedState());
    }
}
