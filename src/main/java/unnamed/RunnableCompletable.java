/*
 * Completable that runs its Action synchronously once per subscription, after first handing the
 * observer a disposable. When the action returns, completion is signalled; when it throws, the
 * error is signalled. If the observer disposed in the meantime, completion is dropped and the
 * error goes to SchedulerPlugins.onError instead.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public final class RunnableCompletable extends Completable {
    public final Action action;

    public RunnableCompletable(Action action) {
        this.action = action;
    }

    @Override
    public void subscribeActual(FuseableObserver observer) {
        Disposable d = io.reactivex.disposables.a.b();
        observer.onSubscribe(d);
        try {
            action.run();
        } catch (Throwable ex) {
            ThrowableUtils.throwIfFatal(ex);
            if (!d.isDisposed()) {
                observer.onError(ex);
            } else {
                SchedulerPlugins.onError(ex);
            }
            return;
        }
        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }

}
