package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Disposing this subscriber cancels the subscription and disposes every added resource. Requests
 * made before subscription are saved in requested.
 */
public abstract class ResourceTrackingSubscriber<T> implements ReactiveSubscriber<T>, DisposableResource {

    /** The active subscription. */
    public final AtomicReference<Disposable2> subscription = new AtomicReference<Disposable2>();

    /** The resource composite, can never be null. */
    public final ResourceList resources = new ResourceList();

    /** Remembers the request count. */
    public final AtomicLong requested = new AtomicLong();

    /**
     * Adds a resource to this subscriber
     * which will be disposed when this subscriber is disposed.
     *
     * @param resource the resource to add, not null
     */
    public final void addResource(DisposableResource resource) {
        NullChecks.requireNonNull(resource, "resource is null");
        resources.add(resource);
    }

    /**
     * Called once the subscription has been set on this subscriber.
     * <p>
     * You can perform cleanup associated with this subscription via {@link #addResource}.
     * <p>
     * By default this requests {@link Long#MAX_VALUE}; override this method to
     * issue a specific request amount.
     */
    public void onStart() {
        // Unbounded by default. An override that requests nothing leaves the upstream with no
        // demand.
        requestMore(Long.MAX_VALUE);
    }

    /**
     * Requests from the upstream reactive source the given positive
     * non-zero amount of items.
     *
     * @param n the request amount, positive
     */
    public final void requestMore(long n) {
        // Before onSubscribe, n is added to requested. Afterwards it goes straight to the
        // subscription.
        SubscriptionHelper.deferredRequest(subscription, requested, n);
    }

    // -------------------------------------------------------------------------
    // Final methods of Subscriber
    // -------------------------------------------------------------------------

    @Override
    public final void onSubscribe(Disposable2 s) {
        // The rest runs only for the first subscription that gets stored.
        if (SetOnceHelper.setOnce(this.subscription, s, getClass())) {

            // getAndSet(0) replays the pending requests exactly once, before onStart can add more.
            long r = requested.getAndSet(0L);
            if (r != 0L) {
                s.request(r);
            }

            onStart();
        }
    }

    // -------------------------------------------------------------------------
    // Final methods of Disposable
    // -------------------------------------------------------------------------

    @Override
    public final void dispose() {
        // Resources are disposed only by the call that actually cancelled, so a repeated dispose
        // does not dispose them twice.
        if (SubscriptionHelper.cancel(subscription)) {
            resources.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        // Disposed exactly when the subscription slot holds the CANCELLED marker.
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }}
