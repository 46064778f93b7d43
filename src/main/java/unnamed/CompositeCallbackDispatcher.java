/*
 * Fans each CommunitySubmitView call out to a list of views. Each method wraps the call in a
 * CallbackList.Action whose invoke repeats it on one view, then hands that action to
 * CallbackList.dispatch. Calls that carry a pack or a status return early when it is null, so no
 * view is notified at all. showItems and dismissLoading forward unconditionally. The other
 * arguments are passed through unchecked, and the anonymous actions capture them, which requires
 * them to be effectively final.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import lorvario.task.aoi.pkg.submit.model.entity.CommunityPackSubmitResultFailReason;
import lorvario.task.aoi.pkg.submit.util.StatusUtil;
import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

/**
 * 将每个回调转发给列表中的所有视图
 */
public class CompositeCallbackDispatcher implements CommunitySubmitView {
    /**
     * Wraps the list given to the constructor; every callback method routes through this one
     * CallbackList, so the delivery order and behaviour are whatever its dispatch does.
     */
    public CallbackList<CommunitySubmitView> listeners;

    public CompositeCallbackDispatcher(List<CommunitySubmitView> viewCallbacks) {
        this.listeners = new CallbackList<>(viewCallbacks);
    }

    @Override
    public void showPack(CommunityPack pack) {
        // A null pack drops the update for every view instead of passing null on.
        if (pack == null) {
            return;
        }

        listeners.dispatch(new CallbackList.Action<CommunitySubmitView>() {
            @Override
            public void invoke(CommunitySubmitView t) {
                t.showPack(pack);
            }
        });
    }

    @Override
    public void dismissLoading() {
        listeners.dispatch(new CallbackList.Action<CommunitySubmitView>() {
            @Override
            public void invoke(CommunitySubmitView t) {
                t.dismissLoading();
            }
        });
    }

    @Override
    public void showItems(List<SubmitItem> items) {
        listeners.dispatch(new CallbackList.Action<CommunitySubmitView>() {
            @Override
            public void invoke(CommunitySubmitView t) {
                t.showItems(items);
            }
        });
    }

    @Override
    public void showStatus(String status,@StatusUtil.CommunitySubmitStatus int submitStatus) {
        // A null status text suppresses the call entirely, even though submitStatus is a primitive
        // and always present.
        if (status == null) {
            return;
        }

        listeners.dispatch(new CallbackList.Action<CommunitySubmitView>() {
            @Override
            public void invoke(CommunitySubmitView t) {
                t.showStatus(status, submitStatus);
            }
        });
    }

    @Override
    public void showSubmitResult(CommunityPack pack,
                                 Set<CommunityPackSubmitResultFailReason> failReasons) {
        // failReasons is not checked and may reach the views as null; only the pack guards the
        // call.
        if (pack == null) {
            return;
        }

        listeners.dispatch(new CallbackList.Action<CommunitySubmitView>() {
            @Override
            public void invoke(CommunitySubmitView t) {
                t.showSubmitResult(pack, failReasons);
            }
        });

    }

    @Override
    public void showSubmitFailure(CommunityPack pack, Set<CommunityPackSubmitResultFailReason> failReasons) {
        if (pack == null) {
            return;
        }

        listeners.dispatch(new CallbackList.Action<CommunitySubmitView>() {
            @Override
            public void invoke(CommunitySubmitView t) {
                t.showSubmitFailure(pack, failReasons);
            }
        });
    }

    @Override
    public void updateProgress(final CommunityPack pack,
                               final SinglePoi singlePoi,
                               final Photo photo,
                               final double progress) {
        // Only the pack is checked; singlePoi and photo may reach views as null, and progress is
        // forwarded unchanged.
        if (pack == null) {
            return;
        }

        listeners.dispatch(new CallbackList.Action<CommunitySubmitView>() {
            @Override
            public void invoke(CommunitySubmitView t) {
                t.updateProgress(pack, singlePoi, photo, progress);
            }
        });
    }
}
