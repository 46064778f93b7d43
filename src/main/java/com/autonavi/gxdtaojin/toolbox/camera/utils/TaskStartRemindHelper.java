/*
 * Checks whether a task has any photos yet and, if it has none, tells the listener to remind the
 * user. start() counts the task's photos off the main thread through a Workflow, then hands the
 * count to onStatusResult on the main thread, which calls onRemind only for a count of zero.
 */
package com.autonavi.gxdtaojin.toolbox.camera.utils;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.prinefen.thread.workflow.Transform;
import com.prinefen.thread.workflow.Workflow;

import unnamed.PoiRoadDetailManager;

/**
 * 启动提示辅助类
 */
public class TaskStartRemindHelper {

    public String taskId;

    public TaskStartRemindListener remindListener;

    public interface TaskStartRemindListener {
        @MainThread
        void onRemind();
    }

    public TaskStartRemindHelper(@NonNull TaskStartRemindListener taskStartRemind, @NonNull String taskId) {
        remindListener = taskStartRemind;
        this.taskId = taskId;
    }

    public void start() {
        // An empty or null id starts no query, so the listener is not called.
        if (!TextUtils.isEmpty(taskId)) {
            new Workflow()
                    .thenConcurrent((Transform<String, Integer>) taskId -> queryStatus(taskId))
                    .addMain((Transform<Integer, Integer>) countOfPhoto -> onStatusResult(countOfPhoto))
                    .start(taskId);
        }
    }

    private Integer queryStatus(String taskId) {
        return PoiRoadDetailManager.getInstance().countTaskPhotos(this.taskId);
    }

    private Integer onStatusResult(Integer countOfPhoto) {
        if (countOfPhoto == 0) {
            remindListener.onRemind();
        }
        return null;
    }

}
