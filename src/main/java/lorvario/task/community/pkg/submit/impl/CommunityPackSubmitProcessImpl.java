/*
 * Passes each ICommunityPackSubmitProcess event on to every listener in a list, so callers can
 * treat many listeners as one. Every method builds an anonymous handler that calls the same method
 * with the same arguments, and SafeEnumerateWrapper.enumerate applies it to each listener. Events
 * about a pack are dropped when the pack is null, and state updates are dropped when the task ID
 * is null. The all-submitted and mobile-network events have no guard and always go out.
 */
package lorvario.task.community.pkg.submit.impl;

import java.util.List;
import java.util.Set;

import lorvario.task.community.pkg.submit.interfaces.ICommunityPackSubmitProcess;
import lorvario.task.community.pkg.submit.model.entity.CommunityPackSubmitResult;
import lorvario.task.community.pkg.submit.model.entity.CommunityPackSubmitResultFailReason;
import lorvario.task.community.pkg.submit.util.SafeEnumerateWrapper;
import lorvario.task.aoi.pkg.submit.util.StatusUtil;
import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

public class CommunityPackSubmitProcessImpl implements ICommunityPackSubmitProcess {
    /**
     * Wraps the listener list given to the constructor; every event is delivered through its
     * enumerate method.
     */
    private SafeEnumerateWrapper<ICommunityPackSubmitProcess> listeners;


    /**
     * The listeners are whatever the caller passes in; this class never adds or removes any.
     */
    public CommunityPackSubmitProcessImpl(List<ICommunityPackSubmitProcess> list) {
        this.listeners = new SafeEnumerateWrapper<>(list);
    }

    @Override
    public void onAllPackageDidSubmit(final List<CommunityPackSubmitResult> result) {
        listeners.enumerate(new SafeEnumerateWrapper.IEnumHandler<ICommunityPackSubmitProcess>() {
            @Override
            public void handle(ICommunityPackSubmitProcess listener) {
                listener.onAllPackageDidSubmit(result);
            }
        });
    }

    @Override
    public void onPackageDidCancel(final CommunityPack communityPack, final Set<CommunityPackSubmitResultFailReason> unfinishedMissions) {
        // A null pack ends the call before any listener is reached, so listeners never see a null
        // pack here.
        if (communityPack == null) {
            return;
        }
        listeners.enumerate(new SafeEnumerateWrapper.IEnumHandler<ICommunityPackSubmitProcess>() {
            @Override
            public void handle(ICommunityPackSubmitProcess listener) {
                listener.onPackageDidCancel(communityPack, unfinishedMissions);
            }
        });
    }

    @Override
    public void onPackageDidSubmitFailed(final CommunityPack communityPack, final Set<CommunityPackSubmitResultFailReason> unfinishedMissions) {
        // Same guard as the cancel event; the set of fail reasons is forwarded unchecked and may
        // be null.
        if (communityPack == null) {
            return;
        }
        listeners.enumerate(new SafeEnumerateWrapper.IEnumHandler<ICommunityPackSubmitProcess>() {
            @Override
            public void handle(ICommunityPackSubmitProcess listener) {
                listener.onPackageDidSubmitFailed(communityPack, unfinishedMissions);
            }
        });
    }

    @Override
    public void onPackageDidSubmitSuccess(final CommunityPack communityPack) {
        if (communityPack == null) {
            return;
        }
        listeners.enumerate(new SafeEnumerateWrapper.IEnumHandler<ICommunityPackSubmitProcess>() {
            @Override
            public void handle(ICommunityPackSubmitProcess listener) {
                listener.onPackageDidSubmitSuccess(communityPack);
            }
        });
    }

    @Override
    public void onPackageStateUpdate(final String pkgTaskID, final @StatusUtil.CommunitySubmitStatus int submitStatus) {
        // Only the task ID is checked; submitStatus is an int constrained by the
        // CommunitySubmitStatus annotation and is passed through unchanged.
        if (pkgTaskID == null) {
            return;
        }
        listeners.enumerate(new SafeEnumerateWrapper.IEnumHandler<ICommunityPackSubmitProcess>() {
            @Override
            public void handle(ICommunityPackSubmitProcess listener) {
                listener.onPackageStateUpdate(pkgTaskID, submitStatus);
            }
        });
    }

    @Override
    public void onPhotoSubmitSuccess(final CommunityPack communityPack, final SinglePoi poi, final Photo photo, final double progress) {
        // Only the pack is checked; poi and photo may reach listeners as null, and progress is
        // forwarded as received.
        if (communityPack == null) {
            return;
        }
        listeners.enumerate(new SafeEnumerateWrapper.IEnumHandler<ICommunityPackSubmitProcess>() {
            @Override
            public void handle(ICommunityPackSubmitProcess listener) {
                listener.onPhotoSubmitSuccess(communityPack, poi, photo, progress);
            }
        });
    }

    @Override
    public void onTaskSuspendedForMobileNetwork() {
        listeners.enumerate(new SafeEnumerateWrapper.IEnumHandler<ICommunityPackSubmitProcess>() {
            @Override
            public void handle(ICommunityPackSubmitProcess listener) {
                listener.onTaskSuspendedForMobileNetwork();
            }
        });
    }

}
