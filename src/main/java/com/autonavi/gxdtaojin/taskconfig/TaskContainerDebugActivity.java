/*
 * A debug version of the task container page that checks every second whether the task UI has
 * changed and rebuilds the page when it has. refreshRunnable posts a delayed message to
 * refreshHandler, whose handleMessage calls reloadUiIfChanged; that compares a fresh MD5 with
 * currentUiPath, reconfigures on a difference and then schedules the next round. onDestroy ends
 * the loop by clearing the handler. A dialog lists the views that have IDs and the page data, and
 * debugDialog is paused while that dialog is open or the activity is paused.
 */
package com.autonavi.gxdtaojin.taskconfig;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

import unnamed.DebugDialogController;
import unnamed.DialogBuilder;
import unnamed.ImagePreviewer;
import unnamed.Md5Util;
import unnamed.ToastUtils;
import unnamed.ViewTraverser;

/**
 * 任务容器调试页
 */
@Route(path = "/app/taskconfig/TaskContainerDebugActivity")
public class TaskContainerDebugActivity extends TaskContainerActivity implements ImagePreviewer.Callback, TaskSubmitPresenter.TaskSubmitListener {

    /**
     * Holds the last MD5 seen for the task UI path, not a path; empty means no baseline yet.
     */
    public String currentUiPath = "";

    // 刷新间隔
    private final int REFRESH_DELAY = 1000;

    public Runnable refreshRunnable = this::scheduleRefresh;

    public final DebugDialogController debugDialog = new DebugDialogController(TaskContainerDebugActivity.this::showDebugDialog);

    /**
     * Bound to the main looper, so reloadUiIfChanged and configureTaskPage run on the UI thread.
     */
    public Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            reloadUiIfChanged();
        }
    };

    private void scheduleRefresh() {
        refreshHandler.sendEmptyMessageDelayed(0, REFRESH_DELAY);
    }

    /**
     * Appends one key:ClassName line for the viewMap entry whose value is this same view instance
     * and counts it; views absent from viewMap add nothing. Returns true whether or not a match
     * was found.
     */
    private boolean appendViewInfo(StringBuilder message, AtomicInteger count, View view) {
        for (Map.Entry<String, View> entry : viewMap.entrySet()) {
            String key = entry.getKey();
            View value = entry.getValue();
            if (view != value) {
                continue;
            }
            message.append(key).append(":").append(value.getClass().getSimpleName()).append("\n");
            count.getAndIncrement();
            break;
        }
        return true;
    }

    private void onDialogDismissed(DialogInterface dialog) {
        debugDialog.resume();
    }

    public final void showDebugDialog() {
        StringBuilder message = new StringBuilder();
        String title = "----有ID的组件----";
        message.append(title).append('\n');
        AtomicInteger count = new AtomicInteger();
        ViewTraverser.traverse(contentLayout, view -> appendViewInfo(message, count, view));

        title = "----pageData----";
        message.append(title).append('\n');
        message.append(pageData).append('\n');

        final String btnText = "确定";
        DialogBuilder.factory.create(this).setMessage(message)
                .setPositiveButton(btnText, null)
                .setOnDismissListener(this::onDialogDismissed)
                .show();
        debugDialog.pause();
    }

    public final void reloadUiIfChanged() {
        String md5 = Md5Util.pathMd5(pageData.getTaskUiPath());
        // A null MD5 skips the reload but still reschedules. Example: with baseline a1 and new
        // value b2 the page is reconfigured once and b2 is stored, so later rounds that see b2 do
        // nothing.
        if (md5 != null && !currentUiPath.equals(md5)) {
            configureTaskPage();
            currentUiPath = md5;
            ToastUtils.show("UI 更新");
        }
        // Runs every round, changed or not, which keeps the one-second loop going.
        refreshRunnable.run();
    }

    @Override
    public void onSubmitFailed(@NotNull String taskId, @NotNull String errMsg) {
        super.onSubmitFailed(taskId, errMsg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the setting is already in place during the parent's setup.
        setAutoDeleteErrorFile(false);
        super.onCreate(savedInstanceState);

        // The baseline is taken after super.onCreate has built the page, so the first poll does
        // not reload an unchanged UI.
        String baselineMd5 = Md5Util.pathMd5(pageData.getTaskUiPath());
        currentUiPath = baselineMd5 != null ? baselineMd5 : "";

        refreshRunnable.run();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing every pending message stops the refresh loop once the activity is gone.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        debugDialog.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        debugDialog.resume();
    }

}
