/*
 * Adapts a completable-style source into an Observable2 that emits no items. Each subscription
 * wraps the downstream observer in a SourceObserver, which forwards only completion and errors.
 * The SourceObserver is also handed to the downstream as its Disposable and serves as an
 * always-empty fusion queue, so dispose and isDisposed delegate to the upstream Disposable
 * received in onSubscribe.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;

public final class CompletableToObservable<T> extends Observable2<T> {
    public final CompletableOnSubscribe source;

    public CompletableToObservable(CompletableOnSubscribe source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        source.subscribe(new SourceObserver(observer));
    }

    public static final class SourceObserver extends BaseObserver<Void> implements CompletableObserver {
        public final RxObserver<?> downstream;
        public Disposable upstream;

        public SourceObserver(RxObserver<?> downstream) {
            this.downstream = downstream;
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
        public void onSubscribe(Disposable upstream) {
            // DisposableHelper.validate rejects a new upstream when one is already set, so
            // downstream.onSubscribe runs only for the first upstream.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public int requestFusion(int mode) {
            // only the async fusion mode is supported
            return mode & 2;
        }

        /**
         * No values ever flow through this observer, so poll yields null and isEmpty is always
         * true.
         */
        @Override
        public Void poll() throws Exception {
            return null;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public void clear() {
        }
    }
}
