/*
 * Converts between coroutine dispatchers and Java executors, unwrapping an existing adapter when
 * one side already wraps the other so repeated conversions don't stack wrappers.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.JvmName;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class ExecutorDispatcherKt {
    @NotNull
    public static final Executor asExecutor(@NotNull CoroutineDispatcher coroutineDispatcher) {
        Executor executor = null;
        ExecutorCoroutineDispatcher executorCoroutineDispatcher = null;
        if (coroutineDispatcher instanceof ExecutorCoroutineDispatcher) {
            executorCoroutineDispatcher = (ExecutorCoroutineDispatcher) coroutineDispatcher;
        }
        // Only a dispatcher backed by a non-null executor is unwrapped; any other dispatcher,
        // including an ExecutorCoroutineDispatcher whose getExecutor returns null, is wrapped in
        // DispatcherExecutor.
        if (executorCoroutineDispatcher != null && (executor = executorCoroutineDispatcher.getExecutor()) != null) {
            return executor;
        }
        return new DispatcherExecutor(coroutineDispatcher);
    }

    @JvmName(name = "from")
    @NotNull
    public static final CoroutineDispatcher asDispatcher(@NotNull Executor executor) {
        CoroutineDispatcher coroutineDispatcher = null;
        DispatcherExecutor dispatcherExecutor = null;
        if (executor instanceof DispatcherExecutor) {
            dispatcherExecutor = (DispatcherExecutor) executor;
        }
        // The reverse unwrap: an executor that is a DispatcherExecutor with a non-null dispatcher
        // hands that dispatcher back rather than gaining a second layer.
        if (dispatcherExecutor != null && (coroutineDispatcher = dispatcherExecutor.dispatcher) != null) {
            return coroutineDispatcher;
        }
        return new ExecutorDispatcherImpl(executor);
    }

    @JvmName(name = "from")
    @NotNull
    public static final ExecutorCoroutineDispatcher asExecutorDispatcher(@NotNull ExecutorService executorService) {
        // No unwrap check here; every call yields a new ExecutorDispatcherImpl.
        return new ExecutorDispatcherImpl(executorService);
    }
}
