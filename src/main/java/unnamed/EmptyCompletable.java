/*
 * A completable that, on every subscription, signals completion to the observer at once through
 * EmptyDisposable.complete. INSTANCE is one shared copy.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class EmptyCompletable extends AbstractCompletable {

    public static final AbstractCompletable INSTANCE = new EmptyCompletable();

    @Override
    public void subscribeActual(CompletionObserver observer) {
        EmptyDisposable.complete(observer);
    }
}
