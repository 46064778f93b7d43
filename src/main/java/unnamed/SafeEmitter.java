package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

/**
 * Emitter that can be bound to a resource, queried for disposal and serialized.
 */
public interface SafeEmitter<T> extends Emitter<T> {

    /**
     * Sets a Disposable on this emitter.
     *
     * @param d the disposable, null is allowed
     */
    void setDisposable(@Nullable Disposable d);

    /**
     * Sets a Cancellable on this emitter.
     *
     * @param c the cancellable resource, null is allowed
     */
    void setCancellable(@Nullable Cancellable c);

    /**
     * Returns true if the downstream disposed the sequence.
     */
    boolean isDisposed();

    /**
     * Returns a serialized form of this emitter.
     * @return the serialized emitter
     */
    @NonNull
    SafeEmitter<T> serialize();

    /**
     * Try to emit the error value to the downstream Observer.
     * @param t the error to emit, not <code>null</code>
     * @return <code>true</code> if successful
     */
    boolean tryOnError(@NonNull Throwable t);
}
