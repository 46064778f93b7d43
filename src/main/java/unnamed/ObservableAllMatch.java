/*
 * Reactive operator that emits one Boolean: true as soon as any upstream item passes the
 * predicate, or false if upstream completes with none passing. AllMatchObserver sits between the
 * source and downstream: subscribeActual subscribes it to the source, and onSubscribe hands it
 * downstream as the Disposable. A done flag lets only one terminal result through. On a match or a
 * predicate failure it disposes upstream so that no more items are requested.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;

/**
 * Emits true and completes as soon as an item matches the predicate, false if the source completes without a match.
 */
public final class ObservableAllMatch<T> extends UpstreamObservable<T, Boolean> {
    public final Predicate<? super T> predicate;

    public static final class AllMatchObserver<T> implements RxObserver<T>, Disposable {
        public boolean done;
        public final RxObserver<? super Boolean> downstream;
        public final Predicate<? super T> predicate;
        public Disposable upstream;

        public AllMatchObserver(RxObserver<? super Boolean> rxObserver, Predicate<? super T> predicate) {
            this.downstream = rxObserver;
            this.predicate = predicate;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            // done blocks a completion that arrives after a match has already emitted true and
            // completed.
            if (this.done) {
                return;
            }
            this.done = true;
            this.downstream.onNext(Boolean.FALSE);
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            if (this.done) {
                // An error after termination goes to the global handler, because downstream has
                // already received its terminal signal.
                SchedulerPlugins.onError(e);
                return;
            }
            this.done = true;
            this.downstream.onError(e);
        }

        @Override
        public void onNext(T t) {
            if (this.done) {
                return;
            }
            boolean matched;
            try {
                matched = this.predicate.test(t);
            } catch (Throwable e) {
                // Fatal errors are rethrown; any other error disposes upstream and ends downstream
                // with the predicate's exception.
                ErrorReporter.throwIfFatal(e);
                this.upstream.dispose();
                onError(e);
                return;
            }
            if (matched) {
                // done is set before disposing and emitting, so any item or signal that arrives
                // during these calls is ignored.
                this.done = true;
                this.upstream.dispose();
                this.downstream.onNext(Boolean.TRUE);
                this.downstream.onComplete();
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate refuses a second subscription and keeps the first upstream.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }

    public ObservableAllMatch(Observable<T> observable, Predicate<? super T> predicate) {
        super(observable);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(RxObserver<? super Boolean> rxObserver) {
        this.source.subscribe(new AllMatchObserver<>(rxObserver, this.predicate));
    }
}
