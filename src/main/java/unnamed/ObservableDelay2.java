/*
 * Re-emits an Observable's items and completion after a fixed delay, using one worker taken from
 * the given scheduler for each subscription. DelayObserver turns each upstream signal into a task
 * and schedules it on that worker. onNext and onComplete always wait for the delay, while onError
 * waits only when delayError is set and otherwise is scheduled with zero delay. The error and
 * completion tasks dispose the worker after they signal downstream.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;

/**
 * Delays the emission of values from the main source by the given amount.
 *
 * @param <T> the value type
 */
public final class ObservableDelay2<T> extends AbstractObservableWithUpstream<T, T> {
    public final long delay;

    public final TimeUnit unit;

    public final Scheduler scheduler;

    public final boolean delayError;

    public ObservableDelay2(Observable<T> source, long delay, TimeUnit unit, Scheduler scheduler, boolean delayError) {
        super(source);
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Observer2<? super T> t) {
        // The downstream is wrapped in SerializedObserver only when delayError is false. With
        // delayError true it is used directly.
        Observer2<? super T> observer = delayError ? t : new SerializedObserver<>(t);

        Scheduler.Worker w = scheduler.createWorker();

        // The worker is created before the upstream subscription and is shared by every task of
        // this subscriber.
        source.subscribe(new DelayObserver<>(observer, delay, unit, w, delayError));
    }

    public static final class DelayObserver<T> implements Observer2<T>, Disposable {
        public final Observer2<? super T> downstream;

        public final long delay;

        public final TimeUnit unit;

        public final Scheduler.Worker worker;

        public final boolean delayError;

        public Disposable upstream;

        public DelayObserver(Observer2<? super T> actual, long delay, TimeUnit unit, Scheduler.Worker worker, boolean delayError) {
            this.downstream = actual;
            this.delay = delay;
            this.unit = unit;
            this.worker = worker;
            this.delayError = delayError;
        }

        @Override
        public void onSubscribe(Disposable s) {
            // DisposableHelper.validate accepts the first Disposable only. A second onSubscribe
            // disposes the new one and is otherwise ignored.
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(final T t) {
            // Each item becomes its own task, so with delay 2 and unit SECONDS, an item that
            // arrives at t=0 reaches downstream at about t=2.
            worker.schedule(new OnNextTask(t), delay, unit);
        }

        @Override
        public void onError(final Throwable t) {
            // With delayError false, the error is scheduled with 0 delay instead of waiting behind
            // the delay.
            worker.schedule(new OnErrorTask(t), delayError ? delay : 0, unit);
        }

        @Override
        public void onComplete() {
            worker.schedule(new OnCompleteTask(), delay, unit);
        }

        @Override
        public void dispose() {
            // Cancels the upstream first, then the worker that the pending tasks were scheduled
            // on.
            upstream.dispose();
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Reports only the worker's state, which also turns true once a terminal task has
            // disposed the worker.
            return worker.isDisposed();
        }

        public final class OnNextTask implements Runnable {
            public final T t;

            public OnNextTask(T t) {
                this.t = t;
            }

            @Override
            public void run() {
                downstream.onNext(t);
            }
        }

        public final class OnErrorTask implements Runnable {
            public final Throwable e;

            public OnErrorTask(Throwable e) {
                this.e = e;
            }

            @Override
            public void run() {
                try {
                    downstream.onError(e);
                } finally {
                    // The finally block frees the worker even if the downstream throws.
                    worker.dispose();
                }
            }
        }

        public final class OnCompleteTask implements Runnable {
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
