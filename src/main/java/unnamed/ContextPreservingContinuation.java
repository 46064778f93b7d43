/*
 * afterResume turns the completion state into a result, installs the continuation's thread
 * context, resumes the continuation, and then restores the previous thread context.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ThreadContextKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Resumes the wrapped continuation with the given state while its own thread context is installed.
 */
public final class ContextPreservingContinuation<T> extends CoroutineContinuation<T> {
    public ContextPreservingContinuation(@NotNull CoroutineContext context, @NotNull Continuation<? super T> continuation) {
        super(context, continuation);
    }

    @Override
    public void afterResume(@Nullable Object state) {
        // CompletionState.recoverResult converts the raw state into the value that is passed to
        // resumeWith.
        Object result = CompletionState.recoverResult(state, continuation);
        CoroutineContext context = continuation.getContext();
        Object oldValue = ThreadContextKt.updateThreadContext(context, null);
        try {
            continuation.resumeWith(result);
            Unit unit = Unit.INSTANCE;
        } finally {
            // Because this runs in finally, the thread's previous context comes back even if
            // resumeWith throws.
            ThreadContextKt.restoreThreadContext(context, oldValue);
        }
    }
}
