/*
 * Shifts each signal from source later by delay in unit, using one worker per subscription. Items
 * and completion always wait the delay, while an error waits only when delayError is true. Without
 * delayError, the downstream is first wrapped in SerializedSubscriber. The worker is disposed
 * after a terminal signal runs or on cancel. request calls pass upstream unchanged, so demand is
 * not altered.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.TimeUnit;

public final class ObservableDelay<T> extends UpstreamFlowable<T, T> {

    public final long delay;

    public final Scheduler scheduler;

    public final TimeUnit unit;

    public final boolean delayError;

    public ObservableDelay(ReactiveSource<T> source, long delay, TimeUnit unit, Scheduler scheduler, boolean delayError) {
        super(source);
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Observer2<? super T> t) {
        Observer2<? super T> observer = delayError ? t : new SerializedSubscriber<T>(t);

        source.subscribe(new DelaySubscriber<T>(observer, delay, unit, scheduler.createWorker(), delayError));
    }

    public static final class DelaySubscriber<T> implements ReactiveSubscriber<T>, Disposable2 {

        public final Observer2<? super T> downstream;

        public final long delay;

        public final TimeUnit unit;

        public final Scheduler.Worker worker;

        public final boolean delayError;

        public Disposable2 upstream;

        public DelaySubscriber(Observer2<? super T> downstream, long delay, TimeUnit unit,
                        Scheduler.Worker worker, boolean delayError) {
            this.downstream = downstream;
            this.delay = delay;
            this.unit = unit;
            this.worker = worker;
            this.delayError = delayError;
        }

        @Override
        public void onSubscribe(Disposable2 s) {
            // validate accepts only the first subscription; a later one is cancelled, and upstream
            // keeps the first.
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                // Downstream receives this subscriber, so its request and cancel calls go through
                // the methods below.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(final T t) {
            worker.schedule(new OnNext(t), delay, unit);
        }

        @Override
        public void onError(final Throwable t) {
            // Example with a 100 ms delay, an item at 0 ms and an error at 50 ms: with delayError
            // the item arrives at 100 and the error at 150. Without it, the error is scheduled at
            // 50, ahead of the still-waiting item, and the worker is disposed right after
            // delivering it.
            worker.schedule(new OnError(t), delayError ? delay : 0, unit);
        }

        @Override
        public void onComplete() {
            worker.schedule(new OnComplete(), delay, unit);
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            // Upstream is cancelled first so that it stops producing signals before the worker is
            // disposed.
            upstream.cancel();
            worker.dispose();
        }

        public final class OnNext implements Runnable {

            public final T t;

            public OnNext(T t) {
                this.t = t;
            }

            @Override
            public void run() {
                downstream.onNext(t);
            }

        }

        public final class OnError implements Runnable {

            public final Throwable throwable;

            public OnError(Throwable throwable) {
                this.throwable = throwable;
            }

            @Override
            public void run() {
                try {
                    downstream.onError(throwable);
                } finally {
                    worker.dispose();
                }
            }

        }

        public final class OnComplete implements Runnable {

            @Override
            public void run() {
                try {
                    downstream.onComplete();
                } finally {
                    worker.dispose();
                }
            }
        }
    }

}
