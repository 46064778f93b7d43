/*
 * Fans each submit callback out to every listener in a list through SafeEnumerateWrapper, so one
 * object can stand in for many. Callbacks that carry a pack are dropped when the pack is null, and
 * state updates are dropped when the order id is null. onAllPackageDidSubmit and
 * onTaskSuspendedForMobileNetwork always forward, with no argument check. Arguments pass to each
 * listener unchanged.
 */
package lorvario.task.aoi.pkg.submit.impl;

import java.util.List;
import java.util.Set;

import lorvario.task.aoi.pkg.submit.interfaces.ICommunityPackSubmitProcess;
import lorvario.task.aoi.pkg.submit.model.entity.CommunityPackSubmitResult;
import lorvario.task.aoi.pkg.submit.model.entity.CommunityPackSubmitResultFailReason;
import lorvario.task.aoi.pkg.submit.util.SafeEnumerateWrapper;
import lorvario.task.aoi.pkg.submit.util.StatusUtil;
import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

public class CommunityPackSubmitProcessImpl implements ICommunityPackSubmitProcess
{
    private SafeEnumerateWrapper<ICommunityPackSubmitProcess> listenerWrapper;

    /**
     * The list is handed to the wrapper, and every later callback goes through it.
     */
    public CommunityPackSubmitProcessImpl (List<ICommunityPackSubmitProcess> listener) {
        listenerWrapper = new SafeEnumerateWrapper<>(listener);
    }

    @Override
    public void onAllPackageDidSubmit (List<CommunityPackSubmitResult> result) {
        // Forwarded even when result is null.
        listenerWrapper.enumerate(i -> i.onAllPackageDidSubmit(result));
    }

    @Override
    public void onPackageDidCancel (CommunityPack pack, Set<CommunityPackSubmitResultFailReason> reason) {
        if (pack == null) return;
        // Only pack is checked; a null reason set still reaches the listeners.
        listenerWrapper.enumerate(i -> i.onPackageDidCancel(pack, reason));
    }

    @Override
    public void onPackageDidSubmitFailed (CommunityPack pack, Set<CommunityPackSubmitResultFailReason> reason) {
        if (pack == null) return;
        listenerWrapper.enumerate(i -> i.onPackageDidSubmitFailed(pack, reason));
    }

    @Override
    public void onPackageDidSubmitSuccess (CommunityPack pack) {
        if (pack == null) return;
        listenerWrapper.enumerate(i -> i.onPackageDidSubmitSuccess(pack));
    }

    @Override
    public void onPackageStateUpdate (String oid, @StatusUtil.CommunitySubmitStatus int status) {
        if (oid == null) return;
        listenerWrapper.enumerate(i -> i.onPackageStateUpdate(oid, status));
    }

    /**
     * Only pack is checked; a null poi or photo reaches the listeners as it is.
     */
    @Override
    public void onPhotoSubmitSuccess (CommunityPack pack, SinglePoi poi, Photo photo, double progress) {
        if (pack == null) return;
        listenerWrapper.enumerate(i -> i.onPhotoSubmitSuccess(pack, poi, photo, progress));
    }

    @Override
    public void onTaskSuspendedForMobileNetwork () {
        // No arguments, so there is nothing to check before forwarding.
        listenerWrapper.enumerate(ICommunityPackSubmitProcess::onTaskSuspendedForMobileNetwork);
    }
}
