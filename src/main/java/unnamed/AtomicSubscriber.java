/*
 * Subscriber base class that stores its upstream subscription once, in an atomic reference, and
 * exposes it as a Disposable. cancel and dispose both cancel through SubscriptionHelper, and
 * isDisposed checks whether the CANCELLED marker is in place.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;

/**
 * 线程安全的一个Subscriber (只允许设置一次subscription)
 * @param <T> the value type received
 */
public abstract class AtomicSubscriber<T> implements ReactiveSubscriber<T>, Disposable {

    public final AtomicReference<Disposable2> subscription = new AtomicReference<>();

    public final void cancel() {
        dispose();
    }

    /**
     * By default asks for Long.MAX_VALUE items, so there is no backpressure; subclasses may
     * override this to request less.
     */
    public void onStart() {
        subscription.get().request(Long.MAX_VALUE);
    }

    /**
     * Needs a prior onSubscribe, because until then the reference holds null.
     */
    public final void request(long n) {
        subscription.get().request(n);
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(subscription);
    }

    @Override
    public final boolean isDisposed() {
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void onSubscribe(Disposable2 s) {
        if (SetOnceHelper.setOnce(subscription, s, getClass())) {
            onStart();
        }
    }
}
