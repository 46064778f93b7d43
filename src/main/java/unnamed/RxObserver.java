/*
 * Callbacks mirroring an RxJava observer: subscription, each value, error and completion.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public interface RxObserver<T> {
    void onSubscribe(@NonNull Disposable d);

    void onNext(@NonNull T result);

    void onError(@NonNull Throwable e);

    void onComplete();
}
