/*
 * Runs road-package work mode on the map. It counts how many received road tasks have been checked
 * and shows this as a "checked/total" label on the submit button, which is enabled only once every
 * task is counted. A tap on submit queues the whole package, but only after the road-submit,
 * reward-submit and expiry checks pass, and after a confirmation dialog when off WiFi. A road-list
 * button shows a dialog of received tasks, and a selection there is forwarded to the business
 * callback. initCurrentView must run first, since it assigns the view fields that every progress
 * refresh writes to.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.presenter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.autonavi.mapcontroller.utils.IAsyncWorkerManager;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.poiroad.work.data.RWDataRepositoryRoadPackage;
import com.autonavi.gxdtaojin.function.rewardsubmit.RewardSubmitAllManager;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitManager;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitManager;
import com.autonavi.gxdtaojin.toolbox.database.RoadpackTaskManager;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.utils.KxToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

/**
 * 道路作业，道路包实现
 */
public class RoadWorkingPresenterRoadPackage extends RoadWorkingPresenterImpl<RWDataRepositoryRoadPackage> {

    // 所有已领取的道路
    private ArrayList<CPPolyline> roadPolylines;

    // 提交按钮
    private View submitButton;
    /**
     * progressLabel holds the "checked/total条" text, and submitLabel swaps between two strings;
     * both follow the enabled state set in setSubmitEnabled.
     */
    private TextView progressLabel;
    private TextView submitLabel;
    private ImageView submitIcon;
    // 字符的 指定样式（颜色）
    private ForegroundColorSpan progressSpan;

    // 回调
    private OnBizCallback bizCallback;
    // 已领取道路列表的对话框
    private RoadPackageListDialogManager roadListDialogManager;

    /**
     * Only passes the context on; every view field stays null until initCurrentView assigns it.
     */
    public RoadWorkingPresenterRoadPackage(Context context) {
        super(context);
    }

    /**
     * The anonymous listeners below reach these fields through these static accessors, passing the
     * outer instance explicitly.
     */
    public static OnBizCallback getBizCallback(RoadWorkingPresenterRoadPackage param) {
        return param.bizCallback;
    }

    public static RoadPackageListDialogManager getRoadListDialogManager(
            RoadWorkingPresenterRoadPackage param) {
        return param.roadListDialogManager;
    }

    /**
     * Returns the stored value so the call can be used as an expression.
     */
    public static RoadPackageListDialogManager setRoadListDialogManager(
            RoadWorkingPresenterRoadPackage param,
            RoadPackageListDialogManager arg) {
        param.roadListDialogManager = arg;
        return arg;
    }

    // 更新提交进度Button状态
    private void refreshReceivedProgress(boolean isChecked) {
        // With no received tasks the label is left untouched, so the button keeps the disabled
        // state set in initCurrentView.
        Map<String, PoiRoadTaskInfo> receivedTasks = mDataRepository.getReceivedTasks();
        if (receivedTasks == null || receivedTasks.size() == 0) {
            return;
        }
        // A task counts only if isCheckedPass is true and its check state is 1 or 2; any other
        // state is left out. With 5 tasks, two in state 1, one in state 2 and two unchecked,
        // allCheckedCount is 3 and the label reads "3/5条" with submit disabled.
        int checkPassCount = 0;
        int checkFailCount = 0;
        for (Map.Entry<String, PoiRoadTaskInfo> entry : receivedTasks.entrySet()) {
            PoiRoadTaskInfo checkedTaskInfo = entry.getValue();
            boolean isCheckedPass = checkedTaskInfo != null && checkedTaskInfo.isCheckedPass();
            if (isCheckedPass) {
                if (checkedTaskInfo.getmCheckState() == 1) {
                    checkPassCount++;
                } else if (checkedTaskInfo.getmCheckState() == 2) {
                    checkFailCount++;
                }
            }
        }
        // The total includes every map entry, null values too, so a null entry keeps the two
        // counts from matching.
        int allTaskCount = receivedTasks.size();
        final int allCheckedCount = checkPassCount + checkFailCount;
        // The label and button update is posted to the main thread through the worker manager
        // under the key "update_view", while the toast below is shown on the calling thread.
        getWorkerManager().runOnMainThread("update_view", new IAsyncWorkerManager.WorkTarget() {
            @Override
            public void work() {
                updateProgress(allTaskCount, allCheckedCount);
            }
        });
        // isChecked is true only when afterCheck saw state 1 or 2, so the "all checked" toast
        // follows a fresh check and not a plain refresh.
        if (isChecked) {
            // 所有道路已经审核完毕
            if (allTaskCount == allCheckedCount) {
                KxToast.show(R.string.road_work_pack_all_checked_pass);
            } else {
                // 读取当前道路的审核状态
                mDataRepository.getCurrentRoadInfo().getmCheckState();
            }
        }
    }

    // 更新提交进度Button状态
    private void setSubmitEnabled(boolean enabled) {
        // The button, label, progress text and icon are toggled together. The label shows the
        // submit prompt when enabled and the progress prompt when disabled.
        submitButton.setEnabled(enabled);
        submitLabel.setEnabled(enabled);
        if (enabled) {
            submitLabel.setText(R.string.save_to_submit_road_package_task);
        } else {
            submitLabel.setText(R.string.save_to_submit_task_progress);
        }
        progressLabel.setEnabled(enabled);
        submitIcon.setEnabled(enabled);
    }

    /**
     * Flattens each received task's road array into one list, which overView uses to fit the
     * camera to all roads.
     */
    private ArrayList<CPPolyline> collectRoadPolylines() {
        // The list is built once and cached. Later changes to the received tasks are not picked
        // up. If the tasks are null, null is returned and nothing is cached, so a later call
        // builds the list.
        if (roadPolylines == null) {
            // 领取的道路
            Map<String, PoiRoadTaskInfo> receivedTasks = mDataRepository.getReceivedTasks();
            if (receivedTasks == null) {
                return null;
            }
            roadPolylines = new ArrayList<>();
            for (Map.Entry<String, PoiRoadTaskInfo> entry: receivedTasks.entrySet()) {
                PoiRoadTaskInfo taskInfo = entry.getValue();
                ArrayList<CPPolyline> originRoadArray = taskInfo.getmRoadArray();
                roadPolylines.addAll(originRoadArray);
            }
        }
        return roadPolylines;
    }

    /**
     * Plain pass-through, called on the main thread from refreshReceivedProgress.
     */
    private void updateProgress(int allTaskCount, int allCheckedCount) {
        updateProgressText(allTaskCount, allCheckedCount);
    }

    /**
     * Draws the received tasks with the current task's id passed in, then recomputes progress
     * without a toast, then runs the base hook afterOtherTaskDrew.
     */
    private void onOtherTasksDrawn(Map map) {

        mMapManager.drawOtherTaskRoad(map, mDataRepository.getCurrentRoadInfo().getmTaskId(), true);
        refreshReceivedProgress(false);
        afterOtherTaskDrew();
    }

    // 更新进度
    private void updateProgressText(int allTaskCount, int allCheckedCount) {
        // When all tasks are counted the text is plain "N/N条". Otherwise only the checked count is
        // colored: for "3/5条" the span covers index 0 to 1, the "3".
        String allTaskCountStr = String.valueOf(allTaskCount);
        String allCheckedCountStr = String.valueOf(allCheckedCount);
        if (allTaskCount == allCheckedCount) {
            progressLabel.setText(allTaskCountStr + "/" + allTaskCountStr + "条");
            setSubmitEnabled(true);
        } else {
            setSubmitEnabled(false);

            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(allCheckedCountStr);
            spannableString.append("/");
            spannableString.append(allTaskCountStr);
            spannableString.append("条");
            // The span is built once on first use and reused on later refreshes.
            if (progressSpan == null) {
                progressSpan = new ForegroundColorSpan(
                        mContext.getResources().getColor(R.color.category_btn_tv_down));
            }
            spannableString.setSpan(progressSpan, 0,
                    allCheckedCountStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            progressLabel.setText(spannableString);
        }
    }

    @Override
    public void afterCheck(int checkState) {
        // States 1 and 2 take the path that can show the "all checked" toast; any other state
        // refreshes the progress quietly.
        if ((checkState == 1) || (checkState == 2)) {
            refreshReceivedProgress(true);
        } else {
            refreshReceivedProgress(false);
        }
    }

    @Override
    public void initCurrentView() {
        // The button comes from the view holder, while the label and icon are looked up by id in
        // the current layout view.
        submitButton = currentView.getViewHolder().mBtnSubmitRoadPackage;
        submitButton.setVisibility(View.VISIBLE);
        progressLabel = (TextView) currentView.getCurrentView().findViewById(R.id.submit_label_progress);
        submitLabel = (TextView) currentView.getCurrentView().findViewById(R.id.submit_label_txt);
        submitIcon = (ImageView) currentView.getCurrentView().findViewById(R.id.submit_icon);
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The analytics event fires on every tap, before any of the guards below.
                MobclickAgent.onEvent(mContext, "TJ54_ROADPACKAGETASK_TASK_SUBMIT");
                // The guards run in order: a road submit in progress, then a reward submit in
                // progress, then package expiry. Each one stops the tap with a toast.
                if (GTRoadSubmitManager.instance().isSubmitting()) {
                    Toast.makeText(mContext, "请将道路任务提交完成后再提交道路包任务",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (RewardSubmitAllManager.getInstance().isSubmitting()) {
                    Toast.makeText(mContext, "请将悬赏任务提交完成后再提交道路包任务",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // If no package record is found, the expiry check is skipped and submission goes
                // on.
                RoadpackTaskInfo roadpackTaskInfo = RoadpackTaskManager.getInstance().getDataByTaskId(
                        mDataRepository.getRoadPackageId());
                if (roadpackTaskInfo != null) { // 判断之前是否超时
                    // The expiry time is compared as seconds times 1000; the long literal keeps
                    // the product from overflowing int, which would already happen at
                    // 1,700,000,000 seconds.
                    if (roadpackTaskInfo.getmExpiredCTime() * 1000L < System.currentTimeMillis()) {
                        Toast.makeText(mContext, R.string.reward_area_task_overtime_unsubmit,
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Off WiFi with the reminder on, the dialog asks first and queues with true only
                // on confirm. Off WiFi with the reminder off, it queues with true at once. On WiFi
                // it queues with !noWifiConfirm, so true only when the reminder is off.
                boolean isWIFI = OtherUtil.isWiFiConnected(mContext);
                boolean noWifiConfirm = SettingPreferenceHelper.isWifiRemindOpen(mContext);
                if (!isWIFI) {
                    if (noWifiConfirm) {
                        final CPCommonDialog dialog = new CPCommonDialog(mContext);
                        dialog.prepareCustomTwoBtnDialog(null, "当前非WIFI状态，上传任务流量消耗较多，确定提交任务吗？", "上传", "放弃",
                                new CPCommonDialog.OnDialogButtonsPressedListener() {

                                    @Override
                                    public void onPositiveButtonPressed() {
                                        dialog.dismiss();
                                        // add to submit queue
                                        GTRoadpackSubmitManager.instance().pushPackageToSubmitQueue(
                                                mDataRepository.getRoadPackageId(), true);
                                        // onSubmit is called only after the package is queued, and
                                        // it is skipped when no callback is set.
                                        if (getBizCallback(RoadWorkingPresenterRoadPackage.this) != null) {
                                            getBizCallback(RoadWorkingPresenterRoadPackage.this).onSubmit();
                                        }
                                    }

                                    @Override
                                    public void onNegativeButtonPressed() {
                                        dialog.dismiss();
                                    }
                                });
                        dialog.show();
                    } else {
                        GTRoadpackSubmitManager.instance().pushPackageToSubmitQueue(
                                mDataRepository.getRoadPackageId(), true);
                        if (getBizCallback(RoadWorkingPresenterRoadPackage.this) != null) {
                            getBizCallback(RoadWorkingPresenterRoadPackage.this).onSubmit();
                        }
                    }
                } else {
                    GTRoadpackSubmitManager.instance().pushPackageToSubmitQueue(
                            mDataRepository.getRoadPackageId(), !noWifiConfirm);
                    if (getBizCallback(RoadWorkingPresenterRoadPackage.this) != null) {
                        getBizCallback(RoadWorkingPresenterRoadPackage.this).onSubmit();
                    }
                }

            }
        });
        // Starts disabled; refreshReceivedProgress enables it once every task is counted.
        setSubmitEnabled(false);

        // 道路列表
        currentView.getViewHolder().mBtnRoadList.setVisibility(View.VISIBLE);
        // Each tap reloads the package info asynchronously, and a null result ignores the tap.
        currentView.getViewHolder().mBtnRoadList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDataRepository.asyncLoadRoadPackageInfo(
                        new RWDataRepositoryRoadPackage.OnLoadCallback<RoadpackTaskInfo>() {

                            @Override
                            public void onCall(RoadpackTaskInfo data) {
                                if (data == null) {
                                    return;
                                }
                                // The dialog manager is created, and its listener attached, only
                                // on the first tap. Later taps reuse it but reset the title and
                                // task data from the current received tasks.
                                if (getRoadListDialogManager(RoadWorkingPresenterRoadPackage.this) == null) {
                                    setRoadListDialogManager(
                                            RoadWorkingPresenterRoadPackage.this,
                                            new RoadPackageListDialogManager(mContext));
                                    getRoadListDialogManager(
                                            RoadWorkingPresenterRoadPackage.this).create();
                                    getRoadListDialogManager(
                                            RoadWorkingPresenterRoadPackage.this).setOnRoadTaskSelectedListener(
                                            new RoadPackageListDialogManager.OnRoadTaskSelectedListener() {

                                                @Override
                                                public void onRoadTaskSelected(String taskId) {
                                                    // The selected task id goes to the callback's
                                                    // switchTask and is dropped when no callback is set.
                                                    if (getBizCallback(
                                                            RoadWorkingPresenterRoadPackage.this) != null) {
                                                        getBizCallback(
                                                                RoadWorkingPresenterRoadPackage.this).switchTask(
                                                                taskId);
                                                    }
                                                }
                                            });
                                }
                                MobclickAgent.onEvent(mContext, "TJ54_ROADPACKAGETASK_TASK_ROADLIST");
                                getRoadListDialogManager(RoadWorkingPresenterRoadPackage.this).setTitle(
                                        "道路包" + data.getRoadpackName());
                                getRoadListDialogManager(RoadWorkingPresenterRoadPackage.this).setTaskData(
                                        mDataRepository.getReceivedTasks());
                                getRoadListDialogManager(RoadWorkingPresenterRoadPackage.this).show();
                            }
                        });
            }
        });

        // First progress computation, from whatever received tasks the repository holds right now.
        refreshReceivedProgress(false);
    }

    @Override
    public void loadOtherTasks() {
        // Received tasks load asynchronously; the map result is drawn and the progress is
        // refreshed in onOtherTasksDrawn.
        mDataRepository.asyncLoadReceivedRoadTask(map -> onOtherTasksDrawn(map));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog manager exists only if the road list was opened, hence the null check.
        if (roadListDialogManager != null) {
            roadListDialogManager.dismissDialog();
        }
    }

    @Override
    public void onOrientationChange() {
        super.onOrientationChange();
        // Lays out the dialog window again after rotation, if the dialog was ever created.
        if (roadListDialogManager != null) {
            roadListDialogManager.updateWindowLayout();
        }
    }

    @Override
    public void overView(boolean allview) {
        // In all-view mode the camera fits every received road. If collectRoadPolylines returns
        // null, nothing moves and no event fires. Leaving all-view mode always restores the view
        // and logs event "2".
        if (allview) {
            ArrayList<CPPolyline> args = collectRoadPolylines();
            if (args != null) {
                mMapManager.moveMapAdjustView(true);
                mMapManager.adjustCamera(mContext, args, false);
                MobclickAgent.onEvent(mContext, "TJ54_ROADPACKAGETASK_TASK_OVERVIEW", "1");
            }
        } else {
            mMapManager.moveMapAdjustView(false);
            MobclickAgent.onEvent(mContext, "TJ54_ROADPACKAGETASK_TASK_OVERVIEW", "2");
        }
    }

    /**
     * The callback may stay null; each use checks for null first.
     */
    public void setCallback(OnBizCallback callback) {
        this.bizCallback = callback;
    }

    // 业务域回调
    public interface OnBizCallback {
        public void onSubmit();
        public void switchTask(String taskId);
    }
}
