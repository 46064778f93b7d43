/*
 * Drops the first count items from the upstream and passes every later item, plus errors and
 * completion, to the downstream observer. Each subscription gets its own SkipObserver, so every
 * subscriber has its own countdown. The observer also serves as the downstream's Disposable and
 * hands disposal to the upstream.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;

public final class ObservableSkip<T> extends UpstreamObservable<T, T> {
    public final long count;

    public ObservableSkip(Observable<T> source, long n) {
        super(source);
        this.count = n;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> t) {
        upstream.subscribe(new SkipObserver<T>(t, count));
    }

    public static final class SkipObserver<T> implements RxObserver<T>, Disposable {
        public final RxObserver<? super T> downstream;
        public Disposable upstreamDisposable;
        /**
         * Items still to drop, decremented on each onNext until it reaches zero.
         */
        public long remaining;

        public SkipObserver(RxObserver<? super T> actual, long n) {
            this.downstream = actual;
            this.remaining = n;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts d only when it is non-null and none is stored yet; a second one is
            // disposed rather than replacing the first.
            if (DisposableHelper.validate(this.upstreamDisposable, d)) {
                this.upstreamDisposable = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // With count 2 and items a, b, c: a and b are dropped, and c is forwarded.
            if (remaining != 0L) {
                remaining--;
            } else {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            // onSubscribe must run first, since upstreamDisposable is null until then.
            upstreamDisposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstreamDisposable.isDisposed();
        }
    }
}
