/*
 * List fragment for audited road records, paged by a RecordListPresenter. The presenter is also
 * installed as the XListView listener, so pull-to-refresh and load-more gestures go straight to
 * it, and it reports back through setSelectAllState. Selection, deletion and refresh-complete
 * callbacks are accepted but ignored.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.fragment.audited;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.function.record.RecordAbstractFragment;
import com.autonavi.gxdtaojin.function.record.RecordContract;

import java.util.Set;

import unnamed.DateUtils;
import unnamed.RecordListPresenter;

public class RoadAuditedFragment extends RecordAbstractFragment {
    @Override
    public RecordContract.Presenter createPresent() {
        return new RecordListPresenter(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This cast requires the presenter from createPresent to implement
        // XListView.XListViewListener; listView is read only after super.onCreateView has
        // returned.
        listView.setXListViewListener((XListView.XListViewListener) getPresent());
        return view;
    }

    @Override
    public void setSelectedIds(Set<String> ids) {

    }

    @Override
    public void setDeletedIds(Set<String> ids) {

    }

    @Override
    public void setSelectAllState(boolean isRefresh, boolean isBottom) {
        // Both spinners are stopped whichever gesture started the load. The refresh time is
        // stamped only after a refresh, and load-more stays enabled only while isBottom is true.
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
        this.listView.setPullRefreshEnable(true);//此处可设置false来取消刷新
        
        if (isRefresh) {
            this.listView.setRefreshTime(DateUtils.currentDateTime()); // 刷新时间
        }

        this.listView.setPullLoadEnable(isBottom);
    }

    @Override
    public void refreshComplete() {
    }
}
