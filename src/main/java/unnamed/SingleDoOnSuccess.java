/*
 * Wraps a single-value source so a consumer runs on each success value before it reaches the
 * subscriber. Subscribing subscribes the source with an inner observer that forwards onSubscribe
 * and onError unchanged; on success it calls the consumer first and passes the value on only if
 * the consumer did not throw.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public final class SingleDoOnSuccess<T> extends AbstractSingle<T> {
    public final SingleSource<T> source;
    public final ErrorConsumer<? super T> onSuccessConsumer;

    public SingleDoOnSuccess(SingleSource<T> source, ErrorConsumer<? super T> doOnSuccess) {
        this.source = source;
        this.onSuccessConsumer = doOnSuccess;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        this.source.subscribe(new DoOnSuccessObserver(observer));
    }

    public final class DoOnSuccessObserver implements SingleObserver<T> {
        public final SingleObserver<? super T> downstream;

        public DoOnSuccessObserver(SingleObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            try {
                SingleDoOnSuccess.this.onSuccessConsumer.accept(value);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // A non-fatal consumer failure replaces the success with onError, while
                // throwIfFatal rethrows fatal errors; the return keeps downstream from receiving
                // both signals.
                this.downstream.onError(ex);
                return;
            }
            this.downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }
    }
}
