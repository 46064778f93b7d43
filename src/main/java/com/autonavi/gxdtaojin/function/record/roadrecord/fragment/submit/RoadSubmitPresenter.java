package com.autonavi.gxdtaojin.function.record.roadrecord.fragment.submit;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.collection.imu.controller.PrinefenImuController;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.dialog.CPSubmitResultDialog;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.eventbus.GTEventBusHandler;
import com.autonavi.gxdtaojin.eventbus.MsgEvent;
import com.autonavi.gxdtaojin.function.record.IRecordAbstractContract;
import com.autonavi.gxdtaojin.function.record.IRecordAuditModel;
import com.autonavi.gxdtaojin.function.record.IRecordRequestBizLogic;
import com.autonavi.gxdtaojin.function.record.RecordAbstractAdapter;
import com.autonavi.gxdtaojin.function.record.RecordAbstractPresenter;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadAuditModel;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadRequestBizLogic;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadSubmitFaildReasonModel;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadSubmitModel;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitStatus;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitFailedResult;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitManager;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitResult;
import com.autonavi.gxdtaojin.function.submit.road.IGTRoadSubmitProcessListener;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitResult;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadCheckManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.prinefen.thread.dispatcher.ThreadDispatcher;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Presenter for the road submit list. It mirrors submit progress from GTRoadSubmitManager into the
 * list items and shows the result dialog when a batch finishes. mContext must be an Activity,
 * since every UI hop casts it.
 */
public class RoadSubmitPresenter extends RecordAbstractPresenter<RoadSubmitModel> implements IGTRoadSubmitProcessListener {

    private IRecordAbstractContract.IView view;
    /**
     * Static so the flag outlives presenter instances. It is true from the moment a batch result
     * is shown until its dialog button is pressed.
     */
    private static boolean resultsDisplayed;
    /**
     * Result list of a batch that finished while no presenter showed it. It is shown and cleared
     * on the next onResume.
     */
    private static List<GTRoadSubmitResult> pendingResults;
    private CPCommonDialog mobileNetworkDialog;
    private CPSubmitResultDialog submitResultDialog;
    private CPCommonDialog lostPhotoDialog;

    /**
     * Static listener that is added on attach but never removed on detach, so a batch finishing
     * while this screen is gone is still kept in pendingResults. It keeps a batch only when none
     * is on display; its other callbacks do nothing.
     */
    private static IGTRoadSubmitProcessListener submitListener = new IGTRoadSubmitProcessListener() {

        @Override
        public void onAllRoadsDidSubmit(List<GTRoadSubmitResult> submitResultList) {
            if (!isResultsDisplayed()) {
                pendingResults = submitResultList;
            }
        }

        @Override
        public void onPhotoSubmitSuccess(PoiRoadTaskInfo road, PoiRoadDetailInfo photo, double progress) {

        }

        @Override
        public void onRoadDidCancel(PoiRoadTaskInfo road, Set<GTRoadSubmitFailedResult> failedResults) {

        }

        @Override
        public void onRoadDidSubmitFailed(PoiRoadTaskInfo road, Set<GTRoadSubmitFailedResult> failedResults) {

        }

        @Override
        public void onRoadDidSubmitSuccess(PoiRoadTaskInfo road) {

        }

        @Override
        public void onStateUpdate(String taskID, GTRoadpackSubmitStatus state) {

        }

        @Override
        public void onTaskSuspendedForMobileNetwork() {

        }

    };

    public RoadSubmitPresenter(Context context) {
        super(context);
    }

    @Override
    public RecordAbstractAdapter getAdapter(Context context, List data) {
        return new RoadSubmitAdapter(context, data);
    }

    @Override
    public IRecordRequestBizLogic createRecordRequestBizLogic(Context context) {
        return new RoadRequestBizLogic(context);
    }

    @Override
    public void onAttachView(@NonNull IRecordAbstractContract.IView view) {
        super.onAttachView(view);
        // Both listeners are added on every attach, before the view guard below.
        GTRoadSubmitManager.instance().addSubmitProcessListener(submitListener);
        GTRoadSubmitManager.instance().addSubmitProcessListener(this);
        // Only the first attached view is kept. A later attach with another view leaves this.view
        // unchanged and does not set the tips again.
        if (this.view != null) return;
        this.view = view;
        this.view.setTips(this.mContext.getString(R.string.tips_record_submit));

    }

    @Override
    public void onResume() {
        super.onResume();
        // A waiting, undisplayed batch takes priority over reloading. Reloading is skipped in
        // batch state so a selection in progress is not wiped by a fresh list.
        if (resultsDisplayed || pendingResults == null || pendingResults.size() == 0) {
            if (!((RoadSubmitAdapter) this.mAdapter).isInBatchState()) {
                this.loadRoadList();
            }
        } else {
            this.showSubmitResults(pendingResults);
            // Mark it shown and drop the stash so the same batch is never shown twice.
            resultsDisplayed = true;
            pendingResults = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
        GTRoadSubmitManager.instance().removeSubmitProcessListener(this);
    }

    /**
     * Splits the selection. Items pending audit (see isPendingAudit) are deleted on the server
     * first; all others are deleted locally right away. The road ID sent comes from local task
     * info, else from the audit model, else stays empty.
     */
    public void delete(List<RoadSubmitModel> roadSubmitModels) {
        RoadSubmitAdapter adapter = (RoadSubmitAdapter) this.mAdapter;
        List<Pair<String, String>> auditTaskIDAndRoadIDList = new ArrayList<>();
        for (RoadSubmitModel roadSubmitModel : roadSubmitModels) {
            RoadAuditModel auditModel = roadSubmitModel.getRoadAuditModel();
            if (isPendingAudit(auditModel)) {
                String taskID = roadSubmitModel.getTaskId();
                String roadID = "";
                if (roadSubmitModel.getRoadTaskInfo() != null) {
                    roadID = roadSubmitModel.getRoadTaskInfo().getmRoadId();
                } else if (auditModel != null) {
                    roadID = auditModel.getmRoadId();
                }
                Pair<String, String> pair = new Pair<>(taskID, roadID);
                auditTaskIDAndRoadIDList.add(pair);
            } else {
                // Local removal order is photo rows, task row, check row, image folder, then the
                // list item. A failed folder delete is only logged and does not keep the item.
                PoiRoadDetailManager.getInstance().deleteDataByTaskId(roadSubmitModel.getTaskId());
                PoiRoadTaskManager.getInstance().deleteDataByTaskId(roadSubmitModel.getTaskId());
                PoiRoadCheckManager.getInstance().deleteData(roadSubmitModel.getTaskId(), System.currentTimeMillis() / 1000);

                try {
                    FileUtil.delFolder(new StringBuilder(GlobalValue.getInstance().getPoiRoadRootPathImage())
                            .append(roadSubmitModel.getTaskId())
                            .append(File.separator)
                            .toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.removeItem(roadSubmitModel.getTaskId());
            }
        }
        // With nothing sent to the server the success toast shows at once; otherwise it waits for
        // the server reply.
        if (auditTaskIDAndRoadIDList.size() == 0) {
            Toast.makeText(this.mContext, R.string.mygold_del_success, Toast.LENGTH_SHORT).show();
            return;
        }
        mIRecordRequestBizLogic.deleteSubmitData(auditTaskIDAndRoadIDList, new IRecordRequestBizLogic.IDeleteCallback() {
            @Override
            public void onResult(Map successList, List failList) {
                // On a null or empty reply no server item is removed locally, so they all stay in
                // the list.
                if (successList == null || successList.size() == 0) {
                    Toast.makeText(RoadSubmitPresenter.this.mContext, R.string.poi_no_server, Toast.LENGTH_SHORT).show();
                } else {
                    // Values are (task ID, road ID) pairs and only the task ID drives local
                    // cleanup. The map keys are used as task IDs for the list, the view and the
                    // IMU data.
                    Collection<Pair<String, String>> succesPairList = (Collection<Pair<String, String>>) successList.values();
                    for (Pair<String, String> successPair : succesPairList) {
                        PoiRoadDetailManager.getInstance().deleteDataByTaskId(successPair.first);
                        PoiRoadTaskManager.getInstance().deleteDataByTaskId(successPair.first);
                        PoiRoadCheckManager.getInstance().deleteData(successPair.first, System.currentTimeMillis() / 1000);

                        try {
                            final StringBuilder stringBuilder = new StringBuilder(GlobalValue.getInstance()
                                    .getPoiRoadRootPathImage())
                                    .append(successPair.first)
                                    .append(File.separator);
                            // The path is built here and the folder is deleted on a concurrent
                            // queue, keeping file I/O off the caller's thread.
                            ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(new Runnable() {
                                @Override
                                public void run() {
                                    FileUtil.delFolder(stringBuilder.toString());
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Batch state is reset only on this server path; a purely local delete leaves
                    // it as it was.
                    adapter.setBatchState(0);
                    adapter.removeItems(successList.keySet());
                    if (view != null) {
                        view.onRecordDelete(successList.keySet());
                    }

                    Toast.makeText(RoadSubmitPresenter.this.mContext, R.string.mygold_del_success, Toast.LENGTH_SHORT).show();
                    // IMU data is removed for each deleted key under the current user's ID.
                    for (Object key : successList.keySet()) {
                        PrinefenImuController
                                .Companion
                                .getInstance()
                                .deleteImuDataByUidTaskID(mContext, GlobalCacheKt.getUserInfo().mUserId, key.toString());
                    }
                }
            }
        });
    }

    /**
     * Called on this instance as well as on the static listener. Clearing pendingResults here
     * undoes any stash the static listener made for the same batch, whichever of the two ran
     * first.
     */
    @Override
    public void onAllRoadsDidSubmit(List<GTRoadSubmitResult> submitResultList) {
        showSubmitResults(submitResultList);
        resultsDisplayed = true;
        pendingResults = null;
    }

    /**
     * Updates only the first item whose task ID matches; a null road skips the update but still
     * refreshes. Items are changed on the calling thread; only the refresh is posted to the UI
     * thread.
     */
    @Override
    public void onPhotoSubmitSuccess(PoiRoadTaskInfo road, PoiRoadDetailInfo photo, double progress) {
        for (int i = 0; i < mList.size(); i++) {
            RoadSubmitModel item = mList.get(i);
            if (road != null && item.getTaskId().equals(road.getmTaskId())) {
                item.setProgress((float) progress);
                item.setSubmitState(GTRoadpackSubmitStatus.SUBMITTING);
                break;
            }
        }
        notifyAdapterChanged();
    }

    /**
     * road must not be null, and a matching item must carry local task info, or this throws.
     * Cancel puts the item back to DEFAULT with zero progress and copies the road's failed state.
     */
    @Override
    public void onRoadDidCancel(PoiRoadTaskInfo road, Set<GTRoadSubmitFailedResult> failedResults) {
        for (RoadSubmitModel item : mList) {
            if (road.getmTaskId().equals(item.getTaskId())) {
                item.setSubmitState(GTRoadpackSubmitStatus.DEFAULT);
                item.getRoadTaskInfo().setmSubmitFailedState(road.getmSubmitFailedState());
                item.setProgress(0);
                break;
            }
        }
        notifyAdapterChanged();
    }

    @Override
    public void onRoadDidSubmitFailed(PoiRoadTaskInfo road, final Set<GTRoadSubmitFailedResult> failedResults) {
        // Stays false when no list item matches, so the lost-photo dialog is then never shown,
        // though the list is still refreshed.
        boolean hasPhotoLost = false;
        for (RoadSubmitModel item : mList) {
            if (road.getmTaskId().equals(item.getTaskId())) {
                hasPhotoLost = failedResults.contains(GTRoadSubmitFailedResult.HAS_PHOTO_LOST);
                RoadSubmitFaildReasonModel model = new RoadSubmitFaildReasonModel.Biulder().errors(failedResults).build();
                item.setReason(model.getReason());
                item.getRoadTaskInfo().setmSubmitFailedState(road.getmSubmitFailedState());
                item.setProgress(0);
                break;
            }
        }
        // Starts empty; LostPhotoRunnable fills it when it scans for missing photos.
        final ArrayList lostPhotos = new ArrayList<>();
        ((Activity) mContext).runOnUiThread(new LostPhotoRunnable(this, hasPhotoLost, road, lostPhotos));
    }

    /**
     * A submitted road leaves this list, and the event asks the auditing list to refresh so the
     * road appears there.
     */
    @Override
    public void onRoadDidSubmitSuccess(final PoiRoadTaskInfo road) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Set<String> set = new HashSet<>();
                set.add(road.getmTaskId());
                ((RoadSubmitAdapter) mAdapter).removeItems(set);
                GTEventBusHandler.getInstance().post(new MsgEvent<>("EVENT_BUS_REFRESH_AUDITING_LIST_ROAD"));
            }
        });
    }

    @Override
    public void onStateUpdate(String taskID, GTRoadpackSubmitStatus state) {

        for (RoadSubmitModel item : mList) {
            if (item.getTaskId().equals(taskID)) {
                // WILL_CANCEL is shown as DEFAULT at once, without waiting for onRoadDidCancel,
                // and the failed state is cleared.
                if (state == GTRoadpackSubmitStatus.WILL_CANCEL) {
                    item.setSubmitState(GTRoadpackSubmitStatus.DEFAULT);
                    item.getRoadTaskInfo().setmSubmitFailedState(0);
                    item.setProgress(0);
                } else {
                    // Re-queued or restarted roads drop the reason and failed state left by an
                    // earlier attempt.
                    if (state == GTRoadpackSubmitStatus.SUBMITTING || state == GTRoadpackSubmitStatus.WAITING) {
                        item.setReason("");
                        item.getRoadTaskInfo().setmSubmitFailedState(0);
                        item.setSubmitState(state);
                    } else {
                        item.setSubmitState(state);
                    }
                }
                break;
            }
        }
        notifyAdapterChanged();

    }

    /**
     * With no network at all the whole queue is cancelled. Otherwise the user chooses to go on
     * over mobile data or cancel all. The dialog is built once, cannot be dismissed by touch or
     * back, and is reused for later suspensions.
     */
    @Override
    public void onTaskSuspendedForMobileNetwork() {
        MobclickAgent.onEvent(this.mContext, "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_SWITCHTOMN_CONFIRM");
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnect(RoadSubmitPresenter.this.mContext)) {
                    Toast.makeText(RoadSubmitPresenter.this.mContext, "当前无可用的网络", Toast.LENGTH_SHORT)
                            .show();
                    GTRoadSubmitManager.instance().cancelAll();
                    return;
                }

                if (mobileNetworkDialog == null) {
                    mobileNetworkDialog = new CPCommonDialog(RoadSubmitPresenter.this.mContext).prepareCustomTwoBtnDialog(null,
                            RoadSubmitPresenter.this.mContext.getResources().getString(R.string.task_submit_wifi_change),
                            RoadSubmitPresenter.this.mContext.getResources().getString(R.string.submitscreen_ok),
                            RoadSubmitPresenter.this.mContext.getResources().getString(R.string.submitscreen_cancel),
                            new CPCommonDialog.OnDialogButtonsPressedListener() {

                                @Override
                                public void onPositiveButtonPressed() {
                                    MobclickAgent.onEvent(RoadSubmitPresenter.this.mContext, "TJ30_ROADTASK_TASK_SUBMIT_BREAKOFF_CONFIRM", "1");
                                    GTRoadSubmitManager.instance().resumeSubmitEvenUseMobileNetwork();
                                    mobileNetworkDialog.dismiss();
                                }

                                @Override
                                public void onNegativeButtonPressed() {
                                    MobclickAgent.onEvent(RoadSubmitPresenter.this.mContext, "TJ30_ROADTASK_TASK_SUBMIT_BREAKOFF_CONFIRM", "2");
                                    GTRoadSubmitManager.instance().cancelAll();
                                    mobileNetworkDialog.dismiss();
                                }
                            });
                    mobileNetworkDialog.setCanceledOnTouchOutside(false);
                    mobileNetworkDialog.setCancelable(false);
                }
                mobileNetworkDialog.show();
            }
        });
    }

    /**
     * Two-phase load. Local tasks are shown at once, then replaced by the server audit list merged
     * with them. If the request fails, the local-only list stays.
     */
    private void loadRoadList() {

        final Map datas = PoiRoadTaskManager.getInstance().getDatasMap();
        mList.clear();
        mList.addAll(buildRoadModels(datas, null));
        mAdapter.notifyDataSetChanged();

        List<String> taskUids = new ArrayList<>();
        Collection collection = datas.values();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            PoiRoadTaskInfo info = (PoiRoadTaskInfo) iterator.next();
            taskUids.add(info.getmTaskId());
        }
        mIRecordRequestBizLogic.getAuditData(null, Integer.MAX_VALUE, 4, taskUids, new IRecordRequestBizLogic.IRequestCallback() {
            // Once the server answers, the list holds only remote items. A local task the server
            // did not return drops out (see buildRoadModels).
            @Override
            public void onSuccess(String totalCount, List<IRecordAuditModel> remoteItems, String noAuthTaskReason) {
                view.onRecordUpdate();
                mList.clear();
                mList.addAll(buildRoadModels(datas, remoteItems));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Builds the colored summary line. For example, 3 and 1 give the success count 3 in orange and
     * the failed count 1 in red, between grey labels.
     */
    private Spanned buildSummaryHtml(int successNum, int failedNum) {
        StringBuilder resultBuilder = new StringBuilder();
        resultBuilder.append("<font color=#666666>")
                .append("任务提交成功")
                .append("</font>")
                .append("<font color=#fe8b07>")
                .append(successNum)
                .append("</font>")
                .append("<font color=#666666>")
                .append("个,失败")
                .append("</font>")
                .append("<font color=#ff3b60>")
                .append(failedNum)
                .append("</font>")
                .append("<font color=#666666>")
                .append("个")
                .append("</font>");
        return Html.fromHtml(resultBuilder.toString());
    }

    /**
     * A road is SUBMITTING only when it is both queued-or-submitting and submitting. Queued alone
     * gives WAITING, and neither gives DEFAULT.
     */
    private GTRoadpackSubmitStatus getSubmitState(String taskID) {
        boolean isRoadInQueue = GTRoadSubmitManager.instance().isRoadInQueueOrSubmitting(taskID);
        boolean isInSubmit = GTRoadSubmitManager.instance().isRoadSubmitting(taskID);
        if (isRoadInQueue) {
            if (isInSubmit) {
                return GTRoadpackSubmitStatus.SUBMITTING;
            } else {
                return GTRoadpackSubmitStatus.WAITING;
            }
        } else {
            return GTRoadpackSubmitStatus.DEFAULT;
        }
    }

    /**
     * True for a null model or any pass flag other than 0, 1 and 6; such items are deleted through
     * the server.
     */
    private boolean isPendingAudit(@Nullable RoadAuditModel model) {
        return model == null ||
                (model.getmPassFlag() != 0 &&
                        model.getmPassFlag() != 1 &&
                        model.getmPassFlag() != 6);
    }

    /**
     * Data is changed by the caller; only notifyDataSetChanged is moved onto the UI thread.
     */
    private void notifyAdapterChanged() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The second argument to pushRoadToSubmitQueue follows this table. Off Wi-Fi with the reminder
     * on, ask first and push true on confirm. Off Wi-Fi with the reminder off, push true at once.
     * On Wi-Fi, push the inverse of the reminder setting.
     */
    private void pushRoadWithWifiCheck(final String roadId) {
        boolean isWifi = OtherUtil.isWiFiConnected(mContext);
        boolean isSettingWifiPush = SettingPreferenceHelper.isWifiRemindOpen(mContext);
        if (!isWifi) {
            if (isSettingWifiPush) {
                final CPCommonDialog dialog = new CPCommonDialog(mContext);
                dialog.prepareCustomTwoBtnDialog(null, "当前非WIFI状态，上传任务流量消耗较多，确定提交任务吗？",
                        "上传", "放弃", new CPCommonDialog.OnDialogButtonsPressedListener() {
                            @Override
                            public void onPositiveButtonPressed() {
                                dialog.dismiss();
                                GTRoadSubmitManager.instance().pushRoadToSubmitQueue(roadId, true);
                            }

                            @Override
                            public void onNegativeButtonPressed() {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            } else {
                //非wifi，无提示，上传拍摄数据
                GTRoadSubmitManager.instance().pushRoadToSubmitQueue(roadId, true);
            }
        } else {
            GTRoadSubmitManager.instance().pushRoadToSubmitQueue(roadId, !isSettingWifiPush);
        }
    }

    /**
     * A null or empty list shows nothing. Per road, reqCause 2 (LOCAL_CHECK_INVALID or
     * HAS_ROAD_CHECK_INVALID) outranks 1 (HAS_PHOTO_LOST), otherwise it is -1. taskStatus is 3 on
     * success and 2 on failure.
     */
    private void showSubmitResults(List<GTRoadSubmitResult> submitResultList) {
        if (submitResultList == null || submitResultList.size() == 0) return;
        int successNum = 0;
        int failedNum = 0;
        final List<TaskSubmitResult> submitResults = new ArrayList<>();
        for (GTRoadSubmitResult submitResult : submitResultList) {
            String taskId = submitResult.getRoadID();
            int uploadedPhotoCount = submitResult.getSuccessCount();
            int photoCount = submitResult.getFailureCount();
            Set<GTRoadSubmitFailedResult> failedResults = submitResult.getFailureReasons();
            boolean needRecollect = failedResults.contains(GTRoadSubmitFailedResult.LOCAL_CHECK_INVALID) ||
                    failedResults.contains(GTRoadSubmitFailedResult.HAS_ROAD_CHECK_INVALID);
            int reqCause;
            if (needRecollect) {
                reqCause = 2;
            } else if (failedResults.contains(GTRoadSubmitFailedResult.HAS_PHOTO_LOST)) {
                reqCause = 1;
            } else {
                reqCause = -1;
            }
            int taskStatus;
            if (submitResult.isSuccess()) {
                taskStatus = 3;
                successNum++;
            } else {
                taskStatus = 2;
                failedNum++;
            }
            TaskSubmitResult shortRoadResult = new TaskSubmitResult(taskId, taskStatus, uploadedPhotoCount, photoCount, reqCause);
            submitResults.add(shortRoadResult);
        }
        final int successNumFinal = successNum;
        final int failedNumFinal = failedNum;
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An existing dialog is reused as is, so a later batch arriving while it is open
                // does not replace its summary or rows. It is only shown again if hidden.
                if (submitResultDialog == null) {
                    submitResultDialog = new CPSubmitResultDialog(mContext,
                            "道路", buildSummaryHtml(successNumFinal, failedNumFinal), submitResults);
                    submitResultDialog.setmButtonPressedListener(new CPSubmitResultDialog.OnDialogButtonPressedListener() {
                        // The button clears the dialog and the displayed flag and reloads, so the
                        // next batch can be shown or stashed.
                        @Override
                        public void onPressed() {
                            MobclickAgent.onEvent(mContext, "TJ30_ROADTASK_TASK_SUBMIT_FINISHAGAIN");
                            submitResultDialog.dismiss();
                            submitResultDialog = null;
                            loadRoadList();
                            resultsDisplayed = false;
                        }
                    });
                }
                submitResultDialog.setCancelable(false);
                if (!submitResultDialog.isShowing()) {
                    submitResultDialog.show();
                }
            }
        });
    }

    /**
     * With remoteItems non-null, even empty, the result has one model per remote item, with local
     * task info attached on a matching task ID; local tasks not returned are left out. With
     * remoteItems null, every local task is listed. Remote items must be RoadAuditModel.
     */
    private List<RoadSubmitModel> buildRoadModels(Map<String, PoiRoadTaskInfo> localTasks, List<IRecordAuditModel> remoteItems) {
        List<RoadSubmitModel> items = new ArrayList<>();
        if (remoteItems != null) {
            for (IRecordAuditModel iRecordAuditModel : remoteItems) {
                RoadAuditModel remoteItem = (RoadAuditModel) iRecordAuditModel;
                String taskID = remoteItem.getmTaskId();
                RoadSubmitModel model = new RoadSubmitModel(taskID, remoteItem);
                if (localTasks != null && localTasks.containsKey(taskID)) {
                    model.setRoadTaskInfo(localTasks.get(taskID));
                }
                model.setSubmitState(getSubmitState(taskID));
                items.add(model);
            }
        } else if (localTasks != null) {
            for (Map.Entry<String, PoiRoadTaskInfo> entry : localTasks.entrySet()) {
                String taskID = entry.getKey();
                RoadSubmitModel model = new RoadSubmitModel(taskID, null);
                model.setRoadTaskInfo(entry.getValue());
                model.setSubmitState(getSubmitState(taskID));
                items.add(model);
            }

        }
        return items;
    }

    public static boolean isResultsDisplayed() {
        return resultsDisplayed;
    }

    /**
     * The static methods from here on give helper classes in this package access to private
     * fields. Each only returns or assigns a field or forwards one call.
     */
    public static Context getResultDialogContext(RoadSubmitPresenter presenter) {

        return presenter.mContext;
    }

    public static Context getDeleteToastContext(RoadSubmitPresenter presenter) {

        return presenter.mContext;
    }

    public static Spanned getSummaryText(RoadSubmitPresenter presenter, int successNum, int failedNum) {

        return presenter.buildSummaryHtml(successNum, failedNum);
    }

    public static Context getImuContext(RoadSubmitPresenter presenter) {

        return presenter.mContext;
    }

    public static RecordAbstractAdapter getAdapterForRemote(RoadSubmitPresenter presenter) {

        return presenter.mAdapter;
    }

    public static List getRoadListForRemote(RoadSubmitPresenter presenter) {

        return presenter.mList;
    }

    public static List mergeRoadModels(RoadSubmitPresenter presenter, Map localTasks, List remoteItems) {

        return presenter.buildRoadModels(localTasks, remoteItems);
    }

    public static Context getFailureToastContext(RoadSubmitPresenter presenter) {

        return presenter.mContext;
    }

    public static RecordAbstractAdapter getRecordAdapterForRemoval(RoadSubmitPresenter presenter) {

        return presenter.mAdapter;
    }

    public static List setPendingResults(List pendingResults) {
        RoadSubmitPresenter.pendingResults = pendingResults;

        return pendingResults;
    }

    public static Context getResultButtonContext(RoadSubmitPresenter presenter) {

        return presenter.mContext;
    }

    public static List getRoadList(RoadSubmitPresenter presenter) {

        return presenter.mList;
    }

    public static void refreshRoadList(RoadSubmitPresenter presenter) {

        presenter.loadRoadList();
    }

    public static boolean setResultsDisplayed(boolean resultsDisplayed) {
        RoadSubmitPresenter.resultsDisplayed = resultsDisplayed;

        return resultsDisplayed;
    }

    public static CPCommonDialog getLostPhotoDialog(RoadSubmitPresenter presenter) {

        return presenter.lostPhotoDialog;
    }

    public static RecordAbstractAdapter getAdapterForRefresh(RoadSubmitPresenter presenter) {

        return presenter.mAdapter;
    }

    public static CPCommonDialog setLostPhotoDialog(RoadSubmitPresenter presenter, CPCommonDialog lostPhotoDialog) {
        presenter.lostPhotoDialog = lostPhotoDialog;

        return lostPhotoDialog;
    }

    public static Context getLostPhotoResourceContext(RoadSubmitPresenter presenter) {

        return presenter.mContext;
    }

    public static Context getLostPhotoCancelContext(RoadSubmitPresenter presenter) {

        return presenter.mContext;
    }

    public static Context getLostPhotoContext(RoadSubmitPresenter presenter) {

        return presenter.mContext;
    }

    public static void pushRoadAfterLostCheck(RoadSubmitPresenter presenter, String taskUid) {

        presenter.pushRoadWithWifiCheck(taskUid);
    }

    public static Context getLostPhotoEventContext(RoadSubmitPresenter presenter) {

        return presenter.mContext;
    }

    public static CPCommonDialog setMobileNetworkDialog(RoadSubmitPresenter presenter, CPCommonDialog mobileNetworkDialog) {
        presenter.mobileNetworkDialog = mobileNetworkDialog;

        return mobileNetworkDialog;
    }

    public static Context getNetworkToastContext(RoadSubmitPresenter presenter) {

        return presenter.mContext;
    }

    public static Context getCancelEventContext(RoadSubmitPresenter presenter) {

        return presenter.mContext;
    }

    public static Context getNetworkCheckContext(RoadSubmitPresenter presenter) {

        return presenter.mContext;
    }

    public static CPCommonDialog getMobileNetworkDialog(RoadSubmitPresenter presenter) {

        return presenter.mobileNetworkDialog;
    }

    public static Context getResumeEventContext(RoadSubmitPresenter presenter) {

        return presenter.mContext;
    }

    public static Context getMobileDialogContext(RoadSubmitPresenter presenter) {

        return presenter.mContext;
    }

    public static IRecordAbstractContract.IView getRecordView(RoadSubmitPresenter presenter) {

        return presenter.view;
    }

    public static CPSubmitResultDialog setSubmitResultDialog(RoadSubmitPresenter presenter, CPSubmitResultDialog submitResultDialog) {
        presenter.submitResultDialog = submitResultDialog;

        return submitResultDialog;
    }

    public static CPSubmitResultDialog getSubmitResultDialog(RoadSubmitPresenter presenter) {

        return presenter.submitResultDialog;
    }

    public static Context getMobileOkContext(RoadSubmitPresenter presenter) {

        return presenter.mContext;
    }

    public static RecordAbstractAdapter getRecordAdapter(RoadSubmitPresenter presenter) {

        return presenter.mAdapter;
    }

    public static Context getMobileDialogResourcesContext(RoadSubmitPresenter presenter) {

        return presenter.mContext;
    }

    public static Context getMobileCancelContext(RoadSubmitPresenter presenter) {

        return presenter.mContext;
    }
}
