/*
 * Passes a source's signals downstream unchanged while running side-effect callbacks: the onNext
 * callback before each item, the onError callback before an error, the onComplete action before
 * completion, and the after-terminate action once either terminal signal has reached downstream.
 * DoOnEachObserver sits between source and downstream and keeps a done flag so only one terminal
 * signal is delivered. A failing onNext or onComplete callback is turned into an error through
 * onError, and a failing onError callback is merged with the original error.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;

public final class ObservableDoOnEach<T> extends UpstreamObservable<T, T> {
    public final ErrorConsumer<? super T> b;
    public final ErrorConsumer<? super Throwable> c;
    public final Action d;
    public final Action e;

    public ObservableDoOnEach(i63<T> source, ErrorConsumer<? super T> onNext,
                              ErrorConsumer<? super Throwable> onError, Action onComplete, Action onAfterTerminate) {
        super(source);
        this.b = onNext;
        this.c = onError;
        this.d = onComplete;
        this.e = onAfterTerminate;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        // Each subscription gets its own DoOnEachObserver, so the done flag is per subscriber.
        source.subscribe(new DoOnEachObserver<T>(
                observer, b, c, d, e));
    }

    public static final class DoOnEachObserver<T> implements RxObserver<T>, Disposable {
        public final RxObserver<? super T> downstream;
        public final ErrorConsumer<? super T> b;
        public final ErrorConsumer<? super Throwable> c;
        public final Action d;
        public final Action e;

        public Disposable upstream;

        /**
         * Set once a terminal signal starts; later items and completions are dropped and later
         * errors go to SchedulerPlugins.onError.
         */
        public boolean done;

        public DoOnEachObserver(RxObserver<? super T> actual,
                                ErrorConsumer<? super T> onNext,
                                ErrorConsumer<? super Throwable> onError,
                                Action onComplete,
                                Action onAfterTerminate) {
            this.downstream = actual;
            this.b = onNext;
            this.c = onError;
            this.d = onComplete;
            this.e = onAfterTerminate;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            try {
                b.accept(t);
            } catch (Throwable e) {
                ErrorReporter.throwIfFatal(e);
                // Upstream is disposed before the error goes downstream so the source stops
                // sending items after the failing callback.
                upstream.dispose();
                onError(e);
                return;
            }

            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                SchedulerPlugins.onError(t);
                return;
            }

            // done is set before the onError callback runs, so an error raised again during it is
            // routed to SchedulerPlugins instead of being delivered twice.
            done = true;

            try {
                c.accept(t);
            } catch (Throwable e) {
                ErrorReporter.throwIfFatal(e);
                // Both errors reach downstream inside one CompositeException, the original first
                // and the callback's failure second.
                t = new CompositeException(t, e);
            }

            downstream.onError(t);

            // The after-terminate action runs only after downstream has the error; its own failure
            // can no longer be delivered, so it goes to SchedulerPlugins.
            try {
                this.e.run();
            } catch (Throwable e) {
                ErrorReporter.throwIfFatal(e);
                SchedulerPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }

            // done stays false while the onComplete action runs, so if it throws, onError still
            // proceeds and downstream gets an error instead of completion.
            try {
                d.run();
            } catch (Throwable e) {
                ErrorReporter.throwIfFatal(e);
                onError(e);
                return;
            }

            done = true;

            downstream.onComplete();

            try {
                this.e.run();
            } catch (Throwable e) {
                ErrorReporter.throwIfFatal(e);
                SchedulerPlugins.onError(e);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second upstream when one is already set; the observer passes
            // itself downstream so dispose and isDisposed reach the upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }
    }
}
