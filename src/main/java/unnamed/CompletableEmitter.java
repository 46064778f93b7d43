package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

/**
 * Push side of a completable source: it ends with either completion or an error, and can tie a
 * Disposable or Cancellable to its disposal.
 */
public interface CompletableEmitter {

    /**
     * Signal the completion.
     */
    void onComplete();

    /**
     * Signal an error.
     * @param t the error
     */
    void onError(@NonNull Throwable t);

    /**
     * Sets a Disposable on this emitter.
     * @param d the disposable, null is allowed
     */
    void setDisposable(@Nullable Disposable d);

    /**
     * Sets a Cancellable on this emitter.
     * @param c the cancellable resource, null is allowed
     */
    void setCancellable(@Nullable Cancellable c);

    /**
     * Returns whether this emitter has been disposed.
     * @return true if disposed
     */
    boolean isDisposed();

    /**
     * Try signalling an error.
     * @param t the error to signal
     * @return true if the error was signalled
     */
    boolean tryOnError(@NonNull Throwable t);
}
