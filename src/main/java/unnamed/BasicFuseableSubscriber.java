package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Abstract base class for operators that intercept the upstream subscription
 * and may forward fusion requests to it when it is itself fuseable.
 *
 *
 * @param <T> the upstream value type
 * @param <R> the downstream value type
 */
public abstract class BasicFuseableSubscriber<T, R>
implements ReactiveSubscriber<T>, Convertible<R>
{
    /** The downstream subscriber. */
    public final Observer2<? super R> downstream;

    /** The upstream subscription. */
    public Disposable2 upstream;

    /** The upstream's Subscription as QueueSubscription if not null. */
    public Convertible<T> queueSubscription;

    /** Flags the completion state. */
    public boolean done;

    /** Holds the established fusion mode of the upstream. */
    public int sourceMode;

    /**
     * Construct the operator with the downstream subscriber.
     * @param downstream the subscriber, not {@code null} (not verified)
     */
    public BasicFuseableSubscriber(Observer2<? super R> downstream) {
        this.downstream = downstream;
    }

    /**
     * Called once after the downstream has received this subscription.
     */
    public void onStart() {

    }

    /**
     * Returns whether the downstream should be subscribed; the default returns {@code true}.
     */
    public boolean canRequestFusion() {
        return true;
    }

    /**
     * Entry point that ensures the singular call to {@link #onStart()}.
     */
    @Override
    public final void onSubscribe(Disposable2 s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof Convertible) {
                this.queueSubscription = (Convertible<T>)s;
            }

            if (canRequestFusion()) {

                downstream.onSubscribe(this);

                onStart();
            }
        }
    }

    public final void failAndCancel(Throwable t) {
        ErrorReporter.report(t);
        upstream.cancel();
        onError(t);
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            SchedulerPlugins.reportUndeliverable(t);
            return;
        }
        done = true;

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    // -----------------------------------------------------------------------------
    // Convertible default implementation forwarding to
    // the established upstream QueueSubscription
    // -----------------------------------------------------------------------------

    @Override
    public final boolean offer(R e) {
        // no method triggering
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(R v1, R v2) {
        // no method triggering
        throw new UnsupportedOperationException("Should not be called!");
    }

    public final int transitiveRequestFusion(int mode) {
        Convertible<T> qs = this.queueSubscription;
        // a mode with bit 4 set is not forwarded upstream
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
            if (m != 0) {
                sourceMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public void clear() {
        queueSubscription.clear();
    }

    @Override
    public boolean isEmpty() {
        return queueSubscription.isEmpty();
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }
}
