/*
 * Passes an Observable's terminal events on to a CompletableObserver and drops its values, so the
 * source is seen only as a Completable. Subscribing wraps the downstream in IgnoreNextObserver.
 * That wrapper keeps the upstream Disposable and hands itself downstream as the handle for
 * cancelling.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Relay an onSubscribe event but ignore onNext and emit onComplete and onError.
 *
 * @param <T> the value type
 */
public final class CompletableFromObservable<T> extends Completable implements FuseToObservable<T> {

    public final Observable<T> source;

    public CompletableFromObservable(Observable<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver co) {
        // Each subscription gets its own wrapper, so no state is shared between subscribers.
        source.subscribe(new IgnoreNextObserver<T>(co));
    }

    @Override
    public Observable2<T> fuseToObservable() {
        // The fused path builds an ObservableIgnoreElements over the same source instead of
        // wrapping an observer.
        return RxJavaPlugins.onAssembly(new ObservableIgnoreElements<T>(source));
    }

    public static final class IgnoreNextObserver<T> implements Observer2<T>, Disposable {
        public final CompletableObserver downstream;

        public Disposable upstreamDisposable;

        public IgnoreNextObserver(CompletableObserver cs) {
            this.downstream = cs;
        }

        @Override
        public void dispose() {
            // upstreamDisposable is set only in onSubscribe, so dispose and isDisposed depend on
            // that call having come first.
            upstreamDisposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstreamDisposable.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstreamDisposable = d;
            // The downstream gets this wrapper, not the upstream handle, so its dispose calls pass
            // through to the upstream.
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T value) {
            // nothing to do
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

    }
}
