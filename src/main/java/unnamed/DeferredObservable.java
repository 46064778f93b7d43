/*
 * Defers building the source until subscription: each subscribeActual calls the supplier afresh,
 * so every subscriber gets its own Observable, and a supplier that throws or returns null ends in
 * onError to that subscriber instead of a subscription.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class DeferredObservable<T> extends Observable2<T> {
    public final Callable<? extends Observable<? extends T>> supplier;

    public DeferredObservable(Callable<? extends Observable<? extends T>> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> s) {
        Observable<? extends T> source;

        try {
            source = NullChecks.requireNonNull(supplier.call(), "null ObservableSource supplied");
        } catch (Throwable t) {
            ErrorReporter.throwIfFatal(t);
            EmptyDisposable.error(t, s);
            return;
        }

        source.subscribe(s);
    }
}
