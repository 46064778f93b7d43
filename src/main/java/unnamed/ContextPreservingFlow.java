/*
 * Wraps a flow so that every collect goes through a ContextPreservingCollector. That collector
 * checks the coroutine context before each value reaches the caller's collector.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContextPreservingFlow<T> implements ReplayableFlow<T> {
    public final Flow<T> flow;

    public ContextPreservingFlow(@NotNull Flow<? extends T> flow) {
        // The unchecked cast narrows the wildcard type so the flow can be stored as Flow<T>.
        this.flow = (Flow<T>) flow;
    }

    @Override
    @Nullable
    public Object collect(@NotNull FlowCollector<? super T> collector, @NotNull Continuation<? super Unit> continuation) {
        Object result;
        result = this.flow.collect(new ContextPreservingCollector(collector), continuation);
        // A suspended collect is passed up as the marker; otherwise Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
