/*
 * Passes road-package submit events to a list of process listeners. Each notify method wraps
 * exactly one listener callback and runs it through the wrapper's enumerate. The submit code then
 * reports state changes, progress, outcomes and pauses through this one object instead of walking
 * the listeners itself.
 */
package unnamed;

import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitFailedResult;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitResult;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitStatus;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.IGTRoadpackSubmitProcessListener;
import com.autonavi.gxdtaojin.toolbox.utils.SafeEnumerateWrapper;

import java.util.List;
import java.util.Set;

/**
 * Hands each road-package submit event to every registered process listener, on the calling thread.
 */
public class SubmitStatusNotifier {
    /**
     * Built once from the constructor's list, and listeners are reached only through this wrapper.
     */
    private final SafeEnumerateWrapper<IGTRoadpackSubmitProcessListener> listeners;

    public SubmitStatusNotifier(List<IGTRoadpackSubmitProcessListener> listeners) {
        this.listeners = new SafeEnumerateWrapper<>(listeners);
    }

    public void notifyStatusChanged(String pkgTaskID, GTRoadpackSubmitStatus status) {
        listeners.enumerate(listener -> listener.onPackageStateUpdate(pkgTaskID, status));
    }

    public void notifyAllFinished(List<GTRoadpackSubmitResult> results) {
        listeners.enumerate(listener -> listener.onAllPackageDidSubmit(results));
    }

    public void notifySubmitSuccess(RoadpackTaskInfo pkgInfo) {
        listeners.enumerate(listener -> listener.onPackageDidSubmitSuccess(pkgInfo));
    }

    public void notifySubmitFailed(RoadpackTaskInfo pkgInfo, Set<GTRoadpackSubmitFailedResult> reasons) {
        listeners.enumerate(listener -> listener.onPackageDidSubmitFailed(pkgInfo, reasons));
    }

    /**
     * A cancel carries the same kind of reason set as a failure, but it reaches onPackageDidCancel
     * instead.
     */
    public void notifySubmitCanceled(RoadpackTaskInfo pkgInfo, Set<GTRoadpackSubmitFailedResult> reasons) {
        listeners.enumerate(listener -> listener.onPackageDidCancel(pkgInfo, reasons));
    }

    /**
     * Each progress report goes out as onPhotoSubmitSuccess, with the package, road, photo and a
     * double progress value.
     */
    public void notifyProgress(RoadpackTaskInfo pkgInfo, PoiRoadTaskInfo road, PoiRoadDetailInfo photo, double progress) {
        listeners.enumerate(listener -> listener.onPhotoSubmitSuccess(pkgInfo, road, photo, progress));
    }

    /**
     * A pause names no package; the listeners are told the task was suspended for a mobile
     * network.
     */
    public void notifyPaused() {
        listeners.enumerate(IGTRoadpackSubmitProcessListener::onTaskSuspendedForMobileNetwork);
    }
}
