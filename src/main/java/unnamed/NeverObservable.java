/*
 * Observable that, on each subscription, hands the observer EmptyDisposable.NEVER and then emits
 * no item, error or completion; NEVER is one shared instance.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class NeverObservable extends Observable2<Object> {
    public static final Observable2<Object> NEVER = new NeverObservable();

    @Override
    public void subscribeActual(RxObserver<? super Object> observer) {
        observer.onSubscribe(EmptyDisposable.NEVER);
    }

}
