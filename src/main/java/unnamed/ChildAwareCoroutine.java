/*
 * Wraps a child continuation in a parent context. A ChildCancelledException counts as already
 * handled, and any other exception cancels this coroutine with that exception as its cause.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

import org.jetbrains.annotations.NotNull;

public final class ChildAwareCoroutine<T> extends CoroutineContinuation<T> {
    public ChildAwareCoroutine(@NotNull CoroutineContext parentContext, @NotNull Continuation<? super T> child) {
        super(parentContext, child);
    }

    @Override
    public boolean handleException(@NotNull Throwable exception) {
        if (exception instanceof ChildCancelledException) {
            return true;
        }
        return cancelWithCause(exception);
    }
}
