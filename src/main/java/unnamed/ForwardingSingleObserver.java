/*
 * Relays a single success or error straight to downstream. The upstream Disposable is stored in an
 * AtomicReference supplied by the caller, so whoever holds that reference can dispose the
 * subscription.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;

public final class ForwardingSingleObserver<T>implements DisposableEventSink<T > {

    public final DisposableEventSink<? super T> downstream;
    public final AtomicReference<Disposable> upstream;

    public ForwardingSingleObserver(AtomicReference<Disposable> upstream, DisposableEventSink<? super T> downstream) {
        this.upstream =upstream;
        this.downstream=downstream;
    }

    @Override
    public void onSubscribe(Disposable disposable){
        // replace swaps in the new Disposable without disposing the old one, and disposes the new
        // one if the reference already holds the disposed marker.
        DisposableHelper.replace(this.upstream, disposable);
    }



    @Override
    public void onSuccess(T value) {
        this.downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        this.downstream.onError(e);
    }
}
