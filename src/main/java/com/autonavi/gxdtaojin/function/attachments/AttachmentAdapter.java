/*
 * Base class for attachments: onAdd stores the context, onRemove destroys the worker manager, and
 * onFire does nothing unless a subclass overrides it.
 */
package com.autonavi.gxdtaojin.function.attachments;

import android.content.Context;

import androidx.annotation.CallSuper;

import com.autonavi.mapcontroller.utils.AsyncWorkerManagerExecutor;
import com.autonavi.mapcontroller.utils.IAsyncWorkerManager;

/**
 * @desc 组件
 */
public abstract class AttachmentAdapter implements IAttachment {
    public Context mContext;

    /**
     * 延迟初始化、防空指针异常
     */
    private IAsyncWorkerManager workerManager;

    public IAsyncWorkerManager getWorkerManager() {
        // A new executor replaces a null or shut-down one, so callers never get a manager that
        // reports itself shut down.
        if (workerManager == null || workerManager.isShutDown()) {
            workerManager = new AsyncWorkerManagerExecutor();
        }
        return workerManager;
    }

    /**
     * Subclasses that override this must call super, or mContext stays null.
     */
    @CallSuper
    @Override
    public void onAdd(Context context) {
        this.mContext = context;
    }

    @Override
    public void onRemove(Context context) {
        getWorkerManager().destroy();
    }

    @Override
    public void onFire() {

    }

}
