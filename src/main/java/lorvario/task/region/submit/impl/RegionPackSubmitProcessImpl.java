/*
 * Relays region package submit events to a list of listeners through a wrapper built from that
 * list in the constructor, so one object stands in for all of them. Events about a single package
 * are dropped before any listener is called when the package, or the package task id, is null. The
 * all-done event and the mobile-network suspension carry no such check and are always forwarded.
 */
package lorvario.task.region.submit.impl;

import java.util.List;
import java.util.Set;

import lorvario.task.region.submit.interfaces.IRegionPackSubmitProcess;
import lorvario.task.region.submit.model.entity.RegionPackSubmitResult;
import lorvario.task.region.submit.model.entity.RegionPackSubmitResultFailReason;
import lorvario.task.region.submit.util.SafeEnumerateWrapper;
import lorvario.task.region.submit.util.StatusUtil;
import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionPhoto;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

public class RegionPackSubmitProcessImpl implements IRegionPackSubmitProcess {

    private SafeEnumerateWrapper<IRegionPackSubmitProcess> listeners;

    public RegionPackSubmitProcessImpl(List<IRegionPackSubmitProcess> listeners) {
        this.listeners = new SafeEnumerateWrapper<>(listeners);
    }

    @Override
    public void onAllPackageDidSubmit(List<RegionPackSubmitResult> taskResultList) {
        // The result list is passed on as is, even when it is null or empty.
        listeners.enumerate(process -> process.onAllPackageDidSubmit(taskResultList));
    }

    @Override
    public void onPackageDidCancel(RegionPack regionPack, Set<RegionPackSubmitResultFailReason> failReasons) {
        if (regionPack == null) {
            return;
        }
        listeners.enumerate(process -> process.onPackageDidCancel(regionPack, failReasons));
    }

    @Override
    public void onPackageDidSubmitFailed(RegionPack regionPack, Set<RegionPackSubmitResultFailReason> failReasons) {
        if (regionPack == null) {
            return;
        }
        listeners.enumerate(process -> process.onPackageDidSubmitFailed(regionPack, failReasons));
    }

    @Override
    public void onPackageDidSubmitSuccess(RegionPack regionPack) {
        if (regionPack == null) {
            return;
        }
        listeners.enumerate(process -> process.onPackageDidSubmitSuccess(regionPack));
    }

    @Override
    public void onPackageStateUpdate(String packageTaskId, @StatusUtil.CommunitySubmitStatus int state) {
        if (packageTaskId == null) {
            return;
        }
        listeners.enumerate(process -> process.onPackageStateUpdate(packageTaskId, state));
    }

    @Override
    public void onPhotoSubmitSuccess(RegionPack packageTask, RegionSinglePoi singlePoiTask, RegionPhoto photoTask, double progress) {
        if (packageTask == null) {
            return;
        }
        listeners.enumerate(process -> process.onPhotoSubmitSuccess(packageTask, singlePoiTask, photoTask, progress));
    }

    @Override
    public void onTaskSuspendedForMobileNetwork() {
        listeners.enumerate(process -> process.onTaskSuspendedForMobileNetwork());
    }
}
