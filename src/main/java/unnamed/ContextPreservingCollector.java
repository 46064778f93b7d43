/*
 * Forwards each emitted value to a downstream collector after first checking the coroutine
 * context.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContextPreservingCollector implements FlowCollector {
    public final FlowCollector downstream;

    public ContextPreservingCollector(FlowCollector collector) {
        this.downstream = collector;
    }

    @Override
    @Nullable
    public Object emit(Object value, @NotNull Continuation continuation) {
        // Checks the continuation's context before each value is passed on.
        FlowsKt.ensureActive(continuation.getContext());
        Object result = this.downstream.emit(value, continuation);
        // The suspension marker is returned unchanged so the caller suspends; any completed result
        // collapses to Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
