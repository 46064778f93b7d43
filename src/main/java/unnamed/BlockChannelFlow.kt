/*
 * Turns a suspending producer lambda into a channel-backed flow. Each collection launches a
 * producer coroutine that runs block, and block's sends reach the collector. Operators such as
 * buffer or flowOn fuse into it through create.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A [ChannelFlow] whose values are produced by running [block].
 */
open class BlockChannelFlow<T>(
    private val block: suspend (ProducerScope<T>) -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    override suspend fun collectTo(scope: ProducerScope<T>) = block(scope)


    /**
     * ChannelFlow fusion calls this with the merged context, capacity and overflow settings; the
     * same block is reused, so fused copies emit the same values.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        BlockChannelFlow(block, context, capacity, onBufferOverflow)

    public override fun toString(): String = "block[$block] -> ${super.toString()}"
}
