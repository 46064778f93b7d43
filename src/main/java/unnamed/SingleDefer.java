/*
 * Defers making the source until subscription: each subscribeActual calls supplier again and
 * subscribes the observer to what it returns.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class SingleDefer<T> extends AbstractSingle<T> {

    public final Callable<? extends Subscribable<? extends T>> supplier;


    public SingleDefer(Callable<? extends Subscribable<? extends T>> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(DisposableEventSink<? super T> observer) {
        Subscribable next;
        // If the supplier throws or returns null, throwIfFatal runs first and the observer then
        // gets an error signal. In that case the observer is never subscribed to any supplied
        // source.
        try {
            next = NullChecks.requireNonNull(this.supplier.call(), "The singleSupplier returned a null SingleSource");
        } catch (Throwable err) {
            ErrorReporter.throwIfFatal(err);
            EmptyDisposable.error(err, observer);
            return;
        }
        next.subscribe(observer);
    }
}
