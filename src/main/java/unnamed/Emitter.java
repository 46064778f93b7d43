/*
 * Callback that a source uses to deliver one value through onSuccess or an error, attach a
 * Disposable or Cancellable, and check whether it is disposed.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

public interface Emitter<T> {

    void setDisposable(@Nullable Disposable d);

    void setCancellable(@Nullable Cancellable c);

    void onSuccess(@NonNull T t);

    void onError(@NonNull Throwable t);

    boolean tryOnError(@NonNull Throwable t);

    boolean isDisposed();
}
