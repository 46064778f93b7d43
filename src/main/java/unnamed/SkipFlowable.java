/*
 * Drops the first count items and forwards the rest, passing errors, completion, requests and
 * cancellation straight through. At subscribe time the subscriber requests count extra items
 * upstream, so skipped items do not use up downstream demand.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class SkipFlowable<T> extends UpstreamFlowable<T, T> {
    public final long count;

    public SkipFlowable(ReactiveSource<T> source, long count) {
        super(source);
        this.count = count;
    }

    @Override
    public void subscribeActual(Observer2<? super T> s) {
        this.source.subscribe(new SkipSubscriber<T>(s, this.count));
    }

    public static final class SkipSubscriber<T> implements ReactiveSubscriber<T>, Disposable2 {
        public final Observer2<? super T> downstream;

        public Disposable2 upstream;

        public long remaining;

        public SkipSubscriber(Observer2<? super T> actual, long n) {
            this.downstream = actual;
            this.remaining = n;
        }

        @Override
        public void onSubscribe(Disposable2 s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                // Read before downstream sees the subscription, since a downstream request made
                // there could deliver items and lower remaining.
                long n = this.remaining;

                this.upstream = s;
                this.downstream.onSubscribe(this);

                // With count 3 and a downstream request of 2, upstream receives 2 and then 3 more,
                // drops three items and delivers two.
                s.request(n);
            }
        }

        @Override
        public void onNext(T t) {
            // remaining counts down to 0 and then stays there, so every later item passes.
            if (this.remaining != 0L) {
                this.remaining--;
            } else {
                this.downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void request(long n) {
            this.upstream.request(n);
        }

        @Override
        public void cancel() {
            this.upstream.cancel();
        }
    }
}
