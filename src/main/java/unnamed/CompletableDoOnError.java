/*
 * Wraps a completable source so a consumer runs before each terminal signal reaches the
 * subscriber. subscribeActual gives the source an OnErrorObserver, which passes subscription
 * straight through. On failure the consumer gets the error, and on completion it gets null. If the
 * consumer throws, that throwable is reported and the downstream observer receives an error.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.disposables.Disposable;

public final class CompletableDoOnError extends Completable {

    public final CompletableOnSubscribe source;

    public final ErrorConsumer<? super Throwable> onErrorAction;

    public CompletableDoOnError(CompletableOnSubscribe source, ErrorConsumer<? super Throwable> onError) {
        this.source = source;
        onErrorAction = onError;
    }

    @Override
    public void subscribeActual(final CompletableObserver observer) {
        source.subscribe(new OnErrorObserver(observer));
    }

    public final class OnErrorObserver
            implements CompletableObserver {

        public final CompletableObserver downstream;

        public OnErrorObserver(CompletableObserver observer) {
            downstream = observer;
        }

        @Override
        public void onComplete() {
            try {
                // Completion calls the consumer with null, so the consumer must accept a null
                // argument.
                onErrorAction.accept(null);
            } catch (Throwable e) {
                ErrorReporter.report(e);
                downstream.onError(e);
                return;
            }
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            try {
                onErrorAction.accept(e);
            } catch (Throwable ex) {
                ErrorReporter.report(ex);
                // Both throwables go downstream together, so the source's failure is not lost when
                // the consumer also throws.
                e = new CompositeException(e, ex);
            }
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

    }

}
