/*
 * A Single that subscribes to source through the observer onLift builds around each downstream
 * observer, so the operator sees upstream events before the downstream does.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class SingleLift<T, R> extends Single<R> {

    public final SingleSource<T> source;

    public final SingleOperator<? extends R, ? super T> onLift;

    public SingleLift(SingleSource<T> source, SingleOperator<? extends R, ? super T> onLift) {
        this.source = source;
        this.onLift = onLift;
    }

    @Override
    public void subscribeActual(SingleObserver<? super R> t) {
        SingleObserver<? super T> observer;

        // If onLift throws or returns null, the downstream gets the error through EmptyDisposable
        // and the source is never subscribed; Exceptions.throwIfFatal is called on the error
        // first.
        try {
            observer = ObjectHelper.requireNonNull(onLift.apply(t), "The onLift returned a null SingleObserver");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, t);
            return;
        }

        source.subscribe(observer);
    }
}
