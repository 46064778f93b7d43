/*
 * Interface over a continuation with result type R that callers can query for activity, complete
 * directly, through an AtomicDescriptor or through a PrepareOperation, or resume with an
 * exception; both descriptor-based calls return an untyped, nullable Object.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InternalCoroutinesApi
public interface CancellableContinuationHandle<R> {
    boolean isActive();

    void setParentHandle(@NotNull DisposableHandle disposableHandle);

    @Nullable
    Object performAtomic(@NotNull AtomicDescriptor descriptor);

    boolean tryComplete();

    @NotNull
    Continuation<R> getContinuation();

    @Nullable
    Object tryCompleteOther(@Nullable LinkedListNode.PrepareOperation operation);

    void resumeWithException(@NotNull Throwable exception);
}
