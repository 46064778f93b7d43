/*
 * Fans each submit-progress callback out to a list of ISubmitProcess listeners, acting as one
 * listener that stands for many. Each method drops the call when its task argument is null.
 * Otherwise it passes the same arguments to each listener through SafeEnumerateWrapper.enumerate.
 * The list is given once at construction and wrapped, and no method here adds or removes
 * listeners.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.impl;

import com.autonavi.gxdtaojin.function.fineindoor.record.submit.interfaces.ISubmitProcess;
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity.TaskSubmitResultFailReason;
import com.autonavi.gxdtaojin.toolbox.utils.SafeEnumerateWrapper;

import java.util.List;
import java.util.Set;

import lorvario.task.region.submit.util.StatusUtil;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask;

public class SubmitProcessImpl implements ISubmitProcess {

    /**
     * All dispatch goes through this wrapper's enumerate, never through the raw list.
     */
    private SafeEnumerateWrapper<ISubmitProcess> listeners;

    public SubmitProcessImpl(List<ISubmitProcess> listeners) {
        this.listeners = new SafeEnumerateWrapper<>(listeners);
    }

    @Override
    public void onPackageDidCancel(FineIndoorTask pkgTaskID, Set<TaskSubmitResultFailReason> reason) {
        // A null task stops the call before any listener sees it, but a null reason set is still
        // forwarded.
        if (pkgTaskID == null) {
            return;
        }
        listeners.enumerate(listener -> {
            listener.onPackageDidCancel(pkgTaskID, reason);
        });
    }

    @Override
    public void onPackageDidSubmitFailed(FineIndoorTask pkgTaskID, Set<TaskSubmitResultFailReason> reason) {
        if (pkgTaskID == null) {
            return;
        }
        listeners.enumerate(listener -> {
            listener.onPackageDidSubmitFailed(pkgTaskID, reason);
        });
    }

    @Override
    public void onPackageDidSubmitSuccess(FineIndoorTask pkgTaskID) {
        if (pkgTaskID == null) {
            return;
        }
        listeners.enumerate(listener -> {
            listener.onPackageDidSubmitSuccess(pkgTaskID);
        });
    }

    @Override
    public void onPackageStateUpdate(String pkgTaskID, @StatusUtil.CommunitySubmitStatus int status) {
        // Here the id is a String, so only it is null-checked; the status int is passed on as
        // given.
        if (pkgTaskID == null) {
            return;
        }
        listeners.enumerate(listener -> {
            listener.onPackageStateUpdate(pkgTaskID, status);
        });
    }

    @Override
    public void onPhotoSubmitSuccess(FineIndoorTask fineIndoorTask, FineIndoorPhoto photTask, double percent) {
        // Only the task is checked; a null photo is still passed on, with percent unchanged.
        if (fineIndoorTask == null) {
            return;
        }
        listeners.enumerate(listener -> {
            listener.onPhotoSubmitSuccess(fineIndoorTask, photTask, percent);
        });
    }

}
