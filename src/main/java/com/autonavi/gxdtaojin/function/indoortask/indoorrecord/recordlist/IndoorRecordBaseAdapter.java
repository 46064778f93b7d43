/*
 * Sets the contract that the record fragment uses for each tab's list. It covers the total-count
 * and data updates, the pull-refresh and load-more switches, and the edit and selection state.
 * Subclasses call notifyAllSelectChange to push select-all changes to the one registered listener.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist;

import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class IndoorRecordBaseAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener {
    public interface OnAllSelectChangeListener {
        void onAllSelectChange(boolean isAllSelected);
    }

    public abstract void setTotalNum(int totalNum);

    public abstract boolean setData(List<T> dataList);

    public abstract boolean isPullLoadMoreEnable();

    public abstract boolean isPullRefreshEnable();

    public abstract boolean isXListViewListenerEnable();

    public abstract String getRefreshTime();

    /**
     * Returns 0 unless a subclass overrides it, so the fragment then treats nothing as selected.
     */
    public int selectedNum() {
        return 0;
    }

    private OnAllSelectChangeListener allSelectChangeListener;

    public abstract void notifyStateChange(boolean isInEditState);

    public abstract void selectAllItems(boolean isAll);

    public abstract boolean isAllSelected();

    public abstract boolean isInEditState();

    public void notifyAllSelectChange(boolean isAll) {
        // With no listener registered, the change is dropped.
        if (allSelectChangeListener != null) {
            allSelectChangeListener.onAllSelectChange(isAll);
        }
    }

    public void setOnAllSelectChangeListener(OnAllSelectChangeListener listener) {
        allSelectChangeListener = listener;
    }
}
