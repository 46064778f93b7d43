/*
 * Wraps a CompletableSubscribable so that each subscriber is reached through a DetachingObserver,
 * which sits between source and subscriber as both observer and Disposable. Terminal signals and
 * dispose clear the downstream reference. As a result, at most one terminal event reaches the
 * subscriber, and nothing is delivered after dispose.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;

/**
 * Passes the source's events through and drops the reference to the downstream observer
 * once it terminates or is disposed.
 */
public final class DetachingCompletable extends Completable {
    public final CompletableSubscribable source;

    public DetachingCompletable(CompletableSubscribable source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver s) {
        source.subscribe(new DetachingObserver(s));
    }

    public static final class DetachingObserver implements CompletableObserver, Disposable {

        public CompletableObserver downstream;
        public Disposable upstream;

        public DetachingObserver(CompletableObserver observer) {
            this.downstream = observer;
        }

        @Override
        public void dispose() {
            // Downstream is cleared first, so terminal events that arrive during upstream disposal
            // are dropped. Upstream is then replaced by DISPOSED so isDisposed keeps returning
            // true.
            downstream = null;
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            final CompletableObserver a = downstream;
            if (a != null) {
                downstream = null;
                a.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            final CompletableObserver a = downstream;
            if (a != null) {
                downstream = null;
                a.onError(e);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts d only while upstream is still null; a second Disposable is
            // disposed and not forwarded.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

    }
}
