/*
 * Signals that a road record item was updated, submitted or deleted.
 */
package com.autonavi.gxdtaojin.function.record;

/**
 * Description:道路记录item数据更新
 */
public interface IRecordItemUpdateListener {
    void onItemUpdate();

    void onItemSubmit();

    void onItemDelete();
}
