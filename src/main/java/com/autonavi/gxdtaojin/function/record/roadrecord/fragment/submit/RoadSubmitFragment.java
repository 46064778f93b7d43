/*
 * Submit tab of the road records: a list of RoadSubmitModel rows held by a
 * RoadRecordSubmitAdapter, with batch selection, submission and deletion driven by the parent
 * fragment. A tap offers to cancel a submit in progress, toggles a row in batch mode, or else
 * opens RoadWorkActivity; a long press starts selection when no batch state is set. submitSelected
 * puts the checked tasks on the GTRoadSubmitManager queue, asking first when only a non-Wi-Fi
 * network is up, and showDeleteDialog hands them to the presenter's deleteRoads. Presenter
 * callbacks go on to the TaskCallback, and adapter changes reach the DataChangeListener while the
 * fragment is resumed.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.fragment.submit;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.record.RecordAbstractFragment;
import com.autonavi.gxdtaojin.function.record.RecordContract;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadRecordFragment;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadWorkActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.ClickUtil;
import unnamed.BusinessTrackLogger;
import unnamed.DataChangeListener;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadSubmitModel;
import unnamed.StatusListener;
import unnamed.TaskCallback;
import unnamed.ToastUtils;
import unnamed.SubmitOperDialog;
import unnamed.RoadSubmitListFragment;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitManager;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitManager;
import unnamed.RoadRecordSubmitAdapter;
import unnamed.NetworkTypeUtils;
import unnamed.StringNumberUtils;
import unnamed.DeviceHelper;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadAuditModel;

public class RoadSubmitFragment extends RecordAbstractFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Told which row a long press selected and whether every enabled row is now checked.
     */
    private StatusListener selectListener;

    /**
     * Gets the presenter's selection, deletion and refresh-complete callbacks.
     */
    private TaskCallback deleteListener;

    /**
     * The list adapter is a HeaderViewListAdapter around the real adapter; the list has one header
     * row, so click positions are reduced by one. Returns null only while listView is null, and a
     * non-wrapped adapter would fail the cast.
     */
    private RoadRecordSubmitAdapter getAdapter() {
        if (this.listView == null) {
            return null;
        }

        HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) this.listView.getAdapter();
        return (RoadRecordSubmitAdapter) headerAdapter.getWrappedAdapter();
    }

    public void selectAll(boolean isAll) {
        getAdapter().selectAll(isAll);
    }

    /**
     * Flag 0 means no batch mode; leaving it clears every check first, so the next batch session
     * starts empty.
     */
    public void setBatchState(@RoadRecordFragment.BatchState int flag) {
        RoadRecordSubmitAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        boolean needs = flag != 0;
        if (!needs) {
            adapter.selectAll(false);
        }

        adapter.setBatchState(flag);
    }

    /**
     * The listener is stored in the shared dataObserver rather than here, so it outlives the
     * observer's unregister and register in onPause and onResume.
     */
    public void addDataChangeListener(DataChangeListener listener) {
        dataObserver.setListener(listener);
    }

    public void setItemSelectListener(StatusListener listener) {
        selectListener = listener;
    }

    public void setItemDeleteListener(TaskCallback listener) {
        deleteListener = listener;
    }

    /**
     * The presenter's selected-ids, deleted-ids and refresh-complete callbacks are passed on to
     * the delete listener as onItemsSelected, onItemsDeleted and onRefreshComplete. The id sets are not forwarded.
     */
    @Override
    public void setSelectedIds(Set<String> ids) {
        if (deleteListener != null) {
            deleteListener.onItemsSelected();
        }
    }

    @Override
    public void setDeletedIds(Set<String> ids) {
        if (deleteListener != null) {
            deleteListener.onItemsDeleted();
        }
    }

    @Override
    public void setSelectAllState(boolean isRefresh, boolean isBottom) {

    }

    @Override
    public void refreshComplete() {
        if (deleteListener != null) {
            deleteListener.onRefreshComplete();
        }
    }

    @Override
    public RecordContract.Presenter createPresent() {
        return new RoadSubmitListFragment(getContext());
    }

    /**
     * Created on the first mobile-network submit and reused by later ones.
     */
    private CPCommonDialog submitDialog;

    /**
     * callback.onConsumed gets false when nothing is selected or the user cancels the dialog, and
     * true once tasks are queued or when a running road-package submit blocks the action.
     */
    public void submitSelected(RoadRecordFragment.ConsumeCallback callback) {
        final Context context = getContext();
        final List<RoadSubmitModel> selected = getAdapter().getSelectedItems();
        if (selected == null || selected.size() == 0) {
            ToastUtils.show("未选中任何道路");
            if (callback != null) {
                callback.onConsumed(false);
            }
            return;
        }

        // A road-package submit in progress blocks road submission; the callback still gets true,
        // so the caller treats the action as handled.
        if (GTRoadpackSubmitManager.instance().isSubmitting()) {
            Toast.makeText(context, "请将道路包任务提交完成后再提交道路任务", Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onConsumed(true);
            }
            return;
        }

        // Three paths follow: Wi-Fi queues at once, mobile network asks first in a dialog, and no
        // network queues at once with the second argument true.
        boolean isWifi = DeviceHelper.isWifiConnected(context);
        boolean isNetwork = NetworkTypeUtils.isNetworkConnected(context);

        if (!isWifi) {
            if (isNetwork) {
                if (submitDialog == null) {
                    submitDialog = new CPCommonDialog(context);
                }

                submitDialog.showTwoButtonDialog(null, context.getResources().getString(R.string.packdata_check_wifi_text),
                        context.getResources().getString(R.string.reward_submit_ok),
                        context.getResources().getString(R.string.reward_submit_cancel),
                        new CPCommonDialog.ConfirmCallback() {

                            @Override
                            public void onRightClick() {
                                // Each task has its reason cleared and its failed state set to 0
                                // before it is queued, so its row drops the old failure mark;
                                // models without road task info are skipped. Only this path
                                // collects road ids for the tracking log.
                                List<String> uploadingId = new ArrayList<>();
                                for (RoadSubmitModel item : selected) {
                                    if (item.getRoadTaskInfo() == null) {
                                        continue;
                                    }
                                    item.setReason("");
                                    item.getRoadTaskInfo().setmSubmitFailedState(0);
                                    GTRoadSubmitManager.instance().pushRoadToSubmitQueue(item.getTaskId(), true);
                                    uploadingId.add(item.getRoadTaskInfo().getmRoadId());
                                }
                                // The ids are logged as one comma-joined string, for example "a,b"
                                // for two roads.
                                BusinessTrackLogger.logRoadTaskSubmit(StringNumberUtils.joinWithComma(uploadingId), true);
                                getAdapter().notifyDataSetChanged();
                                submitDialog.dismiss();
                                if (callback != null) {
                                    callback.onConsumed(true);
                                }
                            }

                            @Override
                            public void onLeftClick() {
                                submitDialog.dismiss();
                                if (callback != null) {
                                    callback.onConsumed(false);
                                }
                            }
                        }).showInQueue();
            } else {
                // No connection at all: the tasks are queued with the flag true, with no dialog
                // and no tracking log.
                for (RoadSubmitModel item : selected) {
                    if (item.getRoadTaskInfo() == null) {
                        continue;
                    }
                    item.setReason("");
                    item.getRoadTaskInfo().setmSubmitFailedState(0);
                    GTRoadSubmitManager.instance().pushRoadToSubmitQueue(item.getTaskId(), true);
                }
                getAdapter().notifyDataSetChanged();
                if (callback != null) {
                    callback.onConsumed(true);
                }
            }
        } else {
            for (RoadSubmitModel item : selected) {
                if (item.getRoadTaskInfo() == null) {
                    continue;
                }
                item.setReason("");
                item.getRoadTaskInfo().setmSubmitFailedState(0);
                // The flag is !isNetwork, so on a connected Wi-Fi it is false; it is true only if
                // Wi-Fi is reported while NetworkTypeUtils sees no connection.
                GTRoadSubmitManager.instance().pushRoadToSubmitQueue(item.getTaskId(), !isNetwork);
            }
            getAdapter().notifyDataSetChanged();
            if (callback != null) {
                callback.onConsumed(true);
            }
        }
    }

    private CPCommonDialog deleteDialog;

    /**
     * A new dialog is built on each call, and the callback gets true only after the user confirms
     * the deletion.
     */
    public void showDeleteDialog(final RoadRecordFragment.ConsumeCallback callback) {
        final Context context = getContext();
        final List<RoadSubmitModel> selected = getAdapter().getSelectedItems();
        if (selected == null || selected.size() == 0) {
            ToastUtils.show("未选中任何道路");
            if (callback != null) {
                callback.onConsumed(false);
            }
            return;
        }

        deleteDialog = new CPCommonDialog(context)
                .showTwoButtonDialog(
                        null,
                        context.getResources().getString(R.string.poi_road_record_delete_confirm),
                        context.getResources().getString(R.string.submitscreen_ok),
                        context.getResources().getString(R.string.submitscreen_cancel),
                        new CPCommonDialog.ConfirmCallback() {
                            // The presenter is cast to RoadSubmitListFragment, the type
                            // createPresent returns, and the raw List cast passes the selected
                            // models to deleteRoads.
                            @Override
                            public void onRightClick() {
                                ((RoadSubmitListFragment) getPresent()).deleteRoads((List) selected);
                                deleteDialog.dismiss();
                                if (callback != null) {
                                    callback.onConsumed(true);
                                }
                            }

                            @Override
                            public void onLeftClick() {
                                deleteDialog.dismiss();
                                if (callback != null) {
                                    callback.onConsumed(false);
                                }
                            }
                        });
        deleteDialog.show();
    }

    /**
     * Returns the adapter's countSubmittable, not a count of checked rows.
     */
    public int getCheckedCount() {
        return getAdapter().countSubmittable();
    }

    /**
     * A null adapter, before the view exists, raises a NullPointerException here; it is caught,
     * and 0 is returned.
     */
    public int getSelectedCount() {
        int counter = 0;
        try {
            counter = getAdapter().countDefaultStatus();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return counter;
    }

    public int getItemCount() {
        return getAdapter().getCount();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The listeners are set after super.onCreateView, which is what listView is read after.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        return view;
    }

    // item click
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that come too close together are dropped, so one touch cannot open two dialogs or
        // activities.
        if (ClickUtil.isFastClick()) {
            return;
        }
        final RoadRecordSubmitAdapter base = getAdapter();
        // One is subtracted because position counts the header row.
        RoadSubmitModel item = (RoadSubmitModel)getAdapter().getItem(position - 1);
        RoadAuditModel task = item.getRoadAuditModel();
        PoiRoadTaskInfo roadTaskInfo = item.getRoadTaskInfo();
        // A road being submitted can only be cancelled, whatever the batch mode; the dialog shows
        // the road id from the audit model if there is one, else from the task info.
        if (GTRoadSubmitManager.instance().isRoadSubmitting(item.getTaskId())) {
            final SubmitOperDialog dialog = new SubmitOperDialog(getHostActivity());
            String streetId = task != null ? task.getmRoadId() : roadTaskInfo.getmRoadId();
            dialog.setSingleAction(streetId, "取消提交", 0, new SubmitOperDialog.OnSingleActionListener() {
                @Override
                public void onAction() {
                    GTRoadSubmitManager.instance().cancelSubmitRoad(item.getTaskId());
                    // Progress is set back to 0 so the row no longer shows a partial upload after
                    // the refresh.
                    item.setProgress(0.0F);
                    base.notifyDataSetChanged(); // refresh
                    dialog.dismiss();
                }
            }).show();
            return;
        }


        if (base.isBatchMode()) {
            // 勾选到取消，或者相反的操作
            // 判断已提交任务是否能够被提交
            long cTime = task != null ? task.getmFinishTime() : (roadTaskInfo != null ? roadTaskInfo.getmExpiredCTime() : 0L);
            boolean isCheckedPass = (roadTaskInfo!=null
                    && roadTaskInfo.isCheckedPass()) ;
            boolean isCheckFailed = (task!=null && task.getmPassFlag() == 4)  ;
            boolean isExpied = (cTime*1000L < System.currentTimeMillis()) || (task!=null && task.getmPassFlag() == 5);
            boolean isSubmitFailed = (task!=null && task.getmPassFlag() == 6);
            // Only batch state 2 filters rows: a row that did not pass its check, or has pass flag
            // 4, 5 or 6, or has expired, cannot be toggled.
            if ( base.getBatchState() == 2
                    && (!isCheckedPass || isCheckFailed || isExpied || isSubmitFailed)) {
                return;
            }
            item.setChecked(!item.isChecked()); // 更新数据
            base.notifyDataSetChanged(); // refresh
            // 更新checkbox
            if (selectListener != null) {
                // 非全选情况下,如果有一个未勾选
                boolean isAllSelected = true;
                // "All selected" means every enabled row is checked; disabled rows are ignored,
                // and an empty list counts as all selected.
                for (int i = 0; i < base.getCount(); i++) {
                    RoadSubmitModel model = (RoadSubmitModel) base.getItem(i);
                    if (model.isEnable() && !model.isChecked()) {
                        isAllSelected = false;
                        break;
                    }
                }
                selectListener.onFlagChanged(isAllSelected);
            }
        } else {
            // Outside batch mode a tap opens RoadWorkActivity for the task id; rows without road
            // task info do nothing.
            if (roadTaskInfo == null){
                return;
            }
            Bundle args = new Bundle();
            args.putString("PoiRoadTaskDataInfo", roadTaskInfo.getmTaskId());
            RoadWorkActivity.start(getContext(), roadTaskInfo.getmTaskId());
        }
    }

    // long item click listener: 选中item
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        RoadRecordSubmitAdapter base = getAdapter();
        // One is subtracted because position counts the header row.
        RoadSubmitModel item = (RoadSubmitModel) base.getItem(position - 1);
        // Every path returns true, which consumes the long press so onItemClick does not also fire
        // for it.
        if (GTRoadSubmitManager.instance().isRoadSubmitting(item.getTaskId())) { // 已提交
            return true;
        }

        // A long press starts selection only when the batch state is 0; during a batch it does
        // nothing.
        if (base.getBatchState() != 0) {
            return true;
        }

        // step.1 选中item
        getAdapter().selectItem(position - 1);

        // step.2 更新item select状态
        if (selectListener != null) {
            selectListener.onStatusChanged(position - 1);

            // As in the tap path, only selectable items count toward "all selected".
            boolean flag = true;
            // As in onItemClick, an empty list or one with only disabled rows yields true.
            for (int i = 0; i < base.getCount(); i++) {
                RoadSubmitModel item1 = (RoadSubmitModel) base.getItem(i);
                if (item1.isEnable() && !item1.isChecked()) {
                    flag = false;
                    break;
                }
            }

            // step.3 更新被选item的CheckBox状态
            selectListener.onFlagChanged(flag);
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The observer is registered only while the fragment is resumed, so adapter changes while
        // paused do not reach the listener.
        BaseAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
    }

    private DataChangeObserver dataObserver = new DataChangeObserver();

    /**
     * Passes each adapter data-set change to the listener's updateSubmitButton; it holds only the
     * listener and no fragment state.
     */
    public static class DataChangeObserver extends DataSetObserver {

        private DataChangeListener listener;

        public void setListener(DataChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onChanged() {
            if (listener != null) {
                listener.updateSubmitButton();
            }
        }
    }
}
