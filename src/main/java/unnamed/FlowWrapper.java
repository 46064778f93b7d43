/*
 * Exposes an upstream ValueFlow as a replayable, fusible flow. snapshot, collect and getValue go
 * to the upstream unchanged, while fuse hands this wrapper, not the upstream, to
 * SlotSentinels.fuse.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.channels.BufferOverflow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlowWrapper<T> implements ValueFlow<T>, ReplayableFlow<T>, FusibleStream<T> {
    public final ValueFlow<? extends T> upstream;

    public FlowWrapper(@NotNull ValueFlow<? extends T> upstream) {
        this.upstream = upstream;
    }

    @Override
    @NotNull
    public DataFlow<T> fuse(@NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow) {
        return SlotSentinels.fuse(this, context, capacity, onBufferOverflow);
    }

    @Override
    @NotNull
    public List<T> snapshot() {
        // The cast changes only the static type, since the upstream list holds subtypes of T.
        return (List<T>) upstream.snapshot();
    }

    @Override
    @InternalCoroutinesApi
    @Nullable
    public Object collect(@NotNull FlowSink<? super T> collector, @NotNull Continuation<? super Unit> continuation) {
        // The returned object is the upstream's own result or suspension marker.
        return upstream.collect(collector, continuation);
    }

    @Override
    public T getValue() {
        return upstream.getValue();
    }
}
