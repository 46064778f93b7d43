/*
 * Wraps a source so that each subscription creates one bridging observer for the downstream sink.
 * The observer passes itself to downstream as the Disposable, delivers at most one success or
 * error, and clears its downstream reference before delivering. Dispose drops downstream, disposes
 * upstream and marks it DISPOSED.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;

public final class SingleToObservable<T> extends AbstractSingle<T> {

    public final Subscribable<T> source;

    public SingleToObservable(Subscribable<T> source) {
        this.source = source;
    }


    @Override
    public void subscribeActual(DisposableEventSink<? super T> observer) {
        source.subscribe(new SingleToObservableObserver<T>(observer));
    }

    /**
     * Acts as both the sink the source sees and the Disposable the downstream receives.
     */
    public static final class SingleToObservableObserver<T> implements DisposableEventSink<T>, Disposable {

        public DisposableEventSink<? super T> downstream;

        public Disposable upstream;

        public SingleToObservableObserver(DisposableEventSink<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            downstream = null;
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only the first upstream is accepted; a later one fails validation and never reaches
            // downstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // Marks upstream as disposed first, so isDisposed is already true. It also nulls
            // downstream before delivery, so any later success or error is dropped.
            upstream = DisposableHelper.DISPOSED;
            DisposableEventSink<? super T> observer = downstream;
            if (observer != null) {
                downstream = null;
                observer.onSuccess(value);
            }
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            DisposableEventSink<? super T> observer = downstream;
            if (observer != null) {
                downstream = null;
                observer.onError(e);
            }
        }
    }
}
