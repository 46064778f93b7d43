/*
 * Operator that relays upstream items while a predicate accepts them and completes on the first
 * rejected item, which is not emitted. The subscriber sits between upstream and downstream and
 * hands itself downstream as the handle, so requests and cancellation go straight upstream. A done
 * flag keeps terminal events to one.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class TakeWhileFlowable<T> extends UpstreamFlowable<T, T> {

    public final Predicate2<? super T> predicate;

    public TakeWhileFlowable(ReactiveSource<T> source, Predicate2<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer2<? super T> s) {
        source.subscribe(new TakeWhileSubscriber<T>(s, predicate));
    }

    public static final class TakeWhileSubscriber<T> implements ReactiveSubscriber<T>, Disposable2 {

        public final Observer2<? super T> downstream;

        public final Predicate2<? super T> predicate;

        public Disposable2 upstream;

        public boolean done;

        public TakeWhileSubscriber(Observer2<? super T> actual, Predicate2<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable2 s) {
            // Only the first upstream handle is accepted, as decided by
            // SubscriptionHelper.validate.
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

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                // Fatal errors are rethrown; any other error cancels upstream and ends the stream
                // through onError.
                ErrorReporter.throwIfFatal(e);
                upstream.cancel();
                onError(e);
                return;
            }

            if (!b) {
                // done is set before cancelling so any items or signals arriving afterwards are
                // dropped.
                done = true;
                upstream.cancel();
                downstream.onComplete();
                return;
            }
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // An error after termination cannot go downstream again, so it is routed to the
                // global error hook.
                SchedulerPlugins.onError(t);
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

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }
}
