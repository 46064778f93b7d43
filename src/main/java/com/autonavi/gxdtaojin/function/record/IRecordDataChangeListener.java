/*
 * Callback with a single signal that record data has changed.
 */
package com.autonavi.gxdtaojin.function.record;

/**
 * 数据发生变化的监听
 */

public interface IRecordDataChangeListener {
    void onDataChange();
}
