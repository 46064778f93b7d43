/*
 * Source that emits no items. On every subscription it calls the supplier afresh and signals the
 * resulting throwable to the observer through EmptySubscription.error.
 */
package unnamed;

import io.reactivex.internal.subscriptions.EmptySubscription;

import java.util.concurrent.Callable;

public final class ErrorSupplierSource<T> extends ReactiveSource<T> {
    public final Callable<? extends Throwable> errorSupplier;

    public ErrorSupplierSource(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        Throwable th;
        // If the call throws, or the null check rejects its result, the caught throwable is passed
        // to ErrorReporter.report and then becomes the error delivered.
        try {
            th = NullChecks.requireNonNull(this.errorSupplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable e) {
            th = e;
            ErrorReporter.report(th);
        }
        EmptySubscription.error(th, observer);
    }
}
