/*
 * Maybe operator that passes the success value downstream only when the predicate accepts it. A
 * rejected value becomes onComplete, and completion and errors from the source are forwarded
 * unchanged.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;

public final class MaybeFilter<T> extends AbstractMaybe<T, T> {
    public final Predicate<? super T> predicate;
    public MaybeFilter(Maybe<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new FilterMaybeObserver<T>(observer, predicate));
    }

    /**
     * Sits between the source and the downstream observer, and also acts as the downstream's
     * Disposable.
     */
    public static final class FilterMaybeObserver<T> implements MaybeObserver<T>, Disposable{
        public final MaybeObserver<? super T> downstream;
        public final Predicate<? super T> filter;
        public Disposable upstream;
        public FilterMaybeObserver(MaybeObserver<? super T> actual, Predicate<? super T> filter) {
            this.downstream = actual;
            this.filter = filter;
        }
        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable throwable) {
            downstream.onError(throwable);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate rejects a second subscription, so upstream is set once and downstream sees
            // this wrapper as its Disposable.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            boolean b;

            // A throwing predicate turns the success into an error, and the value is dropped.
            try {
                b = filter.test(t);
            } catch (Throwable throwable){
                RxErrorHandler.handleError(throwable);
                downstream.onError(throwable);
                return;
            }

            if(b){
                downstream.onSuccess(t);
            }else {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            // Swapping in DISPOSED before disposing makes isDisposed report true afterwards,
            // whatever the old upstream reports.
            Disposable upstream = this.upstream;
            this.upstream = DisposableHelper.DISPOSED;
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
