/*
 * Forwards completion and errors from a CompletableObserver source to an Observer2, handing itself
 * downstream as a Disposable2 whose cancel disposes the upstream; request does nothing.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;

public final class ObserverSubscription<T> implements CompletableObserver, Disposable2 {
    public final Observer2<? super T> downstream;
    public Disposable upstream;

    public ObserverSubscription(Observer2<? super T> downstream) {
        super();
        this.downstream = downstream;
    }

    @Override
    public void cancel() {
        // Needs onSubscribe to have run first, since upstream is null until then.
        upstream.dispose();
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
        // validate returns false when upstream is already set, disposing the newer Disposable, so
        // only the first subscription is passed downstream.
        if (DisposableHelper.validate(upstream, disposable)) {
            upstream = disposable;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void request(long requests) {
    }
}
