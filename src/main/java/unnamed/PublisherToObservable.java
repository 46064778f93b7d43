/*
 * Adapts a Publisher to an Observable by subscribing a bridge that forwards every signal to the
 * Observer and requests all items at once.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.disposables.Disposable;

/**
 * Wraps a Publisher instance and exposes it as an Observable.
 */
public final class PublisherToObservable<T> extends Observable<T> {

    public final Publisher<? extends T> publisher;

    public PublisherToObservable(Publisher<? extends T> publisher) {
        this.publisher = publisher;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        publisher.subscribe(new PublisherObserver<T>(s));
    }

    public static final class PublisherObserver<T> implements FlowableSubscriber<T>, Disposable {
        public final Observer<? super T> downstream;

        /**
         * Null until onSubscribe runs; dispose replaces it with CANCELLED, which is what
         * isDisposed checks for.
         */
        public Subscription subscription;

        public PublisherObserver(Observer<? super T> observer) {
            this.downstream = observer;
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

        @Override
        public void onSubscribe(Subscription subscription) {
            // validate rejects a second subscription and cancels it, so only the first
            // subscription is kept.
            if (SubscriptionHelper.validate(this.subscription, subscription)) {
                this.subscription = subscription;

                // The subscription is stored before the downstream sees this bridge, so a dispose
                // called from inside the downstream's onSubscribe can cancel it.
                downstream.onSubscribe(this);

                // Requesting Long.MAX_VALUE turns off backpressure, because an Observer cannot
                // signal demand.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T value) {
            downstream.onNext(value);
        }

        @Override
        public void onError(Throwable throwable) {
            downstream.onError(throwable);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
