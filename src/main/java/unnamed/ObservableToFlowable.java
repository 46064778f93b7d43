/*
 * Adapts an i63 source for a re0 observer. Each call to I0 wraps the observer in an
 * ObserverAdapter and subscribes it to the source. The adapter passes on the subscription handle,
 * the error and the completion signals, and drops every onNext value, so the observer sees only
 * termination and never any items.
 */
package unnamed;

public final class ObservableToFlowable<T> extends qd0 {

    public final i63<T> source;

    public ObservableToFlowable(i63<T> source) {
        this.source = source;
    }

    @Override
    public void I0(re0 observer) {
        source.subscribe(new ObserverAdapter<>(observer));
    }

    public static final class ObserverAdapter<T> implements x63<T> {

        public final re0 downstream;

        public ObserverAdapter(re0 actual) {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(hu0 d) {
            downstream.onSubscribe(d);
        }

        /**
         * Items are deliberately not forwarded, so the downstream gets only the subscription and
         * terminal signals.
         */
        @Override
        public void onNext(T value) {
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
