/*
 * A record-list screen that fills in the base screen's hooks for invalid-task records. It uses
 * task type "3" and hides prices. Pages are requested 20 at a time from the invalid-task model.
 * Each row's submit-time text is replaced by the record's invalid reason. It also keeps a pending
 * selected row for removal and a count in a static field shared by all instances.
 */
package unnamed;

import android.app.Activity;

import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.data.GoldRecordPoiResultInfo;
import com.autonavi.gxdtaojin.function.mygold.GoldRecordListScreen;
import com.autonavi.gxdtaojin.model.CPInvalidTaskListModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;

public class FalseRecordList extends GoldRecordListScreen {
    public int selectedPosition = -1;
    /**
     * Static, so every instance sees the value last written by setAvailableCounts.
     */
    public static int availableCount;

    public FalseRecordList(Activity activity) {
        super(activity);
    }

    @Override
    public String getTaskType() {
        return "3";
    }

    @Override
    public boolean isPriceVisible() {
        return false;
    }

    /**
     * Writes totalCount into the inherited offset field, and the available count into the shared
     * static field.
     */
    public void setAvailableCounts(int totalCount, int availableCount, boolean hasValidData) {
        this.offset = totalCount;
        this.availableCount = availableCount;
    }

    @Override
    public void onItemClick(int position) {
        int selectedPos = this.selectedPosition;
        // A row is removed only when a selection is pending and position is exactly 666. Any other
        // click does nothing.
        if (selectedPos != -1 && position == 666) {
            this.resultList.remove(selectedPos);
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
                // The selection is cleared only when an adapter exists, so with a null adapter it
                // stays set.
                this.selectedPosition = -1;
            }
            // Reported after every removal, whether or not an adapter was notified.
            StatsTracker.getInstance().report(4, 0);
        }
    }

    @Override
    public int getRequestType() {
        return CPModelTypeDefine.AUTONAVI_INVALIDTASK_MODEL;
    }

    @Override
    public String getExtraParam() {
        return "TJ20_RECORDS_FALSE_PICSHOW";
    }

    @Override
    public String getDetailType() {
        return "TJ20_RECORDS_FALSE_CLICK";
    }

    @Override
    public ModelManagerBase.ReqInfoTaskBase createRequest(int offset) {
        // Pages of 20 records start at the given offset, using the same request type that
        // getRequestType returns.
        return new CPInvalidTaskListModelManager.TaskListReqInfoTask(CPModelTypeDefine.AUTONAVI_INVALIDTASK_MODEL, offset, 20, -1L, this.handler, this.nextRequestId());
    }

    @Override
    public String getSubmitTimeText(GoldRecordPoiResultInfo info) {
        return info.getInvalidReason(this.context);
    }
}
