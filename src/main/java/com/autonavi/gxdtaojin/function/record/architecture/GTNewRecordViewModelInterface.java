package com.autonavi.gxdtaojin.function.record.architecture;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Each list item builds or reuses its own row view, and the returned view is shown at that
 * position.
 */
public interface GTNewRecordViewModelInterface {

    /**
     * CofigItemForViewModel
     *
     * @param listInflater convertView inflater
     * @param position item index
     * @param convertView convertView
     * @param parent parent view
     * @param fragment fragment
     * @return convertView
     */
    View configItemForViewModel(LayoutInflater listInflater, int position, View convertView, ViewGroup parent, GTNewRecordListViewFragment fragment);
}
