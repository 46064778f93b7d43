/*
 * Base for the indoor detail list adapters. On top of BaseAdapter it declares edit-mode,
 * select-all, selection-count and reload hooks, and it keeps one optional listener that receives
 * select-all changes.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.detaillist;

import android.widget.BaseAdapter;

public abstract  class IndoorListBaseAdapter<T> extends BaseAdapter {

    private SelectChangeListener listener;

    public abstract void changeToEditable();

    public abstract void changeToNormal();

    public abstract boolean isAllSelected();

    public abstract void selectAllItem(boolean selected);

    public abstract int getSelectNum();

    public abstract void reloadData(T data);

    /**
     * Does nothing while no listener is set. Setting a new listener replaces the old one.
     */
    public void notifyAllSelectChangeListener(boolean selectAll){
        if(listener!=null){
            listener.onAllSelectedChange(selectAll);
        }
    }

    public void setAllSElectChangeListener(SelectChangeListener listener) {
        this.listener = listener;
    }

    public interface SelectChangeListener{
        void onAllSelectedChange(boolean selectedAll);
    }
}
