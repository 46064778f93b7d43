/*
 * Turns a Single into a Maybe by mapping its success value through selector to a Notification and
 * replaying that notification. A value becomes onSuccess, completion becomes onComplete, and an
 * error notification becomes onError. Errors from the source pass straight through, and the
 * observer wrapper doubles as the downstream's Disposable.
 */
package unnamed;

import io.reactivex.annotations.Experimental;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;

@Experimental
public final class SingleDematerialize<T, R> extends MaybeSource<R> {

    public final AbstractSingle<T> source;

    public final ThrowingFunction<? super T, Notification<R>> selector;

    public SingleDematerialize(AbstractSingle<T> source, ThrowingFunction<? super T, Notification<R>> selector) {
        this.source = source;
        this.selector = selector;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super R> observer) {
        source.subscribe(new DematerializeObserver<T, R>(observer, selector));
    }

    public static final class DematerializeObserver<T, R> implements SingleObserver<T>, Disposable {

        public final MaybeObserver<? super R> downstream;

        public final ThrowingFunction<? super T, Notification<R>> selector;

        public Disposable upstream;

        public DematerializeObserver(MaybeObserver<? super R> downstream, ThrowingFunction<? super T, Notification<R>> selector) {
            this.downstream = downstream;
            this.selector = selector;
        }

        @Override
        public void dispose() {
            // Disposal goes straight to the upstream; no local disposed state is kept.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second subscription, so upstream is assigned once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            Notification<R> notification;

            try {
                // A null Notification is treated like a throwing selector: both end in onError
                // with the thrown exception.
                notification = Preconditions.requireNonNull(selector.apply(value), "The selector returned a null Notification");
            } catch (Throwable ex) {
                RxErrorHandler.handleError(ex);
                downstream.onError(ex);
                return;
            }

            // For example, a selector returning an onNext notification of 5 emits onSuccess(5),
            // while an onComplete notification makes the Maybe empty.
            if (notification.isOnNext()) {
                downstream.onSuccess(notification.getValue());
            } else
            if (notification.isOnComplete()) {
                downstream.onComplete();
            } else {
                downstream.onError(notification.getError());
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

    }
}
