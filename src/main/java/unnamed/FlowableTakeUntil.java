/*
 * Passes each element to the observer, then tests it; the first element that passes the test is
 * still delivered, after which the upstream is cancelled and the observer completes. The
 * subscriber doubles as the observer's subscription, and its done flag blocks any second terminal
 * signal.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * 向下游转发每个元素，谓词对某个元素返回 true 后取消上游并结束。
 */
public final class FlowableTakeUntil<T> extends UpstreamFlowable<T, T> {
    public final ValuePredicate<? super T> predicate;

    public FlowableTakeUntil(ReactiveSource<T> source, ValuePredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }


    @Override
    public void subscribeActual(Observer2<? super T> s) {
        source.subscribe(new TakeUntilSubscriber<>(s, predicate));
    }

    public static final class TakeUntilSubscriber<T> implements ReactiveSubscriber<T>, Disposable2 {
        public final Observer2<? super T> downstream;
        public final ValuePredicate<? super T> predicate;
        public Disposable2 upstream;

        public boolean done;

        public TakeUntilSubscriber(Observer2<? super T> actual, ValuePredicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }

        @Override
        public void onSubscribe(Disposable2 subscription) {
            // A subscription that validate rejects is neither stored nor passed on.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // Forwarding before testing makes the stop element part of the output: with a
            // predicate of value > 2 and input 1, 3, 5, the observer sees 1 and 3, then
            // completion.
            downstream.onNext(t);

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                // A non-fatal predicate failure cancels the upstream and then goes through
                // onError, which sets done so that later elements are dropped.
                ErrorReporter.throwIfFatal(e);
                upstream.cancel();
                onError(e);
                return;
            }

            if (b) {
                done = true;
                upstream.cancel();
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            // After done, a late error goes to SchedulerPlugins rather than the downstream, which
            // has already had its terminal signal.
            if (done) {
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

    }
}
