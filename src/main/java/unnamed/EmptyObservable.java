/*
 * Shared source whose subscribe only hands the observer EmptySubscription and emits no item and no
 * terminal signal.
 */
package unnamed;

import io.reactivex.internal.subscriptions.EmptySubscription;

public final class EmptyObservable extends ReactiveSource<Object> {
    public static final ReactiveSource<Object> INSTANCE = new EmptyObservable();

    @Override
    public void subscribeActual(Observer2<? super Object> s) {
        s.onSubscribe(EmptySubscription.INSTANCE);
    }
}
