package unnamed;

import io.reactivex.exceptions.CompositeException;

/**
 * Calls onEvent with (value, null) or (null, error) before passing the signal downstream.
 */
public final class SingleDoOnEvent<T> extends AbstractSingle<T> {

    final Subscribable<T> source;
    final BiConsumer2<? super T, ? super Throwable> onEvent;

    public SingleDoOnEvent(Subscribable<T> source, BiConsumer2<? super T, ? super Throwable> onEvent) {
        this.source = source;
        this.onEvent = onEvent;
    }

    @Override
    public void subscribeActual(DisposableEventSink<? super T> observer) {
        source.subscribe(new DoOnEventObserver(observer));
    }

    final class DoOnEventObserver implements DisposableEventSink<T> {

        final DisposableEventSink<? super T> downstream;

        DoOnEventObserver(DisposableEventSink<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            // If onEvent throws, the value is not delivered and the throwable goes down as the
            // error. Fatal errors are rethrown instead.
            try {
                onEvent.accept(value, null);
            } catch (Throwable e) {
                FatalErrors.throwIfFatal(e);
                downstream.onError(e);
                return;
            }
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            try {
                onEvent.accept(null, e);
            } catch (Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                // A failing onEvent does not hide the original error; both go down in a
                // CompositeException.
                e = new CompositeException(e, ex);
            }
            downstream.onError(e);
        }

    }

}
