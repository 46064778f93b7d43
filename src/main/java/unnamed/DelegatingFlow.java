/*
 * Exposes a SnapshotSource as a fusible Flow by forwarding snapshot and collect to the upstream
 * source unchanged; fuse passes this wrapper, with the requested context, capacity and overflow
 * policy, to FlowFusion.fuse.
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

/**
 * Delegates snapshot and collection to the upstream source.
 */
public final class DelegatingFlow<T> implements SnapshotSource<T>, ReplayableFlow<T>, FuseableFlow<T> {

    public final SnapshotSource<? extends T> upstream;

    public DelegatingFlow(@NotNull SnapshotSource<? extends T> upstream) {
        this.upstream = upstream;
    }

    @NotNull
    @Override
    public Flow<T> fuse(@NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow) {
        return FlowFusion.fuse(this, context, capacity, onBufferOverflow);
    }

    @NotNull
    @Override
    public List<T> snapshot() {
        // The cast reads elements of a subtype of T as T.
        return (List<T>) upstream.snapshot();
    }

    @InternalCoroutinesApi
    @Override
    @Nullable
    public Object collect(@NotNull FlowCollector<? super T> collector, @NotNull Continuation<? super Unit> continuation) {
        // The result is returned as is, so a suspension marker from upstream reaches the caller.
        return upstream.collect(collector, continuation);
    }
}
