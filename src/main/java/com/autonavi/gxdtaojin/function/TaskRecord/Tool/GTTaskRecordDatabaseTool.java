/*
 * Keeps an in-memory copy of the current user's task-record counts, read from GTRecordCountManager
 * by user id, and writes every change back through the same manager. reloadDatabaseModel runs in
 * the constructor and fills the cache. When the user has no stored row, it builds and inserts one
 * whose counts are all -1. The query methods read single counts from that cache. Each update
 * method first sets the cached fields and then asks the manager to store the same numbers under
 * the cached user id. A stored -1 therefore means no value has been recorded yet, which the view
 * model reads as "no baseline yet".
 */
package com.autonavi.gxdtaojin.function.TaskRecord.Tool;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.toolbox.database.GTRecordCountManager;
import com.autonavi.gxdtaojin.toolbox.database.GTRecordCountSqlInfo;

public class GTTaskRecordDatabaseTool {

    /**
     * User id of the cached row. Only reloadDatabaseModel refreshes it, so update calls keep
     * writing under the user that was current at the last reload.
     */
    private String			userId;
    /**
     * Row shared by every query and update method. A -1 in a count field marks a value that was
     * never set.
     */
    private GTRecordCountSqlInfo	recordCountInfo;


    /**
     * Loading here means the cache already holds a row before any query or update is made.
     */
    public GTTaskRecordDatabaseTool() {
        this.reloadDatabaseModel();
    }

    /**
     * Returns the cached reviewed-area count, or -1 when no row is cached; -1 is also the value
     * stored for an unset count. The other query methods follow the same pattern for their own
     * field.
     */
    public int queryCountForAreaApproveResult() {
        if (this.recordCountInfo == null) {
            return -1;
        }
        return this.recordCountInfo.mAreaResult;
    }

    public int queryCountForCommunityPackApproveResult() {
        if (this.recordCountInfo == null) {
            return -1;
        }
        return this.recordCountInfo.mCommunityPackResult;
    }

    public int queryCountForEditFinished() {
        if (this.recordCountInfo == null) {
            return -1;
        }
        return this.recordCountInfo.mEditResult;
    }

    public int queryCountForIndoorInvalid() {
        if (this.recordCountInfo == null) {
            return -1;
        }
        return this.recordCountInfo.mIndoorInvalid;
    }

    public int queryCountForIndoorValid() {
        if (this.recordCountInfo == null) {
            return -1;
        }
        return this.recordCountInfo.mIndoorValid;
    }

    public int queryCountForPoiInvalid() {
        if (this.recordCountInfo == null) {
            return -1;
        }
        return this.recordCountInfo.mPoiInvalid;
    }

    public int queryCountForPoiValid() {
        if (this.recordCountInfo == null) {
            return -1;
        }
        return this.recordCountInfo.mPoiValid;
    }

    public int queryCountForRoadApproveResult() {
        if (this.recordCountInfo == null) {
            return -1;
        }
        return this.recordCountInfo.mRoadResult;
    }

    public int queryCountForRoadpackApproveResult() {
        if (this.recordCountInfo == null) {
            return -1;
        }
        return this.recordCountInfo.mRoadpackResult;
    }

    public int queryCountForYardPoiApproveResult() {
        if (this.recordCountInfo == null) {
            return -1;
        }
        return this.recordCountInfo.mYardPoiResult;
    }

    public void reloadDatabaseModel() {
        // The user id is read anew on every reload, so a reload after the signed-in user changes
        // moves the cache to that user's row.
        this.userId = GlobalCacheKt.getUserInfo().mUserId;
        this.recordCountInfo = GTRecordCountManager.getInstance().getInfoForUserId(this.userId);
        // With no stored row, a fresh one is built with every count at -1. Callers then see the
        // unset marker for each field instead of 0.
        if (this.recordCountInfo == null) {
            this.recordCountInfo = new GTRecordCountSqlInfo();
            this.recordCountInfo.mUserId = this.userId;
            this.recordCountInfo.mPoiCheck = -1;
            this.recordCountInfo.mPoiValid = -1;
            this.recordCountInfo.mPoiInvalid = -1;
            this.recordCountInfo.mIndoorCheck = -1;
            this.recordCountInfo.mIndoorValid = -1;
            this.recordCountInfo.mIndoorInvalid = -1;
            this.recordCountInfo.mAreaCheck = -1;
            this.recordCountInfo.mAreaResult = -1;
            this.recordCountInfo.mRoadCheck = -1;
            this.recordCountInfo.mRoadResult = -1;
            this.recordCountInfo.mRoadpackCheck = -1;
            this.recordCountInfo.mRoadpackResult = -1;
            this.recordCountInfo.mEditResult = -1;
            this.recordCountInfo.mCommunityPackCheck = -1;
            this.recordCountInfo.mCommunityPackResult = -1;
            this.recordCountInfo.mYardPoiCheck = -1;
            this.recordCountInfo.mYardPoiResult = -1;
            // The insert's result is not checked; the cache keeps the new row either way.
            GTRecordCountManager.getInstance().insertSqlInfo(this.recordCountInfo);
        }
    }

    /**
     * Stores the area to-do and done counts. The cached fields change before the write, so they
     * keep the new values even when the manager returns false. The other update methods behave the
     * same way for their own fields.
     */
    public boolean updateAreaCheck(int todo_num, int done_num) {
        if (this.recordCountInfo == null) {
            return false;
        }
        this.recordCountInfo.mAreaCheck = todo_num;
        this.recordCountInfo.mAreaResult = done_num;
        return GTRecordCountManager.getInstance().updateAreaInfo(todo_num, done_num, this.userId);
    }

    public boolean updateCommunityPackCheck(int todo_num, int done_num) {
        if (this.recordCountInfo == null) {
            return false;
        }
        this.recordCountInfo.mCommunityPackCheck = todo_num;
        this.recordCountInfo.mCommunityPackResult = done_num;
        return GTRecordCountManager.getInstance().updateCommunityPackInfo(todo_num, done_num, this.userId);
    }

    /**
     * Edits track only a finished count, with no to-do figure beside it.
     */
    public boolean updateEditResult(int finish_task_num) {
        if (this.recordCountInfo == null) {
            return false;
        }
        this.recordCountInfo.mEditResult = finish_task_num;
        return GTRecordCountManager.getInstance().updateEditInfo(finish_task_num, this.userId);
    }

    /**
     * Indoor and POI keep three counts: the to-do count plus passed and failed. The other kinds
     * keep only a to-do and a done count.
     */
    public boolean updateIndoorCheck(int todo_num, int pass_num, int unpass_num) {
        if (this.recordCountInfo == null) {
            return false;
        }
        this.recordCountInfo.mIndoorCheck = todo_num;
        this.recordCountInfo.mIndoorValid = pass_num;
        this.recordCountInfo.mIndoorInvalid = unpass_num;
        return GTRecordCountManager.getInstance().updateIndoorInfo(todo_num, pass_num, unpass_num, this.userId);
    }

    public boolean updatePoiCheck(int todo_num, int pass_num, int unpass_num) {
        if (this.recordCountInfo == null) {
            return false;
        }
        this.recordCountInfo.mPoiCheck = todo_num;
        this.recordCountInfo.mPoiValid = pass_num;
        this.recordCountInfo.mPoiInvalid = unpass_num;
        return GTRecordCountManager.getInstance().updatePoiInfo(todo_num, pass_num, unpass_num, this.userId);
    }

    public boolean updateRoadCheck(int todo_num, int done_num) {
        if (this.recordCountInfo == null) {
            return false;
        }
        this.recordCountInfo.mRoadCheck = todo_num;
        this.recordCountInfo.mRoadResult = done_num;
        return GTRecordCountManager.getInstance().updateRoadInfo(todo_num, done_num, this.userId);
    }

    public boolean updateRoadpackCheck(int todo_num, int done_num) {
        if (this.recordCountInfo == null) {
            return false;
        }
        this.recordCountInfo.mRoadpackCheck = todo_num;
        this.recordCountInfo.mRoadpackResult = done_num;
        return GTRecordCountManager.getInstance().updateRoadpackInfo(todo_num, done_num, this.userId);
    }

    public boolean updateYardPoiCheck(int todo_num, int done_num) {
        if (this.recordCountInfo == null) {
            return false;
        }
        this.recordCountInfo.mYardPoiCheck = todo_num;
        this.recordCountInfo.mYardPoiResult = done_num;
        return GTRecordCountManager.getInstance().updateYardPoiInfo(todo_num, done_num, this.userId);
    }
}
