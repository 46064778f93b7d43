/*
 * Turns a backpressured source into a Completable. It requests everything at once, discards every
 * item and forwards only the error or the completion. Disposing cancels the upstream subscription
 * and stores SubscriptionHelper.CANCELLED, which isDisposed checks.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.disposables.Disposable;

public final class PublisherToObservable2<T> extends Completable {

    public final SubscribableSource<T> source;

    public PublisherToObservable2(SubscribableSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        this.source.subscribe(
                new ForwardingDisposableSubscriber<T>(observer));
    }

    public static final class ForwardingDisposableSubscriber<T> implements ReactiveSubscriber<T>, Disposable {

        public final CompletableObserver observer;

        public Disposable2 subscription;

        public ForwardingDisposableSubscriber(CompletableObserver observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(Disposable2 subscription) {
            if (SubscriptionHelper.validate(this.subscription, subscription)) {
                this.subscription = subscription;
                // The observer receives this Disposable before any demand is signalled, so it can
                // dispose before items flow; in that case the request below goes to the CANCELLED
                // marker, which ignores it.
                observer.onSubscribe(this);

                // Demand is unbounded because items are dropped anyway and only termination
                // matters.
                this.subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T value) {
            // left deliberately empty
        }

        @Override
        public void onError(Throwable e) {
            observer.onError(e);
        }

        @Override
        public void onComplete() {
            observer.onComplete();
        }

        @Override
        public void dispose() {
            subscription.cancel();
            subscription = SubscriptionHelper.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            return subscription == SubscriptionHelper.CANCELLED;
        }
    }
}
