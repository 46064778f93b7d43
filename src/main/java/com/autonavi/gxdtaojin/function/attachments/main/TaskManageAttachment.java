/*
 * Creates a completed-task manager for the host activity when attached and, if the network is up,
 * fetches completed tasks through the worker manager; removal destroys the manager.
 */
package com.autonavi.gxdtaojin.function.attachments.main;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.autonavi.gxdtaojin.function.attachments.AttachmentAdapter;
import com.autonavi.gxdtaojin.toolbox.utils.CompletedTaskManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.mapcontroller.utils.IAsyncWorkerManager;

/**
 * 一些对任务的管理
 */
public class TaskManageAttachment extends AttachmentAdapter {

    private CompletedTaskManager taskManager = null;


    @Override
    public void onAdd(Context context) {
        super.onAdd(context);

        // The context must be an AppCompatActivity, otherwise this cast throws.
        taskManager = new CompletedTaskManager((AppCompatActivity)context);
        final Context fContext = context;
        // The network check and fetch are handed to the worker manager instead of running inline.
        getWorkerManager().handle(new IAsyncWorkerManager.WorkTarget() {
            @Override
            public void work() {
                if (NetworkUtils.isConnect(fContext)) {
                    taskManager.netGetCompletedTasks();
                }
            }
        });
    }

    @Override
    public void onFire() {
        super.onFire();
    }

    @Override
    public void onRemove(Context context) {
        super.onRemove(context);
        // This null check keeps a second remove, or a remove without an add, from failing.
        if (taskManager != null) {
            taskManager.OnDestroy();
            taskManager = null;
        }
    }

}
