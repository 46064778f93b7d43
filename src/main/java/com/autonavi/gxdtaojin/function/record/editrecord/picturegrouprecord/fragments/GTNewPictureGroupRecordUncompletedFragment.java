/*
 * Shows the pending, unsubmitted picture groups of one edit task, with the task's picture and
 * group counts and a download button for the task's photos. getFirstPageViewModel runs
 * GTCombineService for taskId, and its callback onTaskLoaded stores the task and starts a Workflow
 * chain. That chain checks the download-package prompt, then the new-user guide, then redraws the
 * task views and clears mDataSources, then queries the unsubmitted groups and applies them to the
 * list. The last step registers this fragment as the shared downloader's delegate. Delegate
 * callbacks ignore other tasks and map each downloader event to a button state through
 * GTNewPictureGroupRecordUIHelper, and taps on the button act on the label it currently shows.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.picturegrouprecord.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.EditTaskGroupInfo;
import com.autonavi.gxdtaojin.data.EditTaskInfo;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.indoortask.TipPopManager;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordListViewFragment;
import com.autonavi.gxdtaojin.function.record.editrecord.combine.GTCombineService;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.DataStructure.GTEditTaskDownloaderTaskModel;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.GTEditTaskDownloader;
import com.autonavi.gxdtaojin.function.record.editrecord.picturegrouprecord.models.GTNewPictureGroupRecordListViewItemViewModel;
import com.autonavi.gxdtaojin.function.record.editrecord.picturegrouprecord.tools.GTNewPictureGroupRecordUIHelper;
import com.autonavi.gxdtaojin.function.record.editrecord.picturegrouprecord.tools.PictureListTools;
import com.autonavi.gxdtaojin.function.record.editrecord.picturegrouprecord.views.EditTaskDownloadProgressLayout;
import com.autonavi.gxdtaojin.toolbox.database.EditTaskGroupManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.prinefen.thread.dispatcher.ThreadDispatcher;
import com.prinefen.thread.workflow.Workflow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;


/**
 * 图片组列表-待提交
 *
 */
public class GTNewPictureGroupRecordUncompletedFragment extends GTNewRecordListViewFragment implements
        GTEditTaskDownloader.GTEditTaskDownloaderDelegate {

    /**
     * Preference file and key for a flag marking that the new-user download guide has been shown;
     * nothing here resets it to false.
     */
    private static final String PREF_FILE_NAME = "editrocord_picturelist_shared_preference_file";
    private static final String PREF_TASK_KEY = "editrecord_picturelist_task_key";
    /**
     * Must be set before getFirstPageViewModel runs; it selects the task to load and the groups to
     * query, and it filters delegate callbacks. If it is null, equals(null) is false, so every
     * callback returns early.
     */
    public String taskId;
    /**
     * Null until onTaskLoaded receives a task; the tip click checks it, but the download callbacks
     * and the button handler use it directly.
     */
    @Nullable
    public EditTaskInfo taskInfo;
    /**
     * Captured in onCreateView and read later by delegate callbacks, dialogs and the background
     * guide step for resources and preferences.
     */
    @Nullable
    private Context context;
    private EditTaskDownloadProgressLayout progressLayout;
    private TextView picNumText;
    private TextView groupNumText;

    private RelativeLayout downloadStatusLayout;
    private TextView downloadStatusText;
    private ProgressBar downloadProgressBar;

    private TipPopManager tipPopManager;
    private View tipView;

    /**
     * True for the first load and after a non-OK activity result, and passed to GTCombineService;
     * onTaskLoaded sets it back to false even when the task comes back null.
     */
    private boolean shouldRefresh = true;

    private CPCommonDialog customTwoBtnDialog;
    private CPCommonDialog customOneBtnDialog;

    /**
     * Makes the package prompt check run once per fragment instance, whether or not the dialog is
     * shown.
     */
    private boolean hasCheckedDownloadPrompt = false;

    @Override
    public int getLayoutResourceId() {
        return R.layout.record_new_picturegrouprecord_uncompleted_listview;
    }

    @Override
    public String getEmptyListText() {
        return "暂时没有待提交的任务";
    }

    /**
     * The downloader began this task, so the button moves to the Pause state. The button is drawn
     * from this fragment's taskInfo; taskModel is used only to match the id.
     */
    @Override
    public void startDownloadForTask(EditTaskInfo taskModel) {
        if (!taskModel.mTaskId.equals(taskId)) {
            return;
        }
        GTNewPictureGroupRecordUIHelper.setDownloadButtonStatus(
                progressLayout,
                downloadStatusLayout,
                downloadStatusText,
                downloadProgressBar,
                taskInfo,
                context.getResources(),
                GTNewPictureGroupRecordUIHelper.DownloadStatus.DownloadStatus_Pause
        );
    }

    /**
     * The task is queued behind another download, so the button shows the waiting state.
     */
    @Override
    public void waitDownloadForTask(EditTaskInfo taskModel) {
        if (!taskModel.mTaskId.equals(taskId)) {
            return;
        }
        GTNewPictureGroupRecordUIHelper.setDownloadButtonStatus(
                progressLayout,
                downloadStatusLayout,
                downloadStatusText,
                downloadProgressBar,
                taskInfo,
                context.getResources(),
                GTNewPictureGroupRecordUIHelper.DownloadStatus.DownloadStatus_WaitDownlaod
        );
    }

    /**
     * status is the state the task was in when it was cancelled. A running download becomes
     * Continue, a queued one goes back to Download, and any other state leaves the button
     * unchanged.
     */
    @Override
    public void cancelTask(EditTaskInfo taskModel,
            GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus status) {
        if (!taskModel.mTaskId.equals(taskId)) {
            return;
        }
        switch (status) {
            case GTEditTaskDownloaderDownloadStatusDownloading:
                GTNewPictureGroupRecordUIHelper.setDownloadButtonStatus(
                        progressLayout,
                        downloadStatusLayout,
                        downloadStatusText,
                        downloadProgressBar,
                        taskInfo,
                        context.getResources(),
                        GTNewPictureGroupRecordUIHelper.DownloadStatus.DownloadStatus_continue
                );
                break;
            case GTEditTaskDownloaderDownloadStatusWait:
                GTNewPictureGroupRecordUIHelper.setDownloadButtonStatus(
                        progressLayout,
                        downloadStatusLayout,
                        downloadStatusText,
                        downloadProgressBar,
                        taskInfo,
                        context.getResources(),
                        GTNewPictureGroupRecordUIHelper.DownloadStatus.DownloadStatus_Download
                );
                break;
            default:
                break;
        }
    }

    /**
     * The counts decide the final state. For example, 10 of 10 groups gives Downloaded, and 7 of
     * 10 gives Download so the user can start the download again.
     */
    @Override
    public void completedTask(EditTaskInfo taskModel) {
        if (!taskModel.mTaskId.equals(taskId)) {
            return;
        }
        if (taskModel.mDownloadedPicGroupCount == taskModel.mGroupNum) {
            GTNewPictureGroupRecordUIHelper.setDownloadButtonStatus(
                    progressLayout,
                    downloadStatusLayout,
                    downloadStatusText,
                    downloadProgressBar,
                    taskInfo,
                    context.getResources(),
                    GTNewPictureGroupRecordUIHelper.DownloadStatus.DownloadStatus_Downloaded
            );
        } else {
            GTNewPictureGroupRecordUIHelper.setDownloadButtonStatus(
                    progressLayout,
                    downloadStatusLayout,
                    downloadStatusText,
                    downloadProgressBar,
                    taskInfo,
                    context.getResources(),
                    GTNewPictureGroupRecordUIHelper.DownloadStatus.DownloadStatus_Download
            );
        }
    }

    /**
     * Called after each finished group to advance the progress bar.
     */
    @Override
    public void imageGroupDownloadCompletedForTask(EditTaskInfo taskModel) {
        if (!taskModel.mTaskId.equals(taskId)) {
            return;
        }
        progressLayout.setProgressBarShow(0);
        // The count is cast to double before the multiply, so no integer truncation happens. For
        // example, 3 of 12 groups gives 3*100/12 = 25.0. A group count of 0 yields NaN or Infinity
        // instead of throwing.
        double value = (double) taskModel.mDownloadedPicGroupCount * 100 / taskModel.mGroupNum;

        progressLayout.setProgress(value, 100);
    }

    private void initViews(View view) {
        // Binding order matters little here: the click listener reads the status text and progress
        // bar only when tapped, and they are bound at the end of setupDownloadStatusClick.
        bindProgressLayout(view);
        setPicAndGroupNumText(view);
        setupDownloadStatusClick(view);
    }

    private void bindProgressLayout(View view) {
        progressLayout = view.findViewById(R.id.progress_layout);
    }

    private void setPicAndGroupNumText(View view) {
        picNumText = view.findViewById(R.id.pic_num);
        groupNumText = view.findViewById(R.id.group_num);
    }

    private void setupDownloadStatusClick(View view) {
        downloadStatusLayout = view.findViewById(R.id.tvDownStatusBackground);
        // Picks the action from the label currently shown, which the helper calls set. 下载 and 继续
        // both start a download after a space check, and 暂停 and 待下载 both cancel the task.
        downloadStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a tap that follows too closely on the previous one, so a quick double tap
                // cannot both start and cancel a download.
                if (PictureListTools.isFastDoubleClick()) {
                    return;
                }
                if (downloadStatusText.getText().equals("下载")) {
                    // 友盟统计
                    MobclickAgent.onEvent(getActivity(), "TJ40_EDITTASK_GROUPLIST_DOWNLOADPIC_CLICK", "1");

                    double availaleSize = GTEditTaskDownloader.sharedDownloader().getAvailaleSize();
                    // Below 500 in whatever unit getAvailaleSize reports, the download is refused
                    // with a toast and nothing is queued.
                    if (availaleSize < 500) {
                        showToast("存储空间不足，请清除部分文件后下载");
                        return;
                    }

                    GTEditTaskDownloader.sharedDownloader().downloadTask(taskInfo);
                } else if (downloadStatusText.getText().equals("暂停")) {
                    // 友盟统计
                    MobclickAgent.onEvent(getActivity(), "TJ40_EDITTASK_GROUPLIST_DOWNLOADPIC_CLICK", "2");

                    // Cancels by id; the downloader then reports back through cancelTask with the
                    // prior status, and that callback redraws the button.
                    GTEditTaskDownloader.sharedDownloader().cancelTask(taskInfo.mTaskId);
                } else if (downloadStatusText.getText().equals("待下载")) {
                    // A queued task is removed from the queue, with no statistics event unlike the
                    // other branches.
                    GTEditTaskDownloader.sharedDownloader().cancelTask(taskInfo.mTaskId);
                } else if (downloadStatusText.getText().equals("继续")) {
                    // 友盟统计
                    MobclickAgent.onEvent(getActivity(), "TJ40_EDITTASK_GROUPLIST_DOWNLOADPIC_CLICK", "3");

                    double availaleSize = GTEditTaskDownloader.sharedDownloader().getAvailaleSize();
                    if (availaleSize < 500) {
                        showToast("存储空间不足，请清除部分文件后下载");
                        return;
                    }

                    GTEditTaskDownloader.sharedDownloader().downloadTask(taskInfo);
                }
            }
        });
        downloadStatusText = view.findViewById(R.id.tvDownStatus);
        downloadProgressBar = view.findViewById(R.id.pbDownStatus);
    }

    private void initTipClick(View view) {
        tipView = view.findViewById(R.id.layoutTip);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 友盟统计
                MobclickAgent.onEvent(getActivity(), "TJ40_EDITTASK_GROUPLIST_RELATEDTASKTIPS_CLICK");

                if (taskInfo == null) {
                    return;
                }
                showRelatedTaskTip(v);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored before the base view is inflated, so everything bound after it can use the
        // context.
        this.context = getContext();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initTipClick(view);
        return view;
    }

    /**
     * The popup is built lazily on the first tap and then reused. Later reloads of taskInfo do not
     * rebuild its items.
     */
    private void showRelatedTaskTip(View v) {
        if (tipPopManager == null) {
            tipPopManager = new TipPopManager(context, tipView);
            ArrayList<TipPopManager.Item> items = new ArrayList<>();
            for (EditTaskInfo.EditCollectTaskInfo collectTaskInfo : taskInfo.mArrCollectTaskInfo) {
                // Each entry of mDisplayId split on semicolons becomes one item. For example,
                // "12;34" with product type road yields 道路12 and 道路34, while any type other than
                // area or road leaves the id without a prefix.
                String[] ids = collectTaskInfo.mDisplayId.split(";");
                for (String id : ids) {
                    String type = "";
                    if (collectTaskInfo.mProductType.equals("area")) {
                        type = "区域";
                    } else if (collectTaskInfo.mProductType.equals("road")) {
                        type = "道路";
                    }
                    String text = type + id;
                    items.add(new TipPopManager.Item("", text));
                }
            }
            tipPopManager.setItems(items);
            // Beyond eight items the list gets a fixed alignment value, so long lists are laid out
            // differently from short ones.
            if (items.size() > 8) {
                tipPopManager.alignListView(192);
            }
        }

        tipPopManager.showTipPop(v);
    }

    /**
     * 新用户引导：提示下载全部照片
     */
    private void showDownloadGuideDialog() {
        // Created and shown on the first call, then reused. A later call reshows it only if it is
        // not already visible.
        if (customOneBtnDialog == null) {
            customOneBtnDialog = new CPCommonDialog(context);
            customOneBtnDialog.prepareCustomOneBtnDialog(null, "点击下载全部照片，编辑更流畅", "我知道了",
                    new CPCommonDialog.OnDialogButtonPressedListener() {
                        @Override
                        public void onPressed() {
                            customOneBtnDialog.dismiss();
                        }
                    }).show();
        } else if (!customOneBtnDialog.isShowing()) {
            customOneBtnDialog.show();
        }
    }

    /**
     * 任务包未下载完全时，询问是否下载整包图片
     */
    private void showDownloadPackageDialog() {
        if (customTwoBtnDialog == null) {
            customTwoBtnDialog = new CPCommonDialog(context);
            // Touches outside the dialog are ignored, so it closes only through one of its two
            // buttons.
            customTwoBtnDialog.setCanceledOnTouchOutside(false);
            customTwoBtnDialog.prepareCustomTwoBtnDialog(null, "当前包未下载完全，是否下载整包图片？", "确定", "取消",
                    new CPCommonDialog.OnDialogButtonsPressedListener() {
                        @Override
                        public void onNegativeButtonPressed() {
                            customTwoBtnDialog.dismiss();
                        }

                        @Override
                        public void onPositiveButtonPressed() {
                            customTwoBtnDialog.dismiss();
                            // Repeats the storage check from the button handler, so confirming
                            // here cannot bypass it.
                            if (GTEditTaskDownloader.sharedDownloader().getAvailaleSize() < 500) {
                                showToast("存储空间不足，请清除部分文件后下载");
                                return;
                            }
                            GTEditTaskDownloader.sharedDownloader().downloadTask(taskInfo);
                        }
                    }).show();
        } else if (!customTwoBtnDialog.isShowing()) {
            customTwoBtnDialog.show();
        }
    }

    @Override
    public void getFirstPageViewModel() {
        // The loading dialog opened here is closed in applyGroupList after the list is applied.
        // When the task comes back null, the fragment goes back instead.
        showDialog("正在查询数据...");
        GTCombineService.Callback cb = (task, grpList) -> onTaskLoaded(task, grpList);
        GTCombineService service = new GTCombineService(GlobalCacheKt.getUserInfo().mUserId, taskId, shouldRefresh, cb);
        service.run();
    }

    private void onTaskLoaded(EditTaskInfo task, List groups) {
        // Cleared before the null check, so a later plain reload does not ask for a refresh again.
        shouldRefresh = false;
        if (task == null) {
            // 任务为空时返回上一页
            ThreadDispatcher.defaultDispatcher().runOnMainThread(this::onBackPressed);
            return;
        }
        taskInfo = task;

        GTEditTaskDownloader downloader = GTEditTaskDownloader.sharedDownloader();
        // Syncs the downloader's stored record for this task before any step reads its download
        // status.
        downloader.updateDatabaseForTask(taskInfo);

        // 并发检查下载提示与新用户引导，主线程刷新任务视图，再查询分组数据并在主线程刷新列表
        Workflow workflow = new Workflow()
                .concurrent(input -> checkDownloadPrompt(downloader, task, input))
                .concurrent(input -> checkNewUserGuide(input))
                .main(input -> refreshTaskViews(task, input))
                .concurrent(extra -> createGroupViewModels(extra))
                .main(groupList -> onGroupListLoaded((List) groupList));

        // The chain is added as a lifecycle observer before it starts, which ties it to this
        // fragment's lifecycle.
        getLifecycle().addObserver(workflow);
        workflow.start();
    }

    // 工作流步骤：检查是否提示下载整包图片
    public Object checkDownloadPrompt(GTEditTaskDownloader downloader,
                                             EditTaskInfo task,
                                             Object checkDownloadPromptStepOutput) {
        // The step's input is ignored; it returns null because the following steps take no value
        // from it.
        promptDownloadIfIncomplete(downloader, task, checkDownloadPromptStepOutput);
        return null;
    }

    // 未在下载且已下载部分分组时，仅首次提示下载整包
    private Object promptDownloadIfIncomplete(GTEditTaskDownloader downloader, EditTaskInfo task, Object input) {
        // The prompt needs three conditions: no download active, some groups downloaded, and not
        // all of them. For example, status None with 4 of 10 groups shows it; 0 of 10 or 10 of 10
        // does not.
        EditTaskInfo.DownloadStatus downloadStatus = downloader.getEditTaskInfoDownloadStatus(task);
        boolean notDownloading = downloadStatus == EditTaskInfo.DownloadStatus.DownloadStatusNone;
        int downloadedCount = task.mDownloadedPicGroupCount;
        boolean partlyDownloaded = downloadedCount > 0;
        boolean incomplete = downloadedCount < task.mGroupNum;
        if (!hasCheckedDownloadPrompt) {
            if (notDownloading && partlyDownloaded && incomplete) {
                // The dialog is posted to the main thread because this check runs as a background
                // step.
                ThreadDispatcher.defaultDispatcher().runOnMainThread(() -> showDownloadPackageDialog());
            }
            hasCheckedDownloadPrompt = true;
        }
        return null;
    }

    // 工作流步骤：检查新用户引导
    public Object checkNewUserGuide(Object input) {
        showNewUserGuideIfNeeded(input);
        return null;
    }

    // 新用户且未展示过引导时展示一次
    private Object showNewUserGuideIfNeeded(Object input) {
        // Reads the preferences through the captured context. The shown flag is written right
        // after the dialog is posted, so the guide appears at most once even if it is never
        // dismissed.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        boolean shown = sharedPreferences.getBoolean(PREF_TASK_KEY, false);
        // Only a global config value of newer_user_flag equal to 1 counts as a new user here.
        if (GTClientConfigModel.globalConfigModel().newer_user_flag == 1 && !shown) {
            ThreadDispatcher.defaultDispatcher().runOnMainThread(() -> showDownloadGuideDialog());
            sharedPreferences.edit().putBoolean(PREF_TASK_KEY, true).apply();
        }
        return null;
    }

    // 查询待提交分组数据
    private Object createGroupViewModels(Object groupDataLoadStepOutput) {
        String tid = taskId;

        // Status 0 fills the 待提交 segment; applyGroupList counts status 1 for the 已提交 segment.
        List<EditTaskGroupInfo> rawGroups = EditTaskGroupManager.getInstance()
                .getDatasBySubmitStatus(tid, 0);

        // The returned list becomes the input of the final main-thread step, onGroupListLoaded.
        List<GTNewPictureGroupRecordListViewItemViewModel> viewModels = new LinkedList<>();
        for (EditTaskGroupInfo groupInfo : rawGroups) {
            GTNewPictureGroupRecordListViewItemViewModel viewModel = new GTNewPictureGroupRecordListViewItemViewModel(groupInfo);
            // Every pending group is marked clickable.
            viewModel.canClick = true;
            viewModels.add(viewModel);
        }

        return viewModels;
    }

    // 工作流步骤：刷新任务视图
    public Object refreshTaskViews(EditTaskInfo task, Object input) {
        // Runs before the group query, so the old rows are cleared before the new list arrives.
        updateTaskViews(task, input);
        return null;
    }

    /**
     * 更新任务级别 UI（picNumText / groupNumText / downloadStatus），并清空列表数据
     */
    private Object updateTaskViews(EditTaskInfo task, Object combinedOutput) {
        picNumText.setText(GTNewPictureGroupRecordUIHelper.spannedTaskPicNum(task.mPicNum));
        groupNumText.setText(GTNewPictureGroupRecordUIHelper.spannedGroupNum(task.mGroupNum));

        GTEditTaskDownloader downloader = GTEditTaskDownloader.sharedDownloader();

        EditTaskInfo.DownloadStatus downloadStatus = downloader.getEditTaskInfoDownloadStatus(task);
        // The queried status is written back onto the task object.
        task.downloadStatus = downloadStatus;
        // The order of the checks sets priority: downloading, then queued, then fully downloaded,
        // then the fallback states.
        if (task.downloadStatus == EditTaskInfo.DownloadStatus.DownloadStatusDownloading) {
            GTNewPictureGroupRecordUIHelper.setDownloadButtonStatus(
                    progressLayout,
                    downloadStatusLayout,
                    downloadStatusText,
                    downloadProgressBar,
                    task,
                    context.getResources(),
                    GTNewPictureGroupRecordUIHelper.DownloadStatus.DownloadStatus_Pause
            );
        } else if (task.downloadStatus == EditTaskInfo.DownloadStatus.DownloadStatusWaitDownlaod) {
            GTNewPictureGroupRecordUIHelper.setDownloadButtonStatus(
                    progressLayout,
                    downloadStatusLayout,
                    downloadStatusText,
                    downloadProgressBar,
                    task,
                    context.getResources(),
                    GTNewPictureGroupRecordUIHelper.DownloadStatus.DownloadStatus_WaitDownlaod
            );
        } else if (task.mDownloadedPicGroupCount == task.mGroupNum) {
            GTNewPictureGroupRecordUIHelper.setDownloadButtonStatus(
                    progressLayout,
                    downloadStatusLayout,
                    downloadStatusText,
                    downloadProgressBar,
                    task,
                    context.getResources(),
                    GTNewPictureGroupRecordUIHelper.DownloadStatus.DownloadStatus_Downloaded
            );
        } else {
            //如果是暂停状态
            if (downloadStatusText.getText().toString().equals("继续")) {
                GTNewPictureGroupRecordUIHelper.setDownloadButtonStatus(
                        progressLayout,
                        downloadStatusLayout,
                        downloadStatusText,
                        downloadProgressBar,
                        task,
                        context.getResources(),
                        GTNewPictureGroupRecordUIHelper.DownloadStatus.DownloadStatus_continue
                );
            } else {
                GTNewPictureGroupRecordUIHelper.setDownloadButtonStatus(
                        progressLayout,
                        downloadStatusLayout,
                        downloadStatusText,
                        downloadProgressBar,
                        task,
                        context.getResources(),
                        GTNewPictureGroupRecordUIHelper.DownloadStatus.DownloadStatus_Download
                );
            }
        }
        // Clearing here and adding in applyGroupList means each reload replaces the rows instead
        // of appending duplicates.
        mDataSources.clear();
        return null;
    }

    // 工作流步骤：分组数据加载完成
    public Object onGroupListLoaded(List groupsList) {
        applyGroupList(groupsList);
        return null;
    }

    /**
     * 应用组列表到 UI
     */
    private Object applyGroupList(List groupsList) {
        mDataSources.addAll(groupsList);
        // Segment 0 counts the rows just loaded, while segment 1 takes its count straight from the
        // database with status 1.
        reloadSegmentView("待提交(" + mDataSources.size() + ")", mDataSources.size(), 0);
        int submittedGroupCount = EditTaskGroupManager.getInstance().getCount(taskId, 1);
        reloadSegmentView("已提交(" + submittedGroupCount + ")", submittedGroupCount, 1);
        reloadListView();
        dismissDialog();
        // The fragment receives downloader callbacks only after its first list has loaded. Events
        // sent before then go to whatever delegate was set before.
        GTEditTaskDownloader.sharedDownloader().delegate = this;
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result closes this fragment; any other result forces a refreshed reload of the
        // task and its groups.
        if (resultCode == Activity.RESULT_OK) {
            finishFragment();
        } else {
            shouldRefresh = true;
            getFirstPageViewModel();
        }
    }

    @Override
    public void onDestroyView() {
        GTEditTaskDownloader downloader = GTEditTaskDownloader.sharedDownloader();
        // The delegate is cleared only if it still points here, so a registration made since by
        // another screen is left in place.
        if (downloader.delegate == this) {
            downloader.delegate = null;
        }
        super.onDestroyView();
    }
}
