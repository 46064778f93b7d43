/*
 * Record list adapter callbacks for item long clicks and select-all changes.
 */
package com.autonavi.gxdtaojin.function.record;

/**
 * description:记录列表适配器回调
 */
public interface IRecordItemSelectListener {
    void onItemLongClick(int position);

    void onSelectAll(boolean isAll);
}
