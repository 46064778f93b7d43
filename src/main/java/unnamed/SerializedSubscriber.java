/*
 * Runs an emitter loop guarded by this object's lock: the thread that sets emitting delivers
 * straight to downstream outside the lock, while threads arriving meanwhile wrap their signal with
 * NotificationLite and append it to queue for that thread to drain. done marks an accepted
 * terminal signal; later onNext and onComplete calls are dropped, and later errors go to
 * SchedulerPlugins.onError.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.NotificationLite;

/**
 * Serializes access to the downstream's onXXX methods and
 * the Subscription methods to ensure the invocations are sequential,
 * non-overlapping and ordered.
 * @param <T> the item type
 */
public final class SerializedSubscriber<T> implements ReactiveSubscriber<T>, Disposable2 {

    public final Observer2<? super T> downstream;

    public final boolean delayError;

    public static final int BUFFER_SIZE = 4;

    public Disposable2 upstream;

    /**
     * Guarded by this; true while one thread owns delivery to downstream.
     */
    public boolean emitting;

    /**
     * Null when nothing is pending; created on demand with BUFFER_SIZE and taken whole by
     * drainQueue.
     */
    public AppendOnlyList<Object> queue;

    /**
     * Volatile so the unlocked fast-path checks see it; each path rechecks it inside the lock.
     */
    public volatile boolean done;

    public SerializedSubscriber(Observer2<? super T> downstream) {
        this(downstream, false);
    }

    public SerializedSubscriber(Observer2<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Disposable2 s) {
        // Downstream receives this wrapper rather than upstream, so its request and cancel calls
        // come back through here.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // A null item cancels upstream and becomes an error instead of reaching downstream.
        if (t == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyList<Object> q = queue;

                if (q == null) {
                    q = new AppendOnlyList<>(BUFFER_SIZE);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }

            // Claimed under the lock, but downstream.onNext runs after leaving it, so other
            // threads queue instead of blocking on downstream.
            emitting = true;
        }

        downstream.onNext(t);

        drainQueue();
    }

    public void drainQueue() {
        for (;;) {
            AppendOnlyList<Object> q;

            // Swapping queue for null under the lock hands producers a fresh list; emitting is
            // cleared only when no queue is pending, so no queued signal is left without a thread
            // to deliver it.
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // Stops when accept returns true, leaving emitting set.
            if (q.accept(downstream)) {
                return;
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            SchedulerPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                // While another thread emits, done is set now and the error is queued; with
                // delayError it goes after queued items through add, otherwise it is placed with
                // setFirst.
                if (emitting) {
                    done = true;
                    AppendOnlyList<Object> q = queue;

                    if (q == null) {
                        q = new AppendOnlyList<>(BUFFER_SIZE);
                        queue = q;
                    }
                    Object error = NotificationLite.error(t);
                    if (delayError) {
                        q.add(error);
                    } else {
                        q.setFirst(error);
                    }
                    return;
                }
                // No thread is emitting, so this one takes ownership and delivers the error
                // directly.
                done = true;
                emitting = true;
                reportError = false;
            }
        }

        if (reportError) {
            SchedulerPlugins.onError(t);
            return;
        }
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyList<Object> q = queue;

                if (q == null) {
                    q = new AppendOnlyList<>(BUFFER_SIZE);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            done = true;
            emitting = true;
        }
        downstream.onComplete();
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
