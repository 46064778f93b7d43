/*
 * Coroutine whose uncaught exceptions are passed, together with its own context, to
 * CoroutineExceptionUtils.handleCoroutineException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public class ExceptionLoggingScope extends AbstractCoroutine<Unit> {
    public ExceptionLoggingScope(@NotNull CoroutineContext parentCoroutineContext, boolean initParentJob) {
        super(parentCoroutineContext, initParentJob);
    }

    @Override
    public boolean handleException(@NotNull Throwable exception) {
        CoroutineExceptionUtils.handleCoroutineException(getContext(), exception);
        // Returns true for every exception after passing it on.
        return true;
    }
}
