/*
 * A generic record list fragment that links an XListView, a list adapter and a presenter through
 * the RecordListContract view callbacks. The caller must supply the adapter and presenter through
 * setListAdapter and setPresent before onActivityCreated, which registers this fragment as the
 * presenter's view. The presenter then drives the screen through showLoading, refreshView and
 * showNetworkError. Pull gestures call the presenter back through onRefresh and onLoadMore.
 * onDestroy cancels the presenter's work and drops both references, which turns later callbacks
 * into no-ops.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * 记录列表
 *
 */

public class IndoorRecordListFragment<T> extends NewBaseFragment implements RecordListContract.RecordListView, XListView.IXListViewListener {

    private IndoorRecordBaseAdapter<T> listAdapter;
    private RecordListContract.IPresent<T> present;

    private XListView listView;
    private CPCommonDialog loadingDialog;

    /**
     * Static accessor, used by the dialog's cancel listener to read the current presenter.
     */
    public static RecordListContract.IPresent getPresent(IndoorRecordListFragment fragment){return fragment.present;}

    @Override
    public void dismissDialog() {
        // Any exception from dismiss is printed and swallowed, so callers such as onDestroy and
        // showNetworkError carry on.
        try {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (listAdapter != null) {
            // Load-more starts off and is enabled later by refreshView if the adapter allows it.
            // The XListView listener is attached only when the adapter asks for it.
            listView.setPullLoadEnable(false);
            listView.setFooterDividersEnabled(false);
            listView.setXListViewListener(listAdapter.isXListViewListenerEnable() ? this : null);
            listView.setRefreshTime(listAdapter.getRefreshTime());
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(listAdapter);
        }
        // Dereferences present without a check, so setPresent must already have been called.
        present.setView(this);

        //加载视图
        loadingDialog = new CPCommonDialog(getActivity(), R.style.custom_chry_dlg, ViewGroup.LayoutParams.WRAP_CONTENT, 70);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_indoor_record_list, container, false);
        listView = (XListView) root.findViewById(R.id.pull_down_view);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        // Clearing present makes onLoadMore, onRefresh, refreshView and the dialog's cancel
        // listener skip their presenter calls after destruction.
        if(present != null){
            present.cancelRequire();
            present = null;
        }
        listAdapter = null;
    }

    @Override
    public void onLoadMore() {
        if(present != null){
            present.requireMore();
        }
    }

    @Override
    public void onRefresh() {
        if(present != null){
            present.requireData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshView() {
        if(listAdapter == null)
            return;
        if(present == null)
            return;
        if(listView == null)
            return;

        // The dialog is closed and the pull flags are updated only when the adapter accepts the
        // presenter's current data.
        if(listAdapter.setData(present.getData())){
            dismissDialog();
            listAdapter.notifyDataSetChanged();
            listView.stopRefresh();
            listView.setPullRefreshEnable(listAdapter.isPullRefreshEnable());
            listView.setPullLoadEnable(listAdapter.isPullLoadMoreEnable());
        }
    }

    public void setListAdapter(@NonNull IndoorRecordBaseAdapter<T> listAdapter){
        this.listAdapter = listAdapter;
    }

    public void setPresent(@NonNull RecordListContract.IPresent<T> present) {
        this.present = present;
    }

    public void showDialog(){

        if (loadingDialog == null)
            return;
        // A dialog that is already showing is closed first, so each call reshows it with the
        // loading text and a cancel listener. Cancelling the dialog asks the presenter to cancel
        // its request.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        loadingDialog.prepareLoadingDialog(getActivity().getResources().getString(R.string.reward_record_loading), null);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(getPresent(IndoorRecordListFragment.this) != null){
                    getPresent(IndoorRecordListFragment.this).cancelRequire();
                }
            }
        });
        loadingDialog.showDelay();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void showNetworkError() {

        if(getActivity() == null){
            return;
        }
        dismissDialog();
        // Checks the network again to choose the message: a no-network toast when offline,
        // otherwise a server-error toast.
        if (!NetworkUtils.isConnect(getActivity())) {
            CPToastManager.toast(getResources().getText(R.string.poi_no_netwrok).toString());
        }else {
            CPToastManager.toast(CPApplication.mContext.getResources().getText(R.string.poi_no_server).toString());
        }
    }
}
