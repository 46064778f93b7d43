/*
 * Connects the apply screen to the two network logics: a tap on apply runs ApplyLogic, and each
 * map change runs ClusterTaskDetailLogic for the stored cluster id. Both logic objects are created
 * on first use and then kept, which preserves their cancel and throttle state across calls. Their
 * callbacks arrive on a background thread, so every call into the UI is posted to the main thread
 * through ThreadDispatcher.
 */
package com.autonavi.gxdtaojin.function.contract.apply.presenter;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.contract.apply.IContractApply;
import com.autonavi.gxdtaojin.function.contract.apply.entity.MapStatus;
import com.autonavi.gxdtaojin.function.contract.apply.model.entity.TaskDetailResponse;
import com.autonavi.gxdtaojin.function.contract.apply.model.logic.ApplyLogic;
import com.autonavi.gxdtaojin.function.contract.apply.model.logic.ClusterTaskDetailLogic;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

/**
 * <p>承包任务详情的页面逻辑</p>
 */
public class Presenter implements IContractApply.Presenter {

    /**
     * The screen that receives every result; it is set once in the constructor.
     */
    private IContractApply.UI ui;
    private long clusterId;
    private ApplyLogic applyLogic;
    private ClusterTaskDetailLogic clusterTaskDetailLogic;

    /**
     *
     * @param ui 界面
     * @param clusterID 任务 id
     */
    public Presenter(IContractApply.UI ui, long clusterID) {
        this.clusterId = clusterID;
        this.ui = ui;
    }

    @MainThread
    @Override
    public void onClickApply() {
        // Created lazily and then reused, so a second tap cancels the first pending sign-up
        // through the same ApplyLogic.
        if (applyLogic == null) {
            applyLogic = new ApplyLogic();
        }
        applyLogic.request(clusterId, new ApplyLogic.Callback() {
            @Override
            public void onSuccess() {
                ThreadDispatcher.defaultDispatcher().runOnMainThread(this::showApplySuccess);
            }

            @Override
            public void onFailure(int code, @NonNull String msg) {
                ThreadDispatcher.defaultDispatcher().runOnMainThread(() -> showApplyFailure(code, msg));
            }

            private void showApplySuccess() {
                ui.onApplySuccess();
            }

            private void showApplyFailure(int code, String msg) {
                ui.onApplyFailure(code, msg);
            }
        });
    }

    @MainThread
    @Override
    public void onMapChanged(MapStatus mapStatus) {
        // Reused so that the one-second throttle and the cancelling of the previous region request
        // carry over between map changes.
        if (clusterTaskDetailLogic == null) {
            clusterTaskDetailLogic = new ClusterTaskDetailLogic();
        }
        clusterTaskDetailLogic.request(clusterId, mapStatus, new ClusterTaskDetailLogic.Callback() {
            @Override
            public void onSuccess(@NonNull TaskDetailResponse response) {
                ThreadDispatcher.defaultDispatcher().runOnMainThread(() -> updateTaskDetail(response));
            }

            @Override
            public void onFailure(String msg) {
                // A null or empty message, as sent for network failures, shows no toast.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                ThreadDispatcher.defaultDispatcher().runOnMainThread(() -> showToast(msg));
            }

            private void updateTaskDetail(TaskDetailResponse response) {
                ui.onTaskDetailUpdate(response);
            }

            private void showToast(String msg) {
                ui.showToast(msg);
            }
        });
    }
}
