/*
 * Drives the list of road packages awaiting submission. It builds rows from local package records
 * and merges them with server audit data, lets the user select and delete packages, and queues
 * submissions with GTRoadpackSubmitManager while mirroring its callbacks into the rows. Work that
 * touches views is posted to the UI thread through the Activity held as context. Finished-batch
 * results pass through two static fields shared by every instance: globalSubmitListener stores a
 * batch while no result dialog is up, and onResume shows it once. LostPhotoSubmitTask and
 * LostPhotoDeleteListener reach private fields through the static accessors.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.submit;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.autonavi.collection.imu.controller.PrinefenImuController;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.base.dialog.CPSubmitResultDialog;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.eventbus.GTEventBusHandler;
import com.autonavi.gxdtaojin.eventbus.MsgEvent;
import com.autonavi.gxdtaojin.function.record.IRecordAbstractContract;
import com.autonavi.gxdtaojin.function.record.IRecordAuditModel;
import com.autonavi.gxdtaojin.function.record.IRecordItemSelectListener;
import com.autonavi.gxdtaojin.function.record.IRecordRequestBizLogic;
import com.autonavi.gxdtaojin.function.record.RecordAbstractAdapter;
import com.autonavi.gxdtaojin.function.record.RecordAbstractPresenter;
import com.autonavi.gxdtaojin.function.record.RecordSubmitFaildReasonModel;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.IRoadpackRecordOperator;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.RoadpackRecordPresenter;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.RoadpackAuditModel;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.RoadpackRequestBizLogic;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.RoadpackSubmitModel;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitFailedResult;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitManager;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitResult;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitStatus;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.IGTRoadpackSubmitProcessListener;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitResult;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.database.RoadpackTaskManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.log.KXLog;
import com.prinefen.router.logic.LogicRouter;
import com.prinefen.thread.dispatcher.ThreadDispatcher;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>道路包提交Presenter</p>
 */
public class RoadpackSubmitPresenter extends RecordAbstractPresenter<RoadpackSubmitModel> implements IRoadpackRecordOperator, IRecordItemSelectListener, IGTRoadpackSubmitProcessListener {

    /**
     * Set only on the first onAttachView; a later attach keeps this view.
     */
    private IRecordAbstractContract.IView view;

    private Context context;

    /**
     * The adapter created in getAdapter, kept typed so delete mode, selection and row removal can
     * be used.
     */
    private RoadpackSubmitAdapter submitAdapter;

    private CPSubmitResultDialog submitResultDialog;        // 提交结果弹框

    private CPCommonDialog lostPhotoDialog;              // 提交图片缺失弹框

    private CPCommonDialog deleteConfirmDialog;          // 删除确认对话框

    private CPCommonDialog mobileNetworkDialog;             // 网络确认对话框

    private IRoadpackRecordOperatorCallback operatorCallback;

    /**
     * Static, so shared by every presenter and by globalSubmitListener. It is true while a
     * finished-batch dialog is up and is reset by that dialog's button.
     */
    private static boolean resultsShown = false;                        // 表示后台提交结果对话框是否已弹出

    /**
     * A batch saved by globalSubmitListener while no dialog was up. onResume shows and clears it,
     * and onAllPackageDidSubmit clears it.
     */
    private static List<GTRoadpackSubmitResult> pendingSubmitResults;   // 尚未弹出的提交结果列表

    /**
     * These accessors let the static globalSubmitListener read and write the shared result state.
     */
    public static boolean isResultsShown() {
        return resultsShown;
    }

    public static boolean setResultsShown(boolean mResultsShown) {
        resultsShown = mResultsShown;
        return resultsShown;
    }

    public static List setPendingSubmitResults(List mPendingSubmitResults) {
        pendingSubmitResults = mPendingSubmitResults;
        return pendingSubmitResults;
    }

    /**
     * Static accessors give the lost-photo task and listener access to private fields of a given
     * presenter.
     */
    public static Context contextOf(RoadpackSubmitPresenter presenter) {
        return presenter.context;
    }

    public static RecordAbstractAdapter adapterOf(RoadpackSubmitPresenter presenter) {
        return presenter.mAdapter;
    }

    public static CPCommonDialog lostPhotoDialogOf(RoadpackSubmitPresenter presenter) {
        return presenter.lostPhotoDialog;
    }

    public static CPCommonDialog setLostPhotoDialog(RoadpackSubmitPresenter presenter, CPCommonDialog dialog) {
        presenter.lostPhotoDialog = dialog;
        return dialog;
    }

    /**
     * Goes through the WiFi check, so a resubmit from the lost-photo dialog can prompt again when
     * not on WiFi.
     */
    public static void submitPackage(RoadpackSubmitPresenter presenter, String pkgId) {
        presenter.submitPackageWithWifiCheck(pkgId);
    }

    public RoadpackSubmitPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public IRecordRequestBizLogic createRecordRequestBizLogic(Context context) {
        return new RoadpackRequestBizLogic(context);
    }

    /**
     * Registers this page with the record presenter and the submit manager on every attach, before
     * the early return below; onDetachView removes the operator and this instance's listener.
     */
    @Override
    public void onAttachView(@NonNull IRecordAbstractContract.IView view) {
        super.onAttachView(view);

        RoadpackRecordPresenter.addIRoadpackRecordOperator(this);
        GTRoadpackSubmitManager.instance().addSubmitProcessListener(globalSubmitListener);
        GTRoadpackSubmitManager.instance().addSubmitProcessListener(this);

        if (this.view != null) {
            return;
        }
        this.view = view;
        this.view.setTips(context.getString(R.string.tips_record_submit));

    }

    /**
     * Keeps the created adapter in submitAdapter as well as returning it, since later calls need
     * its own methods.
     */
    @Override
    public RecordAbstractAdapter getAdapter(Context context, List<RoadpackSubmitModel> list) {
        this.submitAdapter = new RoadpackSubmitAdapter(context, list);

        return this.submitAdapter;
    }

    /**
     * A saved batch takes priority over a reload: it is shown and cleared, and the list is
     * reloaded when that dialog's button is pressed; otherwise the list is reloaded now.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 显示尚未弹出的提交结果对话框
        if (!resultsShown && pendingSubmitResults != null && pendingSubmitResults.size() != 0) {
            showSubmitResultDialog(pendingSubmitResults);
            resultsShown = true;
            pendingSubmitResults = null;
        } else {
            reloadPackageList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setRoadpackRecordOperatorCallback(IRoadpackRecordOperatorCallback callback) {
        this.operatorCallback = callback;
    }

    /**
     * With nothing deletable, the page is sent back to list mode through the callback instead of
     * entering delete mode.
     */
    @Override
    public void inDelete() {
        if (this.submitAdapter.getDeletableCount() <= 0) {
            // 不存在可删除的数据
            Toast.makeText(context, R.string.reward_record_no_deletable_data, Toast.LENGTH_SHORT).show();

            // 返回列表状态
            operatorCallback.outDelete();
            return;
        }

        submitAdapter.setDeleteState(true);
    }

    @Override
    public void outDelete() {
        submitAdapter.setDeleteState(false);
    }

    /**
     * Enters delete mode through the callback first, then marks the pressed row as selected.
     */
    @Override
    public void onItemLongClick(int position) {
        this.operatorCallback.inDelete();

        this.submitAdapter.setSelectItem(position);
    }

    @Override
    public void selectAll() {
        submitAdapter.setSelectAll(true);
    }

    @Override
    public void unselectAll() {
        submitAdapter.setSelectAll(false);
    }

    @Override
    public void onSelectAll(boolean hasSelectAll) {
        operatorCallback.onSelectAll(hasSelectAll);
    }

    /**
     * The analytics event is logged before the selection check, so it fires even when nothing is
     * selected.
     */
    @Override
    public void onDelete() {
        MobclickAgent.onEvent(context, "TJ54_ROADPACKAGETASK_RECORD_PRESUBMIT_DELETETASK");

        List<RoadpackSubmitModel> items = submitAdapter.getSelectItems();
        // A null or empty selection shows only a toast, and no dialog is built.
        if (items == null || items.size() == 0) {
            Toast.makeText(context, "未选中任何道路包", Toast.LENGTH_SHORT).show();
            return;
        }

        // Built once and reused; its positive button reads the selection again when pressed.
        if(deleteConfirmDialog==null){
            deleteConfirmDialog = new CPCommonDialog(this.context).prepareCustomTwoBtnDialog(null, this.context.getResources().getString(R.string.poi_road_record_delete_confirm), this.context.getResources().getString(R.string.submitscreen_ok), this.context.getResources().getString(R.string.submitscreen_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
                @Override
                public void onPositiveButtonPressed() {
                    // 删除已选择的道路包
                    deleteSelectedPackages();
                    deleteConfirmDialog.dismiss();
                }

                @Override
                public void onNegativeButtonPressed() {
                    deleteConfirmDialog.dismiss();
                }
            });

        }
        deleteConfirmDialog.show();
    }

    private void deleteSelectedPackages() {
        // Package IDs are taken from the selection at the moment of confirmation.
        List<RoadpackSubmitModel> items = submitAdapter.getSelectItems();
        List<String> pkgIds = new ArrayList<>();

        for (RoadpackSubmitModel model : items) {
            pkgIds.add(model.getPackageId());
        }

        // The callback returns local deletions as a map whose keys are package IDs, as
        // deleteImuData reads them; the server list is not used here.
        mIRecordRequestBizLogic.deleteSubmitData(pkgIds, new IRecordRequestBizLogic.IDeleteCallback() {
            @Override
            public void onResult(final Map deletedSetForLocal, List deletedSetForServer) {
                // Delete mode is left before either branch runs, whatever the outcome.
                submitAdapter.setDeleteState(false);
                operatorCallback.outDelete();

                if (deletedSetForLocal != null && deletedSetForLocal.size() != 0) {
                    // Local database rows and files are removed on a background route. Rows leave
                    // the list only when it reports success, with the UI work posted back to the
                    // Activity. IMU data is deleted right after, alongside this route and not
                    // after it, so that cleanup does not wait for the route's result.
                    LogicRouter.asynExecute("道路包.删除本地数据库和相应文件操作", deletedSetForLocal,(result)->{
                        // 同时刷新列表
                        if (result.isSuccess()) {
                            ((Activity) context).runOnUiThread(() -> removeSubmitItems(deletedSetForLocal));
                        }else  {
                            // On failure the rows stay in the list and only a toast is shown.
                            KXLog.d("lpftag","删除本地文件失败");
                            ((Activity) context).runOnUiThread(() -> showDeleteFailedToast());                         //删除失败
                        }
                    });
                    // 删除IMU数据
                    deleteImuData(deletedSetForLocal);
                } else {
                    // A null or empty local map means nothing was removed on the device.
                    Toast.makeText(context, R.string.poi_no_server, Toast.LENGTH_SHORT).show();
                }
            }

            private void removeSubmitItems(Map deletedSetForLocal) {
                // After removal, the page's submit count is set to the number of rows left.
                submitAdapter.removeItems(deletedSetForLocal);
                operatorCallback.submitNum(submitAdapter.getCount());
                Toast.makeText(context, R.string.mygold_del_success, Toast.LENGTH_SHORT).show();
            }

            private void showDeleteFailedToast() {
                Toast.makeText(context, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void deleteImuData(final Map deletedSetForLocal) {
        // The IMU controller calls run on a concurrent queue, off the calling thread.
        ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(new Runnable() {
            @Override
            public void run() {
                // 查出道路包下的所有任务ID
                List<String> taskIds = new ArrayList<>();
                // Task IDs of every package are gathered first, so each lookup by package runs
                // before the package entries are deleted in the last loop.
                for (Object pkgId : deletedSetForLocal.keySet()) {
                    List pkgTaskIds = PrinefenImuController.Companion.getInstance().getTaskIdsByPackage(context, GlobalCacheKt.getUserInfo().mUserId, pkgId.toString());
                    taskIds.addAll(pkgTaskIds);
                    KXLog.d("PrinefenImuController", "道路包任务" + pkgId + "查出来" + pkgTaskIds.size() + "条数据");
                }
                // Deletes the IMU data of each collected task for the current user.
                for (String taskId : taskIds) {
                    PrinefenImuController.Companion.getInstance().deleteImuDataByUidTaskID(context, GlobalCacheKt.getUserInfo().mUserId, taskId);
                }
                // Finally removes the task ID entries kept for each package.
                for (Object pkgId : deletedSetForLocal.keySet()) {
                    PrinefenImuController.Companion.getInstance().deleteTaskIDByRoadpkgID(context, GlobalCacheKt.getUserInfo().mUserId, pkgId.toString());
                }
            }
        });
    }

    /**
     * Undoes the registrations of this instance's operator and listener made in onAttachView.
     */
    @Override
    public void onDetachView() {
        super.onDetachView();
        RoadpackRecordPresenter.removeIRoadpackRecordOperator(this);
        GTRoadpackSubmitManager.instance().removeSubmitProcessListener(this);
    }

    /**
     * Removes the row by passing removeItems a one-entry map keyed by the package ID, then posts
     * an event so the auditing list refreshes.
     */
    @Override
    public void onPackageDidSubmitSuccess(final RoadpackTaskInfo pkgModel) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> datas = new HashMap<String, String>();
                datas.put(pkgModel.getTaskId(), pkgModel.getTaskId());
                submitAdapter.removeItems(datas);
                GTEventBusHandler.getInstance().post(new MsgEvent<Object>("EVENT_BUS_REFRESH_AUDITING_LIST_ROADPACK"));
            }
        });
    }

    /**
     * Only the first matching row is reset to DEFAULT with zero progress; it takes the package's
     * failure code rather than clearing it.
     */
    @Override
    public void onPackageDidCancel(RoadpackTaskInfo pkgModel, Set<GTRoadpackSubmitFailedResult> errors) {
        // 更新数据
        for (RoadpackSubmitModel model : mList) {
            if (pkgModel.getTaskId().equals(model.getPackageId())) {
                model.setSubmitState(GTRoadpackSubmitStatus.DEFAULT);
                model.getRoadpackTaskInfo().setSubmitFailureCode(pkgModel.getSubmitFailureCode());
                model.setProgress(0f);
                break;
            }
        }

        refreshAdapterOnUi();
    }

    /**
     * Acts on the first matching row. WILL_CANCEL resets state, failure code and progress.
     * SUBMITTING or WAITING clear the reason and failure code before setting the state. Any other
     * state is set as is and keeps the old reason. For example, WAITING on a row that failed
     * earlier clears its failure text.
     */
    @Override
    public void onPackageStateUpdate(String pkgTaskID, GTRoadpackSubmitStatus state) {
        // 更新提交状态
        for (RoadpackSubmitModel model : mList) {
            if (!model.getPackageId().equals(pkgTaskID)) {
                continue;
            }
            if (state == GTRoadpackSubmitStatus.WILL_CANCEL) {
                model.setSubmitState(GTRoadpackSubmitStatus.DEFAULT);
                model.getRoadpackTaskInfo().setSubmitFailureCode(0);
                model.setProgress(0f);
            }
            else if (state != GTRoadpackSubmitStatus.SUBMITTING && state != GTRoadpackSubmitStatus.WAITING) {
                model.setSubmitState(state);
            }
            else {
                model.setReason("");
                model.getRoadpackTaskInfo().setSubmitFailureCode(0);
                model.setSubmitState(state);
            }
            break;
        }

        refreshAdapterOnUi();
    }

    /**
     * 从服务器更新列表
     */
    private void reloadPackageList() {
        // Local packages are shown at once and replaced when the server answers; if the request
        // fails, the local rows stay.
        final Map<String, RoadpackTaskInfo> taskPkgDatas = RoadpackTaskManager.getInstance().getDatasMap();
        mList.clear();
        // A null list makes buildSubmitModels use local records only.
        mList.addAll(buildSubmitModels(taskPkgDatas, null));
        mAdapter.notifyDataSetChanged();

        List<String> taskIDList = new ArrayList<>();
        for (RoadpackTaskInfo info : taskPkgDatas.values()) {
            taskIDList.add(info.getTaskId());
        }

        // Asks for audit data for the IDs of all local packages.
        mIRecordRequestBizLogic.getAuditData(null, Integer.MAX_VALUE, 4, taskIDList, new IRecordRequestBizLogic.IRequestCallback() {
            @Override
            public void onSuccess(String sign, List<IRecordAuditModel> list, String errorMsg) {
                // The count sent to the page is the server list size, not the local count, and a
                // null list counts as zero.
                operatorCallback.submitNum(list == null ? 0 : list.size());
                mList.clear();
                // Rows are rebuilt from the server list only, so a local package absent from it no
                // longer appears.
                mList.addAll(buildSubmitModels(taskPkgDatas, list));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Builds HTML with grey labels and colored numbers; for example, 2 successes and 1 failure put
     * 2 and 1 between the labels, each in its own color.
     */
    private Spanned buildSubmitResultText(int successTotal, int failTotal) {
        StringBuilder sb = new StringBuilder();
        sb.append("<font color=#666666>任务包提交成功</font><font color=#fe8b07>")
                .append(successTotal)
                .append("</font><font color=#666666>个,失败</font><font color=#ff3b60>")
                .append(failTotal)
                .append("</font><font color=#666666>个</font>");

        return Html.fromHtml(sb.toString());
    }

    /**
     * Returns SUBMITTING when the manager is uploading the package, WAITING when it is only
     * queued, and DEFAULT otherwise.
     */
    private GTRoadpackSubmitStatus getPackageSubmitStatus(String pkgId) {
        boolean inQueueOrSubmitting = GTRoadpackSubmitManager.instance().isPackageInQueueOrSubmitting(pkgId);
        boolean submitting = GTRoadpackSubmitManager.instance().isPackageSubmitting(pkgId);
        if (inQueueOrSubmitting) {
            if (submitting) {
                return GTRoadpackSubmitStatus.SUBMITTING;
            }
            else {
                return GTRoadpackSubmitStatus.WAITING;
            }
        }

        return GTRoadpackSubmitStatus.DEFAULT;
    }

    /**
     * Posts the notify to the UI thread, so callers on any thread can use it.
     */
    private void refreshAdapterOnUi() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * For each package, counts the road tasks whose isCheckedPass is true, at one database query
     * per package; a package with 5 tasks of which 3 passed gets 3.
     */
    private void updateCheckedTaskCounts(List<RoadpackSubmitModel> submitModels) {
        for (RoadpackSubmitModel model : submitModels) {
            int checkedCount = 0;
            List<PoiRoadTaskInfo> taskList = PoiRoadTaskManager.getInstance().getDataByRoadpackID(model.getPackageId());
            for (PoiRoadTaskInfo info : taskList) {
                if (info.isCheckedPass()) {
                    checkedCount++;
                }
            }
            model.setTaskCheckedNumber(checkedCount);
        }
    }

    /**
     * The queue flag is true on both non-WiFi paths, and on WiFi it is the inverse of the reminder
     * setting. Only the non-WiFi case with the reminder on asks first, and declining leaves the
     * package out of the queue.
     */
    private void submitPackageWithWifiCheck(final String pkgId) {
        boolean wifiAvailable = OtherUtil.isWiFiConnected(context);
        boolean wifiUploadEnabled = SettingPreferenceHelper.isWifiRemindOpen(context);

        if (!wifiAvailable) {
            if (wifiUploadEnabled) {
                final CPCommonDialog dialog = new CPCommonDialog(context);
                dialog.prepareCustomTwoBtnDialog(null, "当前非WIFI状态，上传任务流量消耗较多，确定提交任务吗？",
                        "上传", "放弃", new CPCommonDialog.OnDialogButtonsPressedListener() {
                    @Override
                    public void onNegativeButtonPressed() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveButtonPressed() {
                        dialog.dismiss();
                        GTRoadpackSubmitManager.instance().pushPackageToSubmitQueue(pkgId, true);
                    }
                });
                dialog.show();
            }
            else {
                // 直接提交
                GTRoadpackSubmitManager.instance().pushPackageToSubmitQueue(pkgId, true);
            }
        }
        else {
            // WIFI状态直接提交
            GTRoadpackSubmitManager.instance().pushPackageToSubmitQueue(pkgId, !wifiUploadEnabled);
        }
    }

    /**
     * A null or empty batch shows nothing and leaves resultsShown unchanged, but pending results
     * are cleared either way.
     */
    @Override
    public void onAllPackageDidSubmit(List<GTRoadpackSubmitResult> result) {
        showSubmitResultDialog(result);
        if (result != null && result.size() != 0) {
            resultsShown = true;
        }
        pendingSubmitResults = null;
    }

    /**
     * description 显示提交结果对话框
     */
    private void showSubmitResultDialog(final List<GTRoadpackSubmitResult> result) {
        // A null or empty list needs no dialog, so nothing is posted to the UI.
        if (result == null || 0 == result.size()) {
            return;
        }
        final ArrayList<TaskSubmitResult> uiData = new ArrayList<TaskSubmitResult>();
        int successTotal = 0;
        int failTotal = 0;
        for (GTRoadpackSubmitResult r : result) {
            final String pkgName = r.getPkgName();
            final int successNum = r.getSuccessCount();
            final int failNum = r.getFailureCount();
            Set<GTRoadpackSubmitFailedResult> reasonSet = r.getFailureReasons();
            // Invalid checks win over lost photos: the reason is 2 if either check flag is set, 1
            // for lost photos, and -1 otherwise.
            int uiReason = -1;
            if (reasonSet.contains(GTRoadpackSubmitFailedResult.LOCAL_CHECK_INVALID) ||
                    reasonSet.contains(GTRoadpackSubmitFailedResult.HAS_ROAD_CHECK_INVALID)) {
                uiReason = 2;
            }
            else if (reasonSet.contains(GTRoadpackSubmitFailedResult.HAS_PHOTO_LOST)) {
                uiReason = 1;
            }

            // The per-package code is 3 on success and 2 on failure. The totals count packages,
            // not photos: two successes and one failure give 2 and 1.
            int submitResult = 2;
            if (r.isSuccess()) {
                successTotal++;
                submitResult = 3;
            }
            else {
                failTotal++;
            }

            uiData.add(new TaskSubmitResult(pkgName, submitResult, successNum, failNum, uiReason));
        }
        // Final copies let the Runnable below capture the totals.
        final int successTotal_final = successTotal;
        final int failTotal_final = failTotal;
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A dialog is built only when none is held. Its button clears the field, reloads
                // the list and resets resultsShown so that the next batch can be shown.
                if (submitResultDialog == null) {
                    // 构建对话框
                    submitResultDialog = new CPSubmitResultDialog(context, "道路包", buildSubmitResultText(successTotal_final,
                            failTotal_final), uiData);

                    submitResultDialog.setmButtonPressedListener(new CPSubmitResultDialog.OnDialogButtonPressedListener() {
                        @Override
                        public void onPressed() {
                            MobclickAgent.onEvent(context, "TJ54_ROADPACKAGETASK_TASK_SUBMIT_FINISHAGAIN");
                            submitResultDialog.dismiss();
                            submitResultDialog = null;

                            // 刷新列表
                            reloadPackageList();

                            resultsShown = false;
                        }
                    });
                }

                // Not cancelable, so the button, which resets resultsShown, is the only way to
                // close it.
                submitResultDialog.setCancelable(false);
                if (!submitResultDialog.isShowing()) {
                    submitResultDialog.show();
                }
            }
        });
    }

    /**
     * Sets the matching row's reason, failure code and progress, then hands over to
     * LostPhotoSubmitTask on the UI thread. photoLost is true only when a row matches and errors
     * contains HAS_PHOTO_LOST; otherwise the task only refreshes the list.
     */
    @Override
    public void onPackageDidSubmitFailed(RoadpackTaskInfo pkgModel, Set<GTRoadpackSubmitFailedResult> errors) {
        boolean photoLost = false;
        String reasonMessage = null;

        for (RoadpackSubmitModel model : mList) {
            if (pkgModel.getTaskId().equals(model.getPackageId())) {
                photoLost = errors.contains(GTRoadpackSubmitFailedResult.HAS_PHOTO_LOST);
                reasonMessage = new RecordSubmitFaildReasonModel.Biulder().errors(errors).build().getReason();
                model.setReason(reasonMessage);
                model.getRoadpackTaskInfo().setSubmitFailureCode(pkgModel.getSubmitFailureCode());
                model.setProgress(0f);
                break;
            }
        }

        // Starts empty; the task passes it to the scan, and the delete listener reads it later.
        final ArrayList<PoiRoadDetailInfo> result = new ArrayList<PoiRoadDetailInfo>();
        ((Activity)context).runOnUiThread(new LostPhotoSubmitTask(this,photoLost,pkgModel,result));
    }

    /**
     * Progress is narrowed from double to float and the row is marked SUBMITTING. A null package
     * matches no row, but the adapter is still refreshed.
     */
    @Override
    public void onPhotoSubmitSuccess(RoadpackTaskInfo pkg, PoiRoadTaskInfo road, PoiRoadDetailInfo photo, double progress) {
        // 更新进度
        for (RoadpackSubmitModel model : mList) {
            if (pkg != null && model.getPackageId().equals(pkg.getTaskId())) {
                model.setProgress((float)progress);
                model.setSubmitState(GTRoadpackSubmitStatus.SUBMITTING);
                break;
            }
        }

        refreshAdapterOnUi();
    }

    /**
     * Without any network, every submission is cancelled and no dialog appears. Otherwise the user
     * chooses between resuming on mobile data and cancelling all.
     */
    @Override
    public void onTaskSuspendedForMobileNetwork() {
        MobclickAgent.onEvent(context, "TJ54_ROADPACKAGETASK_TASK_SUBMIT_BREAKOFF");

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnect(context)) {
                    Toast.makeText(context, "当前无可用的网络", Toast.LENGTH_SHORT).show();

                    // 取消所有提交任务
                    GTRoadpackSubmitManager.instance().cancelAll();
                    return;
                }

                // Built once and kept. It cannot be closed by back or an outside touch, so one of
                // its two buttons must be pressed.
                if (mobileNetworkDialog == null) {
                    // 构造弹窗
                    mobileNetworkDialog = new CPCommonDialog(context).prepareCustomTwoBtnDialog(null, context.getResources().getString(R.string.task_submit_wifi_change),
                            context.getResources().getString(R.string.submitscreen_ok),
                            context.getResources().getString(R.string.submitscreen_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
                                @Override
                                public void onPositiveButtonPressed() {
                                    MobclickAgent.onEvent(context, "TJ54_ROADPACKAGETASK_TASK_SUBMIT_BREAKOFF_CONFIRM", "1");
                                    // 确认继续提交
                                    GTRoadpackSubmitManager.instance().resumeSubmitEvenUseMobileNetwork();
                                    mobileNetworkDialog.dismiss();
                                }

                                @Override
                                public void onNegativeButtonPressed() {
                                    MobclickAgent.onEvent(context, "TJ54_ROADPACKAGETASK_TASK_SUBMIT_BREAKOFF_CONFIRM", "2");

                                    // 取消
                                    GTRoadpackSubmitManager.instance().cancelAll();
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
         * With a server list, rows follow that list in its order. Each item is cast to
         * RoadpackAuditModel and gets the local package record if one exists, its queue state, and
         * a cluster flag set from a non-empty cluster ID. With a null list, one row is made per
         * local record. Checked-task counts are filled in both cases.
         */
        private List<RoadpackSubmitModel> buildSubmitModels(final Map<String, RoadpackTaskInfo> taskPkgDatas, List<IRecordAuditModel> list) {
            List<RoadpackSubmitModel> submitModels = new ArrayList<>();

            if (list != null) {
                // 有后台返回数据
                for (IRecordAuditModel model : list) {
                    RoadpackAuditModel mTaskAuditModel = (RoadpackAuditModel) model;
                    String packageId = mTaskAuditModel.getPackageId();

                    // 构造Model
                    RoadpackSubmitModel submitModel = new RoadpackSubmitModel(packageId, mTaskAuditModel);

                    // 更新本地数据
                    if (taskPkgDatas != null && taskPkgDatas.containsKey(packageId)) {
                        submitModel.setRoadpackTaskInfo(taskPkgDatas.get(packageId));;
                    }

                    // 查询提交状态
                    GTRoadpackSubmitStatus status = getPackageSubmitStatus(packageId);
                    submitModel.setSubmitState(status);
                    submitModel.setClusterTask(!TextUtils.isEmpty(mTaskAuditModel.getShowClusterId()));


                    submitModels.add(submitModel);
                }
            }
            else {
                // 仅仅构造本地数据
                if (taskPkgDatas != null) {
                    for (Map.Entry<String, RoadpackTaskInfo> entry : taskPkgDatas.entrySet()) {
                        String taskId = entry.getKey();
                        RoadpackSubmitModel submitModel = new RoadpackSubmitModel(taskId, null);
                        submitModel.setRoadpackTaskInfo(entry.getValue());

                        GTRoadpackSubmitStatus status = getPackageSubmitStatus(taskId);
                        submitModel.setSubmitState(status);

                        submitModels.add(submitModel);
                    }
                }
            }

            updateCheckedTaskCounts(submitModels);

            return submitModels;
        }

    /**
     * Static, so it outlives any page. Only onAllPackageDidSubmit acts: it saves the batch when no
     * result dialog is up, so a later onResume can show it.
     */
    static private IGTRoadpackSubmitProcessListener globalSubmitListener = new IGTRoadpackSubmitProcessListener() {
        @Override
        public void onPackageDidSubmitSuccess(RoadpackTaskInfo pkgModel) {

        }

        @Override
        public void onPackageDidSubmitFailed(RoadpackTaskInfo pkgModel, Set<GTRoadpackSubmitFailedResult> errors) {

        }

        @Override
        public void onPackageDidCancel(RoadpackTaskInfo pkgModel, Set<GTRoadpackSubmitFailedResult> errors) {

        }

        @Override
        public void onPhotoSubmitSuccess(RoadpackTaskInfo pkg, PoiRoadTaskInfo road, PoiRoadDetailInfo photo, double progress) {

        }

        @Override
        public void onAllPackageDidSubmit(List<GTRoadpackSubmitResult> result) {
            // When a result dialog is already up, the batch is not stored.
            if (!isResultsShown()) {
                setPendingSubmitResults(result);
            }
        }

        @Override
        public void onPackageStateUpdate(String pkgTaskID, GTRoadpackSubmitStatus state) {

        }

        @Override
        public void onTaskSuspendedForMobileNetwork() {

        }
    };

}
