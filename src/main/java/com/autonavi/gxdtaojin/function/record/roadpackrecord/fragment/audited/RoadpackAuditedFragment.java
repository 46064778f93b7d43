/*
 * Shows the audited road-pack records as a pull-to-refresh list driven by a
 * RoadpackAuditedPresenter. The base class builds the view and mXListView. This class then sets
 * the presenter as the list's refresh and load listener and resets the list state after each load.
 * The audited list does not act on the delete, submit and update hooks.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.audited;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.function.record.IRecordAbstractContract;
import com.autonavi.gxdtaojin.function.record.RecordAbstractContractFragment;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;

import java.util.Set;

/**
 * 描述：路包已审核记录列表
 *
 */
public class RoadpackAuditedFragment extends RecordAbstractContractFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The presenter must implement IXListViewListener, or this cast throws ClassCastException.
        // It must run after super.onCreateView, which sets up mXListView.
        mXListView.setXListViewListener((XListView.IXListViewListener) currentPresent());
        return view;
    }

    @Override
    public IRecordAbstractContract.IPresenter createPresent() {
        return new RoadpackAuditedPresenter(getContext());
    }

    /**
     * Audited records are not deleted, submitted or updated from this list, so these hooks do
     * nothing.
     */
    @Override
    public void onRecordDelete(Set<String> set) {

    }

    @Override
    public void onRecordSubmit(Set<String> set) {

    }

    @Override
    public void onRecordUpdate() {

    }

    /**
     * Stops both spinners whatever the result and always allows another pull-to-refresh. The
     * refresh time is updated only on success, and load-more stays enabled only while the
     * presenter reports more data.
     */
    @Override
    public void setRefreshAndLoad(boolean refreshSuccess, boolean hasMoreData) {
        mXListView.stopRefresh();
         mXListView.stopLoadMore();
        mXListView.setPullRefreshEnable(true);
        if (refreshSuccess) {
            mXListView.setRefreshTime(TimeUtil.now());
        }
        mXListView.setPullLoadEnable(hasMoreData);
    }
}
