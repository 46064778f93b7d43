/*
 * Lists the not yet submitted tasks of one task type, taken from the fragment arguments, in a
 * RecyclerView with pull refresh and load-more driven by TaskListPresenter. Rows can be opened,
 * released or submitted, or, in edit mode, multi-selected for deletion; each item carries a
 * nullable selected flag that edit mode sets to false and leaving edit mode sets to null. Release
 * and delete share one loading dialog keyed "deleteTask", and onUploadFinished tells them apart by
 * its message. Submissions go through the shared TaskSubmitPresenter, or RoadSubmitPresenter for
 * road tasks, and report back through onProgress, onSubmitSuccess and onSubmitFailed.
 */
package com.autonavi.gxdtaojin.function.mygold;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.TaskRecordData;
import com.autonavi.gxdtaojin.function.indoor.IndoorDetailActivity;
import com.autonavi.gxdtaojin.function.newregion.view.NewRegionDetailActivity;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadWorkActivity;
import com.autonavi.gxdtaojin.taskconfig.TaskSubmitPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ClickUtil;
import unnamed.CommonLoadingDialog;
import unnamed.DialogBuilder;
import unnamed.NetworkUtil2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.RoadSubmitPresenter;
import unnamed.SpmTracker;
import unnamed.TaskDialogHelper;
import unnamed.ToastUtils;

public class UnSubmitFragment extends BaseFragment implements TaskListPresenter.TaskListView, TaskSubmitPresenter.TaskSubmitListener {

    /**
     * Bundle key shared by newInstance and readTaskTypeArgument.
     */
    private static final String ARG_TASK_TYPE = "taskType";
    /**
     * Built with this fragment as its view, so its load and upload results come back through the
     * TaskListView callbacks below.
     */
    public final TaskListPresenter presenter = new TaskListPresenter(this);
    /**
     * Used only to submit localization_road tasks; onDestroy unregisters it.
     */
    public final RoadSubmitPresenter roadPresenter = new RoadSubmitPresenter(this);
    public View rootView;
    public RefreshLayout refreshLayout;
    public UnSubmitAdapter adapter;
    public String taskType;
    public LinearLayout selectAllButton;
    public View deleteAllLayout;
    public TextView selectAllText;
    /**
     * While true, row taps toggle selection, child buttons are ignored and refresh and load-more
     * are switched off.
     */
    public boolean isEdit = false;
    @Nullable
    public PageOperateListener pageOperateListener = null;
    /**
     * Last confirmation dialog shown; onTasksLoaded dismisses and clears it after any load.
     */
    public DialogBuilder dialog;
    //页面跳转 onActivityResult
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::onActivityResult);

    public UnSubmitFragment() {
        // Required empty public constructor
    }

    /**
     * The task type travels in the arguments so it survives re-creation, when Android builds the
     * fragment through the empty constructor.
     */
    public static UnSubmitFragment newInstance(String taskType) {
        UnSubmitFragment fragment = new UnSubmitFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TASK_TYPE, taskType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPageOperateListener(@Nullable PageOperateListener pageOperateListener) {
        this.pageOperateListener = pageOperateListener;
    }

    /**
     * The label text doubles as state, since onSelectAllClick selects all when it reads 全选. A null
     * flag counts as unselected, and an empty list counts as all selected, so it then shows 取消全选.
     */
    public final void refreshSelectAllState() {
        List<TaskRecordData> list = adapter.getData();
        View imageView = rootView.findViewById(R.id.icon_select_all);
        boolean allSelected = true;
        for (TaskRecordData item : list) {
            if (item.getSelected() == null || !item.getSelected()) {
                allSelected = false;
                break;
            }
        }
        if (allSelected) {
            imageView.setSelected(true);
            selectAllText.setText("取消全选");
        } else {
            imageView.setSelected(false);
            selectAllText.setText("全选");
        }
    }

    /**
     * isTask is true from the do-task button and false from a row tap; only indoor tasks treat the
     * two differently. Outside edit mode, expired rows and rows with lost local data do nothing.
     */
    public final void openTaskDetail(int position, boolean isTask) {
        if (ClickUtil.isFastClick()) { //连点屏蔽
            return;
        }
        TaskRecordData data = adapter.getData().get(position);
        // Rows the adapter reports as pending are ignored in both modes.
        if (adapter.isTaskPending(data.getTaskId())) {
            return;
        }
        if (isEdit) {
            // A null selection counts as unselected. setEditMode(true) sets every item present at
            // that time to false.
            data.setSelected(data.getSelected() == null || !data.getSelected());
            adapter.notifyItemChanged(position);
            refreshSelectAllState();
        } else {
            if (!data.isExpired() && !data.isLocalDataLoss()) {
                switch (taskType) {
                    case "indoor": //室内
                        if (isTask) {
                            TaskDialogHelper.openTask(getContext(), data.getTaskId(), taskType, data, resultLauncher);
                        } else {
                            IndoorDetailActivity.launch(getContext(), data.getZhudianId());
                        }
                        break;
                    // Road tasks and the default case open through resultLauncher, so a RESULT_OK
                    // return reloads the list; the two detail screens opened by zhudian id do not.
                    case "localization_road":
                        RoadWorkActivity.startWithLauncher(getContext(), resultLauncher, data.getTaskId());
                        break;
                    case "new_area_building": //新区大厦
                        NewRegionDetailActivity.launch(getContext(), data.getZhudianId());
                        break;
                    default:
                        TaskDialogHelper.openTask(getContext(), data.getTaskId(), taskType, data, resultLauncher);
                }
            }
        }
    }

    /**
     * Road tasks are named taskId_zhudianId and others by taskId alone, e.g. task 12 with zhudian
     * 7 becomes 12_7. With nothing selected it returns before the loading dialog, so no dialog is
     * left open.
     */
    public final void deleteSelectedTasks() {
        List<TaskRecordData> list = adapter.getData();
        LinkedList<String> selectedIds = new LinkedList<>();
        for (TaskRecordData item : list) {
            if (item.getSelected() != null && item.getSelected()) {
                if (taskType.equals("localization_road")) {
                    selectedIds.add(item.getTaskId() + "_" + item.getZhudianId());
                } else {
                    selectedIds.add(item.getTaskId());
                }
            }
        }
        if (selectedIds.isEmpty()) return;
        // The message 正在删除 has no 释放 in it, which makes onUploadFinished show the delete toast.
        CommonLoadingDialog.Companion.getOrCreate(getContext(), "deleteTask")
                .setMessage("正在删除")
                .show();
        this.presenter.uploadTaskQueue(selectedIds);
    }

    public int getSelectedCount() {
        int ctn = 0;
        List<TaskRecordData> list = adapter.getData();
        for (TaskRecordData item : list) {
            if (item.getSelected() != null && item.getSelected()) {
                ctn++;
            }
        }
        return ctn;
    }

    /**
     * Takes a Boolean so null can clear the flag; every item is set and the whole list rebound.
     */
    public final void setAllSelected(Boolean selected) {
        List<TaskRecordData> list = adapter.getData();
        for (TaskRecordData item : list) {
            item.setSelected(selected);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Selections are reset first; refresh and load-more are then switched off in edit mode so the
     * list cannot be replaced while items are selected.
     */
    public void setEditMode(boolean isEdit) {
        if (isEdit) {
            // 正准备切换编辑模式，需要取消所有select
            setAllSelected(false);
        } else {
            // 正准备取消编辑模式, 需要删除所有select
            setAllSelected(null);
        }

        refreshSelectAllState();
        this.isEdit = isEdit;
        if (isEdit) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            deleteAllLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            deleteAllLayout.setVisibility(View.GONE);
        }

    }

    public int getTaskCount() {
        return adapter.getData().size();
    }

    /**
     * Must run before initRecyclerView, which builds the adapter with taskType; with no arguments
     * taskType stays null.
     */
    public final void readTaskTypeArgument() {
        if (getArguments() == null) return;
        taskType = getArguments().getString(ARG_TASK_TYPE);
        this.presenter.setTaskType(taskType);
    }

    /**
     * Refresh and load-more both go to the presenter; only the three registered child ids reach
     * onChildClick.
     */
    public final void initRecyclerView() {
        // 初始化下拉刷新
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // 设置recycleView
        adapter = new UnSubmitAdapter(taskType);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_un_submit);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.addChildClickViewIds(R.id.btn_do_task, R.id.btn_delete,R.id.btn_submit_task);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setEmptyView(R.layout.view_recyclerview_empty);
        adapter.setOnItemChildClickListener(this::onChildClick);
        // Registers this fragment as the view callback of the single TaskSubmitPresenter instance,
        // then gives the adapter the presenter's current progress state so rows start from it.
        TaskSubmitPresenter.INSTANCE.setViewCallback(this);

        adapter.updateTaskProgresses(TaskSubmitPresenter.INSTANCE.getProgressView());
    }

    /**
     * Needs rootView inflated; selectAllText must be set here before any call to
     * refreshSelectAllState.
     */
    public final void initViews() {// view 初始化
        selectAllButton = rootView.findViewById(R.id.btn_select_all);
        deleteAllLayout = rootView.findViewById(R.id.layout_delete_all);
        selectAllText = rootView.findViewById(R.id.tv_select_all);
        rootView.findViewById(R.id.btn_delete_selected).setOnClickListener(this::onDeleteSelectedClick);
        selectAllButton.setOnClickListener(this::onSelectAllClick);
    }

    /**
     * Unlike refreshData, this does not notify pageOperateListener.
     */
    public void loadTasks() {
        this.presenter.refresh();
    }

    private void onActivityResult(ActivityResult result) {
        // Only RESULT_OK reloads; a cancelled return leaves the list as it is.
        if (result.getResultCode() == Activity.RESULT_OK) {
            refreshData();
        }
    }

    private void onSelectAllClick(View view) {
        // The label 全选 means not every item is selected, so the tap selects all; otherwise it
        // clears all. Three items with one selected show 全选, and a tap selects all three.
        setAllSelected(selectAllText.getText().equals("全选"));
        refreshSelectAllState();
    }

    private void onDeleteSelectedClick(View view) {
        // Checked before asking, so the confirmation dialog appears only with at least one task
        // selected.
        if (getSelectedCount() == 0) {
            ToastUtils.showTip("未选中任务");
            return;
        }
        dialog = DialogBuilder.Companion.create(getContext())
                .setMessageRes(R.string.submitscreen_del)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", this::confirmDeleteSelected);
        dialog.show();
    }

    private void confirmDeleteSelected(View v) {
        deleteSelectedTasks();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        openTaskDetail(position, false);
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Edit mode and pending rows both block the child buttons, so a pending task cannot be
        // opened, released or submitted again.
        if (isEdit) {
            //正在编辑状态下不可以进行以下操作
            return;
        }
        TaskRecordData data = this.adapter.getData().get(position);
        if (this.adapter.isTaskPending(data.getTaskId())) {
            return;
        }
        if (view.getId() == R.id.btn_do_task) {
            // 作业
            openTaskDetail(position, true);
        } else if (view.getId() == R.id.btn_delete) {
            // 删除
            dialog = DialogBuilder.Companion.create(getContext())
                    .setMessage("是否要释放该任务？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", v -> releaseTask(data, v));
            dialog.show();
        } else if (view.getId() == R.id.btn_submit_task) {
            // 提交
            if (this.taskType.equals("indoor")) {
                SpmTracker.reportTaskListSubmit();
            }
            // verify_poi tasks submit directly; new_area_building needs a connection and Wi-Fi and
            // otherwise only shows a message; road tasks go to roadPresenter; the rest use
            // submitWithNetworkCheck.
            if (this.taskType.equals(TaskType.GOLD.getType())) {
                TaskSubmitPresenter.INSTANCE.submitData(data.getTaskId(), data.getTaskType());
            } else {
                if (this.taskType.equals("new_area_building")) {
                    // 新区大厦-提交检测是否联网
                    if (!NetworkUtil2.isConnected(getContext())) {
                        ToastUtils.showToast("当前网络已断开，请连接网络后再试~");
                    } else {
                        if (NetworkUtil2.isWifi(getContext())) {
                            TaskSubmitPresenter.INSTANCE.submitWithNetworkCheck(getContext(), data.getTaskId(), data.getTaskType(), false, true);
                        } else {
                            DialogBuilder.Companion.create(getContext())
                                    .setMessage("非Wi-Fi状态下提交流量消耗过大，请于Wi-Fi状态下进行提交")
                                    .setPositiveButton("确认", null)
                                    .show();
                        }
                    }
                } else if (taskType.equals("localization_road")) {
                    roadPresenter.submit(data.getTaskId());
                } else {
                    TaskSubmitPresenter.INSTANCE.submitWithNetworkCheck(getContext(), data.getTaskId(), data.getTaskType(), false, true);
                }

            }
        }
    }

    private void releaseTask(TaskRecordData data, View view) {
        // The message 正在释放中 contains 释放, which onUploadFinished reads to show the release toast.
        CommonLoadingDialog.Companion.getOrCreate(getContext(), "deleteTask").setMessage("正在释放中").show();
        if (this.taskType.equals("localization_road")) {
            // Same id form as deleteSelectedTasks: taskId_zhudianId for road tasks.
            this.presenter.uploadTask(data.getTaskId() + "_" + data.getZhudianId());
        } else {
            this.presenter.uploadTask(data.getTaskId());
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        //加载更多
        this.presenter.loadNextPage();
    }

    @Override
    public void onProgress(@NonNull String taskId, float progress) {
        // Passes the progress of one task to the adapter, which holds the row state.
        adapter.updateTaskProgress(taskId, progress);
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Used after pull refresh, returning screens and submissions; besides reloading, it tells
     * pageOperateListener that the data changed.
     */
    public void refreshData() {
        this.presenter.refresh();
        if (pageOperateListener != null) {
            pageOperateListener.onDataChanged();
        }
    }

    //提交成功
    @Override
    public void onSubmitSuccess(@NotNull String taskID) {
        // The adapter is told the submission ended before the list reloads.
        this.adapter.onSubmitFinished(taskID, true);
        // 更新 ui
        refreshData();
        if (pageOperateListener != null) {
            pageOperateListener.onSubmitSuccess();
        }
        ToastUtils.showToast("提交成功");
    }

    //提交失败
    @Override
    public void onSubmitFailed(@NotNull String taskID, @NotNull String code) {
        // A failure still reloads, but does not call the listener's onSubmitSuccess.
        this.adapter.onSubmitFinished(taskID, false);
        ToastUtils.showToast("任务提交失败");
        refreshData();
    }

    /**
     * Ends only the spinner that matches the failed request and marks it failed.
     */
    @Override
    public void onLoadError(@NonNull String message, boolean isLoadMore) {
        ToastUtils.showTip(message);
        if (isLoadMore) {
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onTasksLoaded(@NonNull List<TaskRecordData> tasks, boolean loadMore) {
        // An empty load-more page leaves the list as it is and shows a no-more tip; a refresh
        // replaces the whole list, empty or not.
        if (loadMore) {
            refreshLayout.finishLoadMore(true);
            if (tasks.isEmpty()) {
                ToastUtils.showTip("没有更多数据");
            } else {
                adapter.addData(tasks);
            }
        } else {
            refreshLayout.finishRefresh(true);
            adapter.setNewInstance(tasks);
        }
        if (pageOperateListener != null) {
            pageOperateListener.onDataLoaded();
        }
        // A confirmation dialog still open is closed once any load finishes.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onUploadFinished() {
        // The dialog message is the only record of which action ran: releaseTask sets 正在释放中,
        // deleteSelectedTasks sets 正在删除. Changing either text changes which toast appears.
        String message = CommonLoadingDialog.Companion.getMessage("deleteTask");
        if (message.contains("释放")) {
            ToastUtils.showTip("释放成功");
        } else {
            ToastUtils.showTip("删除成功");
        }
        CommonLoadingDialog.Companion.dismiss("deleteTask");
        this.presenter.refresh();
        if (pageOperateListener != null) {
            pageOperateListener.onDataChanged();
        }
        // Leaving edit mode after an upload sets every selection to null and turns refresh back
        // on.
        setEditMode(false);
    }

    @Override
    public void showError(@NonNull String message) {
        // Ends the loading dialog and the refresh spinner; a load-more spinner is not finished
        // here.
        CommonLoadingDialog.Companion.dismiss("deleteTask");
        ToastUtils.showTip(message);
        refreshLayout.finishRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the argument is read before the views and the adapter are built, and
        // initViews sets selectAllText before list code uses it.
        rootView = inflater.inflate(R.layout.fragment_un_submit, container, false);
        readTaskTypeArgument();
        initViews();
        initRecyclerView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        roadPresenter.unregister();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts here, after onCreateView has built the adapter.
        this.presenter.refresh();
    }

    // 页面操作回调：加载、刷新、提交
    public interface PageOperateListener {

        //进行操作 数据有变化 作业去释放，提交
        void onDataChanged();

        //数据加载完成
        void onDataLoaded();

        //提交成功
        void onSubmitSuccess();
    }


    /**
     * GOLD's value is compared with taskType in onChildClick, where it picks direct submission.
     */
    public enum TaskType {
        GOLD("verify_poi"),
        CHARGE_STATION("charge_station");

        @NonNull
        private final String type;

        TaskType(String type) {
            this.type = type;
        }

        @NonNull
        public String getType() {
            return this.type;
        }
    }
}
