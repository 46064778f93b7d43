/*
 * Completable that, on each subscription, asks the supplier for a fresh error and signals it to
 * the observer at once, through an empty disposable.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class DeferredError extends BaseCompletable {
    public final Callable<? extends Throwable> errorSupplier;

    public DeferredError(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    public void subscribeObserver(CompletableListener observer) {
        Throwable e;
        try {
            e = NullChecks.requireNonNull(this.errorSupplier.call(), "The error returned is null");
        } catch (Throwable th) {
            e = th;
            // If the supplier throws, that throwable is reported and then delivered to the
            // observer instead.
            ErrorReporter.report(e);
        }
        EmptyDisposable.error(e, observer);
    }
}
