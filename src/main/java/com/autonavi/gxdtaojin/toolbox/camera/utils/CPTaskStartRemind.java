/*
 * Counts the records already stored for a task and calls onStartRemind on the main thread when
 * that count is zero. startCheck does nothing when taskId is null or empty.
 */
package com.autonavi.gxdtaojin.toolbox.camera.utils;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.prinefen.thread.workflow.IAction;
import com.prinefen.thread.workflow.Workflow;

/**
 * 查询任务下已有记录数，为0时提醒开始
 */
public class CPTaskStartRemind {
    private OnTaskStartRemind listener;
    private String taskId;

    public CPTaskStartRemind(@NonNull OnTaskStartRemind taskStartRemind, @NonNull String taskId) {
        this.listener = taskStartRemind;
        this.taskId = taskId;
    }

    /**
     * The workflow input s is ignored. The count always uses the taskId field, which is the same
     * value passed to start.
     */
    private Integer queryCount(String s) {
        return PoiRoadDetailManager.getInstance().getCountByTaskId(taskId);
    }

    private Integer notifyIfEmpty(Integer count) {
        // Only an exact count of 0 triggers the reminder. Any positive count returns without a
        // callback.
        if (count == 0) {
            listener.onStartRemind();
        }
        return null;
    }

    public void startCheck() {
        if (!TextUtils.isEmpty(taskId)) {
            Workflow workflow = new Workflow();
            // The database query goes to the workflow's concurrent step. Its Integer result goes
            // to the runOnMainThread step, which matches the @MainThread contract of
            // onStartRemind.
            workflow.concurrent((IAction<String, Integer>) this::queryCount)
                    .runOnMainThread((IAction<Integer, Integer>) this::onCountLoaded)
                    .start(taskId);
        }
    }

    public Integer onCountLoaded(Integer count) {
        notifyIfEmpty(count);
        return null;
    }

    public interface OnTaskStartRemind {
        /**
         * 开始留档时提醒
         */
        @MainThread
        void onStartRemind();
    }
}
