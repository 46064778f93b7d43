/*
 * Selection and delete-mode actions that a road pack record list exposes, with a callback through
 * which it reports the submit count, delete mode changes and select-all state.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord;

/**
 * Description:
 *  审核列表可操作回调
 */
public interface IRoadpackRecordOperator {
    void selectAll();
    void unselectAll();
    void inDelete();
    void outDelete();
    void onDelete();
    void setRoadpackRecordOperatorCallback(IRoadpackRecordOperatorCallback roadpackRecordOperatorCallback);

    interface IRoadpackRecordOperatorCallback {
        void submitNum(int submitNum);
        void inDelete();
        void outDelete();
        void onSelectAll(boolean isAll);
    }
}
