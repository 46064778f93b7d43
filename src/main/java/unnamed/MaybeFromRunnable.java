/*
 * Wraps a Runnable as a Maybe that completes empty after running it, and as a Callable that runs
 * it and returns null. Subscribers receive a Disposable before the run. Nothing runs if it is
 * already disposed, and onError or onComplete is sent only while it is not disposed; an error that
 * arrives after disposal goes to SchedulerPlugins.onError.
 */
package unnamed;

import java.util.concurrent.Callable;

import io.reactivex.disposables.Disposables;
import io.reactivex.disposables.Disposable;

public final class MaybeFromRunnable<T> extends AbstractMaybe<T> implements Callable<T> {
    public final Runnable runnable;

    public MaybeFromRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public T call() throws Exception {
        this.runnable.run();
        return null;
    }

    @Override
    public void subscribeActual(MaybeConsumer<? super T> observer) {
        Disposable d = Disposables.b();
        observer.onSubscribe(d);
        if (!d.isDisposed()) {
            try {
                this.runnable.run();
            } catch (Throwable ex) {
                ErrorReporter.throwIfFatal(ex);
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
}
