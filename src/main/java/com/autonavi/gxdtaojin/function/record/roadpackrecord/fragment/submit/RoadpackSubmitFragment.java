/*
 * Shows the list of road packages awaiting submission and handles taps and long presses on its
 * rows. A tap on a queued or submitting package only offers to cancel it. Otherwise, in delete
 * mode a tap toggles the row's check and reports to the presenter whether all rows are checked.
 * Outside delete mode it opens the package's road list. A long press is forwarded to the presenter
 * unless the package is queued or submitting.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.submit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.base.view.TaskSubmitOperDialog;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.record.IRecordAbstractContract;
import com.autonavi.gxdtaojin.function.record.IRecordItemSelectListener;
import com.autonavi.gxdtaojin.function.record.RecordAbstractContractFragment;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.RoadpackAuditModel;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.RoadpackSubmitModel;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitManager;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.GTRoadpackPreWorkRoadListFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

/**
 *   道路包提交
 */

public class RoadpackSubmitFragment extends RecordAbstractContractFragment
    implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private RoadpackSubmitPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mXListView is used right after super.onCreateView, so it must be ready by then.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mXListView.setOnItemClickListener((AdapterView.OnItemClickListener) RoadpackSubmitFragment.this);
        mXListView.setOnItemLongClickListener((AdapterView.OnItemLongClickListener) RoadpackSubmitFragment.this);
        return view;
    }

    @Override
    public void onRecordDelete(Set<String> idSet) {

    }
    @Override
    public void onRecordUpdate() {

    }

    @Override
    public void onRecordSubmit(Set<String> idSet) {

    }

    @Override
    public void setRefreshAndLoad(boolean isLoadSuccess, boolean isLoadFinish) {

    }

    @Override
    public IRecordAbstractContract.IPresenter createPresent() {
        // The presenter is also kept in a field besides being returned to the base class.
        presenter = new RoadpackSubmitPresenter(getContext());
        return presenter;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        MobclickAgent.onEvent(getContext(), "TJ54_ROADPACKAGETASK_RECORD_ROAD_CLICK");

        // The list's adapter wraps RoadpackSubmitAdapter with one leading header row, hence
        // position - 1 below: tapping the first record gives position 1, index 0.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) mXListView.getAdapter();

        final RoadpackSubmitAdapter submitAdapter = (RoadpackSubmitAdapter) adapter.getWrappedAdapter();

        // 取到原集合中的主实体
        final RoadpackSubmitModel submitModel = (RoadpackSubmitModel) submitAdapter.getItem(position - 1);
        RoadpackAuditModel auditModel = submitModel.getRoadpackAuditModel();
        RoadpackTaskInfo taskInfo = submitModel.getRoadpackTaskInfo();

        // 是否在提交中，如果在提交中，弹窗提示取消提交
        if (GTRoadpackSubmitManager.instance().isPackageInQueueOrSubmitting(submitModel.getPackageId())) {
            final TaskSubmitOperDialog dialog = new TaskSubmitOperDialog(getActivity());
            dialog.showOneTaskDialog( auditModel != null ? auditModel.getPackageName() : taskInfo.getRoadpackName(),
                "取消提交",
                0,
                new TaskSubmitOperDialog.OnOneButtonSubmitDialogListener() {
                    @Override
                    public void onPressed() {
                        GTRoadpackSubmitManager.instance().cancelSubmitPackage(submitModel.getPackageId());
                        submitModel.setProgress(0);
                        submitAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }).show();
            return;
        }

        // In delete mode the tap toggles the check and then scans every item, so checking the last
        // unchecked row reports true to the presenter.
        if (submitAdapter.isInDeleteState()) {

            submitModel.setChecked(!submitModel.isChecked());
            submitAdapter.notifyDataSetChanged();

            boolean allItemsSelected = true;
            for (int i = 0; i < submitAdapter.getCount(); ++i) {
                RoadpackSubmitModel model = (RoadpackSubmitModel) submitAdapter.getItem(i);

                if (!model.isChecked()) {
                    allItemsSelected = false;
                    break;
                }
            }

            ((IRecordItemSelectListener) currentPresent()).onSelectAll(allItemsSelected);
        } else {

            // Without task info nothing opens; the id comes from the audit model when present,
            // otherwise from the task info.
            if (taskInfo == null) return;
            // 打开道路列表
            GTRoadpackPreWorkRoadListFragment roadListFragment = new GTRoadpackPreWorkRoadListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("package_task_id", auditModel != null ? auditModel.getPackageId() : taskInfo.getTaskId());
            bundle.putString("package_name", auditModel != null ? auditModel.getPackageName() : taskInfo.getRoadpackName());
            roadListFragment.setArguments(bundle);
            startFragment(roadListFragment);

        }


    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) mXListView.getAdapter();

        final RoadpackSubmitAdapter submitAdapter = (RoadpackSubmitAdapter) adapter.getWrappedAdapter();

        // 取到原集合中的主实体
        RoadpackSubmitModel submitModel = (RoadpackSubmitModel) submitAdapter.getItem(position - 1);


        // Returning true consumes the long press even when it is ignored.
        if (GTRoadpackSubmitManager.instance().isPackageInQueueOrSubmitting(submitModel.getPackageId())) {
            return true;
        }

        ((IRecordItemSelectListener) currentPresent()).onItemLongClick(position - 1);
        return true;
    }
}
