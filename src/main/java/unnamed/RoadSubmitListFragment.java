/*
 * Lists the local road tasks waiting for upload, follows their progress through
 * GTRoadSubmitManager callbacks, and deletes tasks either locally or through the server.
 * reloadTasks first fills items from the local task map, then replaces them with a merge of server
 * audit records and local data once getAuditData succeeds. Each submission callback updates the
 * matching RoadSubmitModel in items and refreshes the adapter on the UI thread through the
 * Activity context. The static sharedListener stores the final results in pendingResults while
 * resultsDelivered is false, so onResume can show the summary dialog later. resultsDelivered is
 * cleared again when that dialog's button is pressed.
 */
package unnamed;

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
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.record.RecordContract;
import com.autonavi.gxdtaojin.function.record.RecordPresenter;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitStatus;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitFailedResult;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitManager;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitResult;
import com.autonavi.gxdtaojin.function.submit.road.IGTRoadSubmitProcessListener;
import com.autonavi.gxdtaojin.base.dialog.CPSubmitResultDialog;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitResult;
import com.autonavi.gxdtaojin.function.record.IRecordAuditModel;
import com.autonavi.gxdtaojin.function.record.IRecordRequestBizLogic;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadAuditModel;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadRequestBizLogic;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadSubmitFaildReasonModel;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadSubmitModel;
import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitScanModule;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *路线上传列表
 */
public class RoadSubmitListFragment extends RecordPresenter<RoadSubmitModel> implements IGTRoadSubmitProcessListener {

    /**
     * View类
     */
    public RecordContract.View2 pageView;

    /**
     * 单例上传监听
     */
    public static IGTRoadSubmitProcessListener sharedListener;

    /**
     * Built lazily on the first mobile-network suspension and then reused, so later suspensions
     * reshow the same dialog and its callbacks.
     */
    public CPCommonDialog wifiDialog;//wifi
    /**
     * Created lazily by SubmitFailedRunnable and shared across failures of different roads;
     * PhotoLostDialogListener dismisses it.
     */
    public CPCommonDialog photoLostDialog;
    /**
     * Non-null from the first summary until its button is pressed; the button sets it back to
     * null, so the next summary builds a new dialog.
     */
    public CPSubmitResultDialog summaryDialog;//路线上传汇总dialog
    /**
     * Static, so it is shared by every instance and by sharedListener. It is true from the moment
     * a summary is shown until its button is pressed, and while it is true new final results are
     * not stored in pendingResults.
     */
    public static boolean resultsDelivered = false;

    /**
     * 在resume中获取此结果，显示上传结果弹窗
     */
    public static List<GTRoadSubmitResult> pendingResults;

    /*
     * 路线列表上传单例
     */
    static {
        // Registered next to each instance in onAttachView. onDetachView removes only the
        // instance, so this listener stays registered after the page detaches. Every callback here
        // is empty except onAllRoadsDidSubmit.
        sharedListener = new IGTRoadSubmitProcessListener() {
            @Override
            public void onStateUpdate(String taskId, GTRoadpackSubmitStatus status) {
            }

            @Override
            public void onPhotoSubmitSuccess(PoiRoadTaskInfo task, PoiRoadDetailInfo photo, double ratio) {
            }

            @Override
            public void onRoadDidSubmitSuccess(PoiRoadTaskInfo task) {
            }

            @Override
            public void onRoadDidSubmitFailed(PoiRoadTaskInfo task, Set<GTRoadSubmitFailedResult> error) {
            }

            @Override
            public void onAllRoadsDidSubmit(List<GTRoadSubmitResult> results) {
                // Stores the results only while no summary has been delivered, so a batch that is
                // already shown is neither replaced nor shown twice by onResume.
                if (!resultsDelivered) {
                    pendingResults = results;
                }
            }

            @Override
            public void onTaskSuspendedForMobileNetwork() {
            }

            @Override
            public void onRoadDidCancel(PoiRoadTaskInfo task, Set<GTRoadSubmitFailedResult> errorReason) {
            }
        };
    }

    public RoadSubmitListFragment(Context context) {
        super(context);
    }

    @Override
    public IRecordRequestBizLogic createModel(Context context) {
        return new RoadRequestBizLogic(context);
    }


    @Override
    public ListAdapterBase<RoadSubmitModel> createAdapter(Context context, List<RoadSubmitModel> items) {
        // The casts of adapter to RoadRecordSubmitAdapter elsewhere in this class rely on this
        // method returning that type.
        return new RoadRecordSubmitAdapter(context, items);
    }

    @Override
    public void onAttachView(@NonNull RecordContract.View2 view) {
        super.onAttachView(view);
        //注册
        GTRoadSubmitManager.instance().addSubmitProcessListener(sharedListener);
        GTRoadSubmitManager.instance().addSubmitProcessListener(this);
        // The view and the tips are set once per view. A new view replaces the old one.
        if (pageView == view) {
            return;
        }
        pageView = view;
        pageView.showTips(context.getString(R.string.tips_record_submit));
    }

    /**
     * Hops to the UI thread because it may show a toast or a dialog; context must be an Activity,
     * or the cast throws.
     */
    @Override
    public void onTaskSuspendedForMobileNetwork() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // With no network at all, every queued upload is cancelled rather than offering
                // the mobile-data prompt.
                boolean available = NetworkUtil2.isAvailable(context);
                if (!available) {
                    Toast.makeText(context, "当前无可用的网络", Toast.LENGTH_SHORT).show();
                    GTRoadSubmitManager.instance().cancelAll();
                    return;
                }

                // The dialog is built only once; later suspensions skip this block and just show
                // the existing instance again.
                if (wifiDialog == null) {
                    wifiDialog = new CPCommonDialog(context).showTwoButtonDialog(null,
                            context.getResources().getString(R.string.task_submit_wifi_change),
                            context.getResources().getString(R.string.submitscreen_ok),
                            context.getResources().getString(R.string.submitscreen_cancel),
                            new CPCommonDialog.ConfirmCallback() {
                                @Override
                                public void onLeftClick() {
                                    // The left click cancels every queued upload; the right click
                                    // below resumes the queue on mobile data.
                                    GTRoadSubmitManager.instance().cancelAll();
                                    wifiDialog.dismiss();
                                }

                                @Override
                                public void onRightClick() {
                                    // 等待状态
                                    GTRoadSubmitManager.instance().resumeSubmitEvenUseMobileNetwork();
                                    wifiDialog.dismiss();
                                }
                            }
                    );
                    // Both flags are turned off, so the dialog closes only through one of its two
                    // buttons, and one of those two actions always runs.
                    wifiDialog.setCanceledOnTouchOutside(false);
                    wifiDialog.setCancelable(false);
                }
                wifiDialog.show();
            }
        });
    }


    /**
     * A successfully uploaded road leaves this list. Its task id is removed from the adapter, the
     * auditing list is asked to refresh through EventBus, and the single upload is logged by road
     * id.
     */
    @Override
    public void onRoadDidSubmitSuccess(final PoiRoadTaskInfo task) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Set<String> set = new HashSet<>();
                set.add(task.getmTaskId());
                ((RoadRecordSubmitAdapter) adapter).removeTasks(set);
                // refresh the audit task list.
                EventMessage<String> auditData = new EventMessage<String>("EVENT_BUS_REFRESH_AUDITING_LIST_ROAD");
                org.greenrobot.eventbus.EventBus.getDefault().post(auditData);
                BusinessTrackLogger.logRoadSingleUploadSuccess(task.getmRoadId());
            }
        });
    }

    /**
     * The matching item is updated directly on the calling thread. A SubmitFailedRunnable is then
     * posted to the UI thread to refresh the list and, for a lost-photo failure, to show the
     * prompt.
     */
    @Override
    public void onRoadDidSubmitFailed(final PoiRoadTaskInfo task, Set<GTRoadSubmitFailedResult> error) {
        boolean isPhotoLost = false;
        // 检测图片是否全
        for (RoadSubmitModel item : items) {
            // Only the first item with this task id is updated, because the loop breaks after it.
            if (!task.getmTaskId().equals(item.getTaskId())) {
                continue;
            }
            // isPhotoLost stays false when no item matches the task, so no lost-photo dialog
            // follows.
            isPhotoLost = error.contains(GTRoadSubmitFailedResult.HAS_PHOTO_LOST);
            RoadSubmitFaildReasonModel builder =
                    new RoadSubmitFaildReasonModel.Biulder().errors(error).build();//提交失败的提示
            // The reason text built from the error set is stored on the item for display and is
            // also written to the cancel-upload log.
            String message = builder.getReason();
            item.setReason(message);
            item.getRoadTaskInfo().setmSubmitFailedState(task.getmSubmitFailedState());
            // Progress is reset to 0, so the row no longer shows the partial progress of the
            // failed attempt.
            item.setProgress(0f);
            BusinessTrackLogger.logRoadSingleCancelUpload(task.getmRoadId(), "上传失败：" + message);
            break;
        }
        // Starts empty. SubmitFailedRunnable passes it to scanLostPic and shows its size in the
        // dialog, and PhotoLostDialogListener later reads the same list.
        final ArrayList<PoiRoadDetailInfo> result = new ArrayList<>();//丢失的拍摄照片
        final boolean finalisPhotoLost = isPhotoLost;
        ((Activity) context).runOnUiThread(new SubmitFailedRunnable(this, finalisPhotoLost, task, result));
    }

    @Override
    public void onRoadDidCancel(PoiRoadTaskInfo task, Set<GTRoadSubmitFailedResult> errorReason) {
        // Only the first matching item is reset to DEFAULT; the list is refreshed even when no
        // item matches.
        for (RoadSubmitModel item : items) {
            if (!task.getmTaskId().equals(item.getTaskId())) {
                continue;
            }
            item.setSubmitState(GTRoadpackSubmitStatus.DEFAULT);
            // The task's numeric failure state is copied onto the item and also appended to the
            // log message as the cancel reason.
            int data = task.getmSubmitFailedState();
            item.getRoadTaskInfo().setmSubmitFailedState(data);
            item.setProgress(0);
            BusinessTrackLogger.logRoadSingleCancelUpload(task.getmRoadId(), "上传取消：" + data);
            break;
        }
        refreshOnUi();
    }

    @Override
    public void onPhotoSubmitSuccess(PoiRoadTaskInfo task, PoiRoadDetailInfo photo, double ratio) {
        for (int i = 0; i < items.size(); i++) {
            RoadSubmitModel item = items.get(i);
            // A null task matches no item, so the loop only falls through to the refresh.
            if (task == null || !item.getTaskId().equals(task.getmTaskId())) {
                continue;
            }
            // ratio is narrowed to float and stored as the item's progress; any photo success also
            // marks the item SUBMITTING.
            item.setProgress((float) ratio);
            item.setSubmitState(GTRoadpackSubmitStatus.SUBMITTING);
            BusinessTrackLogger.logRoadImageUploadSuccess(item.getRoadTaskInfo().getmRoadId(), photo.mPicTrueId);
            break;
        }
        refreshOnUi();
    }

    @Override
    public void onStateUpdate(String taskId, GTRoadpackSubmitStatus status) {
        // Only the first item with this task id is changed; refreshOnUi runs even when nothing
        // matches.
        for (RoadSubmitModel item : items) {
            if (!item.getTaskId().equals(taskId)) {
                continue;
            }
            // 重置上传列表页面单条Item的样式
            if (status == GTRoadpackSubmitStatus.WILL_CANCEL) {
                // WILL_CANCEL is shown as DEFAULT straight away, with the failure state and
                // progress both zeroed.
                item.setSubmitState(GTRoadpackSubmitStatus.DEFAULT);
                item.getRoadTaskInfo().setmSubmitFailedState(0);
                item.setProgress(0);
                // 重置上传失败原因消息
            } else if (status == GTRoadpackSubmitStatus.SUBMITTING || status == GTRoadpackSubmitStatus.WAITING) {
                item.setReason("");
                item.getRoadTaskInfo().setmSubmitFailedState(0);
                item.setSubmitState(status);
            } else {
                // Any other status is copied as it is, leaving the reason, failure state and
                // progress untouched.
                item.setSubmitState(status);
            }
            break;
        }
        refreshOnUi();
    }

    @Override
    public void onAllRoadsDidSubmit(List<GTRoadSubmitResult> results) {
        // Marking the results delivered stops the shared listener and onResume from showing them a
        // second time. Empty results show no summary, so nothing is marked.
        if (results == null || results.size() == 0) {
            return;
        }
        // showSubmitSummary posts the dialog to the UI thread, so both flags below are set before
        // the dialog actually appears.
        showSubmitSummary(results);
        resultsDelivered = true;
        pendingResults = null;
    }

    /**
     * 按照taskId和roadId删除对应路线任务
     * @Parm taskRoadIdList taskId和roadId的list
     * @Parm callback 回调
     */
    public static void submitRoads(List<Pair<String, String>> taskRoadIdList, @NonNull final RoadSubmitCallback callback) {
        // Each pair is rebuilt into a new list for the request, and the road ids are collected
        // only for the delete log.
        List<Pair<String, String>> list = new ArrayList<>();
        List<String> roadIdList = new ArrayList<>();
        for (Pair<String, String> pair : taskRoadIdList) {
            list.add(new Pair<String, String>(pair.first, pair.second));
            roadIdList.add(pair.second);
        }
        String logidlist = StringNumberUtils.joinWithComma(roadIdList);
        BusinessTrackLogger.logRoadTaskDelete(logidlist);
        // Because this method is static there is no page context, so the request logic gets null;
        // the response is handled by handleSubmitResponse.
        new RoadRequestBizLogic(null).deleteSubmitData(list, (map, failedIds) -> handleSubmitResponse(callback, map, failedIds));
    }

    /**
     * 处理删除结果
     * @Parm callback 回调
     */
    public static void handleSubmitResponse(RoadSubmitCallback callback, Map map, List list) {
        // A null or empty map is reported as a network failure, even when failedIds is non-empty,
        // and nothing local is deleted.
        if (map == null || map.size() == 0) {
            callback.onFailed("网络异常，请检查网络连接");
            return;
        }
        // Each value is taken as a Pair whose first element is a task id. That task is removed
        // from the detail and task stores, its region record is stamped with the current time in
        // seconds, and its folder under the root path is deleted on a background thread.
        for (Pair task : (Collection<Pair>) map.values()) {
            PoiRoadDetailManager.getInstance().deleteTask((String) task.first);
            PoiRoadTaskManager.getInstance().deleteDataByTaskId((String) task.first);
            RegionPoiManager.getInstance().updateInBackground((String) task.first,
                    System.currentTimeMillis() / 1000);
            // A failure while building the path or dispatching the delete is only printed, and the
            // loop goes on with the next task.
            try {
                StringBuilder builder = new StringBuilder(PathManager.getInstance().getRootPath());
                builder.append((String) task.first);
                builder.append(File.separator);
                ThreadDispatcher2.getInstance().executeConcurrent(new DeleteDirRunnable(builder));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The IMU data is deleted using the map keys, while the stores above use each value's
        // first element.
        for (Object object : map.keySet()) {
            PrinefenImuController.Companion.getInstance().deleteTaskData(AppContext.getAppContext(), UserInfoManager.getInstance().getUserInfoId(), object.toString());
        }
        callback.onSuccess();
    }

    public final void reloadTasks() {
        // 更新本地数据
        Map<String, PoiRoadTaskInfo> localTasks = PoiRoadTaskManager.getInstance().getDatasMap();
        // Passing null as remote makes buildItems list every local task, so the page shows
        // something before the request returns.
        final List<RoadSubmitModel> newItems = buildItems(localTasks, null);
        items.clear();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
        List<String> taskIdList = new ArrayList<>();
        for (PoiRoadTaskInfo task : localTasks.values()) {
            taskIdList.add(task.getmTaskId());
        }
        // The server is asked for audit data for every local task id; the merged list replaces the
        // local-only one only on success.
        model.getAuditData(null, Integer.MAX_VALUE, 4, taskIdList, new IRecordRequestBizLogic.IRequestCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(String any, List<IRecordAuditModel> task, String error) {
                pageView.refreshComplete();
                items.clear();
                // From here the remote records decide which rows exist: a local task that has no
                // audit record drops out of the list (see buildItems).
                items.addAll(buildItems(localTasks, task));
                // The exposure is logged only after the remote merge, so it covers the rows that
                // are actually shown.
                syncRoadIds();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 根据审核状态判断任务是否需要通过服务端删除
     */
    public final boolean isRoadActive(@Nullable RoadAuditModel task) {
        // True means a delete must go through the server, and a null audit record counts as true.
        // For example, a pass flag of 0, 1 or 6 gives false, so deleteRoads removes the task only
        // locally, while a flag of 2 gives true.
        return task == null ||
                task.getmPassFlag() != 0 &&
                        task.getmPassFlag() != 1 &&
                        task.getmPassFlag() != 6;
    }

    /**
     * 根据任务的id获取路线的提交状态
     * @Parm taskId 任务ID
     * @Return 提交状态
     */
    public final GTRoadpackSubmitStatus resolveSubmitStatus(String taskId) {
        // The queue check comes first. In the queue and submitting gives SUBMITTING; in the queue
        // but not submitting gives WAITING; anything else, including submitting without being in
        // the queue, gives DEFAULT.
        boolean isWaiting = GTRoadSubmitManager.instance().isRoadInQueueOrSubmitting(taskId);
        boolean isSubmitting = GTRoadSubmitManager.instance().isRoadSubmitting(taskId);
        if (isWaiting) {
            if (isSubmitting) {
                return GTRoadpackSubmitStatus.SUBMITTING;
            } else {
                return GTRoadpackSubmitStatus.WAITING;
            }
        } else {
            return GTRoadpackSubmitStatus.DEFAULT;
        }
    }

    /**
     * 重刷表格
     */
    public final void refreshOnUi() {
        ((Activity) context).runOnUiThread(new Runnable() {
            // Posting through the Activity lets the submission callbacks call this method from any
            // thread.
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 组装列表数据，合并远程和本地两部分数据
     * @Parm local 本地任务数据
     * @Parm remote 远程数据
     * @Return 数据结果
     */
    public final List<RoadSubmitModel> buildItems(Map<String, PoiRoadTaskInfo> local, List<IRecordAuditModel> remote) {
        // A non-null remote list alone decides the rows, and local data is only attached to them.
        // For example, local {A, B} with remote [A, C] gives A with its local info and C without
        // any, and B is dropped. An empty remote list gives no rows at all, while a null one falls
        // back to every local task.
        List<RoadSubmitModel> list = new ArrayList<>();
        if (remote != null) {
            for (IRecordAuditModel record : remote) {
                // Every remote record must be a RoadAuditModel; any other type makes the cast
                // throw.
                RoadAuditModel task = (RoadAuditModel) record;
                String taskId = task.getmTaskId();
                RoadSubmitModel item = new RoadSubmitModel(taskId, task);
                if (local != null && local.containsKey(taskId)) {
                    item.setRoadTaskInfo(local.get(taskId));
                }

                item.setSubmitState(resolveSubmitStatus(taskId));
                list.add(item);
            }
        } else if (local != null) {

            for (Map.Entry<String, PoiRoadTaskInfo> entry : local.entrySet()) {
                String taskId = entry.getKey();
                // Local-only rows carry a null audit model, which isRoadActive treats as needing a
                // server delete.
                RoadSubmitModel item = new RoadSubmitModel(taskId, null);
                item.setRoadTaskInfo(entry.getValue());
                item.setSubmitState(resolveSubmitStatus(taskId));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 记录未提交路线的曝光
     */
    public void syncRoadIds() {
        // Remote-only rows have no local task info and are skipped, so only locally held roads are
        // logged.
        if (items != null && !items.isEmpty()) {
            List<String> roadIdList = new ArrayList<>();
            for (RoadSubmitModel item : items) {
                if (item.getRoadTaskInfo() == null) {
                    continue;
                }
                roadIdList.add(item.getRoadTaskInfo().getmRoadId());
            }
            String logidlist = StringNumberUtils.joinWithComma(roadIdList);
            BusinessTrackLogger.logRoadUnsubmittedExposure(logidlist);
        }
    }

    /**
     * 展示上传结果
     * @Parm list 上传结果
     */
    public final void showSubmitSummary(final List<GTRoadSubmitResult> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        final List<TaskSubmitResult> dataList = new ArrayList<>();

        int successCount = 0;
        int failedCount = 0;

        for (GTRoadSubmitResult outcome : list) {
            String name = outcome.getRoadID();
            // failReason stays -1 when no listed reason matches. A check-invalid reason gives 2
            // and a lost photo gives 1, and the check-invalid case wins when both are present.
            int failReason = -1;
            // poiCount holds the result's failure count and readyCount its success count, passed
            // in that order to TaskSubmitResult.
            int poiCount = outcome.getFailureCount();
            int taskState = 0;
            int readyCount = outcome.getSuccessCount();
            Set<GTRoadSubmitFailedResult> set = outcome.getFailureReasons();
            if (set.contains(GTRoadSubmitFailedResult.LOCAL_CHECK_INVALID)
                    || set.contains(GTRoadSubmitFailedResult.HAS_ROAD_CHECK_INVALID)) {
                // 任务失败类型：审核驳回失败
                failReason = 2;
            } else if (set.contains(GTRoadSubmitFailedResult.HAS_PHOTO_LOST)) {
                // 任务失败类型：照片丢失失败
                failReason = 1;
            }

            // taskState is 3 for a successful road and 2 for a failed one; every result adds to
            // exactly one of the two counters.
            if (outcome.isSuccess()) {
                taskState = 3;
                successCount++;
            } else {
                taskState = 2;
                failedCount++;
            }
            dataList.add(new TaskSubmitResult(name, taskState, poiCount, readyCount, failReason));
        }

        // Final copies are needed so the anonymous Runnable can read the counts.
        final int finalSuccess = successCount;
        final int finalFailed = failedCount;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A dialog is built only when none exists; a dialog that already exists is shown
                // again with the data it was built with.
                if (summaryDialog == null) {
                    summaryDialog = new CPSubmitResultDialog(context, "道路", buildSummaryHtml(finalSuccess, finalFailed), dataList);
                    summaryDialog.setmButtonPressedListener(new CPSubmitResultDialog.OnDialogButtonPressedListener() {

                        @Override
                        public void onPressed() {
                            summaryDialog.dismiss();
                            summaryDialog = null;
                            // The tasks are reloaded first; resultsDelivered is then cleared, so
                            // sharedListener starts storing new final results again.
                            reloadTasks();
                            resultsDelivered = false;
                        }
                    });
                }
                summaryDialog.setCancelable(false);
                // The dialog is shown only if it is not already visible, so a second call does not
                // stack another show on top.
                if (!summaryDialog.isShowing()) {
                    summaryDialog.show();
                }
            }
        });
    }

    /**
     * 组装上传结果弹窗的显示内容
     * @Parm success 成功数量
     * @Parm failed 失败数量
     * return 显示内容html
     */
    public final Spanned buildSummaryHtml(int success, int failed) {
        // The two counts get their own colours inside grey text; for example, success 3 and failed
        // 1 reads as 3 succeeded and 1 failed.
        return Html.fromHtml("<font color=#666666>任务提交成功</font>"
                + "<font color=#fe8b07>" + success + "</font>"
                + "<font color=#666666>个,失败</font>"
                + "<font color=#ff3b60>" + failed + "</font>"
                + "<font color=#666666>个</font>");
    }

    /**
     * 提交本地提交任务
     * @Parm taskId 任务ID
     */
    public final void submitWithNetworkCheck(String taskId) {
        final String submitTaskID = taskId;

        boolean isWifi = DeviceHelper.isWifiConnected(context);
        boolean isMobile = NetworkTypeUtils.isMobile(context);
        // On Wi-Fi the road is queued at once, with the flag false only when a mobile network is
        // also reported. On mobile data the user must confirm first. With no network at all the
        // road is queued without a prompt, with the flag true.
        if (isWifi) {
            // 是wifi条件，直接进行上传逻辑
            GTRoadSubmitManager.instance().pushRoadToSubmitQueue(submitTaskID, !isMobile);
        } else {
            if (isMobile) {//流量
                // 当前网络是移动网络，提交任务的时候弹窗notice移动网络不推荐上传照片
                final CPCommonDialog dialog = new CPCommonDialog(context);
                dialog.showTwoButtonDialog(null, "当前非WIFI状态，上传任务流量消耗较多，确定提交任务吗？",
                        "上传", "放弃", new CPCommonDialog.ConfirmCallback() {
                            @Override
                            public void onLeftClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick() {
                                dialog.dismiss();
                                // The road is queued only when the user presses the right button;
                                // the left button just closes the dialog.
                                GTRoadSubmitManager.instance().pushRoadToSubmitQueue(submitTaskID, true); // 提交
                            }
                        });
                dialog.show();
            } else {
                // 无网络
                GTRoadSubmitManager.instance().pushRoadToSubmitQueue(submitTaskID, true); // 提交
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stored results take priority here. Showing them returns early and skips the reload,
        // which the summary button performs instead.
        if (!resultsDelivered) {
            if (pendingResults != null && pendingResults.size() != 0) {
                showSubmitSummary(pendingResults);
                resultsDelivered = true;
                pendingResults = null;
                return;
            }
        }

        RoadRecordSubmitAdapter adapter = (RoadRecordSubmitAdapter) this.adapter;
        if (!adapter.isBatchMode()) {
            // 非批量模式下刷新列表
            reloadTasks();
        }

    }

    @Override
    public void onDetachView() {
        super.onDetachView();
        // Only this instance is removed, so sharedListener keeps receiving final results after the
        // page detaches.
        GTRoadSubmitManager.instance().removeSubmitProcessListener(this);
    }

    /**
     * 删除选中的路线任务
     * @Parm items
     */
    public void deleteRoads(List<RoadSubmitModel> items) {
        RoadRecordSubmitAdapter adapter = (RoadRecordSubmitAdapter) this.adapter;
        List<Pair<String, String>> pairs = new ArrayList<>();
        List<String> roadIdList = new ArrayList<>();
        for (RoadSubmitModel item : items) {
            RoadAuditModel task = item.getRoadAuditModel();
            // Tasks that do not need a server delete are removed locally right away, including
            // their folder, which is deleted synchronously here. All other tasks are collected for
            // a single server request.
            if (!isRoadActive(task)) {
                PoiRoadDetailManager.getInstance().deleteTask(item.getTaskId());
                PoiRoadTaskManager.getInstance().deleteDataByTaskId(item.getTaskId());
                RegionPoiManager.getInstance().updateInBackground(item.getTaskId(),
                        System.currentTimeMillis() / 1000);

                try {
                    String localPath = new StringBuilder(PathManager.getInstance().getRootPath()).append(item.getTaskId()).append(File.separator).toString();
                    AssetCopier.deletePath(localPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.removeTask(item.getTaskId());
            } else {
                // The road id comes from the local task info if present, else from the audit
                // record, else it is an empty string.
                String roadId;
                String taskId = item.getTaskId();
                if (item.getRoadTaskInfo() != null) {
                    roadId = item.getRoadTaskInfo().getmRoadId();
                } else if (task != null) {
                    roadId = task.getmRoadId();
                } else {
                    roadId = "";
                }
                pairs.add(new Pair<String, String>(taskId, roadId));
                roadIdList.add(roadId);
            }
        }
        // The delete log lists only the road ids sent to the server.
        String logidlist = StringNumberUtils.joinWithComma(roadIdList);
        BusinessTrackLogger.logRoadTaskDelete(logidlist);
        // When every selected task was local-only, success is reported without sending any
        // request.
        if (pairs.size() == 0) {
            Toast.makeText(context, R.string.mygold_del_success, Toast.LENGTH_SHORT).show();
            return;
        }
        model.deleteSubmitData(pairs, new IRecordRequestBizLogic.IDeleteCallback() {
            @Override
            public void onResult(Map tasks, List failedTask) {
                // A null or empty result shows a server error toast; the local-only deletions done
                // above are not undone.
                if (tasks == null || tasks.size() == 0) {
                    Toast.makeText(context, R.string.poi_no_server, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each returned task gets the same cleanup as in handleSubmitResponse, with its
                // folder deleted on a background thread.
                for (Object item : tasks.values()) {
                    Pair task = (Pair) item;
                    PoiRoadDetailManager.getInstance().deleteTask((String) task.first);
                    PoiRoadTaskManager.getInstance().deleteDataByTaskId((String) task.first);
                    RegionPoiManager.getInstance().updateInBackground((String) task.first,
                            System.currentTimeMillis() / 1000);
                    try {
                        StringBuilder builder = new StringBuilder(PathManager.getInstance().getRootPath());
                        builder.append((String) task.first);
                        builder.append(File.separator);
                        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                            @Override
                            public void run() {
                                AssetCopier.deletePath(builder.toString());
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 将批量模式设为不可见
                adapter.setBatchState(0);
                // Only the keys in the server's result leave the adapter and are reported to the
                // view.
                adapter.removeTasks(tasks.keySet());
                if (pageView != null) {
                    pageView.setDeletedIds(tasks.keySet());
                }
                Toast.makeText(context, R.string.mygold_del_success, Toast.LENGTH_SHORT).show();
                for (Object item : tasks.keySet()) {
                    // IMU data is cleared per returned key, using this page's context.
                    PrinefenImuController.Companion.getInstance().deleteTaskData(context, UserInfoManager.getInstance().getUserInfoId(), item.toString());
                }
            }
        });
    }

    /**
     * Runs on the UI thread after a failed upload. It always refreshes the list; only when a photo
     * was lost does it scan the task's photos and ask whether to drop the lost shots and resubmit.
     */
    public static class SubmitFailedRunnable implements Runnable {
        public final RoadSubmitListFragment fragment;
        public final boolean hasPhotoLost;
        public final PoiRoadTaskInfo road;
        public final ArrayList result;


        public SubmitFailedRunnable(final RoadSubmitListFragment fragment, final boolean hasPhotoLost, final PoiRoadTaskInfo road,
                        final ArrayList result) {
            this.fragment = fragment;
            this.hasPhotoLost = hasPhotoLost;
            this.road = road;
            this.result = result;
        }

        @Override
        public void run() {
            // 刷新对应的列表元素
            fragment.adapter.notifyDataSetChanged();
            if (!hasPhotoLost) {
                return;
            }
            // A single dialog instance is kept on the fragment and reused across failures.
            if (fragment.photoLostDialog == null) {
                fragment.photoLostDialog = new CPCommonDialog(fragment.context);
            }
            // The task is looked up again by id in the local store, and its photos are read from
            // the detail store before the scan.
            PoiRoadTaskInfo info = PoiRoadTaskManager.getInstance().getDataByTaskId(road.getmTaskId());
            ArrayList<PoiRoadDetailInfo> checkPhoto = new ArrayList<>();
            checkPhoto.addAll(PoiRoadDetailManager.getInstance().getPhotosByTask(info.getmTaskId(), true));
            final PoiRoadSubmitScanModule module = new PoiRoadSubmitScanModule(null);
            // result goes into the scan with the photos that were checked, and its size then
            // appears in the dialog text.
            module.scanLostPic(result, checkPhoto);
            fragment.photoLostDialog.showTwoButtonDialog(null,
                    "图片丢失" + result.size() + "张,无法提交，是否删除相应拍摄记录后继续提交？",
                    fragment.context.getResources().getString(R.string.reward_submit_ok),
                    fragment.context.getResources().getString(R.string.reward_submit_cancel),
                    new PhotoLostDialogListener(this, module));
            // showInQueue is called only when the dialog is not already visible.
            if (!fragment.photoLostDialog.isShowing()) {
                fragment.photoLostDialog.showInQueue();
            }
        }
    }

    /**
     * Receives the outcome of submitRoads; onFailed gets a message meant for the user.
     */
    public interface RoadSubmitCallback {
        void onFailed(String message);

        void onSuccess();
    }

}
