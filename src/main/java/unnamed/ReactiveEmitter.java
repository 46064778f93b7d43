/*
 * Emitter that adds Disposable or Cancellable attachment, a requested count, a serialized view,
 * boolean-returning error attempts and cancellation status.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

public interface ReactiveEmitter<T> extends BaseEmitter<T> {

    void setDisposable(@Nullable Disposable d);

    void setCancellable(@Nullable Cancellable c);

    long requested();

    @NonNull
    ReactiveEmitter<T> serialize();

    boolean tryOnError(@NonNull Throwable t);

    boolean isCancelled();
}
